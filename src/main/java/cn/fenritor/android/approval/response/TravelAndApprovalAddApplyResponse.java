/*
 * Response carrying two strings from adding an application: the application number sqdh and the
 * sfwxsp flag. Their values are whatever the response was filled with.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 差旅审批添加申请
 */
public class TravelAndApprovalAddApplyResponse extends BaseResponse{
	private String sqdh;//申请单号
	private String sfwxsp;//是否无需审批
	public String getSfwxsp() {
		return sfwxsp;
	}
	public void setSfwxsp(String sfwxsp) {
		this.sfwxsp = sfwxsp;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
}
