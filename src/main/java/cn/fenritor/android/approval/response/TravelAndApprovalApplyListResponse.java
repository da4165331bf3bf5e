/*
 * Response for a list of applications: the sqdjh list of TravelAndApprovalApplyListinfos entries
 * plus the string sjzts. Both are stored and returned exactly as given.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 差旅审批我的申请
 */
public class TravelAndApprovalApplyListResponse extends BaseResponse{
	private List<TravelAndApprovalApplyListinfos> sqdjh;
	/**
	 * Held as a string, so a caller needing a number parses it; it stays null when never set.
	 */
	private String sjzts;
	
	public List<TravelAndApprovalApplyListinfos> getSqdjh() {
		return sqdjh;
	}
	public void setSqdjh(List<TravelAndApprovalApplyListinfos> sqdjh) {
		this.sqdjh = sqdjh;
	}
	public String getSjzts() {
		return sjzts;
	}
	public void setSjzts(String sjzts) {
		this.sjzts = sjzts;
	}
	
}
