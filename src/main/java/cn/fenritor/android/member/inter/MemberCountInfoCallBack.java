/*
 * Callback that delivers a GetMemberAccountInfo result together with the isHqUser flag.
 */
package cn.fenritor.android.member.inter;

import cn.fenritor.android.member.response.GetMemberAccountInfo;

public interface MemberCountInfoCallBack {

	public void execut(boolean isHqUser, GetMemberAccountInfo getMemberAccountInfo);

}
