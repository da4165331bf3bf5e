/*
 * Callback that receives one TravelAndApprovalAddFpurlinfos item through execute.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;

/**
 * 删除报销发票数据回调
 */
public interface UploadDelBaoxiaoDataInter {

    void execute(TravelAndApprovalAddFpurlinfos fpurlInfos);
}
