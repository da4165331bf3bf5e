/*
 * Carries one order number for fetching that order's details. It has no validation and no
 * serialization code of its own.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightGetOrderInfoByNoRequest
 * @Description:根据订单编号获取订单信息(列表页面)
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightGetOrderInfoByNoRequest extends BaseRequest {
	private String ddbh;// 订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
