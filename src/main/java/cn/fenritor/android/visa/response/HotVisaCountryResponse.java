/*
 * Extends BaseResponse with a HotVisaIsland list and a String total count. The count's accessors
 * are named totalCount while its field is tct, and both values stay null until they are set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.HotVisaIsland;

import java.util.List;

public class HotVisaCountryResponse extends BaseResponse {
    private List<HotVisaIsland> dzjh;
    /**
     * 总条数
     */
    private String tct;

    public String getTotalCount() {
        return tct;
    }

    public void setTotalCount(String Tct) {
        tct = Tct;
    }

    public List<HotVisaIsland> getDzjh() {
        return dzjh;
    }

    public void setDzjh(List<HotVisaIsland> dzjh) {
        this.dzjh = dzjh;
    }


}
