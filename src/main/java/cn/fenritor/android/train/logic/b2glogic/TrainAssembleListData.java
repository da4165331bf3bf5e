/*
 * Filters and orders train and seat lists for display. A seat (TrainZwdx) counts as having tickets
 * only when its ypsl is non-blank and not "0", "无", "--" or "*". totalSeat and SeatBackList sort
 * the ticketed seats through SortUtils in mode 1. getHaveTicket and getHaveNotTicket split trains
 * (TrainCcdx) by whether SeatBackList of their zwjh list comes back empty. screenDisplayData drops
 * seats and then hands its result to screenNoPriceList.
 */
package cn.fenritor.android.train.logic.b2glogic;

import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainAssembleListData implements Serializable{
	
	/**
	 * 有票的席位排序后在前，无票的席位追加在后
	 * 
	 * @return ArrayList<TrainZwdx>
	 */
	public ArrayList<TrainZwdx> totalSeat(List<TrainZwdx> stps) {
		ArrayList<TrainZwdx> totalliat = new ArrayList<TrainZwdx>();
		ArrayList<TrainZwdx> meipiaoliat = new ArrayList<TrainZwdx>();
		totalliat.clear();
		meipiaoliat.clear();
		if (stps != null) {
			for (int i = 0; i < stps.size(); i++) {
				// For example, a ypsl of "5" goes to the sorted list, while "无" or an empty string
				// goes to the tail list.
				if (StringUtils.isNotBlank(stps.get(i).getYpsl())
						&& !"0".equals(stps.get(i).getYpsl())
						&& !"无".equals(stps.get(i).getYpsl())
						&& !"--".equals(stps.get(i).getYpsl())
						&& !"*".equals(stps.get(i).getYpsl())) {
					totalliat.add(stps.get(i));
				} else {
					 meipiaoliat.add(stps.get(i));
				}

			}
			SortUtils.sortTrainByList(totalliat, 1);
			// Seats without tickets are appended after the sort, so they stay in their input order
			// at the end.
			totalliat.addAll(meipiaoliat);
		}

		return totalliat;
	}

	/**
	 * 
	 * function_declaration:返回展示页面数据
	 * 
	 * @return ArrayList<TrainZwdx>
	 */
	public ArrayList<TrainZwdx> SeatBackList(List<TrainZwdx> stps) {
		ArrayList<TrainZwdx> totalliat = new ArrayList<TrainZwdx>();
		totalliat.clear();
		if (stps != null) {
			for (int i = 0; i < stps.size(); i++) {
				// Unlike totalSeat, this also requires a non-blank cpjg, and it drops seats
				// without tickets instead of appending them.
				if (StringUtils.isNotBlank(stps.get(i).getCpjg())
						&& StringUtils.isNotBlank(stps.get(i).getYpsl())
						&& !"0".equals(stps.get(i).getYpsl())
						&& !"无".equals(stps.get(i).getYpsl())
						&& !"--".equals(stps.get(i).getYpsl())
						&& !"*".equals(stps.get(i).getYpsl())) {
					totalliat.add(stps.get(i));
				}

			}
		}
		// This also runs for null input, where it sorts an empty list.
		SortUtils.sortTrainByList(totalliat, 1);
		return totalliat;
	}

	/**
	 * 
	 * function_declaration:获取展示的列车数据
	 * 
	 * @return ArrayList<TrainCcdx>
	 */
	public ArrayList<TrainCcdx> getHaveTicket(ArrayList<TrainCcdx> stps) {
		ArrayList<TrainCcdx> totalliat = new ArrayList<TrainCcdx>();
		totalliat.clear();
		if (stps != null) {
			for (TrainCcdx data : stps) {
				// SeatBackList builds and sorts a new list, so this test does not reorder the
				// train's own zwjh.
				if (data.getZwjh() != null
						&& !SeatBackList(data.getZwjh()).isEmpty()) {
					totalliat.add(data);
				}
			}
		}
		return totalliat;
	}

	/**
	 * 
	 * function_declaration:获取没有可售席位的列车数据
	 * 
	 * @return ArrayList<TrainCcdx>
	 */
	public ArrayList<TrainCcdx> getHaveNotTicket(ArrayList<TrainCcdx> stps) {
		ArrayList<TrainCcdx> totalliat = new ArrayList<TrainCcdx>();
		totalliat.clear();
		if (stps != null) {
			for (TrainCcdx data : stps) {
				
				
					// This is the exact negation of getHaveTicket's test, so each train lands in
					// just one of the two results.
					if (data.getZwjh() == null
							|| SeatBackList(data.getZwjh()).isEmpty()) {
						totalliat.add(data);
					}
			}
		}
		return totalliat;
	}

	public ArrayList<TrainZwdx> screenDisplayData(List<TrainZwdx> list) {
		ArrayList<TrainZwdx> totalliat = new ArrayList<TrainZwdx>();
		if (list != null) {
			totalliat.clear();
			for (TrainZwdx item : list) {
				if (!"--".equals(item.getYpsl())) {
					// Every seat other than "无座" is kept whatever its ticket count, while a "无座"
					// seat stays only if TrainBookLogic.isHaveTicket accepts it.
					if (!"无座".equals(item.getZwmc()) || TrainBookLogic.isHaveTicket(item)) {
						totalliat.add(item);
					}
				}
			}
		}
		// Seats that passed the filter above are still removed here if their cpjg is blank.
		return screenNoPriceList(totalliat);
	}

	public ArrayList<TrainZwdx> screenNoPriceList(List<TrainZwdx> stps) {
		ArrayList<TrainZwdx> totalliat = new ArrayList<TrainZwdx>();
		totalliat.clear();
		if (stps != null) {
			for (int i = 0; i < stps.size(); i++) {
				if (StringUtils.isNotBlank(stps.get(i).getCpjg())) {
					totalliat.add(stps.get(i));
				}
			}
		}
		return totalliat;
	}
}
