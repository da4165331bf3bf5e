/*
 * Plain request model with six string fields, each exposed through a getter and setter with no
 * validation or derived values. Its hbh, cwdm, qfrq and hdxh fields have the same names as fields
 * of FlightRepeatOrderInfoHddx, so a caller can fill one from the other field by field.
 */
package cn.fenritor.android.flight.entity;

public class FlightRepeatOrderRequestModel {
    private String hbh;
    private String cwdm;
    private String qfrq;
    private String sid;
    private String hdxh;
    private String zcid;
    public String getHdxh() {
        return hdxh;
    }

    public void setHdxh(String hdxh) {
        this.hdxh = hdxh;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getQfrq() {
        return qfrq;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
