/*
 * Builds an XML request from an orderId, a pType string and a list of FlightVoyage items using
 * XStream. The root element is request, and each voyage is written as a voyage element inside a
 * voyages element. Null fields are omitted.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightB2CTicketPatRequest extends BaseRequest {
	private String orderId;
	/**
	 * The field pType produces the accessors getpType and setpType, with a lowercase p after get
	 * and set.
	 */
	private String pType;
	private List<FlightVoyage> voyages;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getpType() {
		return pType;
	}

	public void setpType(String pType) {
		this.pType = pType;
	}

	public List<FlightVoyage> getVoyages() {
		return voyages;
	}

	public void setVoyages(List<FlightVoyage> voyages) {
		this.voyages = voyages;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("voyage", FlightVoyage.class);
		return xStream.toXML(this);
	}
}
