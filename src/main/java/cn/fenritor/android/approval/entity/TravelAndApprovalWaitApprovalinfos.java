/*
 * Carries one pending-approval record as String fields read and written through plain accessors.
 * getDdlx is the only getter that normalizes its value: it turns a null or empty ddlx into "", so
 * callers can compare or display it without a null check. Every other getter can return null.
 * Because the record is Serializable and holds only String fields, it goes through default Java
 * serialization whole.
 */
package cn.fenritor.android.approval.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class TravelAndApprovalWaitApprovalinfos implements Serializable{
	/**
	 * sfksc, sfjjsp and sfkzz are free-form strings; no code here parses them or limits their
	 * values.
	 */
	private String sfksc;
	private String sfjjsp;
	private String sfkzz;
	
	private String ddbh;//订单编号
	private String ddlx;//订单类型
	private String sstime;//申诉时间
	
	private String ssr;//申诉人
	private String sptime;//审批时间
	private String spyj;//审批意见
	private String spzt;//审批状态
	private String xcms;//行程描述
	private String bpmid;
	private String bpmsprid;
	private String ccr;//出差人
	private String ccsy;//出差事由
	/**
	 * ccrq, ccrqz and ccrqs are three separate fields with no shared setter, so setting one leaves
	 * the others unchanged.
	 */
	private String ccrq;
	private String ccrqz;
	private String mdd;//目的地
	private String je;//金额
	private String hbh;//航班号
	private String ccrqs;//出差日期起
	private String cfd;//出发地
	/**
	 * hhb is a separate field from hbh; its accessors neither read nor write hbh, so the two can
	 * hold different values.
	 */
	private String hhb;
	private String cw;//舱位
	private String js;
	private String ys;
	public String getSfksc() {
		return sfksc;
	}
	public void setSfksc(String sfksc) {
		this.sfksc = sfksc;
	}
	public String getSfjjsp() {
		return sfjjsp;
	}
	public void setSfjjsp(String sfjjsp) {
		this.sfjjsp = sfjjsp;
	}
	public String getSfkzz() {
		return sfkzz;
	}
	public void setSfkzz(String sfkzz) {
		this.sfkzz = sfkzz;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdlx() {
		// TextUtils.isEmpty is true for null and for a zero-length string, so both give "". A
		// string of spaces is not empty and is returned unchanged. For example, a null ddlx
		// returns "", while " " returns " ".
		return TextUtils.isEmpty(ddlx)?"":ddlx;
	}
	public void setDdlx(String ddlx) {
		// The setter stores null as is; the substitution with "" happens only when reading through
		// getDdlx.
		this.ddlx = ddlx;
	}
	public String getSstime() {
		return sstime;
	}
	public void setSstime(String sstime) {
		this.sstime = sstime;
	}
	public String getSsr() {
		return ssr;
	}
	public void setSsr(String ssr) {
		this.ssr = ssr;
	}
	public String getSptime() {
		return sptime;
	}
	public void setSptime(String sptime) {
		this.sptime = sptime;
	}
	public String getSpyj() {
		return spyj;
	}
	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getXcms() {
		return xcms;
	}
	public void setXcms(String xcms) {
		this.xcms = xcms;
	}
	public String getBpmid() {
		return bpmid;
	}
	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}
	public String getBpmsprid() {
		return bpmsprid;
	}
	public void setBpmsprid(String bpmsprid) {
		this.bpmsprid = bpmsprid;
	}
	public String getCcr() {
		return ccr;
	}
	public void setCcr(String ccr) {
		this.ccr = ccr;
	}
	public String getCcsy() {
		return ccsy;
	}
	public void setCcsy(String ccsy) {
		this.ccsy = ccsy;
	}
	
	
	public String getCcrq() {
		return ccrq;
	}
	public void setCcrq(String ccrq) {
		this.ccrq = ccrq;
	}
	public String getCcrqz() {
		return ccrqz;
	}
	public void setCcrqz(String ccrqz) {
		this.ccrqz = ccrqz;
	}
	public String getMdd() {
		return mdd;
	}
	public void setMdd(String mdd) {
		this.mdd = mdd;
	}
	public String getJe() {
		return je;
	}
	public void setJe(String je) {
		this.je = je;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getCcrqs() {
		return ccrqs;
	}
	public void setCcrqs(String ccrqs) {
		this.ccrqs = ccrqs;
	}
	public String getCfd() {
		return cfd;
	}
	public void setCfd(String cfd) {
		this.cfd = cfd;
	}
	public String getHhb() {
		return hhb;
	}
	public void setHhb(String hhb) {
		this.hhb = hhb;
	}
	public String getCw() {
		return cw;
	}
	public void setCw(String cw) {
		this.cw = cw;
	}
	public String getJs() {
		return js;
	}
	public void setJs(String js) {
		this.js = js;
	}
	public String getYs() {
		return ys;
	}
	public void setYs(String ys) {
		this.ys = ys;
	}

}
