/*
 * Plain holder for one insurance product's fields, all kept as strings with no parsing or checks,
 * so amounts, prices and the default flag must be converted by whoever reads them. Each getter
 * returns its field unchanged and each setter overwrites it.
 */
package cn.fenritor.android.commonly.entity;

/**
 * 标准保险产品信息类
 */
public class CommonInsuranceProductInfo {
    private String bxbh;//保险编号
    private String bxmc;//保险名称
    private String bxsm;//保险说明
    /**
     * Stored as text; a null or non-numeric value is passed through unchanged, with no range or
     * format check.
     */
    private String bxed;//保险额度
    private String bxjg;//保险价格
    /**
     * A string, not a boolean; which values count as set is decided by the code that reads it.
     */
    private String mrbx;//默认保险
    private String synls;
    private String synlz;
    private String syxb;
    public String getBxbh() {
        return bxbh;
    }
    public void setBxbh(String bxbh) {
        this.bxbh = bxbh;
    }
    public String getBxmc() {
        return bxmc;
    }
    public void setBxmc(String bxmc) {
        this.bxmc = bxmc;
    }
    public String getBxsm() {
        return bxsm;
    }
    public void setBxsm(String bxsm) {
        this.bxsm = bxsm;
    }
    public String getBxed() {
        return bxed;
    }
    public void setBxed(String bxed) {
        this.bxed = bxed;
    }
    public String getBxjg() {
        return bxjg;
    }
    public void setBxjg(String bxjg) {
        this.bxjg = bxjg;
    }
    public String getMrbx() {
        return mrbx;
    }
    public void setMrbx(String mrbx) {
        this.mrbx = mrbx;
    }
    public String getSynls() {
        return synls;
    }
    public void setSynls(String synls) {
        this.synls = synls;
    }
    public String getSynlz() {
        return synlz;
    }
    public void setSynlz(String synlz) {
        this.synlz = synlz;
    }
    public String getSyxb() {
        return syxb;
    }
    public void setSyxb(String syxb) {
        this.syxb = syxb;
    }
}
