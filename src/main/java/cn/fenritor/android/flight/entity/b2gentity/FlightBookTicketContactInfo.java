/*
 * Describes one passenger in a booking request: type, name, gender, birth date, document type and
 * number, mobile number, a list of per-trip entries in clxxjh, and further uncommented string
 * fields. Every member is a plain getter or setter, so rules for dates, document numbers and codes
 * must be enforced by the code that fills the object. All fields start null, and the class is not
 * Serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.util.List;

/**
 * 预定请求的联系人的接口
 *
 */
public class FlightBookTicketContactInfo {
    private String cjrlx;//乘机人类型
    private String xm;//姓名
    private String xb;//性别
    private String csrq;//出生日期
    private String crxm;//出入境_中文姓名
    private String zjlx;//证件类型
    private String zjhm;//证件号码
    private String cjrsj;//手机号
    /**
     * Null until setClxxjh is called, because nothing here creates the list. getClxxjh returns the
     * stored reference, so entries added through it change this object.
     */
    private List<FlightBookTicketContactTravelInfo> clxxjh;
    private String sfxybx;
    private String sfgwy;
    private String khyh;
    private String gwylx;
    private String ysdw;
    private String gj;
    private String cbzxdh;
    private String cxrlx;
    private String cxrid;

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getCrxm() {
        return crxm;
    }

    public void setCrxm(String crxm) {
        this.crxm = crxm;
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

    public String getCjrsj() {
        return cjrsj;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public List<FlightBookTicketContactTravelInfo> getClxxjh() {
        return clxxjh;
    }

    public void setClxxjh(List<FlightBookTicketContactTravelInfo> clxxjh) {
        this.clxxjh = clxxjh;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public String getSfgwy() {
        return sfgwy;
    }

    public void setSfgwy(String sfgwy) {
        this.sfgwy = sfgwy;
    }

    public String getGwylx() {
        return gwylx;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public String getYsdw() {
        return ysdw;
    }

    public void setYsdw(String ysdw) {
        this.ysdw = ysdw;
    }

    public String getCbzxdh() {
        return cbzxdh;
    }

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }
}
