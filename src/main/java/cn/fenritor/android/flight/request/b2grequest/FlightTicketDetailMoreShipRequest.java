/*
 * Carries a flight number, application ID, cabin class and passenger list for a per-flight detail
 * query. It serializes them with XStream into the request layout shown in the sample above.
 * Callers set the fields, then call toXML.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * <b2gbody>                                                                                                                                                 
  <request>                                                                                                                                                    
  
  <hbh>CZ6144</hbh>航班号<必填>
  <sid></sid>申请ID<必填>
  <cwdj>Y</cwdj>舱位等级<必填>
  <cxrjh>
    <cxrdx>
      <cxrid>1</cxrid>乘客ID
      
    </cxrdx>
  </cxrjh>
  </request>                                                                                                                                                   
  </b2gbody>
 *
 */
public class FlightTicketDetailMoreShipRequest extends BaseRequest {
	private String hbh;//航班号
	private String sid;//申请ID
	private String cwdj;//舱位等级
	/**
	 * Each FlightTravelPassengerInfo item becomes a cxrdx child of cxrjh in the output.
	 */
	private List<FlightTravelPassengerInfo> cxrjh;//乘客集合
	
	
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getCwdj() {
		return cwdj;
	}
	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}
	public List<FlightTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}
	@Override
	public String toXML() {
		// A fresh XStream per call keeps the cxrdx alias local; plain string fields become
		// elements named after the fields, and null ones are omitted.
		XStream xStream=new XStream();
		xStream.alias("request", getClass());
		xStream.alias("cxrdx", FlightTravelPassengerInfo.class);
		return xStream.toXML(this);
	}
	
	
}
