package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * B2G 行程: one trip to confirm (id, ddlx order type code, cfcity title, cfrq date, cfsj time,
 * je amount, qrjgmc confirmation result name); check is the local selection flag of the list.
 */
public class MembercentMyTravelB2GDateinfos implements Serializable {

    private String id;
    private String ddlx;
    private String cfcity;
    private String cfrq;
    private String cfsj;
    private String je;
    private String qrjgmc;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getCfcity() {
        return cfcity;
    }

    public void setCfcity(String cfcity) {
        this.cfcity = cfcity;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getQrjgmc() {
        return qrjgmc;
    }

    public void setQrjgmc(String qrjgmc) {
        this.qrjgmc = qrjgmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
