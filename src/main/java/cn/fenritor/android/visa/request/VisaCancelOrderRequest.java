package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 取消订单 / 确认收到签证: ddbh the order, version the order version the detail screen last read.
 */
public class VisaCancelOrderRequest extends BaseRequest {
    private String ddbh;
    private int version;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
