/*
 * Request whose only own field is xqdbh, read and written through plain accessors with no default.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCustomTravelDemandOrderDetailsRequest extends BaseRequest{

	private String xqdbh;

	public String getXqdbh() {
		return xqdbh;
	}

	public void setXqdbh(String xqdbh) {
		this.xqdbh = xqdbh;
	}
	
	
}
