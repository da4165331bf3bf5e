/*
 * Serializable holder for three String values, cwdm, cwxh and zws, with plain getters and setters;
 * each stays null until set, and no parsing or checks happen here.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * 单程个舱位信息
 * 
 * 
 */
public class FlightTicketInternationalDangeCabinInfo implements Serializable {
	private String cwdm;
	private String cwxh;
	private String zws;

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getCwxh() {
		return cwxh;
	}

	public void setCwxh(String cwxh) {
		this.cwxh = cwxh;
	}

	public String getZws() {
		return zws;
	}

	public void setZws(String zws) {
		this.zws = zws;
	}

}
