/*
 * Extends BaseResponse with sixteen strings, each with a plain getter and setter. The first four
 * repeat fields of the other responses here. Among the classes here, zjdh, ckxm and zwh appear
 * only in this one. hkgs through hbcw repeat nine names from FlightCheckInFlightFromAirwaysInfo,
 * held here as one flat set instead of a list of records.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightQuickCheckInResponse extends BaseResponse {

	private String dnwz;
	private String sjwz;
	private String yztp;
	private String sfyz;
	/**
	 * None of these values is checked or converted; any of them stays null if the response never
	 * sets it.
	 */
	private String zjdh;
	private String ckxm;
	private String zwh;
	private String hkgs;
	private String hkzw;
	private String hbh;
	private String cfcs;
	private String cfzw;
	private String ddcs;
	private String ddzw;
	private String cfsj;
	private String hbcw;

	public String getDnwz() {
		return dnwz;
	}

	public void setDnwz(String dnwz) {
		this.dnwz = dnwz;
	}

	public String getSjwz() {
		return sjwz;
	}

	public void setSjwz(String sjwz) {
		this.sjwz = sjwz;
	}

	public String getYztp() {
		return yztp;
	}

	public void setYztp(String yztp) {
		this.yztp = yztp;
	}

	public String getSfyz() {
		return sfyz;
	}

	public void setSfyz(String sfyz) {
		this.sfyz = sfyz;
	}

	public String getZjdh() {
		return zjdh;
	}

	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
	}

	public String getCkxm() {
		return ckxm;
	}

	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}

	public String getZwh() {
		return zwh;
	}

	public void setZwh(String zwh) {
		this.zwh = zwh;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getHkzw() {
		return hkzw;
	}

	public void setHkzw(String hkzw) {
		this.hkzw = hkzw;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getCfzw() {
		return cfzw;
	}

	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public String getDdzw() {
		return ddzw;
	}

	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getHbcw() {
		return hbcw;
	}

	public void setHbcw(String hbcw) {
		this.hbcw = hbcw;
	}

}
