/*
 * Carries the trip-control settings: whether the form is special, whether control is enabled, and
 * which of destination, date and traveller are restricted. It also holds the departure and arrival
 * city, the form date, a start/end date range and a list of approver contacts. It is a plain
 * holder: setters store values unchanged and getters return them.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.List;

public class TravelXckzInfo {

	/**
	 * All four boolean flags start false, so a new instance has every restriction off until a
	 * setter turns it on.
	 */
	private boolean istssqd = false;// 是否特殊申请单
	private boolean iskzxc = false;// 是否启用卡种
	private String cfcs;// 出发城市（只有登录的类型为7的时候才使用）
	private String ddcs;// 到达城市（只有登录的类型为7的时候才使用）
	private String sqdrq;// : "申请单日期"
	private boolean kzdz = false;// 卡种到站
	private boolean kzrq = false;// 卡种日期
	private boolean kzcxr = false;// 卡种出行人
	private String rqs;// 日期起
	private String rqz;// 日期至
	/**
	 * Null until set. The setter keeps the caller's list object rather than a copy.
	 */
	private List<Contact> spContacts;// 审批人

	public String getRqs() {
		return rqs;
	}

	public void setRqs(String rqs) {
		this.rqs = rqs;
	}

	public String getRqz() {
		return rqz;
	}

	public void setRqz(String rqz) {
		this.rqz = rqz;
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

	public String getSqdrq() {
		return sqdrq;
	}

	public void setSqdrq(String sqdrq) {
		this.sqdrq = sqdrq;
	}

	public boolean isKzdz() {
		return kzdz;
	}

	public void setKzdz(boolean kzdz) {
		this.kzdz = kzdz;
	}

	public boolean isKzrq() {
		return kzrq;
	}

	public void setKzrq(boolean kzrq) {
		this.kzrq = kzrq;
	}

	public List<Contact> getSpContacts() {
		return spContacts;
	}

	public void setSpContacts(List<Contact> spContacts) {
		this.spContacts = spContacts;
	}

	public boolean isKzcxr() {
		return kzcxr;
	}

	public void setKzcxr(boolean kzcxr) {
		this.kzcxr = kzcxr;
	}

	public boolean istssqd() {
		return istssqd;
	}

	public void setIstssqd(boolean istssqd) {
		this.istssqd = istssqd;
	}

	public boolean iskzxc() {
		return iskzxc;
	}

	public void setIskzxc(boolean iskzxc) {
		this.iskzxc = iskzxc;
	}

}
