/*
 * Request bean carrying one refund number string, tpdh, with a getter and setter.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTrainReturnTicketDetailRequest extends BaseRequest {
    private String tpdh;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
