/*
 * Response data that adds one list of MemberCentSumaryinfos entries, jsdjh, to BaseResponse; the
 * getter returns whatever the setter stored, and null until then.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCentSumaryinfos;

import java.util.List;

public class MemberCentSumaryListResponse extends BaseResponse {

	private List<MemberCentSumaryinfos> jsdjh;

	public List<MemberCentSumaryinfos> getJsdjh() {
		return jsdjh;
	}

	public void setJsdjh(List<MemberCentSumaryinfos> jsdjh) {
		this.jsdjh = jsdjh;
	}

}
