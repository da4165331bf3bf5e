/*
 * Response type that adds to BaseResponse a single jgxxjh list of FlightTicketPatResponseInfo
 * entries, exposed through a plain getter and setter.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;

import java.util.List;

public class FlightTicketPatResponse extends BaseResponse{
	private List<FlightTicketPatResponseInfo> jgxxjh;

	public List<FlightTicketPatResponseInfo> getJgxxjh() {
		return jgxxjh;
	}

	public void setJgxxjh(List<FlightTicketPatResponseInfo> jgxxjh) {
		this.jgxxjh = jgxxjh;
	}
	
}
