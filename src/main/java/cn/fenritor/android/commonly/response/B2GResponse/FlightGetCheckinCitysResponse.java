/*
 * Carries a list of FlightCheckinCitysDataInfo entries in csjh on top of BaseResponse, with a
 * plain getter and setter.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class FlightGetCheckinCitysResponse extends BaseResponse {
    
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<FlightCheckinCitysDataInfo> csjh;

    public List<FlightCheckinCitysDataInfo> getCsjh() {
        return csjh;
    }

    public void setCsjh(List<FlightCheckinCitysDataInfo> csjh) {
        this.csjh = csjh;
    }

}
