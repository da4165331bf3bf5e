/*
 * Carries the settlement-list filter, a date range and a state, on top of BaseRequest's own
 * fields, for the request body.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 结算单列表: ksrq start date, jsrq end date, zt state.
 */
public class MemberCentSumaryListRequest extends BaseRequest {

    private String ksrq;
    private String jsrq;
    private String zt;

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
