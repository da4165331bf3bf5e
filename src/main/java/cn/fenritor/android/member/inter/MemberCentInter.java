/*
 * Callback that hands the implementer a MemberCentResponse together with the isShowCz flag.
 */
package cn.fenritor.android.member.inter;

import cn.fenritor.android.index.response.MemberCentResponse;

public interface MemberCentInter {
	
	
	void execut(boolean isShowCz, MemberCentResponse memberCentResponse);

}
