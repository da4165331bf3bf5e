package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

/**
 * 机票机舱列表通知DetailFragment 刷新数据
 *
 */
public interface FlightTicketCabinListInter {

    /**
     * 刷新数据
     */
    void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo detailInfo, int postion);

}
