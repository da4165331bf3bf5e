package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * An inspection item of the flight list (ljhxjh). No screen reads its fields yet.
 */
public class FlightTicketListingLjhxInfo implements Serializable {
}
