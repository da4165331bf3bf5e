/*
 * Holds one field, pid, for a visa product detail request, which is set either by passing it to
 * the constructor or through setPid.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 签证产品详情: pid the product asked for.
 */
public class VisaInfoProductRequest extends BaseRequest {
    private String pid;

    public VisaInfoProductRequest() {
    }

    public VisaInfoProductRequest(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
