/*
 * Asks for orders linked to one order number, filtered by a business-type code such as those
 * listed on ywlx. Both values are plain strings passed through unchanged.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * @ClassName:FlightGetAssociateOrderRequest
 * @Description:获取关联订单
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightGetAssociateOrderRequest extends BaseRequest {
	private String ddbh;// 订单编号
	private String ywlx;// 业务类型 PSRZ 配送完成 ZCRZ 支出日志 SPTZD升票通知单ZWSPTZD线下升票通知单

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
}
