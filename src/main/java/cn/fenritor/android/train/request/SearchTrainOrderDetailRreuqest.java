/*
 * Request bean carrying one order number string, ddbh, with a getter and setter.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTrainOrderDetailRreuqest extends BaseRequest {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
