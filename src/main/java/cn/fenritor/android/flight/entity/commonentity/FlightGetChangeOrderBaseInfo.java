/*
 * Holds fifteen values of a change order, every one a String behind a get/set pair with no logic,
 * and all starting null. Every value, including the amounts and the flag-like values, is text. The
 * class does no parsing, so a caller that needs a number must parse it and handle null, empty or
 * malformed input itself.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * The base information of a change order: state, amounts, contact and what may be done with it.
 */
public class FlightGetChangeOrderBaseInfo implements Serializable {
    private String cllx;
    private String ddlx;
    private String ddzt;
    private String lxrdh;
    private String lxrxm;
    private String lxryx;
    private String sfkqr;
    /**
     * Text rather than a boolean, and null until set. Compare it with the constant on the left, as
     * in constant.equals(getSfkqx()), so that a null field yields false instead of throwing.
     */
    private String sfkqx;
    private String sfkss;
    private String sfkzf;
    private String spzt;
    private String sqsj;
    private String wjf;
    /**
     * Stored exactly as given. Double.parseDouble on it throws NullPointerException for null and
     * NumberFormatException for empty or non-numeric text, so guard it before parsing.
     */
    private String yfje;
    private String zfzt;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public void setLxrxm(String lxrxm) {
        this.lxrxm = lxrxm;
    }

    public String getLxryx() {
        return lxryx;
    }

    public void setLxryx(String lxryx) {
        this.lxryx = lxryx;
    }

    public String getSfkqr() {
        return sfkqr;
    }

    public void setSfkqr(String sfkqr) {
        this.sfkqr = sfkqr;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getWjf() {
        // Independent of the other amount-like strings: no setter here updates another field, so
        // changing this value leaves the rest as they were.
        return wjf;
    }

    public void setWjf(String wjf) {
        this.wjf = wjf;
    }

    public String getYfje() {
        return yfje;
    }

    public void setYfje(String yfje) {
        this.yfje = yfje;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }
}
