/*
 * Serializable data holder for five text values with plain getters and setters and no logic; each
 * field stays null until its setter is called.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * 查询最低价
 * 
 * 
 */
public class FilghtTicketListingInternationalMinPriceInfo implements Serializable {
	/**
	 * All five fields are String, while FlightTicketInternationalXsjCabinInfo keeps hszj, pj and
	 * sf as double.
	 */
	private String jglx;
	private String crlx;
	private String hszj;
	private String pj;
	private String sf;

	public String getJglx() {
		return jglx;
	}

	public void setJglx(String jglx) {
		this.jglx = jglx;
	}

	public String getCrlx() {
		return crlx;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}

	public String getHszj() {
		return hszj;
	}

	public void setHszj(String hszj) {
		this.hszj = hszj;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public String getSf() {
		return sf;
	}

	public void setSf(String sf) {
		this.sf = sf;
	}

}
