/*
 * Request naming one loan record by its jzid, the only field added to BaseRequest here.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalBorrowDetailRequest extends BaseRequest {
	private String						jzid;

	public String getJzid() {
		return jzid;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
	}
	
}
