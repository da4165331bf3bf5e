/*
 * Pairs an int zts with an ArrayList of MembercentMessageDetailinfos; zts defaults to 0 and the
 * list to null, and neither is updated when the other changes.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMessageDetailinfos;

import java.util.ArrayList;

public class MembercentMessageListResponse extends BaseResponse {
	private int zts;
	private ArrayList<MembercentMessageDetailinfos> xxjh;

	public ArrayList<MembercentMessageDetailinfos> getXxjh() {
		return xxjh;
	}

	public void setXxjh(ArrayList<MembercentMessageDetailinfos> xxjh) {
		this.xxjh = xxjh;
	}

	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}
}
