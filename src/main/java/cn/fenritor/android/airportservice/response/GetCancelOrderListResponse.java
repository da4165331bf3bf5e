/*
 * Holds one page of refund orders in ddjh and the overall count in total, on top of the
 * BaseResponse fields. ddjh stays null until it is set, and total stays 0.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.AirportServiceReturnOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * One page of cancelled (refund) airport service orders and the total count.
 */
public class GetCancelOrderListResponse extends BaseResponse {
    /**
     * May be null when nothing has set it, so check it before iterating.
     */
    private List<AirportServiceReturnOrderInfo> ddjh;
    private int total;

    public List<AirportServiceReturnOrderInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<AirportServiceReturnOrderInfo> ddjh) {
        this.ddjh = ddjh;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
