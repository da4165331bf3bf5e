/*
 * Carries the debt-order list filter on top of BaseRequest's own fields; the no-reimbursement
 * screen keeps one instance, sets start and count on it for each page, and sends its toXML.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 借支列表: ksrq start date, jsrq end date, cpbh product number.
 */
public class MemberCentDebetListRequest extends BaseRequest {

    private String ksrq;
    private String jsrq;
    /**
     * Set from the product names chosen in the filter.
     */
    private String cpbh;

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

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }
}
