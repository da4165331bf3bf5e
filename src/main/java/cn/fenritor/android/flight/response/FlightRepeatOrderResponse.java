/*
 * Holds a string sfcf and a list cfddjh of FlightRepeatOrderInfo on top of BaseResponse.
 * zzCommonOrderList turns that list into FlightNormalOrderListInfo entries by calling
 * changeToNormalOrderInfo on each entry, keeping their order.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightRepeatOrderInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightRepeatOrderResponse extends BaseResponse {
    private String sfcf;
    private List<FlightRepeatOrderInfo> cfddjh;

    public String getSfcf() {
        return sfcf;
    }

    public void setSfcf(String sfcf) {
        this.sfcf = sfcf;
    }

    public List<FlightRepeatOrderInfo> getCfddjh() {
        return cfddjh;
    }

    public void setCfddjh(List<FlightRepeatOrderInfo> cfddjh) {
        this.cfddjh = cfddjh;
    }

    /**
     * Builds a new list on every call. A null or empty cfddjh yields an empty list, and three
     * stored entries yield three converted entries in the same order.
     */
    public ArrayList<FlightNormalOrderListInfo> zzCommonOrderList(){
        ArrayList<FlightNormalOrderListInfo> listInfo = new ArrayList<>();
        // The null check means a missing cfddjh gives an empty result instead of a
        // NullPointerException.
        if (cfddjh != null && !cfddjh.isEmpty()){
            for (int i = 0; i < cfddjh.size(); i++){
                FlightRepeatOrderInfo flightRepeatOrderInfo = cfddjh.get(i);
                FlightNormalOrderListInfo flightNormalOrderListInfo = flightRepeatOrderInfo.changeToNormalOrderInfo();
                // Each conversion result is added exactly as returned, with no null check.
                listInfo.add(flightNormalOrderListInfo);
            }
        }
        return listInfo;
    }

}
