/*
 * Order-creation response that adds an order number and the ffgz string to BaseResponse. Both are
 * plain fields with unchecked accessors, so either may be null when unset.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 创建订单返回
 * 
 */
public class RentCarCreateOrderResponse extends BaseResponse {
	//订单号
	private String orderNumber;
	private String ffgz;
	public String getFfgz() {
		return ffgz;
	}

	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}


	
}
