/*
 * Serializable summary of one refund document, holding twelve string fields for refund status,
 * order status, identifiers and display data, each with a plain getter and setter. The accessors
 * appear in a different order from the field declarations, which has no effect at runtime.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

//退票单
public class TicketOrderRedundList implements Serializable{

	/**
	 * Refund status and order status are separate code-and-name pairs, and changing one never
	 * updates the other.
	 */
	private String tkzt;//退款状态
	private String tkztmc;	//退款状态名称
	private String ddzt; //订单状态
	private String ddztmc;	//订单状态名称
	private String tpdh;	//退票单号
	private String ddbh;	//订单编号
	private String dddj;	//订单等级
	private	String	cpmc;	//产品名称
	private	String	lyrq;	//游览日期
	private	String	sqrq;	//申请日期
	/**
	 * The amount due is text, so parse it before any arithmetic. An unset value is null, not zero.
	 */
	private	String	ytje;	//应退金额
	private	String	qprmc;	//签票人名称
	
	public String getQprmc() {
		return qprmc;
	}
	public void setQprmc(String qprmc) {
		this.qprmc = qprmc;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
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
	public String getSqrq() {
		return sqrq;
	}
	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}
	public String getDdztmc() {
		return ddztmc;
	}
	public void setDdztmc(String ddztmc) {
		this.ddztmc = ddztmc;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getYtje() {
		return ytje;
	}
	public void setYtje(String ytje) {
		this.ytje = ytje;
	}
	public String getTkzt() {
		return tkzt;
	}
	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}
	public String getTkztmc() {
		return tkztmc;
	}
	public void setTkztmc(String tkztmc) {
		this.tkztmc = tkztmc;
	}
	public String getDddj() {
		return dddj;
	}
	public void setDddj(String dddj) {
		this.dddj = dddj;
	}
	
	public String getTpdh() {
		return tpdh;
	}
	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
}
