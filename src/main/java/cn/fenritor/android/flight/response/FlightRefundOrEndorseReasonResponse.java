/*
 * Carries a list yyjh of FlightRefundOrEndorseReasonInfo on top of BaseResponse. The accessors
 * store and return the list reference unchanged, so yyjh may be null when it is never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;

import java.util.List;

public class FlightRefundOrEndorseReasonResponse extends BaseResponse {
    private List<FlightRefundOrEndorseReasonInfo> yyjh;

    public List<FlightRefundOrEndorseReasonInfo> getYyjh() {
        return yyjh;
    }

    public void setYyjh(List<FlightRefundOrEndorseReasonInfo> yyjh) {
        this.yyjh = yyjh;
    }
}
