/*
 * Serializable holder of six Strings, the ischoose flag and the jsj amount, each with a plain
 * getter and setter.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightQueryInsuranceInfo  implements Serializable {
	private String idp;
	private String inm;
	private String ist;
	private String ied;
	private String iyx;
	/**
	 * Primitive flag, false until setIschoose(true) is called; it is serialized with the rest of
	 * the object.
	 */
	private boolean ischoose;
	private String idv;
	/**
	 * Held as a double, so it reads 0.0 until set, and sums of several values carry binary
	 * rounding: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double jsj;
	
	

	public double getJsj() {
		return jsj;
	}
	public void setJsj(double jsj) {
		this.jsj = jsj;
	}
	public String getInm() {
		return inm;
	}
	public void setInm(String inm) {
		this.inm = inm;
	}
	public String getIdp() {
		return idp;
	}
	public void setIdp(String idp) {
		this.idp = idp;
	}
	public String getIst() {
		return ist;
	}
	public void setIst(String ist) {
		this.ist = ist;
	}
	public String getIed() {
		return ied;
	}
	public void setIed(String ied) {
		this.ied = ied;
	}
	public String getIyx() {
		return iyx;
	}
	public void setIyx(String iyx) {
		this.iyx = iyx;
	}
	public boolean isIschoose() {
		return ischoose;
	}
	public void setIschoose(boolean ischoose) {
		this.ischoose = ischoose;
	}
	public String getIdv() {
		return idv;
	}
	public void setIdv(String idv) {
		this.idv = idv;
	}
	
	
}
