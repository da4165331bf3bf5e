/*
 * Holds one loan slip as strings with plain getters and setters: its number, purpose, borrower,
 * amount and application time, its status both as a code and as text, and a flag for whether it
 * can be deleted. Nothing is checked or defaulted, so any field may be null.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * One loan (借支) slip of the loan list.
 */
public class TravelAndApprovalBorrowListinfos implements Serializable {

	private String jzid;	// 借支单号
	private String jzsm;	// 借支说明
	private String jkrxm;	// 借款人姓名
	/**
	 * The amount is text, so it must be parsed before any arithmetic.
	 */
	private String jzje;	// 借支金额
	private String sqsj;	// 申请时间
	private String djzt;	// 单据状态 0/1待审 2驳回 4/6完成
	private String djztzw;	// 单据状态中文
	/**
	 * A string flag, so compare it as text rather than as a number.
	 */
	private String sfksc;	// 是否可删除 1可

	public String getJzid() {
		return jzid;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
	}

	public String getJzsm() {
		return jzsm;
	}

	public void setJzsm(String jzsm) {
		this.jzsm = jzsm;
	}

	public String getJkrxm() {
		return jkrxm;
	}

	public void setJkrxm(String jkrxm) {
		this.jkrxm = jkrxm;
	}

	public String getJzje() {
		return jzje;
	}

	public void setJzje(String jzje) {
		this.jzje = jzje;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getDjzt() {
		return djzt;
	}

	public void setDjzt(String djzt) {
		this.djzt = djzt;
	}

	public String getDjztzw() {
		return djztzw;
	}

	public void setDjztzw(String djztzw) {
		this.djztzw = djztzw;
	}

	public String getSfksc() {
		return sfksc;
	}

	public void setSfksc(String sfksc) {
		this.sfksc = sfksc;
	}

}
