package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightTicketListingLjhxInfo implements Serializable {
}
