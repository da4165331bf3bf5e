/*
 * Describes a member's account: company names, settlement and payment types, a credit-user flag
 * and three monetary amounts. Text fields stay null until set, while the three amounts are
 * primitive doubles that start at 0.0. An amount that was never filled in therefore reads the same
 * as a real zero.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetMemberAccountInfo extends BaseResponse {
	private String clkh;
	// 公司名称
	private String gsmc;
	// 公司简称
	private String gsjc;
	// 结算类型
	private String jslx;
	private String fdgz;
	// 预存款余额
	private double yckye;
	// 最大欠款额
	private double zdqke;
	// 已欠款
	private double yqk;
	// 结算方式
	private String jsfs;
	// 支付方式
	private String zffs;
	// 是否信用户
	private String sfxyh;

	public String getClkh() {
		return clkh;
	}

	public void setClkh(String clkh) {
		this.clkh = clkh;
	}

	public String getGsmc() {
		return gsmc;
	}

	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}

	public String getGsjc() {
		return gsjc;
	}

	public void setGsjc(String gsjc) {
		this.gsjc = gsjc;
	}

	public String getJslx() {
		return jslx;
	}

	public void setJslx(String jslx) {
		this.jslx = jslx;
	}

	public String getFdgz() {
		return fdgz;
	}

	public void setFdgz(String fdgz) {
		this.fdgz = fdgz;
	}

	/**
	 * The three amounts come back exactly as stored as doubles, with no rounding, so any fixed
	 * number of decimals has to be applied where they are shown.
	 */
	public double getYckye() {
		return yckye;
	}

	public void setYckye(double yckye) {
		this.yckye = yckye;
	}

	public double getZdqke() {
		return zdqke;
	}

	public void setZdqke(double zdqke) {
		this.zdqke = zdqke;
	}

	public double getYqk() {
		return yqk;
	}

	public void setYqk(double yqk) {
		this.yqk = yqk;
	}

	public String getJsfs() {
		return jsfs;
	}

	public void setJsfs(String jsfs) {
		this.jsfs = jsfs;
	}

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getSfxyh() {
		return sfxyh;
	}

	public void setSfxyh(String sfxyh) {
		this.sfxyh = sfxyh;
	}
}
