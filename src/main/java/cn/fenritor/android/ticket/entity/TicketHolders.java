/*
 * Serializable record of one ticket holder, made of eight string fields with plain getters and
 * setters and no validation.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class TicketHolders implements Serializable {

	/**
	 * None of these fields is checked or normalized here, so an empty, null or malformed value
	 * passes through unchanged to whatever reads it.
	 */
	private String ykxm;
	private String sjhm;
	private String zjhm;
	private String zjlx;
	/**
	 * Each field defaults to null, so a holder filled in field by field can be passed on with some
	 * values still unset.
	 */
	private String hyid;
	private String cbzxdh;
	private String cbzxmc;
	private String clkid;
	
	public String getYkxm() {
		return ykxm;
	}
	public void setYkxm(String ykxm) {
		this.ykxm = ykxm;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getHyid() {
		return hyid;
	}
	public void setHyid(String hyid) {
		this.hyid = hyid;
	}
	public String getCbzxdh() {
		return cbzxdh;
	}
	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getClkid() {
		return clkid;
	}
	public void setClkid(String clkid) {
		this.clkid = clkid;
	}
	
}
