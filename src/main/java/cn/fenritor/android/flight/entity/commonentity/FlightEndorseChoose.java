package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;

import java.util.List;

/**
 * Selection row pairing one FlightOrderIsEndorseLegChangeFliBean with its list of
 * FlightOrderIsEndorseLegPassengerBean entries and an int index. It is not Serializable.
 */
public class FlightEndorseChoose {
	private FlightOrderIsEndorseLegChangeFliBean flight;
	/**
	 * Both ischecked and iscanchecked start true, so a new row counts as selected and selectable
	 * until a setter clears them.
	 */
	private boolean ischecked = true;
	private boolean iscanchecked = true;
	/**
	 * The setter stores the caller's list reference as is, so outside changes to that list show
	 * through getPassagers.
	 */
	private List<FlightOrderIsEndorseLegPassengerBean> passagers;
	/**
	 * Defaults to 0, so a row whose index was never set reads as index 0.
	 */
	private int flightindex;

	public int getFlightindex() {
		return flightindex;
	}

	public void setFlightindex(int flightindex) {
		this.flightindex = flightindex;
	}

	public List<FlightOrderIsEndorseLegPassengerBean> getPassagers() {
		return passagers;
	}

	public void setPassagers(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
		this.passagers = passagers;
	}

	public FlightOrderIsEndorseLegChangeFliBean getFlight() {
		return flight;
	}

	public void setFlight(FlightOrderIsEndorseLegChangeFliBean flight) {
		this.flight = flight;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	/**
	 * The getter is named iscanchecked, not isIscanchecked as with isIschecked above, so callers
	 * must use this exact name.
	 */
	public boolean iscanchecked() {
		return iscanchecked;
	}

	public void setIscanchecked(boolean iscanchecked) {
		this.iscanchecked = iscanchecked;
	}
}
