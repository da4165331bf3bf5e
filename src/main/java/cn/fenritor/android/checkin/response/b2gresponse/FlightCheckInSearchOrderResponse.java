/*
 * Carries the check-in orders that a search returns, in ddjh; it has no total or paging field, so
 * the whole result arrives as this single list.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.b2gentity.FlightCheckInOrderListInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * The check-in orders found for the traveller (ddjh).
 */
public class FlightCheckInSearchOrderResponse extends BaseResponse {
    private List<FlightCheckInOrderListInfo> ddjh;

    public List<FlightCheckInOrderListInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightCheckInOrderListInfo> ddjh) {
        this.ddjh = ddjh;
    }
}
