/*
 * Response wrapping one list of member-type models. The getter hands back the very ArrayList that
 * was set, so a caller's edits show through, and it returns null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCentOpenUpMeatModel;

import java.util.ArrayList;

public class GetVIPMemberTypeResponse extends BaseResponse {
	private ArrayList<MemberCentOpenUpMeatModel> ffhylxjh;

	public ArrayList<MemberCentOpenUpMeatModel> getFfhylxjh() {
		return ffhylxjh;
	}

	public void setFfhylxjh(ArrayList<MemberCentOpenUpMeatModel> ffhylxjh) {
		this.ffhylxjh = ffhylxjh;
	}
}
