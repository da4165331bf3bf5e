/*
 * Response holding crjtxjh, a list of FlightInternationalGetTravelRemindInfo entries; it is null
 * until set and the getter returns the stored list itself.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightInternationalGetTravelRemindInfo;

import java.util.List;

public class FlightInternationalGetTravelRemindResponse extends BaseResponse{

	private List<FlightInternationalGetTravelRemindInfo> crjtxjh;

	public List<FlightInternationalGetTravelRemindInfo> getCrjtxjh() {
		return crjtxjh;
	}

	public void setCrjtxjh(
			List<FlightInternationalGetTravelRemindInfo> crjtxjh) {
		this.crjtxjh = crjtxjh;
	}
	
	

	
	
}
