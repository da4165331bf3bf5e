/*
 * Carries the ddbh and tkrs sent when asking for the refund price of an order. It defines no
 * serialization of its own.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryRefundPriceRequest extends BaseRequest {
	private String ddbh;
	private String tkrs;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTkrs() {
		return tkrs;
	}

	public void setTkrs(String tkrs) {
		this.tkrs = tkrs;
	}
}
