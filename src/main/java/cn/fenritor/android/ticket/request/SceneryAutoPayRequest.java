/*
 * Request object with a single ddbh field for automatic payment, exposed through one getter and
 * setter.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 景区自动支付请求
 */
public class SceneryAutoPayRequest extends BaseRequest{

	//订单编号
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
	
}
