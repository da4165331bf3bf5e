/*
 * Serializable holder of seven Strings, wb, wsd, wss, bzj, zdj, min and gk, each with a plain
 * getter and setter.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightTicketDetailResTravelInfo  implements Serializable {
	private String wb;
	private String wsd;
	private String wss;
	private String bzj;
	private String zdj;
	/**
	 * min is text like the rest; comparing values as strings ranks "100" before "99", so numeric
	 * use needs parsing first.
	 */
	private String min;
	private String gk;
	public String getWb() {
		return wb;
	}
	public void setWb(String wb) {
		this.wb = wb;
	}
	public String getWsd() {
		return wsd;
	}
	public void setWsd(String wsd) {
		this.wsd = wsd;
	}
	public String getWss() {
		return wss;
	}
	public void setWss(String wss) {
		this.wss = wss;
	}
	public String getBzj() {
		return bzj;
	}
	public void setBzj(String bzj) {
		this.bzj = bzj;
	}
	public String getZdj() {
		return zdj;
	}
	public void setZdj(String zdj) {
		this.zdj = zdj;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getGk() {
		return gk;
	}
	public void setGk(String gk) {
		this.gk = gk;
	}

	
}
