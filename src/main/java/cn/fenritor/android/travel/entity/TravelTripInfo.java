/*
 * Holds three strings for one entry, each with a plain getter and setter, no checks and no derived
 * values, and is Serializable so it can be passed whole.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelTripInfo implements Serializable {

	/**
	 *    乘车顺序	ccsx
	 */
	private String ccsx;
	/**
	 *     申请单号	sqdh
	 */
	private String sqdh; 
	/**
	 *     姓名		xm
	 */
	private String xm; 
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getCcsx() {
		return ccsx;
	}
	public void setCcsx(String ccsx) {
		this.ccsx = ccsx;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}


}
