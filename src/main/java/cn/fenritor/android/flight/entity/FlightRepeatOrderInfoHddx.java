/*
 * Holds the data for one leg of a repeat order in plain getters and setters. FlightRepeatOrderInfo
 * reads hbh and qfrq from the first leg only and looks up cfcs and ddcs as keys in the flight-city
 * cache; cwdm and hdxh are only stored here.
 */
package cn.fenritor.android.flight.entity;

public class FlightRepeatOrderInfoHddx {
    private String hbh;
    /**
     * Passed as-is to CacheFlightCityCompose.getFlightCity; a code with no cached city makes
     * getHdxx leave this leg out of the route string.
     */
    private String cfcs;
    private String ddcs;
    private String qfrq;
    private String cwdm;
    private String hdxh;

    public String getHdxh() {
        return hdxh;
    }

    public void setHdxh(String hdxh) {
        this.hdxh = hdxh;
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

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }
}
