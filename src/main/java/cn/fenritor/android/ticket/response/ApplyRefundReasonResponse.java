/*
 * Adds one list of ApplyRefundReason entries to the fields inherited from BaseResponse.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.ApplyRefundReason;

import java.util.ArrayList;

/**
 * 申请退票原因数据结构
 * */
public class ApplyRefundReasonResponse extends BaseResponse{
	/**
	 * Null until set; the getter hands back the same list reference, not a copy.
	 */
	private ArrayList<ApplyRefundReason> tpEnumList;

	public ArrayList<ApplyRefundReason> getTpEnumList() {
		return tpEnumList;
	}

	public void setTpEnumList(ArrayList<ApplyRefundReason> tpEnumList) {
		this.tpEnumList = tpEnumList;
	}
}
