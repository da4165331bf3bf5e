/*
 * Wraps the ticket list phjh for a refund-cost calculation and serializes it with XStream into the
 * request/phjh/phdx layout shown in the sample above.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostRequestInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * <b2gbody><request><phjh>
  <phdx>
    <hbh>CZ3015</hbh>航班号
    <hbrq>2014-08-19</hbrq>航班日期
    <phid>20140717110332702003</phid>票号ID
  </phdx>
</phjh></request></b2gbody>
 */
public class FlightCountTicketRefundCostRequest extends
		BaseRequest {
	
	private List<FlightTicketRefundCostRequestInfo> phjh;//票号集合<必填>

	public List<FlightTicketRefundCostRequestInfo> getPhjh() {
		return phjh;
	}

	public void setPhjh(List<FlightTicketRefundCostRequestInfo> phjh) {
		this.phjh = phjh;
	}
	
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		xStream.alias("request", getClass());
		// Without this alias each item would be written under its fully qualified class name; a
		// null phjh is omitted entirely.
		xStream.alias("phdx", FlightTicketRefundCostRequestInfo.class);
		return xStream.toXML(this);
	}
	
	
}
