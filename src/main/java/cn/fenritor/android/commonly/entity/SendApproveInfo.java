/*
 * Groups the parts of an approval request: the isjjsp string, the sprjh list of
 * SendApproveRequestPeopleInfo, and a BaseOrderInfo in dddx, each with plain accessors. It is not
 * Serializable.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.BaseOrderInfo;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequestPeopleInfo;

import java.util.List;

/**
 * 送审信息
 */
public class SendApproveInfo {

	/**
	 * 是否急件审批
	 */
	private String isjjsp;
	/**
	 * 审批人集合
	 */
	private List<SendApproveRequestPeopleInfo> sprjh;
	/**
	 * 订单详情
	 */

	private BaseOrderInfo dddx;

	public String getIsjjsp() {
		return isjjsp;
	}

	public void setIsjjsp(String isjjsp) {
		this.isjjsp = isjjsp;
	}

	public List<SendApproveRequestPeopleInfo> getSprjh() {
		return sprjh;
	}

	public void setSprjh(List<SendApproveRequestPeopleInfo> sprjh) {
		this.sprjh = sprjh;
	}

	public BaseOrderInfo getDddx() {
		return dddx;
	}

	/**
	 * Stores the argument named detailOrderInfo into dddx; getDddx returns that same object.
	 */
	public void setDddx(BaseOrderInfo detailOrderInfo) {
		this.dddx = detailOrderInfo;
	}

}
