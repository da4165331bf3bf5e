/*
 * Extends BaseResponse with one string field, ddbh, which stays null until setDdbh assigns it.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 预定差旅订单返回
 */
public class TripCreateOrderResponse extends BaseResponse{
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
