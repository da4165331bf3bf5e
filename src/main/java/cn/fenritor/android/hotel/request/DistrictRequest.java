/*
 * Request carrying one string, csbh, in addition to whatever BaseRequest defines; it adds no
 * behaviour.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class DistrictRequest extends BaseRequest {
    private String csbh;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }
}
