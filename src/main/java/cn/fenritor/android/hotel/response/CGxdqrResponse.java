/*
 * Response wrapper holding a hotel ID and a list of CGxdqrfxlbinfo entries in fxlb, with no logic
 * beyond plain getters and setters on top of BaseResponse.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.CGxdqrfxlbinfo;

import java.util.List;

public class CGxdqrResponse extends BaseResponse {
    private String jdid;
    private List<CGxdqrfxlbinfo> fxlb;

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public List<CGxdqrfxlbinfo> getFxlb() {
        return fxlb;
    }

    public void setFxlb(List<CGxdqrfxlbinfo> fxlb) {
        this.fxlb = fxlb;
    }
}
