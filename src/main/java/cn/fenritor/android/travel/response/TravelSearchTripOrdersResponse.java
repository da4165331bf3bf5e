/*
 * Holds a total count and a list of OrdersInfo objects, reached through plain accessors.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.OrdersInfo;

import java.util.ArrayList;

public class TravelSearchTripOrdersResponse extends BaseResponse{
	/**
	 * Unlike the int counts in the product responses, zts is a String here, so callers must parse
	 * it before any numeric use; it is null when unset.
	 */
	private String zts;//总条数
	private ArrayList<OrdersInfo> ddxxjh;//订单信息集合
	public String getZts() {
		return zts;
	}
	public void setZts(String zts) {
		this.zts = zts;
	}
	public ArrayList<OrdersInfo> getDdxxjh() {
		return ddxxjh;
	}
	public void setDdxxjh(ArrayList<OrdersInfo> ddxxjh) {
		this.ddxxjh = ddxxjh;
	}
}
