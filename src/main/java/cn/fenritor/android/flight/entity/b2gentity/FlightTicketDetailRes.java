/*
 * Response type extending BaseResponse with two lists: cwjh of FlightTicketDetailResInfo and
 * zclxjh of FlightTicketListingZclxInfo, both null until their setters run.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingZclxInfo;

import java.util.List;

public class FlightTicketDetailRes extends BaseResponse {
	private List<FlightTicketDetailResInfo> cwjh;
	private List<FlightTicketListingZclxInfo> zclxjh;

	/**
	 * Returns the stored list instance, so edits made through it change this response.
	 */
	public List<FlightTicketDetailResInfo> getCwjh() {
		return cwjh;
	}

	public void setCwjh(List<FlightTicketDetailResInfo> cwjh) {
		this.cwjh = cwjh;
	}
	
	public List<FlightTicketListingZclxInfo> getZclxjh() {
		return zclxjh;
	}

	public void setZclxjh(List<FlightTicketListingZclxInfo> zclxjh) {
		this.zclxjh = zclxjh;
	}

}
