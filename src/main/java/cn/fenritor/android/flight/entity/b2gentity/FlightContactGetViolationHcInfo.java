/*
 * Carries hbh, sid, cw and zcid as nullable strings with plain accessors. hbh, sid and zcid share
 * their names with fields of FlightBookTicketTravelInfo, so values can be copied across field by
 * field.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightContactGetViolationHcInfo {
    private String hbh;
    private String sid;
    private String cw;
    private String zcid;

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
}
