package cn.fenritor.android.flight.response.b2gresponse;

import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightQueryStandPriceResponse extends BaseResponse {
    private List<cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo> jjjh;


    public List<cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo> getJjjh() {
        return jjjh;
    }

    public void setJjjh(List<cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo> jjjh) {
        this.jjjh = jjjh;
    }
}
