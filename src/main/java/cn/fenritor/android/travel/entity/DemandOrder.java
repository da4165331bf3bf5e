/*
 * Serializable record of nine strings with matching getters and setters and no other behaviour. No
 * constructor is declared, so the default one leaves every field null until a setter runs. No
 * value is validated, trimmed or converted, and equality is by identity because equals is not
 * overridden.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DemandOrder implements Serializable {
    private String cfmc;
    private String cyrs;
    private String cyts;
    private String ddzt;
    private String dztm;
    private String lxr;
    private String mdmc;
    private String xqdbh;
    private String ydsj;

    public String getCfmc() {
        return cfmc;
    }

    public void setCfmc(String cfmc) {
        this.cfmc = cfmc;
    }

    public String getCyrs() {
        return cyrs;
    }

    public void setCyrs(String cyrs) {
        this.cyrs = cyrs;
    }

    public String getCyts() {
        return cyts;
    }

    public void setCyts(String cyts) {
        this.cyts = cyts;
    }

    /**
     * ddzt and dztm are held side by side as separate strings; setting one never updates the
     * other, so a caller who needs them to agree must set both.
     */
    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDztm() {
        return dztm;
    }

    public void setDztm(String dztm) {
        this.dztm = dztm;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getMdmc() {
        return mdmc;
    }

    public void setMdmc(String mdmc) {
        this.mdmc = mdmc;
    }

    public String getXqdbh() {
        return xqdbh;
    }

    public void setXqdbh(String xqdbh) {
        this.xqdbh = xqdbh;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }
}
