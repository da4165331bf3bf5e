/*
 * Carries the flight list and the optional passenger, application and estimated-cost values for a
 * travel-standard check, and serializes them with XStream: callers set the fields, then call
 * toXML, which wraps them in a root element named request.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.AgainStandardTravelFlightHbInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class AgainStandardTravelTicketRequest extends
		BaseRequest {

	private String cxrid;// 乘客ID，非必传
	private String sid;// 申请ID，非必传
	private List<AgainStandardTravelFlightHbInfo> hbs;// 航班信息 (必填:hbh,舱位等级cwdj)
	private String ygys;//预估差旅费用,非必传
	
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public List<AgainStandardTravelFlightHbInfo> getHbs() {
		return hbs;
	}
	
	public void setHbs(List<AgainStandardTravelFlightHbInfo> hbs) {
		this.hbs = hbs;
	}
	
	public String getYgys() {
		return ygys;
	}
	public void setYgys(String ygys) {
		this.ygys = ygys;
	}
	
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		xStream.alias("request", getClass());
		// Each flight in hbs is written as a child element also named hbs, inside the hbs field
		// element.
		xStream.alias("hbs", AgainStandardTravelFlightHbInfo.class);
		return xStream.toXML(this);
	}

}
