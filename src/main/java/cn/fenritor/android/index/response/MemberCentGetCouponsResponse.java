/*
 * Pairs a list of MemberCentCouponsTypeinfo with a total kept as a String rather than an int, so
 * numeric use needs parsing; the total is not derived from the list.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentCouponsTypeinfo;

import java.util.List;

public class MemberCentGetCouponsResponse extends BaseResponse{

	//优惠券集合
	private List<MemberCentCouponsTypeinfo> cpjh;
	//优惠券总数
	private String totalCount;
	public List<MemberCentCouponsTypeinfo> getCpjh() {
		return cpjh;
	}
	public void setCpjh(List<MemberCentCouponsTypeinfo> cpjh) {
		this.cpjh = cpjh;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
