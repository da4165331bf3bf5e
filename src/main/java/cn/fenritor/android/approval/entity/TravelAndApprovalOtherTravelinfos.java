/*
 * Holds seven text values in a serializable bean with a getter and setter for each. Nothing is
 * computed or checked, and every value starts as null and is returned exactly as it was last set.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists. The xccfd/xccfdszm and xcddd/xcdddszm pairs
 * are stored independently, so setting one member of a pair leaves the other unchanged.
 */
public class TravelAndApprovalOtherTravelinfos implements Serializable{
    private String qtfyhj;
    private String xccfd;
    private String xccfdszm;
    private String xcddd;
    private String xcdddszm;
    private String cfrq;
    private String cxrxm;

    public String getQtfyhj() {
        return qtfyhj;
    }

    public void setQtfyhj(String qtfyhj) {
        this.qtfyhj = qtfyhj;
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

    public String getXcddd() {
        return xcddd;
    }

    public void setXcddd(String xcddd) {
        this.xcddd = xcddd;
    }

    public String getXcdddszm() {
        return xcdddszm;
    }

    public void setXcdddszm(String xcdddszm) {
        this.xcdddszm = xcdddszm;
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
}
