package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询快递信息: gy_shbh the supplier, operateType "1" the couriers to choose from, "2" for the
 * distribution screen.
 */
public class VisaExpressInfoRequest extends BaseRequest {

    private String gy_shbh;
    private String operateType;

    public String getGy_shbh() {
        return gy_shbh;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
