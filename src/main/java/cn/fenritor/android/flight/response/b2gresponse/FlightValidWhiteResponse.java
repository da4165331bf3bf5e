package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * The result of a whitelist check: yzjg "1" passed, else the names that failed and the notice.
 */
public class FlightValidWhiteResponse extends BaseResponse {
    private String yzbtgmd;
    private String yzbtgts;
    private String yzjg;

    public String getYzbtgmd() {
        return yzbtgmd;
    }

    public void setYzbtgmd(String yzbtgmd) {
        this.yzbtgmd = yzbtgmd;
    }

    public String getYzbtgts() {
        return yzbtgts;
    }

    public void setYzbtgts(String yzbtgts) {
        this.yzbtgts = yzbtgts;
    }

    public String getYzjg() {
        return yzjg;
    }

    public void setYzjg(String yzjg) {
        this.yzjg = yzjg;
    }
}
