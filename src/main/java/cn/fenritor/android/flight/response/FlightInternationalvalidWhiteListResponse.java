/*
 * Extends BaseResponse with two strings, yzjg and yzbtgmd, which the accessors store and return
 * unchanged, so either may be null when it is never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightInternationalvalidWhiteListResponse extends BaseResponse {
    private String yzjg;
    private String yzbtgmd;

    public String getYzjg() {
        return yzjg;
    }

    public void setYzjg(String yzjg) {
        this.yzjg = yzjg;
    }

    public String getYzbtgmd() {
        return yzbtgmd;
    }

    public void setYzbtgmd(String yzbtgmd) {
        this.yzbtgmd = yzbtgmd;
    }
}
