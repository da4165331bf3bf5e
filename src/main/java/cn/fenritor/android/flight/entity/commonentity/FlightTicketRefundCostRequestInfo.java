package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * A ticket of a refund whose cost is asked: leg, ticket id and number.
 */
public class FlightTicketRefundCostRequestInfo implements Serializable {
    private String hdid;
    private String jpid;
    private String ph;

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public String getJpid() {
        return jpid;
    }

    public void setJpid(String jpid) {
        this.jpid = jpid;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }
}
