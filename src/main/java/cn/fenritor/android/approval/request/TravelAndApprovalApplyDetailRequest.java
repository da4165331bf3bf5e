/*
 * Request for the details of one application, identified only by the sqdh field added to
 * BaseRequest.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalApplyDetailRequest extends BaseRequest {
	
	private String 		sqdh; 				//申请单号
	
	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	
}
