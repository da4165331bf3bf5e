/*
 * Serializable pair of strings, cxrlx and cxrid, each with an unchecked getter and setter, so both
 * stay null until set.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightTravelPassengerInfo implements Serializable {
	private String cxrlx;
	private String cxrid;

	public String getCxrlx() {
		return cxrlx;
	}

	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}

	public String getCxrid() {
		return cxrid;
	}

	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
}
