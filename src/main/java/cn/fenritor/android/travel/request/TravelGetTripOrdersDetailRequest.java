/*
 * Request whose only own field is the required order number ddbh. Nothing here checks that it was
 * set.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetTripOrdersDetailRequest extends BaseRequest {

	/**
	 * 订单编号，必填
	 */
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
