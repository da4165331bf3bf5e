package cn.fenritor.android.flight.entity.commonentity;

import java.util.List;

/**
 * Selection row pairing one FlightRefundFlightHbBean with its list of FlightRefundLegPassengerBean
 * entries and an int index. It is not Serializable.
 */
public class FlightRefundChoose {
	private FlightRefundFlightHbBean refundFlight;
	/**
	 * Both flags start true, so a new row counts as selected and selectable until a setter changes
	 * them.
	 */
	private boolean ischecked = true;
	private boolean iscanchecked = true;
	/**
	 * The setter keeps the caller's list reference, so changes made outside show through
	 * getRefundpassengers.
	 */
	private List<FlightRefundLegPassengerBean> refundpassengers;
	/**
	 * Defaults to 0, so a row whose index was never set reads as index 0.
	 */
	private int flightindex;

	public FlightRefundFlightHbBean getRefundFlight() {
		return refundFlight;
	}

	public void setRefundFlight(FlightRefundFlightHbBean refundFlight) {
		this.refundFlight = refundFlight;
	}

	public List<FlightRefundLegPassengerBean> getRefundpassengers() {
		return refundpassengers;
	}

	public void setRefundpassengers(List<FlightRefundLegPassengerBean> refundpassengers) {
		this.refundpassengers = refundpassengers;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public int getFlightindex() {
		return flightindex;
	}

	public void setFlightindex(int flightindex) {
		this.flightindex = flightindex;
	}

	/**
	 * The getter is named iscanchecked, not isIscanchecked like isIschecked, so callers must use
	 * this exact name.
	 */
	public boolean iscanchecked() {
		return iscanchecked;
	}

	public void setIscanchecked(boolean iscanchecked) {
		this.iscanchecked = iscanchecked;
	}
}
