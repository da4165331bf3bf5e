/*
 * Extends BaseResponse with one VisaMainMonthtreatinfos list, qzjh, set through either the
 * one-argument constructor or the setter. The no-argument constructor leaves it null, and neither
 * path copies the list.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;

import java.util.List;

public class VisaMainMonthtreatResponse extends BaseResponse {
    private List<VisaMainMonthtreatinfos> qzjh;

    public VisaMainMonthtreatResponse() {
    }

    public VisaMainMonthtreatResponse(List<VisaMainMonthtreatinfos> qzjh) {
        this.qzjh = qzjh;
    }

    public List<VisaMainMonthtreatinfos> getQzjh() {
        return qzjh;
    }

    public void setQzjh(List<VisaMainMonthtreatinfos> qzjh) {
        this.qzjh = qzjh;
    }
}
