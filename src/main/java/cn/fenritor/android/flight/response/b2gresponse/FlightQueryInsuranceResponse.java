package cn.fenritor.android.flight.response.b2gresponse;

import java.util.List;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightQueryInsuranceResponse extends BaseResponse {
    private List<FlightQueryInsuranceInfo> ins;


    public List<FlightQueryInsuranceInfo> getIns() {
        return ins;
    }

    public void setIns(List<FlightQueryInsuranceInfo> ins) {
        this.ins = ins;
    }
}
