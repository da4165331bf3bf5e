/*
 * Serializable record of six string fields describing an insured person and the number of copies
 * bought. Each field has a plain getter and setter that does no validation.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class InsuranceInfo implements Serializable {//保险信息
	/**
	 * The count is stored as text, not a number, so callers must parse it before any arithmetic.
	 * It stays null until it is set.
	 */
	private String gmfs;// 购买份数
	private String bbrxm;// 被保人姓名
	private String bbrzjlx;// 被保人证件类型
	private String bbrzjhm;// 被保人证件号码
	private String bbrcsrq;// 被保人出生日期
	private String bbrxb;// 被保人性别
	
	
	public String getGmfs() {
		return gmfs;
	}
	public void setGmfs(String gmfs) {
		this.gmfs = gmfs;
	}
	public String getBbrxm() {
		return bbrxm;
	}
	public void setBbrxm(String bbrxm) {
		this.bbrxm = bbrxm;
	}
	public String getBbrzjlx() {
		return bbrzjlx;
	}
	public void setBbrzjlx(String bbrzjlx) {
		this.bbrzjlx = bbrzjlx;
	}
	public String getBbrzjhm() {
		return bbrzjhm;
	}
	public void setBbrzjhm(String bbrzjhm) {
		this.bbrzjhm = bbrzjhm;
	}
	public String getBbrcsrq() {
		return bbrcsrq;
	}
	public void setBbrcsrq(String bbrcsrq) {
		this.bbrcsrq = bbrcsrq;
	}
	public String getBbrxb() {
		return bbrxb;
	}
	public void setBbrxb(String bbrxb) {
		this.bbrxb = bbrxb;
	}
	
	

}
