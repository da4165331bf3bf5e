/*
 * Serializable holder of twenty String values, each with a getter and setter and no logic of its
 * own. FlightOrderDetailGjHcInfo reaches lists of these through
 * FlightInternationalOrderDetailHbInfo.getHdjh. For its getFlightInternationalTgqResponse result,
 * it copies six of them (tlgd, wjgd, tpgd, gqgd, xlgd and xssm) from the first entry only. The
 * other fields are plain storage for whoever fills and reads them.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * 订单详情
 * 
 * 
 * 
 */
public class FlightInternationalOrderDetailHdInfo implements Serializable {
	/**
	 * No field has a default, so every getter returns null until the matching setter has run.
	 */
	private String cfjc;

	private String ddjc;

	private String cfsj;

	private String hddx;

	private String ddsj;

	private String fxsj;

	private String cfhzl;

	private String ddhzl;

	private String hbh;

	private String cyhbh;

	private String hkgs;

	private String jx;

	private String jxdh;

	private String tlsj;

	/**
	 * tlgd through xssm are the values copied into FlightInternationalTgqResponse; renaming or
	 * retyping any of them means changing that copy in FlightOrderDetailGjHcInfo as well.
	 */
	private String tlgd;

	private String wjgd;

	private String tpgd;

	private String gqgd;

	private String xlgd;

	private String xssm;

	public String getCfjc() {
		return cfjc;
	}

	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getHddx() {
		return hddx;
	}

	public void setHddx(String hddx) {
		this.hddx = hddx;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getFxsj() {
		return fxsj;
	}

	public void setFxsj(String fxsj) {
		this.fxsj = fxsj;
	}

	public String getCfhzl() {
		return cfhzl;
	}

	public void setCfhzl(String cfhzl) {
		this.cfhzl = cfhzl;
	}

	public String getDdhzl() {
		return ddhzl;
	}

	public void setDdhzl(String ddhzl) {
		this.ddhzl = ddhzl;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCyhbh() {
		return cyhbh;
	}

	public void setCyhbh(String cyhbh) {
		this.cyhbh = cyhbh;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getJx() {
		return jx;
	}

	public void setJx(String jx) {
		this.jx = jx;
	}

	public String getJxdh() {
		return jxdh;
	}

	public void setJxdh(String jxdh) {
		this.jxdh = jxdh;
	}

	public String getTlsj() {
		return tlsj;
	}

	public void setTlsj(String tlsj) {
		this.tlsj = tlsj;
	}

	public String getTlgd() {
		return tlgd;
	}

	public void setTlgd(String tlgd) {
		this.tlgd = tlgd;
	}

	public String getWjgd() {
		return wjgd;
	}

	public void setWjgd(String wjgd) {
		this.wjgd = wjgd;
	}

	public String getTpgd() {
		return tpgd;
	}

	public void setTpgd(String tpgd) {
		this.tpgd = tpgd;
	}

	public String getGqgd() {
		return gqgd;
	}

	public void setGqgd(String gqgd) {
		this.gqgd = gqgd;
	}

	public String getXlgd() {
		return xlgd;
	}

	public void setXlgd(String xlgd) {
		this.xlgd = xlgd;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

}
