/*
 * Request bean for creating a custom travel demand order. Every field is a plain String that the
 * caller fills through its setter, with no defaults, checks or conversion, so unset fields stay
 * null.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CreateCustomTravelDemandOrderRequest extends BaseRequest{

	private String cfcs;//出发城市
	/**
	 * The departure date range is held as two separate strings. Nothing here checks their format
	 * or that the start comes before the end.
	 */
	private String cfrqs;//出发日期始
	private String cfrqz;//出发日期止
	private String ddlx;//调度类型
	private String email;//email
	/**
	 * Budget bounds are strings, so they are neither parsed nor compared here. A caller can set
	 * either bound alone.
	 */
	private String fyyss;//费用预算始
	
	private String fyysz;//费用预算止
	private String gsmc;//公司名称
	private String lxr;//联系人
	private String mdcs;//目的城市
	private String qtbz;//其他备注
	private String sj;//手机
	/**
	 * The head count is kept as text, not a number, and is passed on exactly as set.
	 */
	private String zrs;//总人数
	private String zs;//住宿
	
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getCfrqs() {
		return cfrqs;
	}
	public void setCfrqs(String cfrqs) {
		this.cfrqs = cfrqs;
	}
	public String getCfrqz() {
		return cfrqz;
	}
	public void setCfrqz(String cfrqz) {
		this.cfrqz = cfrqz;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getFyyss() {
		return fyyss;
	}
	public void setFyyss(String fyyss) {
		this.fyyss = fyyss;
	}
	public String getFyysz() {
		return fyysz;
	}
	public void setFyysz(String fyysz) {
		this.fyysz = fyysz;
	}
	public String getGsmc() {
		return gsmc;
	}
	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getMdcs() {
		return mdcs;
	}
	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}
	public String getQtbz() {
		return qtbz;
	}
	public void setQtbz(String qtbz) {
		this.qtbz = qtbz;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public String getZrs() {
		return zrs;
	}
	public void setZrs(String zrs) {
		this.zrs = zrs;
	}
	public String getZs() {
		return zs;
	}
	public void setZs(String zs) {
		this.zs = zs;
	}
	
	
}
