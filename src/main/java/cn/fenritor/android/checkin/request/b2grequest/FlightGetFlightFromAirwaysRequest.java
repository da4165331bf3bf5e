/*
 * Serializable request bean of nine strings for a flight lookup, extending BaseRequest. All fields
 * start null, and the setters do not check the fields marked as required, so a missing value is
 * sent as null. Serialization covers these fields; BaseRequest state is included only if
 * BaseRequest itself is Serializable.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * 获取值机航班的请求实体类
 */
public class FlightGetFlightFromAirwaysRequest extends BaseRequest implements Serializable {
	private String hkgs;//航空公司 (如:CA) 必填
	private String hbh;//航班号 (如:CA1234) 必填
	private String ckmc;//出发城市三字码 必填
	/**
	 * Unlike its neighbours, zjlx carries no required mark in its comment.
	 */
	private String zjlx;//证件类型
	private String zjhm;//证件号码 必填
	private String lxsj;//联系手机号码 必填
	private String yzm;//乘客验证码 必填 
	/**
	 * Held as a String, so "0" and "1" are sent as text.
	 */
	private String cfcs;//值机可选次数(0:可选,1:不可选) 必填
	/**
	 * sfcf also appears on the cancel, quick check-in, seat list and validate requests.
	 */
	private String sfcf;//是否测试，0测试，1走真实环境联系手机号码 
	
	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getSfcf() {
		return sfcf;
	}

	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}
}
