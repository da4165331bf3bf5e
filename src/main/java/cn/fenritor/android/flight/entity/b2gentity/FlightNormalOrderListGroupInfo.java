/*
 * Pairs a glbj string with a list of FlightNormalOrderListInfo. Unlike
 * FlightDetailParentGroudList's child list, this list starts null, so callers must set it before
 * adding orders, and the getter returns the stored reference.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.util.List;

/**
 * 国内订单分组使用的结构
 *
 */
public class FlightNormalOrderListGroupInfo {
    private String glbj;
    private List<FlightNormalOrderListInfo> orderListInfos;

    public String getGlbj() {
        return glbj;
    }

    public void setGlbj(String glbj) {
        this.glbj = glbj;
    }

    public List<FlightNormalOrderListInfo> getOrderListInfos() {
        return orderListInfos;
    }

    public void setOrderListInfos(List<FlightNormalOrderListInfo> orderListInfos) {
        this.orderListInfos = orderListInfos;
    }
}
