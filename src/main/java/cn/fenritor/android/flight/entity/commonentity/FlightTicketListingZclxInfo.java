/*
 * Serializable bean with three string fields, zclx, zclxmc and zctbdz, each stored and returned
 * unchanged through its setter and getter and null until set.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FlightTicketListingZclxInfo implements Serializable{
    private String zclx;
    private String zclxmc;
    private String zctbdz;
	public String getZclx() {
		return zclx;
	}
	public void setZclx(String zclx) {
		this.zclx = zclx;
	}
	public String getZclxmc() {
		return zclxmc;
	}
	public void setZclxmc(String zclxmc) {
		this.zclxmc = zclxmc;
	}
	public String getZctbdz() {
		return zctbdz;
	}
	public void setZctbdz(String zctbdz) {
		this.zctbdz = zctbdz;
	}
    
}
