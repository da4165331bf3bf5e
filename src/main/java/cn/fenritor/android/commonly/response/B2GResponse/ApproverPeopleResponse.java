/*
 * Carries a list of ApproverPeopleResponseOrderInfo records in dddxjh on top of BaseResponse, with
 * a plain getter and setter.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.ApproverPeopleResponseOrderInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class ApproverPeopleResponse extends BaseResponse {
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<ApproverPeopleResponseOrderInfo> dddxjh;

	public List<ApproverPeopleResponseOrderInfo> getDddxjh() {
		return dddxjh;
	}

	public void setDddxjh(List<ApproverPeopleResponseOrderInfo> dddxjh) {
		this.dddxjh = dddxjh;
	}

	
}
