/*
 * Wraps one list of TravelAndApprovalDetailCityinfos on top of BaseResponse. The list is null
 * until setCityjh is called, and the getter returns it by reference.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalReimburseDetailResponse extends BaseResponse{
    private List<TravelAndApprovalDetailCityinfos> cityjh;

    public List<TravelAndApprovalDetailCityinfos> getCityjh() {
        return cityjh;
    }

    public void setCityjh(List<TravelAndApprovalDetailCityinfos> cityjh) {
        this.cityjh = cityjh;
    }
}
