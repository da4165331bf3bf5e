package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/**
 * Orders waiting for approval; totalcount is the number of them on the server.
 */
public class TravelAndApprovalWaitApprovalResponse extends BaseResponse {

	private List<TravelAndApprovalWaitApprovalinfos> ddjh;	// 订单集合
	private String totalcount;	// 总数

	public List<TravelAndApprovalWaitApprovalinfos> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<TravelAndApprovalWaitApprovalinfos> ddjh) {
		this.ddjh = ddjh;
	}

	public String getTotalcount() {
		return totalcount;
	}

	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

}
