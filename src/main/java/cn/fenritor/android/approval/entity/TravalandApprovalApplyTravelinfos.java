/*
 * Serializable holder for one travel entry of an application: plain String fields plus four detail
 * lists of Trafficinfos, Liveinfos, Treatinfos and Otherinfos rows. Every accessor passes values
 * and list references straight through. So a caller that changes a list obtained from a getter
 * also changes this object. It has no ccbzjh list and no clone(), and sfjhfy is the only field
 * with a preset value.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravalandApprovalApplyTravelinfos  implements Serializable{
	/**被申请出行人*/
	private String cxrid;
	private String cxrxm;
	private String xcid;
	private String czlx;
	private String fyys;
	/**
	 * xcrq and xcrqz are separate strings; nothing here checks their format or their order.
	 */
	private String xcrq;
	private String xcrqz;
	private String xcsm;
	private String zdfy;
	private String qtfy;
	/** ！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！***
	 *不传明细时为'0'；行程信息行程、标准、车、船、其他都必须传入至少一条******！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！
	 */
	private String sfjhfy = "1";
	/**
	 * All four lists start as null, not empty, so readers must check for null before iterating.
	 */
	private List<TravelAndApprovalAddApplyTrafficinfos>jtxcjh;
	private List<TravelAndApprovalAddApplyLiveinfos>zsxcjh;
	private List<TravelAndApprovalAddApplyTreatinfos>zdfjh;
	private List<TravelAndApprovalAddApplyOtherinfos>qtxcjh;
	public String getXcsm() {
		return xcsm;
	}
	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}
	public String getXcrqz() {
		return xcrqz;
	}
	public void setXcrqz(String xcrqz) {
		this.xcrqz = xcrqz;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getXcrq() {
		return xcrq;
	}
	public void setXcrq(String xcrq) {
		this.xcrq = xcrq;
	}
	public String getXcid() {
		return xcid;
	}
	public void setXcid(String xcid) {
		this.xcid = xcid;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getSfjhfy() {
		return sfjhfy;
	}
	/**
	 * Accepts any string; nothing limits the value to "0" or "1".
	 */
	public void setSfjhfy(String sfjhfy) {
		this.sfjhfy = sfjhfy;
	}
	public String getFyys() {
		return fyys;
	}
	public void setFyys(String fyys) {
		this.fyys = fyys;
	}
	public String getZdfy() {
		return zdfy;
	}
	public void setZdfy(String zdfy) {
		this.zdfy = zdfy;
	}
	public String getQtfy() {
		return qtfy;
	}
	public void setQtfy(String qtfy) {
		this.qtfy = qtfy;
	}
	public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
		return jtxcjh;
	}
	public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
		this.jtxcjh = jtxcjh;
	}
	public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
		return zsxcjh;
	}
	public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
		this.zsxcjh = zsxcjh;
	}
	public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
		return zdfjh;
	}
	public void setZdfjh(List<TravelAndApprovalAddApplyTreatinfos> zdfjh) {
		this.zdfjh = zdfjh;
	}
	public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
		return qtxcjh;
	}
	public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
		this.qtxcjh = qtxcjh;
	}
	
	
	
}
