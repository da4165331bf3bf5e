package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks for the reasons of a refund or a change of the given kind (lb).
 */
public class FlightRefundOrEndorseReasonRequest extends BaseRequest {
    private String lb;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }
}
