/*
 * Adds one string field, ddbh, with plain accessors to BaseRequest for an order detail request.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SpecialCarOrderDetailRequest extends BaseRequest {
	
	private String ddbh;
	
	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

}
