/*
 * Serializable holder of two strings, bzjsprxm and zjyj, each stored unchecked through a plain
 * getter and setter.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * 订单审批添加 审批人信息
 */
public class OrderApprovalAddInfo implements Serializable {

	private String bzjsprxm;
	private String zjyj;

	public String getBzjsprxm() {
		return bzjsprxm;
	}

	public void setBzjsprxm(String bzjsprxm) {
		this.bzjsprxm = bzjsprxm;
	}

	public String getZjyj() {
		return zjyj;
	}

	public void setZjyj(String zjyj) {
		this.zjyj = zjyj;
	}

}
