/*
 * Extends BaseResponse with a single list of NoticeInfo entries held by reference; the getter
 * returns null until the setter has run.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.entity.NoticeInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * B2G公告接口返回类
 */
public class B2GGetHomePageNoticesResponse extends BaseResponse {

	private ArrayList<NoticeInfo> ggjh;

	public ArrayList<NoticeInfo> getGgjh() {
		return ggjh;
	}

	public void setGgjh(ArrayList<NoticeInfo> ggjh) {
		this.ggjh = ggjh;
	}

}
