/*
 * Response data that adds an int count and a list of MemberCentDebetListinfos entries, qkdjh, to
 * the fields inherited from BaseResponse; each setter stores its argument and the matching getter
 * returns it.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCentDebetListinfos;

import java.util.List;

public class MemberCentDebetListResponse extends BaseResponse {
	private int count;
	private List<MemberCentDebetListinfos> qkdjh;
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<MemberCentDebetListinfos> getQkdjh() {
		return qkdjh;
	}

	public void setQkdjh(List<MemberCentDebetListinfos> qkdjh) {
		this.qkdjh = qkdjh;
	}

	
}
