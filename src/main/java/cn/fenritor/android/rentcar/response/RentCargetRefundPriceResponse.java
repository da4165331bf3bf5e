/*
 * Refund-price query result holding an explanation text and an amount, both as strings through
 * plain accessors. The amount is never parsed here.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 退款信息查询接口返回
 */
public class RentCargetRefundPriceResponse extends BaseResponse {
	//退票说明
	private String tpsm;
	//退票金额
	private String tpjg;
	public String getTpsm() {
		return tpsm;
	}
	public void setTpsm(String tpsm) {
		this.tpsm = tpsm;
	}
	public String getTpjg() {
		return tpjg;
	}
	public void setTpjg(String tpjg) {
		this.tpjg = tpjg;
	}
}
