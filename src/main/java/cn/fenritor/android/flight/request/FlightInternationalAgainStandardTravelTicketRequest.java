/*
 * Re-issues a ticket under the B2G rules, using a search ID, voyage ID, cabin ID, pointer ID and
 * passenger list. toXML writes these under the root element request, with each passenger entry as
 * cxrdx.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightInternationalAgainTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 
 * @ClassName:FlightInternationalAgainStandardTravelTicketRequest
 * @Description:重新按照B2G出票请求
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightInternationalAgainStandardTravelTicketRequest extends
		BaseRequest {
	private String sid;// 搜索ID
	private String hcid;// 航次ID
	private String cwid;// 舱位ID
	private String zcid;// 指针ID
	/**
	 * The list is stored by reference through setCxrjh. It is written as a container of cxrdx
	 * elements, or left out when null.
	 */
	private List<FlightInternationalAgainTravelPassengerInfo> cxrjh;// 乘客记录

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCwid() {
		return cwid;
	}

	public void setCwid(String cwid) {
		this.cwid = cwid;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public List<FlightInternationalAgainTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(
			List<FlightInternationalAgainTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	@Override
	public String toXML() {
		// Serialization state is local to this call. The alias below is what keeps passenger
		// entries from appearing under their fully qualified class name.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("cxrdx",
				FlightInternationalAgainTravelPassengerInfo.class);
		return xStream.toXML(this);
	}

}
