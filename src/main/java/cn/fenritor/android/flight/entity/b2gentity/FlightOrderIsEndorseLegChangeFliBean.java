/*
 * Holds one flight's values as plain strings behind get/set pairs with no logic between them: each
 * setter stores its argument unchanged and each getter returns the stored reference. All twelve
 * fields start as null and stay null until their setter runs, so readers must handle null for any
 * value that was never supplied. The class implements Serializable without declaring a
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or retyping
 * a field therefore makes previously serialized instances fail to load.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A flight of an order that may be changed (endorsed).
 */
public class FlightOrderIsEndorseLegChangeFliBean implements Serializable {
    private String cfjc;
    private String cfsj;
    private String cwbh;
    private String cwzk;
    private String ddjc;
    private String hbh;
    private String hdid;
    private String hkgs;
    private String ddsj;
    private String jx;
    private String cfhzl;
    private String ddhzl;

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getCwbh() {
        return cwbh;
    }

    public void setCwbh(String cwbh) {
        this.cwbh = cwbh;
    }

    public String getCwzk() {
        return cwzk;
    }

    public void setCwzk(String cwzk) {
        this.cwzk = cwzk;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getHbh() {
        return hbh;
    }

    /**
     * Stores the value as given; neither this setter nor the getter trims it, changes its case or
     * checks its format.
     */
    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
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

    /**
     * Accepts any string, empty or null included, with no check.
     */
    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }
}
