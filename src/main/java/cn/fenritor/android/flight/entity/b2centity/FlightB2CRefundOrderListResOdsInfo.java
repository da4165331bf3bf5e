/*
 * Holds one row of a B2C refund order list: refund number, approval state, passenger names, refund
 * total and time, application type, route and flight number. rep is a primitive double, so a
 * missing total reads as 0.0; every other field is a String with a plain getter and setter.
 * changeToCommonData returns an instance of FlightQueryTicketReturnOrderInfo from the b2gentity
 * package.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;

import java.io.Serializable;

/**
 * 类描述：退票订单列表信息---B2C数据
 */
public class FlightB2CRefundOrderListResOdsInfo implements Serializable {

	private String rno;//退票单号  
	/**
	 * Stored as the string "1" or "0", so compare with equals rather than treating it as a
	 * boolean.
	 */
	private String rfg;//审批状态(1表示PassCheckStrip true 審批通過，0 表示FailCheckStrip  true 審批不通過)  
	/**
	 * Several names share one string, so "A,B".split(",") yields two passengers; check for null
	 * before splitting.
	 */
	private String pnm;//乘客姓名(多姓名时用逗号分开)  
	private double rep;//退款总额  
	private String ret;//退款时间 /WipRud 审核状态 1微信审核通过 0:微信审核不通过 默认空  
	private String rrs; 
	private String apt;//申请类型  
	private String dpt;//出发机场名称  
	private String air;//航空公司代码  
	private String arn;//到达机场名称  
	private String fln;//航班号  
	private String ccn;//退票人员比较时的以EmployNO为参数的标志  
	
	public String getRno() {
		return rno;
	}
	public void setRno(String rno) {
		this.rno = rno;
	}
	public String getRfg() {
		return rfg;
	}
	public void setRfg(String rfg) {
		this.rfg = rfg;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public double getRep() {
		return rep;
	}
	public void setRep(double rep) {
		this.rep = rep;
	}
	public String getRet() {
		return ret;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public String getRrs() {
		return rrs;
	}
	public void setRrs(String rrs) {
		this.rrs = rrs;
	}
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getArn() {
		return arn;
	}
	public void setArn(String arn) {
		this.arn = arn;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	
	public FlightQueryTicketReturnOrderInfo changeToCommonData(){
		FlightQueryTicketReturnOrderInfo refundorderinfo = new FlightQueryTicketReturnOrderInfo();
		
		return refundorderinfo;
	}
	
	
}
