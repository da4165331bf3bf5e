/*
 * Static helpers that turn filter choices from the product list screen into request strings. A
 * price label becomes a start or end amount, and a day-range label becomes start or end digits.
 * Chosen Category items become a slash-joined name string or a comma-joined id string. In both
 * range methods, type 0 selects the start value, 1 selects the end value, and any other type gives
 * null.
 */
package cn.fenritor.android.travel.logic;

import cn.fenritor.android.travel.entity.Category;

import java.util.ArrayList;

/**
 * @description 产品列表页面逻辑
 */
public class TravelProductListLogic {

	/**
	 * @description 得到所有指定的价格数据
	 */
	public static String formatPriceData(String price, int type) {
		// Labels matching none of the four cases leave both bounds empty. 5k以上 sets only the
		// start, so its end stays empty. Matching ignores case, so "0.5K-3K" gives 500 or 2999.
		String startPrice = "";
		String endPrice = "";

		if ("0.5k以内".equalsIgnoreCase(price)) {
			startPrice = "0";
			endPrice = "499";
		} else if ("0.5k-3k".equalsIgnoreCase(price)) {
			startPrice = "500";
			endPrice = "2999";
		} else if ("3k-5k".equalsIgnoreCase(price)) {
			startPrice = "3000";
			endPrice = "4999";
		} else if ("5k以上".equalsIgnoreCase(price)) {
			startPrice = "5000";
		}

		if (0 == type) {
			return startPrice;
		} else if (1 == type) {
			return endPrice;
		}

		return null;
	}

	/**
	 * 交通方式，格式化交通方式顯示<br>
	 */
	public static String formatTrafficModeData(ArrayList<Category> list) {
		StringBuffer tmpBuffer = new StringBuffer();
		for (Category category : list) {
			if (category.isChoose() && !("不限".equals(category.getJtmc()))) {
				tmpBuffer.append(category.getJtmc() + "/");
			}
		}
		// The slash appended after the last chosen name is cut off here, so chosen 飞机 and 火车 give
		// 飞机/火车. With nothing chosen, the result is empty.
		if (tmpBuffer.length() > 0) {
			return tmpBuffer.toString().substring(0, tmpBuffer.length() - 1);
		} else {
			return tmpBuffer.toString();
		}

	}

	/**
	 * 交通方式，拼接所有交通工具编号（逗号分隔）<br>
	 */
	public static String getTrafficModeId(ArrayList<Category> list) {
		StringBuffer tmpBuffer = new StringBuffer();
		for (Category category : list) {
			// Every item is appended whether chosen or not, and the trailing comma is kept: ids A
			// and B give "A,B,".
			tmpBuffer.append(category.getJtgj()).append(",");
		}

		return tmpBuffer.toString();
	}

	public static String formatTravelDaysData(String travelDays, int type) {
		String startDay = "";
		String endDay = "";

		// Only the first character of each part is kept. "3-5天" gives start 3 and end 5. "7天以上"
		// gives start 7 and an empty end. Any other label gives only an end, taken from its first
		// character.
		if (travelDays.contains("以上")) {
			startDay = (travelDays.trim().substring(0, 1));
		} else if (travelDays.contains("-")) {
			String[] arr = travelDays.split("-");
			startDay = (arr[0].substring(0, 1));
			endDay = (arr[1].substring(0, 1));
		} else {
			endDay = (travelDays.substring(0, 1));
		}

		if (0 == type) {
			return startDay;
		} else if (1 == type) {
			return endDay;
		}
		return null;
	}
}
