/*
 * Carries only the ddbh for confirming that an order's service is finished.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ConfirmServiceFinishRequest extends BaseRequest {
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}
