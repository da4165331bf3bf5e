/*
 * Holds three strings, cxrlx, cxrid and clyy, with plain accessors and no validation. All start
 * null and are stored as given.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightContactGetViolationContactInfo {
    private String cxrlx;
    private String cxrid;
    private String clyy;

    public String getClyy() {
        return clyy;
    }

    public void setClyy(String clyy) {
        this.clyy = clyy;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }
}
