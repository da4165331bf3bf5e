/*
 * Holds the xhc-prefixed fields together with yhdid, all five as nullable strings stored as given.
 * Nothing checks that they are set together, so the code building the rebooking request must fill
 * every field it needs.
 */
package cn.fenritor.android.flight.entity.b2gentity;

/**
 * 改签新航程的票务参数
 *
 */
public class FlightCountChangeTicketInfo {
    private String xhcsid;
    private String xhchbh;
    private String xhccw;
    private String xhczcid;
    private String yhdid;

    public String getYhdid() {
        return yhdid;
    }

    public void setYhdid(String yhdid) {
        this.yhdid = yhdid;
    }

    public String getXhcsid() {
        return xhcsid;
    }

    public void setXhcsid(String xhcsid) {
        this.xhcsid = xhcsid;
    }

    public String getXhchbh() {
        return xhchbh;
    }

    public void setXhchbh(String xhchbh) {
        this.xhchbh = xhchbh;
    }

    public String getXhccw() {
        return xhccw;
    }

    public void setXhccw(String xhccw) {
        this.xhccw = xhccw;
    }

    public String getXhczcid() {
        return xhczcid;
    }

    public void setXhczcid(String xhczcid) {
        this.xhczcid = xhczcid;
    }
}
