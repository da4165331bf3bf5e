/*
 * Request whose only added field is the order number ddbh, used for an order-status lookup and
 * passed through its accessors as given.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * B2C,获取订单状态
 *
 */
public class CarB2CGetOrderStatusRequest extends BaseRequest{
	/**
	 * 订单号
	 */
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
