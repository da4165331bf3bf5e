/*
 * Callback that receives one TravelAndApprovalAddpicinfos item through execute.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;

/**
 * 删除审批附件回调
 */
public interface UploadDelDataInter {

    void execute(TravelAndApprovalAddpicinfos picInfo);
}
