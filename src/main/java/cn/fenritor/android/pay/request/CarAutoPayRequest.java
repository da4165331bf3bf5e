/*
 * Request that adds one string field, ddbh, with its getter and setter, to what BaseRequest
 * provides.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CarAutoPayRequest extends BaseRequest {

	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
