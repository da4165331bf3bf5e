/*
 * Holds a count and a list of TravelAndApprovalGetReimburseListinfos on top of BaseResponse. sjzts
 * is a String set apart from ddjh, so it can differ from ddjh.size() and must be parsed to be used
 * as a number.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalGetReimburseListResponse extends BaseResponse {

    private String sjzts; //数据总数
    private List<TravelAndApprovalGetReimburseListinfos> ddjh;

    public String getSjzts() {
        return sjzts;
    }

    public void setSjzts(String sjzts) {
        this.sjzts = sjzts;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TravelAndApprovalGetReimburseListinfos> ddjh) {
        this.ddjh = ddjh;
    }
}
