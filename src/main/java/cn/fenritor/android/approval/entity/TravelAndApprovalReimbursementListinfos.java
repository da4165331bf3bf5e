/*
 * Holds eighteen text values for one list row, each with a plain getter and setter. There is no
 * constructor, validation or derived field, so every value stays null until set and is returned
 * exactly as stored. The class does not implement Serializable.
 */
package cn.fenritor.android.approval.entity;

/**
 * Several fields come in pairs (cxr/cxrmc, spzt/spztmc, djzt/djztmc), and each member is stored
 * separately, so updating one never changes its partner. Callers must set both sides to keep a row
 * consistent.
 */
public class TravelAndApprovalReimbursementListinfos{
    private String bmbh;
    private String bmmc;
    private String bxdbh;
    private  String cxr;
    private String clsx;
    private String xcxx;
    private String fyfsrq;
    private String sqrq;
    private String spzt;
    private String spztmc;
    /**
     * bxje, zfy and spfy are plain strings. Any arithmetic or comparison between them requires
     * parsing by the caller, and null or non-numeric text passes through unchanged.
     */
    private String bxje;
    private String cxrmc;
    private String zfy;
    private String spyj;
    private String spfy;
    private String djzt;
    private String djztmc;
    /**
     * Kept as text like the rest, so callers decide how to read its value. This class applies no
     * default.
     */
    private String sfksc;

    public String getSfksc() {
        return sfksc;
    }

    public void setSfksc(String sfksc) {
        this.sfksc = sfksc;
    }

    public String getDjzt() {
        return djzt;
    }

    public void setDjzt(String djzt) {
        this.djzt = djzt;
    }

    public String getDjztmc() {
        return djztmc;
    }

    public void setDjztmc(String djztmc) {
        this.djztmc = djztmc;
    }

    public String getCxrmc() {
        return cxrmc;
    }

    public void setCxrmc(String cxrmc) {
        this.cxrmc = cxrmc;
    }

    public String getSpyj() {
        return spyj;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }

    public String getZfy() {
        return zfy;
    }

    public void setZfy(String zfy) {
        this.zfy = zfy;
    }

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getBxdbh() {
        return bxdbh;
    }

    public void setBxdbh(String bxdbh) {
        this.bxdbh = bxdbh;
    }

    public String getCxr() {
        return cxr;
    }

    public void setCxr(String cxr) {
        this.cxr = cxr;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getXcxx() {
        return xcxx;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public String getFyfsrq() {
        return fyfsrq;
    }

    public void setFyfsrq(String fyfsrq) {
        this.fyfsrq = fyfsrq;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getBxje() {
        return bxje;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public String getSpfy() {
        return spfy;
    }

    public void setSpfy(String spfy) {
        this.spfy = spfy;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public void setSpztmc(String spztmc) {
        this.spztmc = spztmc;
    }
}
