/*
 * Holds one associated order: order number, names, pnr, segment text, amount due and a list of
 * FlightPayInfo entries. It is not Serializable.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.util.List;

public class FlightGetAssociateOrderInfo {
	private String ddbh;
	private String cjrxmn;
	/**
	 * Starts true, so every new order is selected until setIscheck(false) is called.
	 */
	private boolean ischeck = true;
	private String pnr;
	private String hdxx;
	/**
	 * The amount is kept as text and must be parsed before any arithmetic.
	 */
	private String yfje;
	/**
	 * The setter keeps the caller's list reference, and this field is null until set.
	 */
	private List<FlightPayInfo> jgzcjh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getYfje() {
		return yfje;
	}

	public void setYfje(String yfje) {
		this.yfje = yfje;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getHdxx() {
		return hdxx;
	}

	public void setHdxx(String hdxx) {
		this.hdxx = hdxx;
	}

	public String getCjrxmn() {
		return cjrxmn;
	}

	public void setCjrxmn(String cjrxmn) {
		this.cjrxmn = cjrxmn;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public List<FlightPayInfo> getJgzcjh() {
		return jgzcjh;
	}

	public void setJgzcjh(List<FlightPayInfo> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}
}
