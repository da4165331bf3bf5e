/*
 * Extends BaseResponse with one SupportVisaIsland list. The setter stores the caller's list
 * reference and the getter hands back that same list, which is null until set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.SupportVisaIsland;

import java.util.List;

public class SupportVisaCountryResponse extends BaseResponse {
    private List<SupportVisaIsland> dzjh;

    public List<SupportVisaIsland> getDzjh() {
        return dzjh;
    }

    public void setDzjh(List<SupportVisaIsland> dzjh) {
        this.dzjh = dzjh;
    }


}
