/*
 * Carries a list of MemberCentTicketListinfo with a String total, the same shape as
 * MemberCentGetCouponsResponse but with a different list field and element type; the total is
 * never computed from the list.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;

import java.util.List;

public class MemberCentTicketListResponse extends BaseResponse{

	//营销优惠券集合
	private List<MemberCentTicketListinfo> yhjjh;
	//优惠券总数
	private String totalCount;
	public List<MemberCentTicketListinfo> getYhjjh() {
		return yhjjh;
	}
	public void setYhjjh(List<MemberCentTicketListinfo> yhjjh) {
		this.yhjjh = yhjjh;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
