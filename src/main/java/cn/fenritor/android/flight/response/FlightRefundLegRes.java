/*
 * Wraps a list cjrjh of FlightRefundLegPassengerBean on top of BaseResponse, read and written
 * through plain accessors.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;

import java.util.List;

public class FlightRefundLegRes extends BaseResponse{

    private List<FlightRefundLegPassengerBean> cjrjh;// 乘机人集合

    /**
     * Returns the stored list reference itself, which is null unless a list has been set.
     */
    public List<FlightRefundLegPassengerBean> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightRefundLegPassengerBean> cjrjh) {
        this.cjrjh = cjrjh;
    }
}
