/*
 * Holds a count and a list of TravelAndApprovalBorrowListinfos on top of BaseResponse. The count
 * is a String set apart from the list, so it need not equal jzdjh.size() and must be parsed before
 * use as a number.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalBorrowListResponse extends BaseResponse {
    private String sjzts; //数据总数
    private List<TravelAndApprovalBorrowListinfos> jzdjh;

    public String getSjzts() {
        return sjzts;
    }

    public void setSjzts(String sjzts) {
        this.sjzts = sjzts;
    }

    public List<TravelAndApprovalBorrowListinfos> getJzdjh() {
        return jzdjh;
    }

    public void setJzdjh(List<TravelAndApprovalBorrowListinfos> jzdjh) {
        this.jzdjh = jzdjh;
    }
}
