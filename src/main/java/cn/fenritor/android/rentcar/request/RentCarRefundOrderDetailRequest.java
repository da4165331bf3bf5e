/*
 * Refund-detail request carrying only the order number ddbh, read and written through its two
 * accessors.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 退单订单详情
 *
 */
public class RentCarRefundOrderDetailRequest extends BaseRequest{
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
