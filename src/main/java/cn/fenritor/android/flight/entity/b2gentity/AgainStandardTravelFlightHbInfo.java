/*
 * Identifies one segment of the original flight by flight number, cabin and policy id. The three
 * strings start null and are stored exactly as set, with no validation, and the class is not
 * Serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

/**
 * 原航班的航班号信息
 */
public class AgainStandardTravelFlightHbInfo {
    private String hbh;//航班号
    private String cab;//航班舱位
    private String plyid;//政策ID

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCab() {
        return cab;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public String getPlyid() {
        return plyid;
    }

    public void setPlyid(String plyid) {
        this.plyid = plyid;
    }
}
