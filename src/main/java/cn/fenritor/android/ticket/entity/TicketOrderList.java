/*
 * Serializable summary of one order, kept as nine string fields with plain accessors.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票 机票：查询订单接口
 */
public class TicketOrderList  implements Serializable {

	/**
	 * Both the status code and its display name are stored, and nothing here keeps them
	 * consistent: setting one does not update the other.
	 */
	private String ddzt;//订单状态
	private String ddbh;//订单编号
	private String dddj;//订单等级
	private String ddztmc;//订单状态名称
	/**
	 * Stored only as text; the class has no numeric form of this value.
	 */
	private String ddjgjh;//订单价格计划
	private String cpmc;//产品名称
	/**
	 * Dates are strings in whatever format they were set with, so ordering orders by date requires
	 * parsing them first.
	 */
	private String lyrq;//游览日期
	private String qpr;//签票人
	private String ydrq;//订单日期
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDddj() {
		return dddj;
	}
	public void setDddj(String dddj) {
		this.dddj = dddj;
	}
	public String getDdztmc() {
		return ddztmc;
	}
	public void setDdztmc(String ddztmc) {
		this.ddztmc = ddztmc;
	}
	public String getDdjgjh() {
		return ddjgjh;
	}
	public void setDdjgjh(String ddjgjh) {
		this.ddjgjh = ddjgjh;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getLyrq() {
		return lyrq;
	}
	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}
	public String getQpr() {
		return qpr;
	}
	public void setQpr(String qpr) {
		this.qpr = qpr;
	}
	public String getYdrq() {
		return ydrq;
	}
	public void setYdrq(String ydrq) {
		this.ydrq = ydrq;
	}
	
	

}
