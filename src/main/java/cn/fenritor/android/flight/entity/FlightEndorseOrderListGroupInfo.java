/*
 * Groups endorse orders under one relation flag, pairing the flag string with the list of
 * FlightQueryTicketChangeOrderInfo items.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;

import java.util.List;

public class FlightEndorseOrderListGroupInfo {
    private String glbj; // 关联标记 0 为非关联
    private List<FlightQueryTicketChangeOrderInfo> orderListInfos; // 改签订单列表

    public String getGlbj() {
        return glbj;
    }

    public void setGlbj(String glbj) {
        this.glbj = glbj;
    }

    /**
     * The list is returned as stored, not copied, and is null until setOrderListInfos is called.
     */
    public List<FlightQueryTicketChangeOrderInfo> getOrderListInfos() {
        return orderListInfos;
    }

    public void setOrderListInfos(List<FlightQueryTicketChangeOrderInfo> orderListInfos) {
        this.orderListInfos = orderListInfos;
    }
}
