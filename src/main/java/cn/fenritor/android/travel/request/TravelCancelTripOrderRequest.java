/*
 * Request whose only own field is the order number ddbh, read and written through plain accessors.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelCancelTripOrderRequest extends BaseRequest {

	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
