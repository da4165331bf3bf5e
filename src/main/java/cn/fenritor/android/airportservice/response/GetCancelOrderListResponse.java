package cn.fenritor.android.airportservice.response;

import java.util.List;
import cn.fenritor.android.airportservice.entity.AirportServiceReturnOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

public class GetCancelOrderListResponse extends BaseResponse {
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
