/*
 * Extends BaseResponse with one string field, tpdh, read and written through a plain getter and
 * setter.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 提交订单响应
 * */
public class EditTicketOrderReqonse extends BaseResponse{
	private String tpdh;//String 否 汇总订单号

	public String getTpdh() {
		return tpdh;
	}

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
}
