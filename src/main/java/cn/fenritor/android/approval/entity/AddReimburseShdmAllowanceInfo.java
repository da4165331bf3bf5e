/*
 * Serializable allowance entry that groups a list of AddReimburseShdmAllowanceDetailsInfo rows and
 * derives the sum of the selected rows' amounts in getCheckedTotalPrice. Amounts stay strings
 * until that method parses them, and the other members only store and return values.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 报销补助
 * 
 */
public class AddReimburseShdmAllowanceInfo implements Serializable {
	private String bzbh ;//补助编号
	private String bzrq;// 补助日期
	/**
	 * Starts as "2" rather than null, so a fresh instance already reports a selection state before
	 * any setter runs.
	 */
	private String checkState = "2";// 选择状态

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public String getBzbh() {
		return bzbh;
	}

	public void setBzbh(String bzbh) {
		this.bzbh = bzbh;
	}

	private String bzje;// 补助金额
	private String spyj;//审批意见
	private String spje;//审批金额
	private boolean isShow;//是否显示 添加补助  0 

	 
	private ArrayList<AddReimburseShdmAllowanceDetailsInfo> bzjh;// 补助明细

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

	public String getSpje() {
		return spje;
	}

	public void setSpje(String spje) {
		this.spje = spje;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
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

	public ArrayList<AddReimburseShdmAllowanceDetailsInfo> getBzjh() {
		return bzjh;
	}

	public void setBzjh(
			ArrayList<AddReimburseShdmAllowanceDetailsInfo> bzjh) {
		this.bzjh = bzjh;
	}
	
	/**
	 * Sums bzfy over rows whose isCheck is true and whose bzfy is not blank, e.g. checked "12.5"
	 * and "30" with an unchecked "100" give "42.5"; a null or empty list yields "0.0", and a
	 * non-numeric bzfy makes parseDouble throw NumberFormatException.
	 */
	public String getCheckedTotalPrice() {
		double totalPrice = 0D;
		if (bzjh != null && bzjh.size() > 0) {
			for (int i = 0; i < bzjh.size(); i++) {
				if (bzjh.get(i).isCheck() &&StringUtils.isNotBlank(bzjh.get(i).getBzfy())) {
					double price = Double.parseDouble(bzjh.get(i).getBzfy());
					totalPrice += price;
				}
			}
		}
		return String.valueOf(totalPrice);
	}

}
