/*
 * Carries one category code, lbbh, which stays null until it is set and is stored as given.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentMessageListRequest extends BaseRequest{
	/**
	 * 分类编号   0：所有，1：通知，2：更新
	 */
	private String lbbh;
	
	public String getLbbh() {
		return lbbh;
	}
	public void setLbbh(String lbbh) {
		this.lbbh = lbbh;
	}
}
