/*
 * Response with a status string zt, a price xpj and a description yzjgms, each stored as set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 预定校验接口
 */
public class FlightBookVerifyResponse extends BaseResponse{
	private String zt;
	/**
	 * A primitive double, so it reads 0.0 when never set, which cannot be told apart from a real
	 * zero.
	 */
	private double xpj;
	private String yzjgms;
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public double getXpj() {
		return xpj;
	}
	public void setXpj(double xpj) {
		this.xpj = xpj;
	}
	public String getYzjgms() {
		return yzjgms;
	}
	public void setYzjgms(String yzjgms) {
		this.yzjgms = yzjgms;
	}
	
	
}
