/*
 * Keeps three nullable strings, cxrlx, cxrid and emplo, with plain accessors. The class is not
 * Serializable, so unlike the Serializable entities here it cannot be written with Java
 * serialization.
 */
package cn.fenritor.android.flight.entity.b2gentity;

/**
 * 国际航班改签 在上个界面得到的乘机人信息
 *
 */
public class FlightInternationalAgainTravelPassengerInfo {
    private String cxrlx;
    private String cxrid;
    private String emplo;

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

    public String getEmplo() {
        return emplo;
    }

    public void setEmplo(String emplo) {
        this.emplo = emplo;
    }
}
