/*
 * Serializable allowance record of id, date and amount strings plus a list of
 * AddReimburseShdmAllowanceResponseDetailsInfo; unlike AddReimburseShdmAllowanceInfo it has no
 * selection state, approval fields or computed total.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报销补助信息
 * 
 */
public class AddReimburseShdmAllowanceResponseInfo implements Serializable {
	private String bzbh;//补助编号
	private String bzrq;// 补助日期
	private String bzje;// 补助金额
	/**
	 * Null until setBzjh is called; the setter keeps the given list itself, so later changes the
	 * caller makes to that list show through here.
	 */
	private ArrayList<AddReimburseShdmAllowanceResponseDetailsInfo> bzjh;// 补助明细
	public String getBzbh() {
		return bzbh;
	}
	public void setBzbh(String bzbh) {
		this.bzbh = bzbh;
	}
	public String getBzrq() {
		return bzrq;
	}
	public void setBzrq(String bzrq) {
		this.bzrq = bzrq;
	}
	public String getBzje() {
		return bzje;
	}
	public void setBzje(String bzje) {
		this.bzje = bzje;
	}
	public ArrayList<AddReimburseShdmAllowanceResponseDetailsInfo> getBzjh() {
		return bzjh;
	}
	public void setBzjh(
			ArrayList<AddReimburseShdmAllowanceResponseDetailsInfo> bzjh) {
		this.bzjh = bzjh;
	}
}
