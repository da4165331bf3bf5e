/*
 * Holds eight text values for one entry, each with a plain getter and setter. Every value starts
 * as null and is stored and returned exactly as given. Unlike several beans beside it, this class
 * does not implement Serializable.
 */
package cn.fenritor.android.approval.entity;

/**
 * Only the implicit no-argument constructor exists. spzt and spztmc are separate fields, so
 * setting one never updates the other, and a caller that needs both must set both.
 */
public class TravelAndApprovalReimburseApprovalinfos {
    private String sprid;
    private  String sprbm;
    private String sprxm;
    private String spjb;
    private String spsj;
    private String spzt;
    private String spztmc;
    private String spyj;

    public String getSprid() {
        return sprid;
    }

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public String getSprbm() {
        return sprbm;
    }

    public void setSprbm(String sprbm) {
        this.sprbm = sprbm;
    }

    public String getSprxm() {
        return sprxm;
    }

    public void setSprxm(String sprxm) {
        this.sprxm = sprxm;
    }

    public String getSpjb() {
        return spjb;
    }

    public void setSpjb(String spjb) {
        this.spjb = spjb;
    }

    public String getSpsj() {
        return spsj;
    }

    public void setSpsj(String spsj) {
        this.spsj = spsj;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public void setSpztmc(String spztmc) {
        this.spztmc = spztmc;
    }

    public String getSpyj() {
        return spyj;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }
}
