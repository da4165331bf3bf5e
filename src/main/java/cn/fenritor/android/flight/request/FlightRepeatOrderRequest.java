/*
 * Bundles two lists, hcjh and cjrjh, and serializes them to XML through XStream under a root
 * element named request. Each list is written as an element named after its field, with its items
 * named hcdx and cjrdx by the aliases in toXML.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestModel;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestPassengerModel;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightRepeatOrderRequest extends BaseRequest {
	private List<FlightRepeatOrderRequestModel> hcjh;
	private List<FlightRepeatOrderRequestPassengerModel> cjrjh;

	public List<FlightRepeatOrderRequestModel> getHcjh() {
		return hcjh;
	}

	public void setHcjh(List<FlightRepeatOrderRequestModel> hcjh) {
		this.hcjh = hcjh;
	}

	public List<FlightRepeatOrderRequestPassengerModel> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<FlightRepeatOrderRequestPassengerModel> cjrjh) {
		this.cjrjh = cjrjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("hcdx", FlightRepeatOrderRequestModel.class);
		// Both aliases must be registered before serializing, otherwise the list items would be
		// written under their fully qualified class names.
		xStream.alias("cjrdx", FlightRepeatOrderRequestPassengerModel.class);
		return xStream.toXML(this);
	}
}
