/*
 * Plain request bean extending BaseRequest: five string fields, each null until its setter runs,
 * with no checks on which are filled or how they are written, so the choice between the flight and
 * city fields is left to the caller.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks for the status of flights by flight number or by cities, on a date.
 */
public class GetB2GFlightScheduleRequest extends BaseRequest {
    /**
     * Getters and setters pass values through unchanged, so an empty string and null stay
     * distinct.
     */
    private String qfrq;
    private String cfcs;
    private String ddcs;
    private String hbh;
    private String lxdh;

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
