/*
 * Carries the order number used to fetch a changed-ticket order. It stores the string as given and
 * relies on BaseRequest for output.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightGetchangeOrderByNoRequest
 * @Description:获取改签订单信息
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightGetchangeOrderByNoRequest extends BaseRequest {
	private String ddbh;// 订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
