/*
 * Single callback, refreshData, that hands over one FilghtTicketListingInfo.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

/**
 * 机票列表低价获取通知HbFragment 刷新数据
 */
public interface FlightTicketGetLowHbDataInterface {
    void refreshData(FilghtTicketListingInfo ticketlisting);
}
