/*
 * Extends BaseResponse with a single list of CancelReason entries, stored and returned through
 * plain accessors.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.CancelReason;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 
 * 机场服务取消原因列表response
 * 
 */
public class CancelReasonListResponse extends BaseResponse {

	// 取消原因集合
	private ArrayList<CancelReason> qxyyjh;

	/**
	 * Returns the stored list itself rather than a copy, so edits by the caller change this
	 * response; null until set.
	 */
	public ArrayList<CancelReason> getQxyyjh() {
		return qxyyjh;
	}

	public void setQxyyjh(ArrayList<CancelReason> qxyyjh) {
		this.qxyyjh = qxyyjh;
	}

}
