/*
 * Holds one tour line's values for a side-by-side comparison, as thirteen String fields with plain
 * getters and setters and no logic of their own. Price, day count, score and reviewer count are
 * all text, so a comparison that ranks lines must parse them first. A null or non-numeric value
 * comes back exactly as stored.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 线路对比实体类
 */
public class ProductContrastEntity implements Serializable {
    private String xlbh;//线路编号
    private String xlmc;//线路名称
    private String cfcs;//出发城市
    private String lybq;//旅游标签
    /**
     * As text, "1000" sorts before "999" under String.compareTo, so rank prices only after parsing
     * them.
     */
    private String jg;//价格
    private String ts;//游玩天数
    private String pf;//满意度
    private String dprs;//评价人数
    private String jtgj;//交通工具
    /**
     * These four description fields are plain text; the class has no equals or compareTo, so any
     * comparison logic lives in the callers.
     */
    private String fysm;//费用说明
    private String zlfy;//自理费用
    private String ydxz;//预订须知
    private String xlts;//线路特色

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

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getLybq() {
        return lybq;
    }

    public void setLybq(String lybq) {
        this.lybq = lybq;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getDprs() {
        return dprs;
    }

    public void setDprs(String dprs) {
        this.dprs = dprs;
    }

    public String getJtgj() {
        return jtgj;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getZlfy() {
        return zlfy;
    }

    public void setZlfy(String zlfy) {
        this.zlfy = zlfy;
    }

    public String getYdxz() {
        return ydxz;
    }

    public void setYdxz(String ydxz) {
        this.ydxz = ydxz;
    }

    public String getXlts() {
        return xlts;
    }

    public void setXlts(String xlts) {
        this.xlts = xlts;
    }

}
