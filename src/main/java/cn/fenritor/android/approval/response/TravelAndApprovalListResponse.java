/*
 * Carries the orders of the travel approval list in ddjh; unlike the wait-approval answer, it has
 * no total count, so paging cannot use a server total.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/**
 * Orders of the travel approval list.
 */
public class TravelAndApprovalListResponse extends BaseResponse {

	private List<TravelAndApprovalWaitApprovalinfos> ddjh;	// 订单集合

	public List<TravelAndApprovalWaitApprovalinfos> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<TravelAndApprovalWaitApprovalinfos> ddjh) {
		this.ddjh = ddjh;
	}


}
