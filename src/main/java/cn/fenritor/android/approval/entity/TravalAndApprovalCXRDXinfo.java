/*
 * Plain serializable holder of eight String fields, with one getter and one setter for each field.
 * No method checks, converts or copies a value, so null and blank strings pass straight through.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravalAndApprovalCXRDXinfo implements Serializable{
	
	/**
	 * Every field starts as null until its setter is called; nothing here fills in defaults.
	 */
	private String cxrid;
	private String cxrxm;
	private String outsiderid;
	/**
	 * cbzx, cbzxbh and cbzxmc are stored independently, and no setter keeps them consistent with
	 * one another.
	 */
	private String cbzx;
	private String cbzxbh;
	private String cbzxmc;
	private String cxrlx;
	private String bmmc;
	public String getBmmc() {
		return bmmc;
	}
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getCbzxbh() {
		return cbzxbh;
	}
	public void setCbzxbh(String cbzxbh) {
		this.cbzxbh = cbzxbh;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getCxrlx() {
		return cxrlx;
	}
	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getOutsiderid() {
		return outsiderid;
	}
	public void setOutsiderid(String outsiderid) {
		this.outsiderid = outsiderid;
	}
	
	

}
