/*
 * Order-detail request holding one ddbh String. The String constructor sets ddbh, while the
 * no-argument one leaves it null for setDdbh.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaOrderDetailRequest extends BaseRequest {
    private String ddbh;

    public VisaOrderDetailRequest(String ddbh) {
        this.ddbh = ddbh;
    }
    public VisaOrderDetailRequest(){

    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
