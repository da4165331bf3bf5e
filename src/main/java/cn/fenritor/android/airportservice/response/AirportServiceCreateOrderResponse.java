/*
 * Response holder that adds one ddbh string, read and written through plain accessors, to
 * BaseResponse.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AirportServiceCreateOrderResponse extends BaseResponse {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
