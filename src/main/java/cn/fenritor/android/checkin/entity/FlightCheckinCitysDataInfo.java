/*
 * Holds one check-in city or airport record as six strings, with plain getters and setters and no
 * validation or defaults, so every field is null until set.
 */
package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/**
 * Being Serializable, it can be put in an Intent or Bundle as an extra; all of its fields are
 * Strings, which serialize as well.
 */
public class FlightCheckinCitysDataInfo implements Serializable {
	private String jcbm;
	private String csmc;
	private String jczw;
	private String jcyw;
	private String jcjp;
	private String hkgs;
	public String getJcbm() {
		return jcbm;
	}
	public void setJcbm(String jcbm) {
		this.jcbm = jcbm;
	}
	public String getCsmc() {
		return csmc;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public String getJczw() {
		return jczw;
	}
	public void setJczw(String jczw) {
		this.jczw = jczw;
	}
	public String getJcyw() {
		return jcyw;
	}
	public void setJcyw(String jcyw) {
		this.jcyw = jcyw;
	}
	public String getJcjp() {
		return jcjp;
	}
	public void setJcjp(String jcjp) {
		this.jcjp = jcjp;
	}
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	
}
