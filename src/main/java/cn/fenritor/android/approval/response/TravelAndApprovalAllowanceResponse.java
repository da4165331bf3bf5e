/*
 * Response wrapper holding the bzxxjh list of AddReimburseShdmAllowanceResponseInfo entries. The
 * getter and setter store and return the same ArrayList, which is null until set.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceResponseInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 加载报销单补充凭证的出差补贴
 */
public class TravelAndApprovalAllowanceResponse extends BaseResponse{
	private ArrayList<AddReimburseShdmAllowanceResponseInfo> bzxxjh;//报销单补充凭证的出差补贴
	public ArrayList<AddReimburseShdmAllowanceResponseInfo> getBzxxjh() {
		return bzxxjh;
	}
	public void setBzxxjh(
			ArrayList<AddReimburseShdmAllowanceResponseInfo> bzxxjh) {
		this.bzxxjh = bzxxjh;
	}
	
}
