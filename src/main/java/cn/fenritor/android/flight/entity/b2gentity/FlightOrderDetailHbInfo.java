/*
 * Serializable holder of fourteen String fields and one list of FlightOrderDetailTgqResInfo rules,
 * with plain getters and setters. The yes-or-no values are Strings, and nothing here parses or
 * checks them.
 */
package cn.fenritor.android.flight.entity.b2gentity;


import java.io.Serializable;
import java.util.List;

/**
 * A flight of an order detail: flight, airports and times, cabin, rules, and whether pick-up,
 * drop-off and online check-in are offered.
 */
public class FlightOrderDetailHbInfo implements Serializable {
    private String cfjc;
    private String cfsj;
    private String ddjc;
    private String ddsj;
    private String hbh;
    /**
     * jj and sj hold amounts as Strings here, while the passenger classes keep their amounts as
     * double; mixing the two needs parsing.
     */
    private String jj;
    /**
     * sfgzhbdt and sfkzj are Strings, so each reader decides which values count as yes, and a null
     * reads as neither.
     */
    private String sfgzhbdt;
    private String sfkzj;
    private String sj;
    /**
     * The same list object is kept and returned with no copy; null until set.
     */
    private List<FlightOrderDetailTgqResInfo> tgqjh;
    private String jx;
    private String cwbh;
    private String cwmc;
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

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getSfgzhbdt() {
        return sfgzhbdt;
    }

    public void setSfgzhbdt(String sfgzhbdt) {
        this.sfgzhbdt = sfgzhbdt;
    }

    public String getSfkzj() {
        return sfkzj;
    }

    public void setSfkzj(String sfkzj) {
        this.sfkzj = sfkzj;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public List<FlightOrderDetailTgqResInfo> getTgqjh() {
        return tgqjh;
    }

    public void setTgqjh(List<FlightOrderDetailTgqResInfo> tgqjh) {
        this.tgqjh = tgqjh;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getCwbh() {
        return cwbh;
    }

    public void setCwbh(String cwbh) {
        this.cwbh = cwbh;
    }

    public String getCwmc() {
        return cwmc;
    }

    public void setCwmc(String cwmc) {
        this.cwmc = cwmc;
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
}
