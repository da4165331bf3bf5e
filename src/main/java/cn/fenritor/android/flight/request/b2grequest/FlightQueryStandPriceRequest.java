/*
 * Carries a list of price-query segments hdjh and serializes it with XStream, writing each
 * FlightPriceRequest as an hddx element inside hdjh under a root named request.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightQueryStandPriceRequest extends BaseRequest {
	private List<FlightPriceRequest> hdjh;

	public List<FlightPriceRequest> getHdjh() {
		return hdjh;
	}

	public void setHdjh(List<FlightPriceRequest> hdjh) {
		this.hdjh = hdjh;
	}
	
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		xStream.alias("request", getClass());
		 xStream.alias("hddx", FlightPriceRequest.class);
		return xStream.toXML(this);
	}

}
