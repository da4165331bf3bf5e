/*
 * Holds the search and filter criteria for a hotel list query, all as strings. Callers fill fields
 * through setters. The three predicates report which groups of filters are set: isNoConditions
 * covers the domestic filters, isNoInternationalConditions the filters both markets use, and
 * isxingjiandpriceConditions star and price only. cleanScreening blanks the filters and the
 * location fields, while the city, stay dates, product type and hotel name remain. No method here
 * validates dates, prices or coordinates, so any string passes through as set.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class GetHotelListRequest extends BaseRequest {

    private String szcs; // 所在城市
    private String rzrq;  //入住日期
    private String ldrq;  //离店日期
    private String cllx;  //产量类型
    /**
     * jdzt has no label. It counts as a filter in isNoInternationalConditions and is blanked by
     * cleanScreening.
     */
    private String jdzt;
    private String lx;  //产品类型

    // 补充字段
    private String xj; // 星级
    private String jdzwmc; // 酒店中文名称
    private String jgs; // 价格始
    private String jgz; // 价格止
    /**
     * This is the only field that starts non-null, so every request carries this order source
     * unless setDdfrom replaces it. cleanScreening does not touch it.
     */
    private String ddfrom = "3120139007"; // 订单来源
    private String bdjd; // 定位经度
    private String bdwd; // 定位纬度
    private String pxgz; // 排序规则
    private String jdpp; // 酒店品牌
    private String jl; // 距离
    private String jdxxsslbjh; // 酒店信息适宜列表集合
    private String sqxzq;// 行政区
    private String sortType;//排序类别

    private String xyjdlx;  //酒店类型
    private String gngj;//国内国际标识
    private String gogglejd; //谷歌经度
    private String gogglewd;

    private String ztid; //专题id

    public String getXyjdlx() {
        return xyjdlx;
    }

    public void setXyjdlx(String xyjdlx) {
        this.xyjdlx = xyjdlx;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSzcs() {
        return szcs;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getJdzwmc() {
        return jdzwmc;
    }

    public void setJdzwmc(String jdzwmc) {
        this.jdzwmc = jdzwmc;
    }

    public String getJgs() {
        return jgs;
    }

    public void setJgs(String jgs) {
        this.jgs = jgs;
    }

    public String getJgz() {
        return jgz;
    }

    public void setJgz(String jgz) {
        this.jgz = jgz;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getSqxzq() {
        return sqxzq;
    }

    public void setSqxzq(String sqxzq) {
        this.sqxzq = sqxzq;
    }

    public String getBdjd() {
        return bdjd;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    public String getPxgz() {
        return pxgz;
    }

    public void setPxgz(String pxgz) {
        this.pxgz = pxgz;
    }

    public String getJdpp() {
        return jdpp;
    }

    public void setJdpp(String jdpp) {
        this.jdpp = jdpp;
    }

    public String getJdxxsslbjh() {
        return jdxxsslbjh;
    }

    public void setJdxxsslbjh(String jdxxsslbjh) {
        this.jdxxsslbjh = jdxxsslbjh;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getDdfrom() {
        return ddfrom;
    }

    public void setDdfrom(String ddfrom) {
        this.ddfrom = ddfrom;
    }
    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }
    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }
    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getJdzt() {
        return jdzt;
    }

    public void setJdzt(String jdzt) {
        this.jdzt = jdzt;
    }
    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getGogglejd() {
        return gogglejd;
    }

    public void setGogglejd(String gogglejd) {
        this.gogglejd = gogglejd;
    }

    public String getGogglewd() {
        return gogglewd;
    }

    public void setGogglewd(String gogglewd) {
        this.gogglewd = gogglewd;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }
    // 是否存在筛选条件
    public boolean isNoConditions() {
        // Returns true when at least one of brand, star rating, either price bound or jdxxsslbjh
        // is non-blank. isNotBlank counts null, "" and whitespace-only as unset, so a new request
        // or one just passed through cleanScreening gives false, while setting only jgs to "200"
        // gives true.
        return StringUtils.isNotBlank(jdpp) || StringUtils.isNotBlank(xj) || StringUtils.isNotBlank(jgs) || StringUtils.isNotBlank(jgz) || StringUtils.isNotBlank(jdxxsslbjh);
    }

    //国际国内都用的到
    public boolean isNoInternationalConditions(){
        // True when jdxxsslbjh or jdzt is non-blank. Star, price and brand are not looked at here.
        return StringUtils.isNotBlank(jdxxsslbjh) || StringUtils.isNotBlank(jdzt);
    }

    // 国内的有的筛选条件
    public boolean isxingjiandpriceConditions(){
        // True when the star rating or either price bound is set. Brand and jdxxsslbjh are
        // ignored, so a search filtered only by brand returns false.
        return StringUtils.isNotBlank(xj) || StringUtils.isNotBlank(jgs) || StringUtils.isNotBlank(jgz);
    }

    // 清空搜索条件
    public void cleanScreening() {
        // Sets fields to "" rather than null, so their getters return empty strings afterwards.
        // szcs, rzrq, ldrq, lx, jdzwmc, ddfrom, pxgz, jl and xyjdlx keep their values. cllx and
        // gngj are cleared as well, though none of the three predicates reads them.
        jdpp = "";
        xj = "";
        jgs = "";
        jgz = "";
        sqxzq = "";
        bdjd = "";
        bdwd = "";
        jdxxsslbjh = "";
        sortType = "";
        cllx = "";
        jdzt = "";
        gngj = "";
        gogglejd = "";
        gogglewd = "";
        ztid = "";
    }
}
