/*
 * Sends the segments and ticket number needed to compute a change fee. toXML writes them under the
 * root element request, with each segment entry named gqhddx.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightCountChangeTicketInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 
 * @ClassName:FlightCountChangeTicketCostRequest
 * @Description:计算改签费
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightCountChangeTicketCostRequest extends BaseRequest {
	private List<FlightCountChangeTicketInfo> gqhdjh;// 改签航段集合
	/**
	 * ph needs no alias. XStream writes it as an element named ph next to the gqhdjh container,
	 * and leaves it out while it is null.
	 */
	private String ph;//　票号

	public List<FlightCountChangeTicketInfo> getGqhdjh() {
		return gqhdjh;
	}

	public void setGqhdjh(List<FlightCountChangeTicketInfo> gqhdjh) {
		this.gqhdjh = gqhdjh;
	}

	@Override
	public String toXML() {
		// Each call configures its own XStream instance, so nothing carries over between
		// serializations.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("gqhddx", FlightCountChangeTicketInfo.class);
		return xStream.toXML(this);
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}
}
