package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Base-data query: lb is a comma-separated list of category codes; the answer keeps their order.
 */
public class TravelAndApprovalBaseDataRequest extends BaseRequest {

	private String lb;	// 类别

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

}
