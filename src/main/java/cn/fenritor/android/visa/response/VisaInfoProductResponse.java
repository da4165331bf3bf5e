/*
 * Extends BaseResponse with a visa product's display values: twelve String fields and one
 * ArrayList of VisaApplicantJobInfo. An instance is built either empty, which leaves every field
 * null, or fully through the thirteen-argument constructor. Each field also has a plain getter and
 * setter that store and return references unchanged.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;

import java.util.ArrayList;

public class VisaInfoProductResponse extends BaseResponse {
    //贴图
    private String img;
    //签证名称
    private String pnm;
    //签证方式
    private String vtp;
    //    售价
    private String pri;
    //适用人数
    private String sct;
    //递签方式
    private String atm;
    //停留时间
    private String enm;
    //送签日期
    private String sdt;
    //送签日期
    private String edt;
    //递签时间
    private String aps;
    //签证有效期
    private String bnt;
    //签证效力
    private String wtp;
    /**
     * Typed as ArrayList rather than List, so the setter and the constructor accept only ArrayList
     * instances. The getter returns the same list the caller passed in.
     */
    private ArrayList<VisaApplicantJobInfo> jtps;

    /**
     * Leaves every field null; values arrive later through the setters.
     */
    public VisaInfoProductResponse() {

    }

    /**
     * Takes its twelve Strings in the order the fields are declared, img through wtp. Because they
     * share one type, swapping two arguments still compiles but stores each value in the wrong
     * field; for example, exchanging pnm and vtp makes getPnm() return what was meant for vtp.
     */
    public VisaInfoProductResponse(String img, String pnm, String vtp, String pri, String sct, String atm, String enm,
                                   String sdt, String edt, String aps, String bnt, String wtp,
                                   ArrayList<VisaApplicantJobInfo> jtps) {
        this.img = img;
        this.pnm = pnm;
        this.vtp = vtp;
        this.pri = pri;
        this.sct = sct;
        this.atm = atm;
        this.enm = enm;
        this.sdt = sdt;
        this.edt = edt;
        this.aps = aps;
        this.bnt = bnt;
        this.wtp = wtp;
        this.jtps = jtps;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public String getVtp() {
        return vtp;
    }

    public void setVtp(String vtp) {
        this.vtp = vtp;
    }

    public String getPri() {
        return pri;
    }

    public void setPri(String pri) {
        this.pri = pri;
    }

    public String getSct() {
        return sct;
    }

    public void setSct(String sct) {
        this.sct = sct;
    }

    public String getAtm() {
        return atm;
    }

    public void setAtm(String atm) {
        this.atm = atm;
    }

    public String getEnm() {
        return enm;
    }

    public void setEnm(String enm) {
        this.enm = enm;
    }

    public String getSdt() {
        return sdt;
    }

    public void setSdt(String sdt) {
        this.sdt = sdt;
    }

    public String getEdt() {
        return edt;
    }

    public void setEdt(String edt) {
        this.edt = edt;
    }

    public String getAps() {
        return aps;
    }

    public void setAps(String aps) {
        this.aps = aps;
    }

    public String getBnt() {
        return bnt;
    }

    public void setBnt(String bnt) {
        this.bnt = bnt;
    }

    public String getWtp() {
        return wtp;
    }

    public void setWtp(String wtp) {
        this.wtp = wtp;
    }

    public ArrayList<VisaApplicantJobInfo> getJtps() {
        return jtps;
    }

    public void setJtps(ArrayList<VisaApplicantJobInfo> jtps) {
        this.jtps = jtps;
    }
}
