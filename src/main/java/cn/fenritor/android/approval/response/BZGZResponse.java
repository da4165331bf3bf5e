/*
 * Response wrapper adding one ArrayList of Subsidyatandardinfos, ccbzList, to BaseResponse. The
 * getter hands back the stored list itself, so changes made through it change this response, and
 * the list is null until set.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

public class BZGZResponse extends BaseResponse {
	private ArrayList<Subsidyatandardinfos> ccbzList;

	public ArrayList<Subsidyatandardinfos> getCcbzList() {
		return ccbzList;
	}

	public void setCcbzList(ArrayList<Subsidyatandardinfos> ccbzList) {
		this.ccbzList = ccbzList;
	}
	
}
