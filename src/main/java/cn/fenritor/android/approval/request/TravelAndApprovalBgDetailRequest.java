package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Change request detail, keyed by the change number bgid.
 */
public class TravelAndApprovalBgDetailRequest extends BaseRequest {

	private String bgid;	// 变更编号

	public String getBgid() {
		return bgid;
	}

	public void setBgid(String bgid) {
		this.bgid = bgid;
	}

}
