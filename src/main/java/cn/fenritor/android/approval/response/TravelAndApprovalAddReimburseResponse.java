/*
 * Response carrying only the returned reimbursement number, bxdbh, as a string beside the
 * BaseResponse fields.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 添加报销单
 */
public class TravelAndApprovalAddReimburseResponse extends BaseResponse{
	private String bxdbh;//返回报销单号
	public String getBxdbh() {
		return bxdbh;
	}
	public void setBxdbh(String bxdbh) {
		this.bxdbh = bxdbh;
	}
}
