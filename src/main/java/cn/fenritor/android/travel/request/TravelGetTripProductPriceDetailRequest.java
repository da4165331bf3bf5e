/*
 * Adds a route number and a start and an end date to BaseRequest's fields; the dates are plain
 * strings, so neither their format nor their order is checked here.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 产品团期报价详情请求：线路编号和日期范围
 */
public class TravelGetTripProductPriceDetailRequest extends BaseRequest {
	private String xlbh;// 线路编号
	private String ksrq;// 开始日期
	private String jsrq;// 结束日期

	public String getXlbh() {
		return xlbh;
	}

	public void setXlbh(String xlbh) {
		this.xlbh = xlbh;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
}
