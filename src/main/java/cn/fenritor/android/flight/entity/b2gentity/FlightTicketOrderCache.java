/*
 * Serializable pair of one FlightTicketDetailResInfo and one FilghtTicketListingInfo, both null
 * until set; serializing it also writes both referenced objects.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightTicketOrderCache implements Serializable{

	private FlightTicketDetailResInfo cachedetailres;
	private FilghtTicketListingInfo cachelistinfo;
	public FlightTicketDetailResInfo getCachedetailres() {
		return cachedetailres;
	}
	public void setCachedetailres(FlightTicketDetailResInfo cachedetailres) {
		this.cachedetailres = cachedetailres;
	}
	public FilghtTicketListingInfo getCachelistinfo() {
		return cachelistinfo;
	}
	public void setCachelistinfo(FilghtTicketListingInfo cachelistinfo) {
		this.cachelistinfo = cachelistinfo;
	}
	/**
	 * Concatenates the toString results of both fields, printing null for unset ones.
	 * FlightTicketDetailResInfo does not override toString, so it shows its class name and hash.
	 */
	@Override
	public String toString() {
		return "FlightTicketOrderCache [cachedetailres=" + cachedetailres + ", cachelistinfo=" + cachelistinfo + "]";
	}
	
}
