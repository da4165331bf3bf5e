/*
 * Holds one tour line as a serializable bean whose String fields largely mirror Product's. The
 * boolean isAddContrast is the only field that is not a String, and it is toggled through
 * setAddContrast. Accessors store and return values unchanged with no checks, so null and empty
 * text pass through. Because the flag is an ordinary instance field, Java serialization carries it
 * along with the strings, so a deserialized copy keeps whatever selection it had.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 线路产品信息实体类
 */
public class ProductInfo implements Serializable {
    private String xlbh;
    private String xlmc;
    private String xlfl;
    private String flmc;
    private String lx;
    private String lxmc;
    private String djmc;
    private String ts;
    private String ys;
    private String jtgj;
    private String jtmc;
    private String cfcs;
    private String mdcs;
    /**
     * Product names its matching field mdm, so copying between the two classes needs an explicit
     * mapping.
     */
    private String mdmc;
    private String djbh;
    private String sfdl;
    private String cfmc;
    private String xlzt;
    private String ztmc;
    private String pic;
    /**
     * The lowest price is text, so "1200" sorts before "980" as a string; parse it before sorting
     * or filtering.
     */
    private String zdjg;
    private String xlzp;//线路自编图片
    /**
     * The participant count is text, so "0", "" and null are three different values here, and
     * callers must decide how to read each one.
     */
    private String cyrs;//参与人数
    private String ecqr;//二次确认
    private String cxbs;//促销标识
    private String lybq;//旅游标签
    /**
     * sftej and sftuj are String flags rather than booleans, so tests must compare them with
     * equals.
     */
    private String sftej;
    private String sftuj;

    /**
     * Defaults to false, so each new instance starts outside the comparison until
     * setAddContrast(true) is called.
     */
    private boolean isAddContrast;//是否加入对比

    public String getSftej() {
        return sftej;
    }

    public void setSftej(String sftej) {
        this.sftej = sftej;
    }

    public String getSftuj() {
        return sftuj;
    }

    public void setSftuj(String sftuj) {
        this.sftuj = sftuj;
    }

    /**
     * These accessors follow the boolean JavaBeans convention, so introspection sees a property
     * called addContrast, while anything that reads fields by name sees isAddContrast.
     */
    public boolean isAddContrast() {
        return isAddContrast;
    }

    public void setAddContrast(boolean addContrast) {
        isAddContrast = addContrast;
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

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public String getMdmc() {
        return mdmc;
    }

    public void setMdmc(String mdmc) {
        this.mdmc = mdmc;
    }

    public String getDjbh() {
        return djbh;
    }

    public void setDjbh(String djbh) {
        this.djbh = djbh;
    }

    public String getSfdl() {
        return sfdl;
    }

    public void setSfdl(String sfdl) {
        this.sfdl = sfdl;
    }

    public String getCfmc() {
        return cfmc;
    }

    public void setCfmc(String cfmc) {
        this.cfmc = cfmc;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getZdjg() {
        return zdjg;
    }

    public void setZdjg(String zdjg) {
        this.zdjg = zdjg;
    }

    public String getXlzp() {
        return xlzp;
    }

    public void setXlzp(String xlzp) {
        this.xlzp = xlzp;
    }

    public String getCyrs() {
        return cyrs;
    }

    public void setCyrs(String cyrs) {
        this.cyrs = cyrs;
    }

    public String getEcqr() {
        return ecqr;
    }

    public void setEcqr(String ecqr) {
        this.ecqr = ecqr;
    }

    public String getCxbs() {
        return cxbs;
    }

    public void setCxbs(String cxbs) {
        this.cxbs = cxbs;
    }

    public String getLybq() {
        return lybq;
    }

    public void setLybq(String lybq) {
        this.lybq = lybq;
    }
}
