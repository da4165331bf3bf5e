/*
 * Holds the inputs for resetting or changing a member password: card number, mode, verification
 * code, old and new passwords in plain and encrypted forms, a phone number and clkzcm. Every
 * accessor stores or returns its field unchanged, and toXML is not overridden here.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 重置密码——修改密码
 */
public class ModifyPasswordRequest extends BaseRequest{
	private String hykh;					//String|32|Y|会员卡号
	/**
	 * No mode values are checked here; the caller must fill the fields that the chosen mode needs.
	 */
	private String mmfs;	

	private String yzm;	
	private String ymm;				
	private String xmm;				
	private String ymmjm;
	private String xmmjm;
	
	private String clkzcm;
	
	public String getYzm() {
		return yzm;
	}
	public void setYzm(String yzm) {
		this.yzm = yzm;
	}
	public String getYmmjm() {
		return ymmjm;
	}
	public void setYmmjm(String ymmjm) {
		this.ymmjm = ymmjm;
	}
	public String getXmmjm() {
		return xmmjm;
	}
	public void setXmmjm(String xmmjm) {
		this.xmmjm = xmmjm;
	}
	public String getYmm() {
		return ymm;
	}
	public void setYmm(String ymm) {
		this.ymm = ymm;
	}
	public String getXmm() {
		return xmm;
	}
	public void setXmm(String xmm) {
		this.xmm = xmm;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getMmfs() {
		return mmfs;
	}
	public void setMmfs(String mmfs) {
		this.mmfs = mmfs;
	}
	/**
	 * Declared after its accessors; Java lets methods use a field that is declared later in the
	 * class body.
	 */
	private String sjhm;				
	public String getHykh() {
		return hykh;
	}
	public void setHykh(String hykh) {
		this.hykh = hykh;
	}
	public String getClkzcm() {
		return clkzcm;
	}
	public void setClkzcm(String clkzcm) {
		this.clkzcm = clkzcm;
	}
	
	
}
