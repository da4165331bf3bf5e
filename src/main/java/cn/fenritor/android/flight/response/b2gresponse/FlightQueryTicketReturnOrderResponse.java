package cn.fenritor.android.flight.response.b2gresponse;

import java.util.List;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightQueryTicketReturnOrderResponse extends BaseResponse {
    private List<FlightQueryTicketReturnOrderInfo> ddjh;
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
