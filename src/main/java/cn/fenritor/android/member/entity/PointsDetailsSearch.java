/*
 * Serializable holder of six String fields with getters and setters and no logic.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the runtime computes one from the class structure;
 * adding or removing fields stops instances serialized before the change from being read.
 */
@SuppressWarnings("serial")
public class PointsDetailsSearch implements Serializable {
	private String xfrq;
	private String bz;
	private String ddbh;
	private String jplx;
	private String xfjf;
	private String csjf;
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getCsjf() {
		return csjf;
	}
	public void setCsjf(String csjf) {
		this.csjf = csjf;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getJplx() {
		return jplx;
	}
	public void setJplx(String jplx) {
		this.jplx = jplx;
	}
	public String getXfjf() {
		return xfjf;
	}
	public void setXfjf(String xfjf) {
		this.xfjf = xfjf;
	}
	public String getXfrq() {
		return xfrq;
	}
	public void setXfrq(String xfrq) {
		this.xfrq = xfrq;
	}

}
