/*
 * Flight-list row with departure and arrival times, terminals, airline, aircraft type, prices and
 * a nested FlightTicketDetailResInfo for the chosen cabin policy. Most getters return stored
 * strings as they are, but four derive their values: getMinPrice reads the nested record, getCfrq
 * falls back to a second date, getZdl strips percent signs, and getCabinName guards against null.
 * Price and cabin name therefore depend on cwdx being set first. Because the class is
 * Serializable, FlightTicketDetailResInfo must also be serializable for the row to be written.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 航班列表的公共结构体
 *
 */
public class FilghtTicketListingInfo implements Serializable {
    private String cfrq;// 出发日期
    private String sfjt;//是否中转(Y是 N否)
    private String zdl;//最低折扣
    private String jcjsf;//机场建设费
    private String sid;//航班所控的id
    private String hbh;//航班编号
    private String jx;//机型
    private String cs;
    private String cfsj;//出发时间
    private String cprq;//出发日期为空时使用的日期
    private String ycj;//原价价格
    private String csmc;//城市全称
    private String fxsj;//飞行时间
    private String ddsj;//到达时间
    private String minPrice;//最低价格
    private String hkgs;//航空公司
    private String cfhzl;//出发航站楼
    private String ddhzl;//到达航站楼
    private String cyhbh;//次要航班编号
    private String cfjc;//出发简称
    private String ddjc;//到达简称
    private String rys;//人员数量
    /**
     * Nullable; when it is null, getMinPrice falls back to "0" and getCabinName to "".
     */
    private FlightTicketDetailResInfo cwdx;//政策单个数据
    private String jxzl;//机型组名

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getMinPrice() {
        // Builds the value from cwdx.getXsj() concatenated with "", so whatever that returns
        // becomes a String; if cwdx is null the result is "0".
        return cwdx != null ? cwdx.getXsj() + "" : "0";
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getCfrq() {
        // TextUtils.isEmpty treats both null and "" as empty, so cfrq = "" returns cprq, which may
        // itself be null.
        return TextUtils.isEmpty(cfrq) ? cprq : cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getFxsj() {
        return fxsj;
    }

    public void setFxsj(String fxsj) {
        this.fxsj = fxsj;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCyhbh() {
        return cyhbh;
    }

    public void setCyhbh(String cyhbh) {
        this.cyhbh = cyhbh;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getJcjsf() {
        return jcjsf;
    }

    public void setJcjsf(String jcjsf) {
        this.jcjsf = jcjsf;
    }

    public String getRys() {
        return rys;
    }

    public void setRys(String rys) {
        this.rys = rys;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getSfjt() {
        return sfjt;
    }

    public void setSfjt(String sfjt) {
        this.sfjt = sfjt;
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

    public String getYcj() {
        return ycj;
    }

    public void setYcj(String ycj) {
        this.ycj = ycj;
    }

    public String getZdl() {
        // String.replace removes every occurrence, so "85%" becomes "85" and "8.5" comes back
        // unchanged. Null or "" is returned as is, because isEmpty is checked before contains.
        return !TextUtils.isEmpty(zdl) && zdl.contains("%") ? zdl.replace("%", "") : zdl;
    }

    public void setZdl(String zdl) {
        this.zdl = zdl;
    }

    public FlightTicketDetailResInfo getCwdx() {
        return cwdx;
    }

    public void setCwdx(FlightTicketDetailResInfo cwdx) {
        this.cwdx = cwdx;
    }

    /**
     * 当前舱位的名称
     *
     * @return
     */
    public String getCabinName() {
        // Returns "" when cwdx is null and when its cwmc is null or empty, so callers never get
        // null from here.
        return cwdx != null ? TextUtils.isEmpty(cwdx.getCwmc()) ? "" : cwdx.getCwmc() : "";
    }

    public String getJxzl() {
        return jxzl;
    }

    public void setJxzl(String jxzl) {
        this.jxzl = jxzl;
    }
}
