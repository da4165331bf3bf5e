/*
 * Response with two strings, the price after verification and the failure description; both are
 * null until their setters are called.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightGPVerifyResponse  extends BaseResponse{
	/** 
	 * 校验后实时价格 【必】
	 * */
	private String yzjg;
	/** 
	 * 校验不通过描述 【必】
	 * */
	private String yzbtgmd;
	public String getYzjg() {
		return yzjg;
	}
	public void setYzjg(String yzjg) {
		this.yzjg = yzjg;
	}
	public String getYzbtgmd() {
		return yzbtgmd;
	}
	public void setYzbtgmd(String yzbtgmd) {
		this.yzbtgmd = yzbtgmd;
	} 
}
