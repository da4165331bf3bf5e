/*
 * Extends BaseResponse with a list of VisaOrderListCancelInfos and an int zts, filled by the
 * two-argument constructor or by the setters. The list is kept by reference.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;

import java.util.List;

public class VisaOrderCancelListResponse extends BaseResponse {
    // 总页数
    private int zts;
    private List<VisaOrderListCancelInfos> tpxxjh;

    public VisaOrderCancelListResponse() {
    }

    public VisaOrderCancelListResponse(int zts, List<VisaOrderListCancelInfos> tpxxjh) {
        this.zts = zts;
        this.tpxxjh = tpxxjh;
    }

    /**
     * zts is an int, so an instance built with the no-argument constructor reports 0, which looks
     * the same as a real zero.
     */
    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }

    public List<VisaOrderListCancelInfos> getTpxxjh() {
        return tpxxjh;
    }

    public void setTpxxjh(List<VisaOrderListCancelInfos> tpxxjh) {
        this.tpxxjh = tpxxjh;
    }

}
