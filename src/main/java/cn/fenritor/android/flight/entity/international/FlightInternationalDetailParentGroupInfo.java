/*
 * Groups one cabin record, held in groupinfo, with a list of further cabin records under a cwdj
 * value. Unlike its sibling entities it is not Serializable.
 */
package cn.fenritor.android.flight.entity.international;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightInternationalDetailParentGroupInfo {
	private String cwdj;
	private FlightTicketInternationalCabinInfo groupinfo;
	/**
	 * Starts as an empty list, so the getter returns null only if null was passed to the setter;
	 * the getter hands out this same list, so callers can add to it in place.
	 */
	private List<FlightTicketInternationalCabinInfo> childcabininfolist = new ArrayList<FlightTicketInternationalCabinInfo>();

	public String getCwdj() {
		return cwdj;
	}

	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}

	public FlightTicketInternationalCabinInfo getGroupinfo() {
		return groupinfo;
	}

	public void setGroupinfo(FlightTicketInternationalCabinInfo groupinfo) {
		this.groupinfo = groupinfo;
	}

	public List<FlightTicketInternationalCabinInfo> getChildcabininfolist() {
		return childcabininfolist;
	}

	public void setChildcabininfolist(
			List<FlightTicketInternationalCabinInfo> childcabininfolist) {
		this.childcabininfolist = childcabininfolist;
	}

}
