/*
 * Holds reimbursement body data as Strings plus a list of TravelAndApprovalAddFpurlinfos. Unlike
 * the head class, it does not implement Serializable, so Java object serialization of an instance
 * throws NotSerializableException, even though the list elements are Serializable.
 */
package cn.fenritor.android.approval.entity;

import java.util.List;

public class TravelAndApprovalAddReimburseBodyinfos {
	/**
	 * The getter returns the stored list itself and the setter keeps the caller's list. Changes
	 * made through either are shared, and a null list stays null.
	 */
	private List<TravelAndApprovalAddFpurlinfos> bxfpjh;
	
	private String yelx;
	private String xcxx;
	
	/**
	 * fyje and bxje are both plain Strings; nothing here parses them or compares one with the
	 * other.
	 */
	private String fyje;
	private String bxje;
	
	private String cxr;
	private String fyfsrq;
	
	/**
	 * sqdh and ywdh are separate values; setting one does not change the other.
	 */
	private String sqdh;
	private String ywdh;
	private String bz;
	public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
		return bxfpjh;
	}
	public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
		this.bxfpjh = bxfpjh;
	}
	public String getYelx() {
		return yelx;
	}
	public void setYelx(String yelx) {
		this.yelx = yelx;
	}
	public String getXcxx() {
		return xcxx;
	}
	public void setXcxx(String xcxx) {
		this.xcxx = xcxx;
	}
	public String getFyje() {
		return fyje;
	}
	public void setFyje(String fyje) {
		this.fyje = fyje;
	}
	public String getBxje() {
		return bxje;
	}
	public void setBxje(String bxje) {
		this.bxje = bxje;
	}
	public String getFyfsrq() {
		return fyfsrq;
	}
	public void setFyfsrq(String fyfsrq) {
		this.fyfsrq = fyfsrq;
	}
	public String getCxr() {
		return cxr;
	}
	public void setCxr(String cxr) {
		this.cxr = cxr;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getYwdh() {
		return ywdh;
	}
	public void setYwdh(String ywdh) {
		this.ywdh = ywdh;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	
}
