/*
 * Carries the refund number, tdbh, returned when an order is refunded, added to the BaseResponse
 * fields.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 订单退单
 */
public class RefundOrderResponse  extends BaseResponse{
     private String tdbh;//退单编号
	
	public String getTdbh() {
		return tdbh;
	}

	public void setTdbh(String tdbh) {
		this.tdbh = tdbh;
	}
}
