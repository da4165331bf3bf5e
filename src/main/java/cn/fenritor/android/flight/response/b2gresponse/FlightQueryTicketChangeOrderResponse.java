/*
 * Holds one page of change orders in ddjh, together with the total count of the query, so a list
 * screen can tell whether more pages remain. Both fields stay null until their setters are called.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;

import java.util.List;

/**
 * One page of change orders and the total count.
 */
public class FlightQueryTicketChangeOrderResponse extends BaseResponse {
    private List<FlightQueryTicketChangeOrderInfo> ddjh;
    /**
     * The total is kept as text rather than a number, so paging code has to parse it before
     * comparing.
     */
    private String total;

    public List<FlightQueryTicketChangeOrderInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightQueryTicketChangeOrderInfo> ddjh) {
        this.ddjh = ddjh;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
