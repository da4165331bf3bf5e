/*
 * Holds twenty-eight String values for one record, each behind a plain getter and setter with no
 * parsing, validation or defaults, so an unset field reads as null. Most fields come in
 * counterpart pairs sharing a stem: cf and dd prefixes (cfjc/ddjc, cfzw/ddzw, cfhzl/ddhzl,
 * cfjcid/ddjcid, cfcsbh/ddcsbh, cfcsmc/ddcsmc), jh and sj prefixes with cf and dd endings, and
 * qfrq beside ddrq. The class is Serializable, and having only String fields, it serializes
 * without further work.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class DynamicQuickBen implements Serializable {
    private String ycsj;
    private String hkgs;
    private String gszw;
    private String hbh;
    /**
     * Values are kept as plain text, so comparing two of them, here or in any other field, orders
     * them as text rather than by any numeric meaning. For example, "10" sorts before "9".
     */
    private String qfrq;
    private String ddrq;
    private String cfjc;
    private String cfzw;
    private String ddjc;
    private String ddzw;
    private String cfhzl;
    private String ddhzl;
    private String hbzt;
    /**
     * jhcf, jhdd, sjcf and sjdd form a two-by-two set: the jh and sj prefixes each take a cf and a
     * dd ending, matching the cf/dd split used throughout the class.
     */
    private String jhcf;
    private String jhdd;
    private String sjcf;
    private String sjdd;
    private String jtjc;
    /**
     * The four gd fields are two stem pairs (jd and wd), one for the cf side and one for the dd
     * side. Like every other field they are text, so nothing here checks that they hold numbers or
     * that each pair is set together.
     */
    private String cfgdjd;
    private String cfgdwd;
    private String ddgdjd;
    private String ddgdwd;
    /**
     * The cfcs and ddcs fields likewise pair a bh value with an mc value for each side; setting
     * one never fills or clears its partner.
     */
    private String cfjcid;
    private String ddjcid;
    private String cfcsbh;
    private String cfcsmc;
    private String ddcsbh;
    private String ddcsmc;

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getGszw() {
        return gszw;
    }

    public void setGszw(String gszw) {
        this.gszw = gszw;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getDdrq() {
        return ddrq;
    }

    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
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

    public String getHbzt() {
        return hbzt;
    }

    public void setHbzt(String hbzt) {
        this.hbzt = hbzt;
    }

    public String getJhcf() {
        return jhcf;
    }

    public void setJhcf(String jhcf) {
        this.jhcf = jhcf;
    }

    public String getJhdd() {
        return jhdd;
    }

    public void setJhdd(String jhdd) {
        this.jhdd = jhdd;
    }

    public String getSjcf() {
        return sjcf;
    }

    public void setSjcf(String sjcf) {
        this.sjcf = sjcf;
    }

    public String getSjdd() {
        return sjdd;
    }

    public void setSjdd(String sjdd) {
        this.sjdd = sjdd;
    }

    public String getJtjc() {
        return jtjc;
    }

    public void setJtjc(String jtjc) {
        this.jtjc = jtjc;
    }

    public String getCfgdjd() {
        return cfgdjd;
    }

    public void setCfgdjd(String cfgdjd) {
        this.cfgdjd = cfgdjd;
    }

    public String getCfgdwd() {
        return cfgdwd;
    }

    public void setCfgdwd(String cfgdwd) {
        this.cfgdwd = cfgdwd;
    }

    public String getDdgdjd() {
        return ddgdjd;
    }

    public void setDdgdjd(String ddgdjd) {
        this.ddgdjd = ddgdjd;
    }

    public String getDdgdwd() {
        return ddgdwd;
    }

    public void setDdgdwd(String ddgdwd) {
        this.ddgdwd = ddgdwd;
    }

    public String getCfjcid() {
        return cfjcid;
    }

    public void setCfjcid(String cfjcid) {
        this.cfjcid = cfjcid;
    }

    public String getDdjcid() {
        return ddjcid;
    }

    public void setDdjcid(String ddjcid) {
        this.ddjcid = ddjcid;
    }

    public String getCfcsbh() {
        return cfcsbh;
    }

    public void setCfcsbh(String cfcsbh) {
        this.cfcsbh = cfcsbh;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }

    public String getDdcsbh() {
        return ddcsbh;
    }

    public void setDdcsbh(String ddcsbh) {
        this.ddcsbh = ddcsbh;
    }

    public String getDdcsmc() {
        return ddcsmc;
    }

    public void setDdcsmc(String ddcsmc) {
        this.ddcsmc = ddcsmc;
    }

}
