package cn.fenritor.android.checkin.response.b2gresponse;

import java.util.List;
import cn.fenritor.android.checkin.entity.b2gentity.FlightCheckInOrderListInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightCheckInSearchOrderResponse extends BaseResponse {
    private List<FlightCheckInOrderListInfo> ddjh;


    public List<FlightCheckInOrderListInfo> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<FlightCheckInOrderListInfo> ddjh) {
        this.ddjh = ddjh;
    }
}
