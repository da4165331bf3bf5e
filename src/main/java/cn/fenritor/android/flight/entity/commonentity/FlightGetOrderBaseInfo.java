/*
 * Holds seventeen values of an order, each a String behind a get/set pair that stores and returns
 * it unchanged. Nothing is derived: no total is computed from other fields and no flag is parsed,
 * so a screen that shows or acts on these values must parse and null-check them itself. It shares
 * many field names with the change-order base class but is a separate type whose only superclass
 * is Object. A method typed to one therefore does not accept the other.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * The base information of an order: state, amounts, trip type, contact and what may be done with
 * it.
 */
public class FlightGetOrderBaseInfo implements Serializable {
    private String cllx;
    /**
     * ddje and yfje are independent strings; setting one never changes the other, so the class
     * keeps no relation between them.
     */
    private String ddje;
    private String ddlx;
    private String ddzt;
    private String hclx;
    private String lxrdh;
    private String lxrxm;
    private String lxryx;
    private String sfkgq;
    private String sfkqx;
    private String sfkss;
    private String sfktp;
    private String sfkzf;
    private String spzt;
    private String ydsj;
    private String yfje;
    private String zfzt;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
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

    public String getHclx() {
        return hclx;
    }

    public void setHclx(String hclx) {
        this.hclx = hclx;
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

    /**
     * Text, not a boolean. Compare it with the constant on the left, such as
     * constant.equals(getSfkgq()), so that a null field yields false instead of throwing.
     */
    public String getSfkgq() {
        return sfkgq;
    }

    public void setSfkgq(String sfkgq) {
        this.sfkgq = sfkgq;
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

    public String getSfktp() {
        return sfktp;
    }

    public void setSfktp(String sfktp) {
        this.sfktp = sfktp;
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

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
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
        // No check runs here, so null or empty text is stored as is.
        this.zfzt = zfzt;
    }
}
