/*
 * Holds only the order number ddbh for a special-price order detail lookup, stored and returned
 * unchanged by its two accessors.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * B2C,获取特价租车订单详情
 * 
 *
 */
public class CARB2CgetSpecialOrderDetailRequest extends BaseRequest{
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
