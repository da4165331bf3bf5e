/*
 * Single callback that passes one FlightTicketInternationalCabinInfo to the implementer.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

public interface FlightInternationalTicketCabinListInter {
	void setSaveOnclickFlightTicketDetail(FlightTicketInternationalCabinInfo ticketdetail);
}
