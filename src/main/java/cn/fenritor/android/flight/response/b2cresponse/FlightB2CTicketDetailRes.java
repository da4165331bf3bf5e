/*
 * Carries a ticket detail reply in which cbns lists FlightB2CTicketDetailResInfo entries, next to
 * what it inherits from BaseResponse, with no logic beyond its accessors.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CTicketDetailResInfo;

import java.util.List;

public class FlightB2CTicketDetailRes extends BaseResponse{
	private List<FlightB2CTicketDetailResInfo> cbns;

	public List<FlightB2CTicketDetailResInfo> getCbns() {
		return cbns;
	}

	public void setCbns(List<FlightB2CTicketDetailResInfo> cbns) {
		this.cbns = cbns;
	}
	
}
