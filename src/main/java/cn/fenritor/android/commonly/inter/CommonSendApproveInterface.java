/*
 * Callback that receives a list of ApproverPeopleInfo through refreshsendApproveChoosePeople.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;

import java.util.List;

public interface CommonSendApproveInterface {
	public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> sendApproveChoosePeopleList);
}
