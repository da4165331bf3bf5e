/*
 * Carries the insurance part of an international booking request: insurance type, manner and
 * purchase flag, then matching origin and destination groups of country, province, city, airport
 * and coordinate strings. Getters and setters store values unchanged. The class enforces none of
 * the required-for-international notes, so the caller must fill the place fields before sending.
 */
package cn.fenritor.android.flight.entity;

public class FlightInternationalBookTicketRequestInsuranceInfo {
    private String bxlx; // 保险类型
    private String bxfs; // 保险方式
    private String sfzsbx; // 是否购买保险 0：不购买；1：购买
    private String cfgj; // 始发国家，国际航班必传
    private String cfsf; // 始发省份，国际航班必传
    private String cfcs; // 始发城市，国际航班必传
    private String cfjd; // 起飞机场，国际航班必传
    private String cfdzyb; // 始发地坐标，国际航班必传
    private String ddgj; // 到达国家，国际航班必传
    private String ddsf; // 到达省份，国际航班必传
    private String ddcs; // 到达城市，国际航班必传
    private String ddjd; // 降落机场，国际航班必传
    private String dddzyb; // 到达地坐标，国际航班必传

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    /**
     * The flag is a string, so callers compare its text; any value other than the documented ones
     * is stored and returned unchanged.
     */
    public String getSfzsbx() {
        return sfzsbx;
    }

    public void setSfzsbx(String sfzsbx) {
        this.sfzsbx = sfzsbx;
    }

    public String getCfgj() {
        return cfgj;
    }

    public void setCfgj(String cfgj) {
        this.cfgj = cfgj;
    }

    public String getCfsf() {
        return cfsf;
    }

    public void setCfsf(String cfsf) {
        this.cfsf = cfsf;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfjd() {
        return cfjd;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }

    /**
     * Coordinates are a single string; no format or range is checked here.
     */
    public String getCfdzyb() {
        return cfdzyb;
    }

    public void setCfdzyb(String cfdzyb) {
        this.cfdzyb = cfdzyb;
    }

    /**
     * The destination getters and setters mirror the origin ones field for field, so adding a
     * place attribute means adding it to both groups.
     */
    public String getDdgj() {
        return ddgj;
    }

    public void setDdgj(String ddgj) {
        this.ddgj = ddgj;
    }

    public String getDdsf() {
        return ddsf;
    }

    public void setDdsf(String ddsf) {
        this.ddsf = ddsf;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getDdjd() {
        return ddjd;
    }

    public void setDdjd(String ddjd) {
        this.ddjd = ddjd;
    }

    public String getDddzyb() {
        return dddzyb;
    }

    public void setDddzyb(String dddzyb) {
        this.dddzyb = dddzyb;
    }
}
