/*
 * Response for the lowest-fare query with a route id hcid, the route list hcjh of
 * FlightTicketListingInternationalDCabinInfo entries, and a single cabin object cwdx. All three
 * start null and are returned exactly as set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;

import java.util.List;

public class FlightInternationalGetLowFlightResponse extends BaseResponse{
	private String hcid;
	private List<FlightTicketListingInternationalDCabinInfo> hcjh;
	/**
	 * A single cabin object, separate from the per-route entries in hcjh.
	 */
	private FlightTicketInternationalCabinInfo cwdx;
	public String getHcid() {
		return hcid;
	}
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
	public List<FlightTicketListingInternationalDCabinInfo> getHcjh() {
		return hcjh;
	}
	public void setHcjh(List<FlightTicketListingInternationalDCabinInfo> hcjh) {
		this.hcjh = hcjh;
	}
	public FlightTicketInternationalCabinInfo getCwdx() {
		return cwdx;
	}
	public void setCwdx(FlightTicketInternationalCabinInfo cwdx) {
		this.cwdx = cwdx;
	}
}
