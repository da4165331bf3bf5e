/*
 * Single callback that hands the implementer a list of FlightOrderIsEndorseLegPassengerBean
 * passengers.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

public interface FlightEndorseChooseInterface {
    void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> passengers);
}
