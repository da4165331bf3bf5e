/*
 * Holds one reason entry plus a selected flag, and changeTo turns the entry into a new
 * CommonReason.
 */
package cn.fenritor.android.rentcar.entity;

import cn.fenritor.android.commonly.CommonReason;

import java.io.Serializable;

public class Qxyydx implements Serializable{

	private String qxyyid;
	private String qxyymc;
	private String sfqtyy;
	/**
	 * Starts false and is not transient, so it is serialized along with the strings.
	 */
	private boolean isSelelct;//是否选中
	
	public String getQxyyid() {
		return qxyyid;
	}
	public void setQxyyid(String qxyyid) {
		this.qxyyid = qxyyid;
	}
	public String getQxyymc() {
		return qxyymc;
	}
	public void setQxyymc(String qxyymc) {
		this.qxyymc = qxyymc;
	}
	public String getSfqtyy() {
		return sfqtyy;
	}
	public void setSfqtyy(String sfqtyy) {
		this.sfqtyy = sfqtyy;
	}
	public boolean isSelelct() {
		return isSelelct;
	}
	public void setSelelct(boolean isSelelct) {
		this.isSelelct = isSelelct;
	}
	/**
	 * Copies qxyyid and qxyymc across and sets yylx to "QT" only when sfqtyy is exactly "1"; "0",
	 * " 1" or null all give "". The selected flag is not carried over, and each call builds a
	 * fresh object.
	 */
	public CommonReason changeTo(){
		CommonReason reason=new CommonReason();
		reason.setYybh(qxyyid);
		reason.setYysm(qxyymc);
		reason.setYylx("1".equals(sfqtyy)?"QT":"");
		return reason;
	}
}
