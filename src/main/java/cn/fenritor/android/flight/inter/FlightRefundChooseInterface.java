/*
 * Single callback that passes a list of FlightRefundLegPassengerBean passengers to the
 * implementer.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;

import java.util.List;

public interface FlightRefundChooseInterface {
    void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> passengers);
}
