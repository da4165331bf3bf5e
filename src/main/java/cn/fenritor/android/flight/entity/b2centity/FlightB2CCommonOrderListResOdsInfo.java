/*
 * Holds one row of a B2C order list: order, passenger and flight identifiers, ticketing and order
 * status, and enterprise travel details. Each field has a plain getter and setter, and none of
 * them validates its input. Status and class codes are stored as strings, while the discount pav
 * is the one primitive double, so an unset discount reads as 0.0 rather than null.
 * changeToComonData returns an instance of FlightNormalOrderListInfo from the b2gentity package.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.io.Serializable;

/**
 * 类描述：B2C---旅客行程列表信息
 */
public class FlightB2CCommonOrderListResOdsInfo implements Serializable{

	/**
	 * Compare with equals against the one-letter codes "C", "E" or "F"; a null means no class was
	 * supplied.
	 */
	private String cst;//舱位等级  C公务舱   E经济舱   F头等舱  
	private String orn;//订单号----平台订单号  
	private String ort;//订单类型---1为个人订单  
	private String pnm;//旅客姓名  
	private String pnr;//旅客pnr  
	/**
	 * The documented states are the strings "-1", "1" and "0", so test with "-1".equals(pst)
	 * rather than parsing; Integer.parseInt on a null throws NumberFormatException.
	 */
	private String pst;//旅客状态---旅客状态（-1出票中，1-已出票，0-出票失败）  
	private String fln;//航班号  
	private String dpt;//出发机场代码  
	private String air;//航空公司代码   
	private String arn;//到达机场名称  
	/**
	 * A primitive double that defaults to 0.0, so a zero discount cannot be told apart from a
	 * missing one.
	 */
	private double pav;//优惠折扣  
	private String tgz;//抵达桌机---相当于等到出票后返回，否则为空  "7星期五"  
	private String ost;//订单状态---  
	private String crf;//差旅事由  
	private String ced;//企业ID  
	private String ccn;//企业名称  
	private String cpy;//保密标记  
	private String cci;  
	private String cat;  
	public String getCst() {
		return cst;
	}
	public void setCst(String cst) {
		this.cst = cst;
	}
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getOrt() {
		return ort;
	}
	public void setOrt(String ort) {
		this.ort = ort;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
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
	public double getPav() {
		return pav;
	}
	public void setPav(double pav) {
		this.pav = pav;
	}
	public String getTgz() {
		return tgz;
	}
	public void setTgz(String tgz) {
		this.tgz = tgz;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getCrf() {
		return crf;
	}
	public void setCrf(String crf) {
		this.crf = crf;
	}
	public String getCed() {
		return ced;
	}
	public void setCed(String ced) {
		this.ced = ced;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getCci() {
		return cci;
	}
	public void setCci(String cci) {
		this.cci = cci;
	}
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	
	public FlightNormalOrderListInfo changeToComonData(){
		FlightNormalOrderListInfo orderlistinfo = new FlightNormalOrderListInfo();
		
		return orderlistinfo;
	}
}
