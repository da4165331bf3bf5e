/*
 * Bundles five separate strings, cc, cfsj, zwbm, cxrzj and cxrid, behind plain accessors; nothing
 * validates, trims or links them, and each stays null until its setter runs.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing a field makes bytes written under the old shape fail to load.
 */
public class AgainStanderdTrainTicket implements Serializable{

    private String cc;
    private String cfsj;
    private String zwbm;
    private String cxrzj;
    private String cxrid;

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getZwbm() {
        return zwbm;
    }

    public void setZwbm(String zwbm) {
        this.zwbm = zwbm;
    }

    public String getCxrzj() {
        return cxrzj;
    }

    public void setCxrzj(String cxrzj) {
        this.cxrzj = cxrzj;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }
}
