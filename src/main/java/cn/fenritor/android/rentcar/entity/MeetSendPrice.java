/*
 * Holds a list of RentCarOrderDetailsPriceInfo entries plus ten text amounts. No method adds the
 * entries up or checks them against zjg or any other field.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetSendPrice implements Serializable{
	/**
	 * Null until its setter runs, so readers must handle a missing list.
	 */
	private ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList;
	public ArrayList<RentCarOrderDetailsPriceInfo> getJgmxBeanList() {
		return jgmxBeanList;
	}
	public void setJgmxBeanList(
			ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList) {
		// Stores the caller's list itself, not a copy, so later changes to that list show here.
		// Serializing this object also requires every element to be serializable, or writing fails
		// with NotSerializableException.
		this.jgmxBeanList = jgmxBeanList;
	}
	/**
	 * The amounts are Strings, so sums and comparisons need parsing by the caller, and null or
	 * non-numeric text is not rejected.
	 */
	private String wyje;
	private String sxf;
	private String cfbl;
	private String dbje;
	private String sfje;
	private String ygje;
	private String zjg;
	private String ycf;
	private String bxf;
	private String fwf;
	
	public String getWyje() {
		return wyje;
	}
	public void setWyje(String wyje) {
		this.wyje = wyje;
	}
	public String getSxf() {
		return sxf;
	}
	public void setSxf(String sxf) {
		this.sxf = sxf;
	}
	public String getCfbl() {
		return cfbl;
	}
	public void setCfbl(String cfbl) {
		this.cfbl = cfbl;
	}
	public String getDbje() {
		return dbje;
	}
	public void setDbje(String dbje) {
		this.dbje = dbje;
	}
	public String getSfje() {
		return sfje;
	}
	public void setSfje(String sfje) {
		this.sfje = sfje;
	}
	public String getYgje() {
		return ygje;
	}
	public void setYgje(String ygje) {
		this.ygje = ygje;
	}
	public String getZjg() {
		return zjg;
	}
	public void setZjg(String zjg) {
		this.zjg = zjg;
	}
	public String getYcf() {
		return ycf;
	}
	public void setYcf(String ycf) {
		this.ycf = ycf;
	}
	public String getBxf() {
		return bxf;
	}
	public void setBxf(String bxf) {
		this.bxf = bxf;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
}
