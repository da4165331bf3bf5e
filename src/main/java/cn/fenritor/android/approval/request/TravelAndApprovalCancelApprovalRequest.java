package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Terminates the approval of a slip: djlx is the slip type (99001 application, 99002 change, ...),
 * djbh its number.
 */
public class TravelAndApprovalCancelApprovalRequest extends BaseRequest {

	private String djlx;	// 单据类型
	private String djbh;	// 单据编号

	public String getDjlx() {
		return djlx;
	}

	public void setDjlx(String djlx) {
		this.djlx = djlx;
	}

	public String getDjbh() {
		return djbh;
	}

	public void setDjbh(String djbh) {
		this.djbh = djbh;
	}

}
