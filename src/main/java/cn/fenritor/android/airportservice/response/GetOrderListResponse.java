/*
 * Holds one page of orders in ddjh and the overall count in total, on top of the BaseResponse
 * fields. Until set, ddjh is null and total is 0.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * One page of airport service orders and the total count.
 */
public class GetOrderListResponse extends BaseResponse {
    /**
     * Stays null until it is set, so callers must check it before use.
     */
    private List<AirportServiceOrderInfo> ddjh;
    private int total;

    public List<AirportServiceOrderInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<AirportServiceOrderInfo> ddjh) {
        this.ddjh = ddjh;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
