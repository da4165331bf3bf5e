/*
 * Holds a List of MembercentMyorderListInfos under dyjh and a String sfkdyly on top of
 * BaseResponse; both are plain stored values that start null and are set independently.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;

import java.util.List;

public class MembercentMyorderListResponse extends BaseResponse {

	private List<MembercentMyorderListInfos> dyjh;
	private String sfkdyly;
	
	public String getSfkdyly() {
		return sfkdyly;
	}

	public void setSfkdyly(String sfkdyly) {
		this.sfkdyly = sfkdyly;
	}

	public List<MembercentMyorderListInfos> getDyjh() {
		return dyjh;
	}

	public void setDyjh(List<MembercentMyorderListInfos> dyjh) {
		this.dyjh = dyjh;
	}
}
