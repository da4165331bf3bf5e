/*
 * Carries a date range for the complaint and suggestion list query on top of the shared
 * BaseRequest fields. Both dates are plain strings, with no check of their format or order.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 投诉建议列表: kssj start date, jssj end date (yyyy-MM-dd).
 */
public class GetAdviseListRequest extends BaseRequest {

    private String kssj;
    private String jssj;

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }
}
