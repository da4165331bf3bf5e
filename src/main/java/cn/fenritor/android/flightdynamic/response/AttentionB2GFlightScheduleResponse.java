/*
 * Response whose hbjh list holds FlightDatas entries. The list stays null until set, and the
 * getter returns the stored reference unchanged.
 */
package cn.fenritor.android.flightdynamic.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;

import java.util.List;

public class AttentionB2GFlightScheduleResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private List<FlightDatas> hbjh;

    public List<FlightDatas> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<FlightDatas> hbjh) {
        this.hbjh = hbjh;
    }

}
