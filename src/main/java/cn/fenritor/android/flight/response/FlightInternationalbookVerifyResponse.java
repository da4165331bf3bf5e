/*
 * Holds a server reply on top of BaseResponse with two strings, zt and yzjgms, and a list jgjh of
 * FlightInternationalbookVerifyPriceInfo entries. The accessors only store and return these
 * values, so each one stays null unless it is set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightInternationalbookVerifyPriceInfo;

import java.util.List;

public class FlightInternationalbookVerifyResponse extends BaseResponse {
    private String zt;
    private String yzjgms;
    private List<FlightInternationalbookVerifyPriceInfo> jgjh;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getYzjgms() {
        return yzjgms;
    }

    public void setYzjgms(String yzjgms) {
        this.yzjgms = yzjgms;
    }

    /**
     * Returns the stored list reference rather than a copy, so a caller's edits change this
     * response.
     */
    public List<FlightInternationalbookVerifyPriceInfo> getJgjh() {
        return jgjh;
    }

    public void setJgjh(List<FlightInternationalbookVerifyPriceInfo> jgjh) {
        this.jgjh = jgjh;
    }
}
