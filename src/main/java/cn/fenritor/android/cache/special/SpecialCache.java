/*
 * Keeps special-car booking state in one lazily created instance: the two product-list requests,
 * chosen contacts, map location and POI results, and control flags. cleanAll drops the instance so
 * the next getInstance builds a fresh one.
 */
package cn.fenritor.android.cache.special;

import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;

import java.util.List;

public class SpecialCache {
	private List<Contact> choosesContact;
	private SearchSpecialProductListRequest productListRequest = new SearchSpecialProductListRequest();
	private HzlBen hzlBen;// 坐标转地址
	public CityContent poiCity;// poi 定位
	public boolean isAdoptControl = true;// 是否符合管控
	public String clsx_special;// 汽车使用类型
	public String xcsm;
	public String sfzddk = "0";

	private SearchCarProductListRequest searchCarProductListRequest = new SearchCarProductListRequest();

	private static SpecialCache cache;

	/**
	 * Synchronized so two threads calling first at the same time cannot each create an instance.
	 */
	public static synchronized SpecialCache getInstance() {
		if (cache == null) {
			cache = new SpecialCache();
		}
		return cache;
	}

	public SearchCarProductListRequest getSearchCarProductListRequest() {
		return searchCarProductListRequest;
	}

	public SearchSpecialProductListRequest getProductListRequest() {
		return productListRequest;
	}

	/**
	 * Swaps in fresh request objects, whereas cleanAll calls cleanData on the existing ones.
	 */
	public void refreshProductListRequest() {
		productListRequest = new SearchSpecialProductListRequest();
		searchCarProductListRequest = new SearchCarProductListRequest();
	}

	public void setChoosesContact(List<Contact> choosesContact) {
		this.choosesContact = choosesContact;
	}

	public List<Contact> getChoosesContact() {
		return choosesContact;
	}

	public void cleanAll() {
		// Only the static reference is cleared. Callers still holding this object keep its
		// contacts, location and flags, and its two requests are emptied through cleanData.
		cache = null;
		productListRequest.cleanData();
		searchCarProductListRequest.cleanData();
	}

	/** ------------------地图 相关 ------------------* */

	private Dzdx loactionResponse;

	public void setLoactionResponse(Dzdx loactionResponse) {
		this.loactionResponse = loactionResponse;
	}

	public Dzdx getLoactionResponse() {
		// When nothing is stored, each call hands back a new empty Dzdx that is not kept, so
		// changes made to it are lost.
		return loactionResponse != null ? loactionResponse : new Dzdx();
	}

	public HzlBen getHzlBen() {
		return hzlBen;
	}

	public void setHzlBen(HzlBen hzlBen) {
		this.hzlBen = hzlBen;
	}


	// 获取poi搜索的item数据 并放入地址栏中。
	private HotelPoi hotelPoi;

	public HotelPoi getHotelPoi() {
		return hotelPoi;
	}

	public void setHotelPoi(HotelPoi hotelPoi) {
		this.hotelPoi = hotelPoi;
	}

	// 标注标记判断条件
	private int flg;

	public int getFlg() {
		return flg;
	}

	public void setFlg(int flg) {
		this.flg = flg;
	}


}
