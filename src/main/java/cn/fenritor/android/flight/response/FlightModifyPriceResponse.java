/*
 * Adds the strings zt and sbyy to BaseResponse. The accessors store and return them as given, with
 * no parsing or checks.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightModifyPriceResponse extends BaseResponse {

    private String zt;
    private String sbyy;

    public String getSbyy() {
        return sbyy;
    }

    public void setSbyy(String sbyy) {
        this.sbyy = sbyy;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }


}
