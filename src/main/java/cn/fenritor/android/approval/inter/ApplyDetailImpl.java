/*
 * Callback handing a list of TravelAndApprovalDetailOrderinfos entries to its implementer.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;

import java.util.List;

public interface ApplyDetailImpl {

    void getApplyinfo(List<TravelAndApprovalDetailOrderinfos>  List);
}
