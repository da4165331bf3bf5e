/*
 * Product-list request holding qzlx, gjdm and lqhf Strings. They can be filled either through the
 * three-argument constructor or through the setters.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaListProductRequest extends BaseRequest{
    private String qzlx;
    private String gjdm;

    /**
     * Leaves all three fields null, for callers that use the setters instead.
     */
    public VisaListProductRequest(){

    }

    private String lqhf;

    /**
     * All three parameters are Strings, so swapped arguments still compile; the order must stay
     * qzlx, gjdm, lqhf.
     */
    public VisaListProductRequest(String qzlx,String gjdm,String lqhf){
        this.qzlx=qzlx;
        this.gjdm=gjdm;
        this.lqhf=lqhf;
    }
    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getLqhf() {
        return lqhf;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }
}
