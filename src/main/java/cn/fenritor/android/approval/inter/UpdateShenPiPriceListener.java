/*
 * Callback handing a list of TravelAndApprovalReimburseDetailBodyinfos entries to its implementer
 * through updateShenPiPrice.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;

import java.util.List;

public interface UpdateShenPiPriceListener {
    void updateShenPiPrice(List<TravelAndApprovalReimburseDetailBodyinfos> list);
}
