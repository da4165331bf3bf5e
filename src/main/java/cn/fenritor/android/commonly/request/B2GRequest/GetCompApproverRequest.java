/*
 * Request bean on BaseRequest with a single string field, ygxm, set and read through its
 * accessors.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCompApproverRequest extends BaseRequest {

	private String ygxm;

	public String getYgxm() {
		return ygxm;
	}

	public void setYgxm(String ygxm) {
		this.ygxm = ygxm;
	}

	

}
