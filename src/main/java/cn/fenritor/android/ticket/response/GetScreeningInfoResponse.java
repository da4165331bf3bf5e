/*
 * Extends BaseResponse with one list of ScreeningInfo entries, ccList, whose getter and setter
 * pass the same list reference through unchanged.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.ScreeningInfo;

import java.util.ArrayList;

/**
 * 场次数据结构
 * */
public class GetScreeningInfoResponse extends BaseResponse{
	private ArrayList<ScreeningInfo> ccList;

	public ArrayList<ScreeningInfo> getCcList() {
		return ccList;
	}

	public void setCcList(ArrayList<ScreeningInfo> ccList) {
		this.ccList = ccList;
	}
}
