/*
 * Request bean carrying one gjdm String, null until set, on top of BaseRequest's fields.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaDistrictRequest extends BaseRequest {

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    private String  gjdm;
}
