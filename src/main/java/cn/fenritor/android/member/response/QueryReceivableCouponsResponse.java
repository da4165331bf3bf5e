/*
 * Response data that adds a list of MemberCentTicketListinfo entries, yhjjh, and a total count to
 * BaseResponse.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;

import java.util.ArrayList;

public class QueryReceivableCouponsResponse extends BaseResponse {
	/**
	 * Held as a String and set independently of yhjjh, so nothing here checks it against the
	 * list's size or whether it is numeric.
	 */
	private String totalCount;
	private ArrayList<MemberCentTicketListinfo> yhjjh;
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public ArrayList<MemberCentTicketListinfo> getYhjjh() {
		return yhjjh;
	}
	public void setYhjjh(ArrayList<MemberCentTicketListinfo> yhjjh) {
		this.yhjjh = yhjjh;
	}
	
	
}
