/*
 * Pairs a passenger list with a list of WhitesHbInfo items and writes both as XML through XStream,
 * under a root element named request. Each ValidWhitePassenger becomes a passenger element inside
 * passengers, and each WhitesHbInfo becomes a white element inside whites.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.entity.b2gentity.WhitesHbInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightB2CValidWhitelistRequest extends BaseRequest {
	private List<ValidWhitePassenger> passengers;// 乘机人列表
	private List<WhitesHbInfo> whites;// 白名单航班列表

	public List<ValidWhitePassenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<ValidWhitePassenger> passengers) {
		this.passengers = passengers;
	}

	public List<WhitesHbInfo> getWhites() {
		return whites;
	}

	public void setWhites(List<WhitesHbInfo> whites) {
		this.whites = whites;
	}

	@Override
	public String toXML() {
		// XStream is created fresh on each call, so these aliases apply only to this serialization
		// and repeated calls give the same element names.
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("passenger", ValidWhitePassenger.class);
		xStream.alias("white", WhitesHbInfo.class);
		return xStream.toXML(this);
	}

}
