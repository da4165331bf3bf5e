/*
 * Holds an order number, its type and an urgent-approval flag as strings, all null until set; it
 * declares no serialVersionUID, so Java derives one from the class shape.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class ApproverPeopleOrderInfo implements Serializable {
	private String ddbh;// 订单编号
	private String ddlx;// 订单类型
	private String isjjsp;// 是否加急审批

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getIsjjsp() {
		return isjjsp;
	}

	public void setIsjjsp(String isjjsp) {
		this.isjjsp = isjjsp;
	}

}
