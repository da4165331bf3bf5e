/*
 * Login response that exposes one list of member cards, returned as the same List reference that
 * was set and null until then.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCard;

import java.util.List;

public class LoginMemberResponse extends BaseResponse {
	private List<MemberCard> khjh;

	public List<MemberCard> getKhjh() {
		return khjh;
	}

	public void setKhjh(List<MemberCard> khjh) {
		this.khjh = khjh;
	}
}
