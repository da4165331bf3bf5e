/*
 * Groups refund orders under one relation flag, pairing the flag string with the list of
 * FlightQueryTicketReturnOrderInfo items.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;

import java.util.List;

public class FlightRefundOrderListGroupInfo {
    private String glbj; // 关联标记 0 为非关联
    private List<FlightQueryTicketReturnOrderInfo> orderListInfos; // 退票订单列表

    public String getGlbj() {
        return glbj;
    }

    public void setGlbj(String glbj) {
        this.glbj = glbj;
    }

    /**
     * The list is returned as stored, not copied, and is null until setOrderListInfos is called.
     */
    public List<FlightQueryTicketReturnOrderInfo> getOrderListInfos() {
        return orderListInfos;
    }

    public void setOrderListInfos(List<FlightQueryTicketReturnOrderInfo> orderListInfos) {
        this.orderListInfos = orderListInfos;
    }
}
