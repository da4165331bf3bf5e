/*
 * Callback handing a list of AddReimburseShdmTravelInfo entries to its implementer through
 * updateShenPiPriceShdm.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;

import java.util.List;

public interface UpdateShenPiPriceSHDMListener {
    void updateShenPiPriceShdm(List<AddReimburseShdmTravelInfo> list);
}
