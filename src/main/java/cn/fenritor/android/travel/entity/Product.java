/*
 * Describes one tour line as a serializable bean of 24 String fields, each with a getter and
 * setter that store and return the value unchanged. Codes sit beside their display names, such as
 * departure city and its name or line status and its name, but the setters keep no link within a
 * pair. Changing a code therefore leaves its name as it was. Numbers such as day counts and the
 * lowest price are text too and must be parsed by whoever reads them.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 线路产品实体类
 */
public class Product implements Serializable {
    private String xlbh;
    private String xlmc;
    /**
     * Holds the image value as text only; this class neither loads nor checks it.
     */
    private String pic;
    private String xlfl;
    private String flmc;
    private String lx;
    private String lxmc;
    private String djbh;
    private String djmc;
    private String ts;
    private String ys;
    private String sfdl;
    private String jtgj;
    private String jtmc;
    private String cfcs;
    private String cfmc;
    private String mdcs;
    /**
     * This field holds what the key list calls MDM. The matching field in ProductInfo is named
     * mdmc, so code moving values between the two classes cannot rely on the names matching.
     */
    private String mdm;
    private String xlzt;
    private String ztmc;
    /**
     * The lowest price is text, so comparing "1200" with "980" as strings puts "1200" first; sort
     * or filter on a parsed number instead.
     */
    private String zdjg;
    /**
     * ecpr and cxbs are flags held as text, so tests on them must compare strings with equals,
     * since == on String compares references.
     */
    private String ecpr;//是否二次评价
    private String cxbs;//促销标识
    private String jtzp;


    //线路编号:XLBH
    //线路名称:XLMC
    //线路类型:LX
    //线路类型名称:LXMC
    //等级编号:DJBH
    //等级名称:DJMC
    //天数:TS
    //晚数:YS
    //交通工具:JTGJ
    //交通名称:JTMC
    //出发城市:CFCS
    //出发名称:CFMC
    //目的城市:MDCS
    //目的名称:MDM
    //线路状态:XLZT
    //线路状态名称:ZTMC
    //最低价格:ZDJG
    //图片:PIC
    //是否二次评价:ECPR
    //促销标识:CXBS
    //交通工具自编图片:JTZP

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getXlbh() {
        return xlbh;
    }

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }

    public String getXlfl() {
        return xlfl;
    }

    public void setXlfl(String xlfl) {
        this.xlfl = xlfl;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getDjbh() {
        return djbh;
    }

    public void setDjbh(String djbh) {
        this.djbh = djbh;
    }

    public String getDjmc() {
        return djmc;
    }

    public void setDjmc(String djmc) {
        this.djmc = djmc;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getSfdl() {
        return sfdl;
    }

    public void setSfdl(String sfdl) {
        this.sfdl = sfdl;
    }

    public String getJtgj() {
        return jtgj;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public String getJtmc() {
        return jtmc;
    }

    public void setJtmc(String jtmc) {
        this.jtmc = jtmc;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfmc() {
        return cfmc;
    }

    public void setCfmc(String cfmc) {
        this.cfmc = cfmc;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public String getMdm() {
        return mdm;
    }

    public void setMdm(String mdm) {
        this.mdm = mdm;
    }

    public String getXlzt() {
        return xlzt;
    }

    public void setXlzt(String xlzt) {
        this.xlzt = xlzt;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getZdjg() {
        return zdjg;
    }

    public void setZdjg(String zdjg) {
        this.zdjg = zdjg;
    }

    public String getEcpr() {
        return ecpr;
    }

    public void setEcpr(String ecpr) {
        this.ecpr = ecpr;
    }

    public String getCxbs() {
        return cxbs;
    }

    public void setCxbs(String cxbs) {
        this.cxbs = cxbs;
    }

    public String getJtzp() {
        return jtzp;
    }

    public void setJtzp(String jtzp) {
        this.jtzp = jtzp;
    }
}
