/*
 * Holds six text values in a serializable bean with one getter and one setter for each. Values are
 * stored and returned exactly as given, and each starts as null because no constructor or
 * initializer sets it.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so callers create an empty instance and fill
 * it field by field through the setters.
 */
public class TravelAndApprovalLiveTravelinfos implements Serializable {
    private String xxfyhj;
    private String xccfd;
    private String xccfdszm;
    private String cfrq;
    private String cxrxm;
    private String cxrid;

    public String getXxfyhj() {
        return xxfyhj;
    }

    public void setXxfyhj(String xxfyhj) {
        this.xxfyhj = xxfyhj;
    }

    public String getXccfd() {
        return xccfd;
    }

    public void setXccfd(String xccfd) {
        this.xccfd = xccfd;
    }

    public String getXccfdszm() {
        return xccfdszm;
    }

    public void setXccfdszm(String xccfdszm) {
        this.xccfdszm = xccfdszm;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }
}
