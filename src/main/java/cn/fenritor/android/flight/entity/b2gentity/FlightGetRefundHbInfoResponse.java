/*
 * Serializable holder of ten String fields and one list of FlightOrderDetailTgqResInfo rules, with
 * plain getters and setters. It holds data only and has no logic.
 */
package cn.fenritor.android.flight.entity.b2gentity;


import java.io.Serializable;
import java.util.List;

/**
 * A flight of a refund order, with its refund and change rules.
 */
public class FlightGetRefundHbInfoResponse implements Serializable {
    private String cfhzl;
    private String cfjc;
    private String cfsj;
    private String cwbh;
    private String ddhzl;
    private String ddjc;
    private String ddsj;
    private String hbh;
    private String jx;
    /**
     * The list is stored and returned as the same reference, so a caller that changes the list
     * returned by getTgqjh() changes this object too. It is null until set.
     */
    private List<FlightOrderDetailTgqResInfo> tgqjh;
    private String tgqsm;

    public String getCfhzl() {
        return cfhzl;
    }

    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }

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

    public String getDdhzl() {
        return ddhzl;
    }

    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public List<FlightOrderDetailTgqResInfo> getTgqjh() {
        return tgqjh;
    }

    public void setTgqjh(List<FlightOrderDetailTgqResInfo> tgqjh) {
        this.tgqjh = tgqjh;
    }

    public String getTgqsm() {
        return tgqsm;
    }

    public void setTgqsm(String tgqsm) {
        this.tgqsm = tgqsm;
    }
}
