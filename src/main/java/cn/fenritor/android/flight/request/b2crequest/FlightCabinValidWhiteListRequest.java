/*
 * Holds the flight number and session id of a cabin whitelist query as plain properties. Unlike
 * the two whitelist check requests, it has no toXML override, so it is written out by whatever
 * BaseRequest provides.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks whether the cabins of a flight need a whitelist check.
 */
public class FlightCabinValidWhiteListRequest extends BaseRequest {
    private String flightNo;
    private String sessionId;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
