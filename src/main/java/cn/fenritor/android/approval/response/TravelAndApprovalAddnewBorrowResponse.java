/*
 * Response carrying one string, jzid, beside the inherited BaseResponse fields.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalAddnewBorrowResponse extends BaseResponse {
	private String jzid;//借支id
	public String getJzid() {
		return jzid;
	}
	public void setJzid(String jzid) {
		this.jzid = jzid;
	}
	
}
