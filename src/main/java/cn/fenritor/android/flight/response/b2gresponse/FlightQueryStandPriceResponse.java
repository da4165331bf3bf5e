/*
 * Holds the fare list of a flight answer in jjjh, with one FlightQueryStandPriceResponseInfo per
 * entry. getJjjh returns null until setJjjh has been called.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;

import java.util.List;

/**
 * The fares of a flight by passenger type (jjjh).
 */
public class FlightQueryStandPriceResponse extends BaseResponse {
    private List<FlightQueryStandPriceResponseInfo> jjjh;

    public List<FlightQueryStandPriceResponseInfo> getJjjh() {
        return jjjh;
    }

    public void setJjjh(List<FlightQueryStandPriceResponseInfo> jjjh) {
        this.jjjh = jjjh;
    }
}
