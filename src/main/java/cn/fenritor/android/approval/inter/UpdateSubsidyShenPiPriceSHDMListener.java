/*
 * Callback handing a list of AddReimburseShdmAllowanceInfo entries to its implementer through
 * updateSubsidyShenPiPriceShdm.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;

import java.util.List;

public interface  UpdateSubsidyShenPiPriceSHDMListener {
    void updateSubsidyShenPiPriceShdm(List<AddReimburseShdmAllowanceInfo> list);
}
