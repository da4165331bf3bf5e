/*
 * Serializable pair of Strings, gzms and bl, with plain accessors; FlightOrderDetailTgqResInfo
 * keeps a list of these.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightOrderDetailTgqResBean  implements Serializable {
	private String gzms;
	private String bl;
	public String getGzms() {
		return gzms;
	}
	public void setGzms(String gzms) {
		this.gzms = gzms;
	}
	
	public String getBl() {
		return bl;
	}
	public void setBl(String bl) {
		this.bl = bl;
	}
	
}
