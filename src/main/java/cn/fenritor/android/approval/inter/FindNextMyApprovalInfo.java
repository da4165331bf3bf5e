/*
 * Callback handing one TravelAndApprovalWaitApprovalinfos entry to its implementer through
 * nextMyApprovalInfo.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;

public interface FindNextMyApprovalInfo {
    public void nextMyApprovalInfo(
        TravelAndApprovalWaitApprovalinfos traappinfo);
}
