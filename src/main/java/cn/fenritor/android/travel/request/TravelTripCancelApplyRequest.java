/*
 * Cancellation request pairing an order number with a free-text reason. Both are plain Strings
 * that stay null until set, and nothing here checks them.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelTripCancelApplyRequest extends BaseRequest {

	/**
	 * 订单编号
	 */
	private String ddbh;
	/**
	 * 退团原因
	 */
	private String ttyy;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTtyy() {
		return ttyy;
	}

	public void setTtyy(String ttyy) {
		this.ttyy = ttyy;
	}

}
