/*
 * Serializable bean of four string fields for an agreement product, read and written only through
 * plain accessors. Beyond the fields of MembercentAgreementListinfos, it also carries cplxid.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 协议产品
 */
public class XYCP implements Serializable {
    private String xycpid;
    private String cplxid;
    private String cplx;
    private String xycpsm;

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCplxid() {
        return cplxid;
    }

    public void setCplxid(String cplxid) {
        this.cplxid = cplxid;
    }

    public String getXycpsm() {
        return xycpsm;
    }

    public void setXycpsm(String xycpsm) {
        this.xycpsm = xycpsm;
    }

    public String getXycpid() {
        return xycpid;
    }

    public void setXycpid(String xycpid) {
        this.xycpid = xycpid;
    }
}
