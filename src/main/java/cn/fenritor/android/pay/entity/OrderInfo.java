package cn.fenritor.android.pay.entity;

import java.io.Serializable;

/**
 * One order to pay (the ddxx of the pay request): its number, type, product number and amount.
 */
public class OrderInfo implements Serializable {

	private String ddbh;	// 订单编号
	private String ddlx;	// 订单类型
	private String cpbh;	// 产品编号
	private String ddje;	// 订单金额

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

	public String getCpbh() {
		return cpbh;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

}
