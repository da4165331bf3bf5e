/*
 * Holds the insurance list of a flight answer in the ins field. It is filled through setIns and
 * read back through getIns, and it stays null until setIns is called.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;

import java.util.List;

/**
 * The insurances that may be bought with a flight (ins).
 */
public class FlightQueryInsuranceResponse extends BaseResponse {
    private List<FlightQueryInsuranceInfo> ins;

    public List<FlightQueryInsuranceInfo> getIns() {
        return ins;
    }

    public void setIns(List<FlightQueryInsuranceInfo> ins) {
        this.ins = ins;
    }
}
