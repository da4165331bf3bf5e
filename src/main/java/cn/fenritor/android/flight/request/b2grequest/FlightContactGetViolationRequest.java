/*
 * Packs a flight-segment list and a passenger list into the XML request shown above, using
 * XStream. Callers set hcxxjh and cxrjh, then call toXML. toXML produces the request/hcxxjh/hcxxdx
 * and request/cxrjh/cxrdx nesting seen in the sample.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationHcInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 
 * <b2gbody><request><hcxxjh><hcxxdx><cwdj>Y</cwdj><hbh>3U1154</hbh><hbrq>2014-06-23</hbrq></hcxxdx></hcxxjh><cxrjh><cxrdx><cxrid>ae05075ff20136c61b486ccd085e6e6e3d824e4f1be85ca5</cxrid></cxrdx></cxrjh></request></b2gbody>
 *
 */
public class FlightContactGetViolationRequest extends BaseRequest {
	private List<FlightContactGetViolationHcInfo> hcxxjh;//航次信息集合*
	private List<FlightContactGetViolationContactInfo> cxrjh;//乘客信息集合*
	
	public List<FlightContactGetViolationHcInfo> getHcxxjh() {
		return hcxxjh;
	}
	public void setHcxxjh(List<FlightContactGetViolationHcInfo> hcxxjh) {
		this.hcxxjh = hcxxjh;
	}
	public List<FlightContactGetViolationContactInfo> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(List<FlightContactGetViolationContactInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		xStream.alias("request", getClass());
		// These aliases write each list item as hcxxdx or cxrdx instead of under its fully
		// qualified class name; without them the output would not match the sample layout.
		xStream.alias("hcxxdx", FlightContactGetViolationHcInfo.class);
		xStream.alias("cxrdx", FlightContactGetViolationContactInfo.class);
		return xStream.toXML(this);
	}
	
										  

}
