/*
 * Names one flight segment chosen for booking: segment index, flight number, the flight's sid,
 * cabin code and final policy id, all as nullable strings.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightBookTicketTravelInfo {
    /**
     * Nothing here checks that this is set for a flight change, so the caller building that
     * request must fill it.
     */
    private String hdxh;// -航段序号（变更航班时必填）
    private String hbh;//航班号
    private String sid;//航班所控的id
    private String cwdm;//舱位代码
    private String zcid;//最终的政策id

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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
