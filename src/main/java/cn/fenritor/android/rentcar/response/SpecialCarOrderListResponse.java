/*
 * Holds one page of special-car orders: ddjh carries the returned entries, and zts carries a count
 * that stays 0 when the response does not set it.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.SpecialCarOrderListInfos;

import java.util.List;

//专车订单列表响应实体类
public class SpecialCarOrderListResponse extends BaseResponse {

    /**
     * 订单计划
     */
    private List<SpecialCarOrderListInfos> ddjh;
    /**
     * 最大条数
     */
    private int zts;

    /**
     * ddjh defaults to null when never set, so check it before iterating.
     */
    public List<SpecialCarOrderListInfos> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<SpecialCarOrderListInfos> ddjh) {
        this.ddjh = ddjh;
    }

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }
}
