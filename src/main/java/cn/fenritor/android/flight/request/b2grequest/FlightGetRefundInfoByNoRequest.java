/*
 * Holds the single order number ddbh for looking up refund details by order; serialization is
 * inherited from BaseRequest.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * <b2gbody><request><ddbh>20140723111320268025</ddbh>订单编号</request></b2gbody>
 */
public class FlightGetRefundInfoByNoRequest extends
		BaseRequest {
	
	private String ddbh;//订单编号<必填>
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
	
}
