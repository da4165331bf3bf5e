/*
 * Serializable allowance detail with type, amount and id strings, the same three fields as
 * AddReimburseShdmAllowanceDetailsInfo without the selection fields;
 * AddReimburseShdmAllowanceResponseInfo holds a list of these.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 报销补助明细信息
 * 
 */
public class AddReimburseShdmAllowanceResponseDetailsInfo implements Serializable {
	private String bzlx;//补助类型
	private String bzfy;//补助费用
	private String bzmxbh;//补助明细编号

	public String getBzlx() {
		return bzlx;
	}

	public void setBzlx(String bzlx) {
		this.bzlx = bzlx;
	}

	public String getBzfy() {
		return bzfy;
	}

	public void setBzfy(String bzfy) {
		this.bzfy = bzfy;
	}

	public String getBzmxbh() {
		return bzmxbh;
	}

	public void setBzmxbh(String bzmxbh) {
		this.bzmxbh = bzmxbh;
	}
}
