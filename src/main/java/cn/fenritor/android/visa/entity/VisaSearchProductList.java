/*
 * Plain holder for one visa product result: fifteen String fields, each read and written through a
 * getter and setter that neither convert nor validate.
 */
package cn.fenritor.android.visa.entity;

/**
 * Unlike VisaOrderListInfo and VisaType it does not implement Serializable, so it cannot be put
 * into an Intent as a Serializable extra as it stands; only the implicit no-argument constructor
 * exists.
 */
public class VisaSearchProductList {

    /**
     * Every value is kept as text, even one that may carry a price, a period or a date; unset
     * fields are null, and any numeric use needs parsing by the caller.
     */
    private String qzid;
    private String qzmc;
    private String qzlx;
    private String gjdm;
    private String tlq;
    private String bhxm;
    private String fwbz;
    /**
     * xgz1 and xgz2 are two independent fields; nothing in this class links them, and setting one
     * never touches the other.
     */
    private String xgz1;
    private String xgz2;
    private String xssm;
    private String mszl;
    private String lqhf;
    private String scj;
    private String yxq;
    private String blsj;

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getTlq() {
        return tlq;
    }

    public void setTlq(String tlq) {
        this.tlq = tlq;
    }

    public String getBhxm() {
        return bhxm;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getXgz1() {
        return xgz1;
    }

    public void setXgz1(String xgz1) {
        this.xgz1 = xgz1;
    }

    public String getXgz2() {
        return xgz2;
    }

    public void setXgz2(String xgz2) {
        this.xgz2 = xgz2;
    }

    public String getXssm() {
        return xssm;
    }

    public void setXssm(String xssm) {
        this.xssm = xssm;
    }

    public String getMszl() {
        return mszl;
    }

    public void setMszl(String mszl) {
        this.mszl = mszl;
    }

    public String getLqhf() {
        return lqhf;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public String getScj() {
        return scj;
    }

    public void setScj(String scj) {
        this.scj = scj;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getBlsj() {
        return blsj;
    }

    public void setBlsj(String blsj) {
        this.blsj = blsj;
    }
}
