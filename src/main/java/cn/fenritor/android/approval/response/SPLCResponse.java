/*
 * Response wrapper adding one list of SPLC entries, spgzjh, whose getter and setter store and
 * return the same list object. The field has package access.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.SPLC;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 审批流程
 */
public class SPLCResponse extends BaseResponse{
	ArrayList<SPLC> spgzjh;

	public ArrayList<SPLC> getSpgzjh() {
		return spgzjh;
	}

	public void setSpgzjh(ArrayList<SPLC> spgzjh) {
		this.spgzjh = spgzjh;
	}
	
	
}
