/*
 * Response that carries zts and a list of RefundOrdersInfo entries in ddxxjh, on top of what
 * BaseResponse holds; both fields stay null until their setters run.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.RefundOrdersInfo;

import java.util.ArrayList;

public class TravelSearchTripRefundOrdersResponse extends BaseResponse {
	private String zts;
	private ArrayList<RefundOrdersInfo> ddxxjh;
	public String getZts() {
		return zts;
	}
	public void setZts(String zts) {
		this.zts = zts;
	}
	public ArrayList<RefundOrdersInfo> getDdxxjh() {
		return ddxxjh;
	}
	public void setDdxxjh(ArrayList<RefundOrdersInfo> ddxxjh) {
		this.ddxxjh = ddxxjh;
	}
}
