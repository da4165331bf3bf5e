/*
 * Carries one traveller on a refund application as five plain strings with getters and setters and
 * no checks, so any field may be null. Being Serializable, it can be put in an Intent or Bundle to
 * pass between screens.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 申请退款的签证人: ykid the traveller id, qzrxm name, zjlx and zjhm the card, sjh phone number.
 */
public class VisaApplyRefundInfos implements Serializable {

    private String ykid;
    private String qzrxm;
    private String zjlx;
    private String zjhm;
    private String sjh;

    public String getYkid() {
        return ykid;
    }

    public void setYkid(String ykid) {
        this.ykid = ykid;
    }

    public String getQzrxm() {
        return qzrxm;
    }

    public void setQzrxm(String qzrxm) {
        this.qzrxm = qzrxm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }
}
