/*
 * Carries a cabin white-list check reply in which cbns lists FlightCabinValidWhiteInfo entries,
 * next to what it inherits from BaseResponse, with plain accessors only.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightCabinValidWhiteInfo;

import java.util.List;

public class FlightCabinValidWhiteListResponse extends BaseResponse {
	private List<FlightCabinValidWhiteInfo> cbns;

	public List<FlightCabinValidWhiteInfo> getCbns() {
		return cbns;
	}

	public void setCbns(List<FlightCabinValidWhiteInfo> cbns) {
		this.cbns = cbns;
	}
	
	
}
