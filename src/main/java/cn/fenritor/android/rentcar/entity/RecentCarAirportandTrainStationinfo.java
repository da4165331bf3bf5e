/*
 * Holds eight text values for one entry, with its coordinates zdjd and zdwd kept as unparsed
 * strings. Each field is null until its setter stores the argument unchanged.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RecentCarAirportandTrainStationinfo implements Serializable{
	private String zdid;
	private String zdmc;
	private String zdbh;
	/**
	 * zdjd and zdwd are set independently and never parsed here, so callers must convert them and
	 * handle null before numeric use.
	 */
	private String zdjd;
	private String zdwd;
	private String zdcs;
	/**
	 * zdpy and szm are plain text; nothing here derives them from zdmc, so they stay as supplied.
	 */
	private String zdpy;
	private String szm;
	public String getZdid() {
		return zdid;
	}
	public void setZdid(String zdid) {
		this.zdid = zdid;
	}
	public String getZdmc() {
		return zdmc;
	}
	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}
	public String getZdbh() {
		return zdbh;
	}
	public void setZdbh(String zdbh) {
		this.zdbh = zdbh;
	}
	public String getZdjd() {
		return zdjd;
	}
	public void setZdjd(String zdjd) {
		this.zdjd = zdjd;
	}
	public String getZdwd() {
		return zdwd;
	}
	public void setZdwd(String zdwd) {
		this.zdwd = zdwd;
	}
	public String getZdcs() {
		return zdcs;
	}
	public void setZdcs(String zdcs) {
		this.zdcs = zdcs;
	}
	public String getZdpy() {
		return zdpy;
	}
	public void setZdpy(String zdpy) {
		this.zdpy = zdpy;
	}
	public String getSzm() {
		return szm;
	}
	public void setSzm(String szm) {
		this.szm = szm;
	}
	
}
