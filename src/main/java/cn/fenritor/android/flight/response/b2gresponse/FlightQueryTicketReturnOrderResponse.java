/*
 * Holds one page of refund orders in ddjh, together with the total count across all pages. The
 * layout is the same as the flight-order and change-order page answers, and only the entry type
 * differs.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;

import java.util.List;

/**
 * One page of refund orders and the total count.
 */
public class FlightQueryTicketReturnOrderResponse extends BaseResponse {
    private List<FlightQueryTicketReturnOrderInfo> ddjh;
    /**
     * The total arrives as text and must be parsed before paging logic can use it. Both fields are
     * null until set.
     */
    private String total;

    public List<FlightQueryTicketReturnOrderInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightQueryTicketReturnOrderInfo> ddjh) {
        this.ddjh = ddjh;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
