/*
 * Describes one flight segment in a violation response: flight number, ids and cabin as strings,
 * plus a list of per-passenger FlightContactGetViolationInfo entries.
 */
package cn.fenritor.android.flight.entity;

import java.util.List;

public class FlightContactGetViolationResponseHcInfo {
    private String hbh; // 航班号
    private String sid; // id
    private String cw; // 仓位
    private String zcid; // zcid
    private List<FlightContactGetViolationInfo> cjrjh; // 乘机人集合

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this segment; it is null
     * until setCjrjh is called.
     */
    public List<FlightContactGetViolationInfo> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightContactGetViolationInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }
}
