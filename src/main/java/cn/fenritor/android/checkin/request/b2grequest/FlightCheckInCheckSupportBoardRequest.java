package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks whether the airline supports boarding passes for a check-in from the given city.
 */
public class FlightCheckInCheckSupportBoardRequest extends BaseRequest {
    private String cfcs;
    private String hkgs;

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }
}
