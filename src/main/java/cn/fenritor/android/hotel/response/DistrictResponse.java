/*
 * Holds four keyword lists from a response and merges them into one grouped list for display.
 * getAllDatas wraps xzqjh, xjsjh and dtjh each in a new BaseDataKeyWord with a fixed group name
 * and type code. It then appends the fljh groups after retagging them. Any list that is null or
 * empty is skipped, and the result is a new list that is empty if all four are.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.TradingArea;

import java.util.ArrayList;

public class DistrictResponse extends BaseResponse {
	private ArrayList<KeyWord> xzqjh;
	private ArrayList<KeyWord> xjsjh;
	private ArrayList<BaseDataKeyWord> fljh;
	private ArrayList<KeyWord> dtjh;

	public ArrayList<KeyWord> getXzqjh() {
		return xzqjh;
	}

	public void setXzqjh(ArrayList<KeyWord> xzqjh) {
		this.xzqjh = xzqjh;
	}

	public ArrayList<KeyWord> getXjsjh() {
		return xjsjh;
	}

	public void setXjsjh(ArrayList<KeyWord> xjsjh) {
		this.xjsjh = xjsjh;
	}

	public ArrayList<BaseDataKeyWord> getFljh() {
		return fljh;
	}

	public void setFljh(ArrayList<BaseDataKeyWord> fljh) {
		this.fljh = fljh;
	}

	public ArrayList<KeyWord> getDtjh() {
		return dtjh;
	}

	public void setDtjh(ArrayList<KeyWord> dtjh) {
		this.dtjh = dtjh;
	}

	public ArrayList<BaseDataKeyWord> getAllDatas() {
		ArrayList<BaseDataKeyWord> results = new ArrayList<BaseDataKeyWord>();
		if (xzqjh != null && !xzqjh.isEmpty()) {
			BaseDataKeyWord xzq = new BaseDataKeyWord();
			xzq.setFlmc("行政区");
			xzq.setFllx("1");
			if (xzqjh != null) {
				for (KeyWord item : xzqjh) {
					if (item != null) {
						TradingArea area = new TradingArea();
						area.setSqmc("不限");
						if (item.getSyqjh() == null) {
							item.setSyqjh(new ArrayList<TradingArea>());
						}
						// Inserts a "不限" area at the head of each district's list. The stored
						// KeyWord items are changed in place, so each call to getAllDatas adds one
						// more such entry.
						item.getSyqjh().add(0, area);
					}
				}
			}
			xzq.setXxdjh(xzqjh);
			// Each group calls copyType only after its type code and item list are both set, and
			// the same order is kept for all four kinds.
			xzq.copyType();

			results.add(xzq);
		}
		if (xjsjh != null && !xjsjh.isEmpty()) {
			BaseDataKeyWord xjs = new BaseDataKeyWord();
			xjs.setFlmc("县级市");
			xjs.setFllx("5");
			xjs.setXxdjh(xjsjh);
			xjs.copyType();
			
			results.add(xjs);
		}
		if (dtjh != null && !dtjh.isEmpty()) {
			BaseDataKeyWord dtz = new BaseDataKeyWord();
			dtz.setFlmc("地铁站");
			dtz.setFllx("6");
			dtz.setXxdjh(dtjh);
			dtz.copyType();
			
			results.add(dtz);
		}
		if (fljh != null && !fljh.isEmpty()) {
			for (BaseDataKeyWord item : fljh) {
				// The fljh groups are added as they are, after their type code is overwritten with
				// "3", so these objects are changed in place too.
				item.setFllx("3");
				item.copyType();
			}
			results.addAll(fljh);
		}
		return results;
	}
}
