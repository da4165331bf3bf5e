package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;

import java.util.List;

/**
 * 签证产品列表: fzjh one page of visa groups, zts the count of all of them.
 */
public class VisaListProductResponse extends BaseResponse {

    private List<VisaListTopiteminfos> fzjh;
    private int zts;

    public List<VisaListTopiteminfos> getFzjh() {
        return fzjh;
    }

    public void setFzjh(List<VisaListTopiteminfos> fzjh) {
        this.fzjh = fzjh;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }
}
