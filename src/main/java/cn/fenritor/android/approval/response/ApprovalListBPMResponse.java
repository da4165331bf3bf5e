/*
 * Response wrapper whose only own state is the ods list of ApprovalOrder entries; the getter
 * returns the list exactly as stored, and it stays null until set.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.ApprovalOrder;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class ApprovalListBPMResponse extends BaseResponse {

	private List<ApprovalOrder> ods;

	public List<ApprovalOrder> getOds() {
		return ods;
	}

	public void setOds(List<ApprovalOrder> ods) {
		this.ods = ods;
	}

}
