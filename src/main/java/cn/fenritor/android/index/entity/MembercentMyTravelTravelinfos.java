/*
 * Mutable bean for one entry of a travel plan, carrying cities, locations, times, price, order
 * data and a list of MembercenFlightPeopleinfos. Every value is exposed through plain getters and
 * setters. Each scalar field is a String, so times, price and coordinates keep whatever textual
 * form they were set with, and any parsing is left to callers. No validation happens here, so any
 * field may be null.
 */
package cn.fenritor.android.index.entity;

import java.util.List;

public class MembercentMyTravelTravelinfos {
	private String cfcs;//出发城市
	private String ddcs;//到达城市
	private String cfwz;//出发机场
	private String ddwz;//到达机场
	private String cfsj;//出发时间
	private String ddsj;//到达时间 
	/**
	 * Price stays textual, so no rounding, arithmetic or currency handling happens in this class.
	 */
	private String cpjg;//产品价格
	private String ddzt;//订单状态
	private String ddztmc;//订单状态名称
	private String xcbt;//行程标题
	private String nxdh;//内训电话
	private String hbcch;//航班班次号
	/**
	 * The list reference is stored and returned as it is, so the caller and this bean share one
	 * list and edits made through either are visible to both.
	 */
	private List<MembercenFlightPeopleinfos> cjrdx;//乘机人对象
	private String cpid;
	private String ddbh;//订单编号
	private String xclx;//行程类型
	/**
	 * Latitude and longitude are kept as separate strings. Callers that need numbers must parse
	 * them and cope with null or malformed values themselves.
	 */
	private String jdwd;//纬度
	private String jdjd;//经度
	private String lcxlh;//旅程序列号
	private String sjnzj;//市郊内之间
	private String cfcsbh;//出发城市号
	private String ddcsbh;//到达城市号
	private String btmc;//标题名称
	private String cllx;//产品类型
	/**
	 * The accessors are not in field order. Each getter returns its field unchanged and each
	 * setter overwrites it with no checks.
	 */
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getCfcsbh() {
		return cfcsbh;
	}
	public void setCfcsbh(String cfcsbh) {
		this.cfcsbh = cfcsbh;
	}
	public String getDdcsbh() {
		return ddcsbh;
	}
	public void setDdcsbh(String ddcsbh) {
		this.ddcsbh = ddcsbh;
	}
	public String getBtmc() {
		return btmc;
	}
	public void setBtmc(String btmc) {
		this.btmc = btmc;
	}
	public String getHbcch() {
		return hbcch;
	}
	public void setHbcch(String hbcch) {
		this.hbcch = hbcch;
	}
	public List<MembercenFlightPeopleinfos> getCjrdx() {
		return cjrdx;
	}
	public void setCjrdx(List<MembercenFlightPeopleinfos> cjrdx) {
		this.cjrdx = cjrdx;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public String getJdjd() {
		return jdjd;
	}
	public void setJdjd(String jdjd) {
		this.jdjd = jdjd;
	}
	public String getJdwd() {
		return jdwd;
	}
	public void setJdwd(String jdwd) {
		this.jdwd = jdwd;
	}
	public String getLcxlh() {
		return lcxlh;
	}
	public void setLcxlh(String lcxlh) {
		this.lcxlh = lcxlh;
	}
	public String getSjnzj() {
		return sjnzj;
	}
	public void setSjnzj(String sjnzj) {
		this.sjnzj = sjnzj;
	}
	public String getNxdh() {
		return nxdh;
	}
	public void setNxdh(String nxdh) {
		this.nxdh = nxdh;
	}
	public String getXclx() {
		return xclx;
	}
	public void setXclx(String xclx) {
		this.xclx = xclx;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdztmc() {
		return ddztmc;
	}
	public void setDdztmc(String ddztmc) {
		this.ddztmc = ddztmc;
	}
	public String getXcbt() {
		return xcbt;
	}
	public void setXcbt(String xcbt) {
		this.xcbt = xcbt;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getDdcs() {
		return ddcs;
	}
	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}
	public String getCfwz() {
		return cfwz;
	}
	public void setCfwz(String cfwz) {
		this.cfwz = cfwz;
	}
	public String getDdwz() {
		return ddwz;
	}
	public void setDdwz(String ddwz) {
		this.ddwz = ddwz;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getCpjg() {
		return cpjg;
	}
	public void setCpjg(String cpjg) {
		this.cpjg = cpjg;
	}
	
}
