/*
 * Wraps a list cjrjh of FlightOrderIsEndorseLegPassengerBean on top of BaseResponse, read and
 * written through plain accessors.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

public class FlightOrderIsEndorseLegRes extends BaseResponse {

    private List<FlightOrderIsEndorseLegPassengerBean> cjrjh;// 乘机人集合

    /**
     * Hands back the same list object that was stored, which may be null, so a caller's changes
     * affect this response.
     */
    public List<FlightOrderIsEndorseLegPassengerBean> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightOrderIsEndorseLegPassengerBean> cjrjh) {
        this.cjrjh = cjrjh;
    }
}
