/*
 * Holds one page of flight orders in ddjh, together with the total count of the query. A list
 * screen can compare the count with what it has loaded so far.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.util.List;

/**
 * One page of flight orders and the total count.
 */
public class FlightQueryTicketOrderResponse extends BaseResponse {
    private List<FlightNormalOrderListInfo> ddjh;
    /**
     * The count is a String, so it must be parsed before it is used in arithmetic. It stays null
     * until setTotal is called.
     */
    private String total;

    public List<FlightNormalOrderListInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightNormalOrderListInfo> ddjh) {
        this.ddjh = ddjh;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
