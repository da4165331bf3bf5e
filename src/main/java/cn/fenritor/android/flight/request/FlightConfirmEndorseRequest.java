/*
 * Wraps the order number for confirming a ticket change. Unlike the list-bearing requests, it adds
 * no XML mapping over BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightConfirmEndorseRequest
 * @Description:确认改签
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightConfirmEndorseRequest extends BaseRequest {
	private String ddbh;// 订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
