/*
 * Builds the XML body for a ticket entry request: callers fill a type string, a creation type, a
 * voyage list, a passenger list and an order number, then call toXML. toXML sets element aliases
 * on a new XStream each time and serializes the whole object, so each field becomes an element
 * named after the field, each list item takes its type's alias, and null fields are left out.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;

import com.thoughtworks.xstream.XStream;

/**
 * 票据录入
 */
public class FlightTicketPatRequest extends BaseRequest{
	private String cllx;//String;//insurance:理赔费；policyPri:保险即可出票；等等
	private String cjrlx;//String;//创建订单类型
	private java.util.List<FlightVoyage> hcxxjh;//List;//航程乘机
  private java.util.List<FlightTravelPassengerInfo> cxrjh;//List;//乘机人集合
  private String ddbh;//订单编号  为了验证
  
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	public java.util.List<FlightVoyage> getHcxxjh() {
		return hcxxjh;
	}
	public void setHcxxjh(java.util.List<FlightVoyage> hcxxjh) {
		this.hcxxjh = hcxxjh;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		// Names the root element request instead of the fully qualified class name.
		xstream.alias("request", this.getClass());
		// 配置航程对象
		xstream.alias("hcxxdx", FlightVoyage.class);
		// Entries of cxrjh are written as cxrdx elements.
		xstream.alias("cxrdx", FlightTravelPassengerInfo.class);
		return xstream.toXML(this);
	}
	public java.util.List<FlightTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(java.util.List<FlightTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
}
