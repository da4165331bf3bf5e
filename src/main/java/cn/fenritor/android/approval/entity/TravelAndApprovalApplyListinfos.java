/*
 * One row of an application list, held as eleven String fields with getter and setter pairs. It is
 * neither Serializable nor Cloneable. Nothing is computed; every value is stored exactly as set.
 */
package cn.fenritor.android.approval.entity;

public class TravelAndApprovalApplyListinfos {

	
	
	private String spr;
	/**
	 * zt and ztmc are stored independently; setting one never updates the other, so callers must
	 * keep them consistent.
	 */
	private String zt;
	
	/**
	 * sfksc is text rather than a boolean, so any check against it has to compare strings and
	 * handle null.
	 */
	private String sfksc;
	private String ztmc;
	
	private String cxry;
	private String cxrq;
	private String sqdh;
	private String mdd;
	private String fyys;
	private String ccsy;
	/**
	 * sqsj and cxrq are kept as raw Strings with no date parsing, so ordering rows by them sorts
	 * as text.
	 */
	private String sqsj;

	
	
	
	
	
	
	
	
	
	public String getZtmc() {
		return ztmc;
	}
	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}
	public String getSfksc() {
		return sfksc;
	}
	public void setSfksc(String sfksc) {
		this.sfksc = sfksc;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getSpr() {
		return spr;
	}
	public void setSpr(String spr) {
		this.spr = spr;
	}
	public String getCxry() {
		return cxry;
	}
	public void setCxry(String cxry) {
		this.cxry = cxry;
	}
	public String getCxrq() {
		return cxrq;
	}
	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}
	public String getMdd() {
		return mdd;
	}
	public void setMdd(String mdd) {
		this.mdd = mdd;
	}
	public String getCcsy() {
		return ccsy;
	}
	public void setCcsy(String ccsy) {
		this.ccsy = ccsy;
	}
	public String getFyys() {
		return fyys;
	}
	public void setFyys(String fyys) {
		this.fyys = fyys;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	
	
	
}
