/*
 * Reply that holds the qqList of OnlineQQinfo entries beside the status fields inherited from
 * BaseResponse, with no logic.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.OnlineQQinfo;

import java.util.List;

public class OnlineQQResponse extends BaseResponse {

	private List<OnlineQQinfo> qqList;

	public List<OnlineQQinfo> getQqList() {
		return qqList;
	}

	public void setQqList(List<OnlineQQinfo> qqList) {
		this.qqList = qqList;
	}

}
