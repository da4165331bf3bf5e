package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.ApprovalMyApprovalListinfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/**
 * Orders waiting for my approval, grouped (ddfzjh); totalcount is the number of orders.
 */
public class TravelAndApprovalMyApprovalListResponse extends BaseResponse {

	private List<ApprovalMyApprovalListinfo> ddfzjh;	// 订单分组集合
	private String totalcount;	// 总数

	public List<ApprovalMyApprovalListinfo> getDdfzjh() {
		return ddfzjh;
	}

	public void setDdfzjh(List<ApprovalMyApprovalListinfo> ddfzjh) {
		this.ddfzjh = ddfzjh;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

}
