/*
 * Response wrapper holding the bgdjh list of TravelAndApprovalBgHistoryinfo entries. The getter
 * returns the list exactly as stored, and it is null until set.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBgHistoryinfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 获得差旅审批变更历史信息
 */
public class TravelAndApprovalBgResponse extends BaseResponse{
	private List<TravelAndApprovalBgHistoryinfo> bgdjh;
	public List<TravelAndApprovalBgHistoryinfo> getBgdjh() {
		return bgdjh;
	}
	public void setBgdjh(List<TravelAndApprovalBgHistoryinfo> bgdjh) {
		this.bgdjh = bgdjh;
	}
}
