/*
 * Holds one row of a B2C date-change order list. It pairs the original flight date, number and
 * cabin with the new ones, and adds the fee, status and approval state. Each field is read and
 * written through a plain getter and setter; the fee chf is a primitive double and every other
 * field is a String. changeToCommonData returns an instance of FlightQueryTicketChangeOrderInfo
 * from the b2gentity package.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;

import java.io.Serializable;

/**
 * 类描述：改期订单列表信息信息---B2C
 */
public class FlightB2CEndorseOrderListResCosInfo implements Serializable{
	
	private String cno;//改期单号/退票单号/改期单号  
	/**
	 * Status codes are strings, so "1", "2" and "3" must be matched with equals; Integer.parseInt
	 * on a null throws NumberFormatException.
	 */
	private String cfg;//状态值(1. 待操作  2. 待执行  3. 已办结)  
	private String pnm;//乘客姓名  
	private String air;//航空公司code  
	private String odt;//原始时间  
	private String ofn;//原始航班号  
	private String osl;//原始舱位  
	private String ndt;//现时时间  
	private String nfn;//现时航班号  
	private String nsl;//现时仓位  
	/**
	 * Defaults to 0.0 when unset, which reads the same as a zero fee.
	 */
	private double chf;//费用  
	private String pfg;//审批状态 PassCheckStrip=true/審批通過 FailCheckStrip=true/審批不通過 NoCheck=true/無需審批  
	private String apt;//申请类型  
	public String getCno() {
		return cno;
	}
	public void setCno(String cno) {
		this.cno = cno;
	}
	public String getCfg() {
		return cfg;
	}
	public void setCfg(String cfg) {
		this.cfg = cfg;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getOdt() {
		return odt;
	}
	public void setOdt(String odt) {
		this.odt = odt;
	}
	public String getOfn() {
		return ofn;
	}
	public void setOfn(String ofn) {
		this.ofn = ofn;
	}
	public String getOsl() {
		return osl;
	}
	public void setOsl(String osl) {
		this.osl = osl;
	}
	public String getNdt() {
		return ndt;
	}
	public void setNdt(String ndt) {
		this.ndt = ndt;
	}
	public String getNfn() {
		return nfn;
	}
	public void setNfn(String nfn) {
		this.nfn = nfn;
	}
	public String getNsl() {
		return nsl;
	}
	public void setNsl(String nsl) {
		this.nsl = nsl;
	}
	public double getChf() {
		return chf;
	}
	public void setChf(double chf) {
		this.chf = chf;
	}
	public String getPfg() {
		return pfg;
	}
	public void setPfg(String pfg) {
		this.pfg = pfg;
	}
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	
	public FlightQueryTicketChangeOrderInfo changeToCommonData(){
		FlightQueryTicketChangeOrderInfo changeorderinfo = new FlightQueryTicketChangeOrderInfo();
		
		return changeorderinfo;
	}
	
}
