/*
 * Carries one record of string values through plain getters and setters, with no parsing, checks
 * or defaults beyond null. FlightGetFlightFromAirwaysResponse holds a list of these records.
 * Implementing Serializable lets a record be written with Java serialization.
 */
package cn.fenritor.android.checkin.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies serialized before the change will no longer read
 * back.
 */
public class FlightCheckInFlightFromAirwaysInfo implements Serializable {
	private String hddx;
	private String zjzt;
	private String hkgs;
	private String hkzw;
	private String hbh;
	private String cfcs;
	private String cfzw;
	private String ddcs;
	private String ddzw;

	/**
	 * Every value is kept as the exact text it was set with, so any comparison or conversion is
	 * left to the caller.
	 */
	private String cfsj;
	private String hbcw;
	private String kssj;
	private String jssj;

	private String dydjp;
	private String djpsm;

	public String getHddx() {
		return hddx;
	}

	public void setHddx(String hddx) {
		this.hddx = hddx;
	}

	public String getZjzt() {
		return zjzt;
	}

	public void setZjzt(String zjzt) {
		this.zjzt = zjzt;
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

	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public String getDydjp() {
		return dydjp;
	}

	public void setDydjp(String dydjp) {
		this.dydjp = dydjp;
	}

	public String getDjpsm() {
		return djpsm;
	}

	public void setDjpsm(String djpsm) {
		this.djpsm = djpsm;
	}
}
