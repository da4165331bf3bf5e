/*
 * Holds one refundable flight as eleven strings behind get/set pairs that store and return them
 * unchanged, all null until set. Its field names match the endorse flight bean except that it has
 * no cwzk. The two types are unrelated, so one cannot be cast to the other, and values must be
 * copied across one by one.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * A flight of an order that may be refunded.
 */
public class FlightRefundFlightHbBean implements Serializable {
    /**
     * Null until setHdid runs. Nothing here checks it, so an empty or duplicate value is stored
     * like any other.
     */
    private String hdid;
    private String hbh;
    private String hkgs;
    private String jx;
    private String cfjc;
    private String ddjc;
    private String cfsj;
    private String ddsj;
    private String cfhzl;
    private String ddhzl;
    private String cwbh;

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getCfhzl() {
        return cfhzl;
    }

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

    public String getDdhzl() {
        return ddhzl;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public String getCwbh() {
        return cwbh;
    }

    public void setCwbh(String cwbh) {
        // Accepts any string, null included; the getter returns it unchanged.
        this.cwbh = cwbh;
    }
}
