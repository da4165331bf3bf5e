/*
 * Holds a count and a list of TravelAndApprovalReimbursementListinfos on top of BaseResponse.
 * sjzts is a String filled apart from bxdjh, so it need not equal bxdjh.size(), and bxdjh is
 * returned by reference, not copied.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalReimbursementListResponse extends BaseResponse {
    private String sjzts; //数据总数
    private List<TravelAndApprovalReimbursementListinfos> bxdjh;

    public String getSjzts() {
        return sjzts;
    }

    public void setSjzts(String sjzts) {
        this.sjzts = sjzts;
    }

    public List<TravelAndApprovalReimbursementListinfos> getBxdjh() {
        return bxdjh;
    }

    public void setBxdjh(List<TravelAndApprovalReimbursementListinfos> bxdjh) {
        this.bxdjh = bxdjh;
    }
}
