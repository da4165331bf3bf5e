/*
 * Carries a list cwjh of FlightTicketInternationalCabinInfo on top of BaseResponse. Its accessors
 * store and return the list reference unchanged, so cwjh may be null.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

import java.util.List;

public class FlightTicketInternationalCabinResponse extends BaseResponse {

    private List<FlightTicketInternationalCabinInfo> cwjh;

    public List<FlightTicketInternationalCabinInfo> getCwjh() {
        return cwjh;
    }

    public void setCwjh(List<FlightTicketInternationalCabinInfo> cwjh) {
        this.cwjh = cwjh;
    }
}
