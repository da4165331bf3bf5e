/*
 * Wraps one List of MemberCentSuggestListinfos under tsjyjh on BaseResponse; the setter stores the
 * given reference and the getter returns null until it has run.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;

import java.util.List;

public class MemberCentSuggestListResponse extends BaseResponse {

	// 建议集合
	private List<MemberCentSuggestListinfos> tsjyjh;

	public List<MemberCentSuggestListinfos> getTsjyjh() {
		return tsjyjh;
	}

	public void setTsjyjh(List<MemberCentSuggestListinfos> tsjyjh) {
		this.tsjyjh = tsjyjh;
	}
}
