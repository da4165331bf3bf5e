/*
 * Order cancellation request bean holding the order number ddbh and a version string. It defines
 * no toXML of its own and relies on what BaseRequest provides.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainCancelRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String ddbh;//订单编号
    private String version;//版本
    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
