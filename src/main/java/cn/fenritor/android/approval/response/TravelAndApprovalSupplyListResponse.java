/*
 * Response payload that adds to BaseResponse one string field and a list of
 * TravelAndApprovalSupplyListinfos entries, each reached through a plain getter and setter.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 差旅申请借条列表
 */
public class TravelAndApprovalSupplyListResponse extends BaseResponse {

    private String            sjzts;
    /**
     * 补领借条集合
     */
    private List<TravelAndApprovalSupplyListinfos> bldjh;

    public String getSjzts() {
        return sjzts;
    }

    public void setSjzts(String sjzts) {
        this.sjzts = sjzts;
    }

    /**
     * Returns the field as stored, so this is null until setBldjh assigns a list.
     */
    public List<TravelAndApprovalSupplyListinfos> getBldjh() {
        return bldjh;
    }

    public void setBldjh(List<TravelAndApprovalSupplyListinfos> bldjh) {
        this.bldjh = bldjh;
    }
}
