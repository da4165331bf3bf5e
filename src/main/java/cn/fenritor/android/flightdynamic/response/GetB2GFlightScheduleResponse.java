/*
 * Response carrying hbjh as a list of FlightData, unlike the FlightDatas list in the attention
 * response. The list stays null unless set.
 */
package cn.fenritor.android.flightdynamic.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flightdynamic.entity.FlightData;

import java.util.List;

public class GetB2GFlightScheduleResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<FlightData> hbjh;

    public List<FlightData> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<FlightData> hbjh) {
        this.hbjh = hbjh;
    }
}
