/*
 * Holds the same qzid and gy_shbh pair as VisaInfoDetailRequest. Each is null until set and is
 * stored without checks.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询所有需要的资料
 */
public class VisaQueryNeedMaterialRequest extends BaseRequest {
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
