/*
 * Wraps the order number for confirming a refund. It holds no other state and leaves serialization
 * to BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightConfirmRefundRequest
 * @Description:确认退票
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightConfirmRefundRequest extends BaseRequest {
	private String ddbh;// 订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
