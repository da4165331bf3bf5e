/*
 * Holds the inputs for a repeat hotel request: a city, a list of guests, the srfj and rzrq
 * strings. It writes itself to XML with its own XStream setup in place of the inherited toXML.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class AgainStandardHotelRequest extends BaseRequest{

	private String szcs;
	private ArrayList<HotelPsgInfo> rzrjh;
	private String srfj;
	private String rzrq;

	public String getSzcs() {
		return szcs;
	}

	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}

	public ArrayList<HotelPsgInfo> getRzrjh() {
		return rzrjh;
	}

	public void setRzrjh(ArrayList<HotelPsgInfo> rzrjh) {
		this.rzrjh = rzrjh;
	}

	public String getSrfj() {
		return srfj;
	}

	public void setSrfj(String srfj) {
		this.srfj = srfj;
	}

	public String getRzrq() {
		return rzrq;
	}

	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// The root element is named request instead of the fully qualified class name that XStream
		// would otherwise use.
		xStream.alias("request", AgainStandardHotelRequest.class);
		// Each HotelPsgInfo in rzrjh is written as an rzrdx element nested inside an rzrjh
		// element.
		xStream.alias("rzrdx", HotelPsgInfo.class);
		return xStream.toXML(this);
	}

}
