/*
 * Carries the create-order reply as three strings, version, ddbh and ffgz, each with a plain
 * accessor pair and null until set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CreateSpecialOrderResponse extends BaseResponse {
	private String version;
	private String ddbh;
	private String ffgz;
	
	
	public String getFfgz() {
		return ffgz;
	}

	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	
}
