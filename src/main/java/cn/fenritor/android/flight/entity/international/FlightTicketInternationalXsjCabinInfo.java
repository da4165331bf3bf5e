/*
 * Serializable holder mixing text and numeric values, with plain accessors and no logic.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * 舱位相应的详细信息
 * 
 * 
 * 
 */
public class FlightTicketInternationalXsjCabinInfo implements Serializable {
	private String jglx;
	private String crlx;
	private String bxlx;
	/**
	 * The six double fields (hszj, pj, sf, fwf, yhje, bxje) default to 0.0 rather than null, so an
	 * unset amount reads as zero and cannot be told apart from a real zero. The same names hszj,
	 * pj and sf are Strings in FilghtTicketListingInternationalMinPriceInfo.
	 */
	private double hszj;
	private double pj;
	private double sf;
	private double fwf;
	private double yhje;
	private String bxcxfs;
	/**
	 * An int, so it reads 0 when never set.
	 */
	private int bxfs;
	private double bxje;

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

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public double getHszj() {
		return hszj;
	}

	public void setHszj(double hszj) {
		this.hszj = hszj;
	}

	public double getPj() {
		return pj;
	}

	public void setPj(double pj) {
		this.pj = pj;
	}

	public double getSf() {
		return sf;
	}

	public void setSf(double sf) {
		this.sf = sf;
	}

	public double getFwf() {
		return fwf;
	}

	public void setFwf(double fwf) {
		this.fwf = fwf;
	}

	public double getYhje() {
		return yhje;
	}

	public void setYhje(double yhje) {
		this.yhje = yhje;
	}

	public String getBxcxfs() {
		return bxcxfs;
	}

	public void setBxcxfs(String bxcxfs) {
		this.bxcxfs = bxcxfs;
	}

	public int getBxfs() {
		return bxfs;
	}

	public void setBxfs(int bxfs) {
		this.bxfs = bxfs;
	}

	public double getBxje() {
		return bxje;
	}

	public void setBxje(double bxje) {
		this.bxje = bxje;
	}

}
