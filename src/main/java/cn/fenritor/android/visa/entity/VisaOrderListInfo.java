/*
 * Serializable record of one visa order row: twenty String fields, each with a plain getter and
 * setter that store and return the value unchanged, so an instance can be filled from parsed data
 * and passed between screens as a Serializable extra.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes that value, and instances serialized before the change can no longer be
 * read.
 */
public class VisaOrderListInfo implements Serializable{
    /**
     * Every field is held as a raw String with no parsing or validation, including any that
     * carries a number or a date; a field that was never set stays null, so callers must check
     * before formatting or comparing.
     */
    private String ddje;
    private String ddbh;
    private String ddzt;
    private String ztmc;
    private String gjdm;
    private String qzlx;
    private String qzmc;
    private String cfrq;
    private String tcfl;
    private String tcmc;
    private String lqhf;
    private String blzq;
    private String fhrq;
    private String tddh;
    private String qzrs;
    private String lkxm;
    private String zfzt;
    private String zfmc;
    private String ydrq;
    /**
     * Like the other fields, ttf has no default, so an instance built with the implicit
     * no-argument constructor starts with all twenty fields null.
     */
    private String ttf;

    /**
     * The getters and setters below do no conversion, trimming or null handling; a setter replaces
     * the previous value outright.
     */
    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getTcfl() {
        return tcfl;
    }

    public void setTcfl(String tcfl) {
        this.tcfl = tcfl;
    }

    public String getTcmc() {
        return tcmc;
    }

    public void setTcmc(String tcmc) {
        this.tcmc = tcmc;
    }

    public String getLqhf() {
        return lqhf;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public String getBlzq() {
        return blzq;
    }

    public void setBlzq(String blzq) {
        this.blzq = blzq;
    }

    public String getFhrq() {
        return fhrq;
    }

    public void setFhrq(String fhrq) {
        this.fhrq = fhrq;
    }

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }

    public String getQzrs() {
        return qzrs;
    }

    public void setQzrs(String qzrs) {
        this.qzrs = qzrs;
    }

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfmc() {
        return zfmc;
    }

    public void setZfmc(String zfmc) {
        this.zfmc = zfmc;
    }

    public String getYdrq() {
        return ydrq;
    }

    public void setYdrq(String ydrq) {
        this.ydrq = ydrq;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }
}
