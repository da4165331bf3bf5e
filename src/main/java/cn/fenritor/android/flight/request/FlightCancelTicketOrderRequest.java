/*
 * Wraps the single order number sent to cancel ticket issue. It holds no other state and defines
 * no serialization beyond BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightCancelTicketOrderRequest
 * @Description:取消出票
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightCancelTicketOrderRequest extends BaseRequest {
	private String ddbh;// 订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
