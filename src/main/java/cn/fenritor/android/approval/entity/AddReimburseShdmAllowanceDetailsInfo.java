/*
 * Serializable row for one selectable allowance detail, holding identifiers and an amount as
 * strings plus a boolean selection flag.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 报销补助明细
 * 
 */
public class AddReimburseShdmAllowanceDetailsInfo implements Serializable {
	private String bzmxbh;// 补助明细编号
	private String bzlx;// 补助类型
	private String bzfy;// 补助费用
	private String sfxz;// 是否选择
	/**
	 * AddReimburseShdmAllowanceInfo.getCheckedTotalPrice reads only this flag, not sfxz, to decide
	 * whether bzfy counts; nothing here keeps the two in step.
	 */
	private boolean isCheck;// 是否选择

	public String getBzmxbh() {
		return bzmxbh;
	}

	public void setBzmxbh(String bzmxbh) {
		this.bzmxbh = bzmxbh;
	}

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

	public String getSfxz() {
		return sfxz;
	}

	public void setSfxz(String sfxz) {
		this.sfxz = sfxz;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
