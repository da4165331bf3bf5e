/*
 * Serializable bean of four String fields plus an isCheck flag. The flag starts false by the
 * boolean default and, being private, changes only through setCheck.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaGysAddressinfos implements Serializable{
	private String gysdh;
	private String gysdz;
	private String qymc;
	private String sjr;
	/**
	 * Not transient, so this flag is written out along with the strings when the object is
	 * serialized.
	 */
	private boolean isCheck;
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getSjr() {
		return sjr;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public String getQymc() {
		return qymc;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	public String getGysdz() {
		return gysdz;
	}

	public void setGysdz(String gysdz) {
		this.gysdz = gysdz;
	}

	public String getGysdh() {
		return gysdh;
	}

	public void setGysdh(String gysdh) {
		this.gysdh = gysdh;
	}
	
}
