/*
 * Carries an order's ddbh and version for a cancel request. It defines no toXML of its own, so
 * serialization comes from BaseRequest.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CancelOrderRequest extends BaseRequest {
	private String ddbh;
	private String version;// 版本号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
