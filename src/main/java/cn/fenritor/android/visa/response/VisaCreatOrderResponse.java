/*
 * Extends BaseResponse with one public String, ddbh, which can be reached directly or through its
 * accessors.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class VisaCreatOrderResponse extends BaseResponse {
	public String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
	
}
