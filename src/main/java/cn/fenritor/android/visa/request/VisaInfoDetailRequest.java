/*
 * Request bean holding a qzid and a gy_shbh String. Both start null, and the setters store values
 * unchecked.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaInfoDetailRequest extends BaseRequest {
    private String qzid;
    private String gy_shbh;

    public String getGy_shbh() {
        return gy_shbh;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }
}
