/*
 * Serializable holder for ten String values of one return order, each reached only through a plain
 * getter and setter. Nothing validates, defaults or links the fields, so each stays null until a
 * caller or a deserializer sets it.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnOrderInfo implements Serializable{
	/**
	 * Every value is stored as raw text, so any comparison made elsewhere is a string comparison,
	 * and the format of each value is set by whoever fills it.
	 */
	private String ddbh;
	private String ddzt;
	private String ddzw;
	private String cwyy;
	private String sftk;
	private String sqsj;
	private String spzt;
	private String spzw;
	private String tpdh;
	private String sfss;
	
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getSpzw() {
		return spzw;
	}
	public void setSpzw(String spzw) {
		this.spzw = spzw;
	}
	public String getTpdh() {
		return tpdh;
	}
	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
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
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	public String getCwyy() {
		return cwyy;
	}
	public void setCwyy(String cwyy) {
		this.cwyy = cwyy;
	}
	public String getSftk() {
		return sftk;
	}
	public void setSftk(String sftk) {
		this.sftk = sftk;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getSfss() {
		return sfss;
	}
	public void setSfss(String sfss) {
		this.sfss = sfss;
	}
	
}
