/*
 * Request to cancel an order. It holds the order number plus a cancellation reason code and
 * free-text description, all plain strings on top of BaseRequest. ddbh can be set but has no
 * getter.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class OrderCancelRequest extends BaseRequest{
	private String ddbh; // 订单编号
	private String qxyybh; // 取消原因编号
	private String qxyyms; // 取消原因描述

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getQxyyms() {
		return qxyyms;
	}

	public void setQxyyms(String qxyyms) {
		this.qxyyms = qxyyms;
	}

	public String getQxyybh() {
		return qxyybh;
	}

	public void setQxyybh(String qxyybh) {
		this.qxyybh = qxyybh;
	}

}
