/*
 * Carries one record as a plain serializable bean with thirty-one text fields, two nested lists,
 * two boolean flags and an int. Each field is read and written through a matching getter and
 * setter, with no validation, conversion or cross-field rule. Nothing is derived inside the class,
 * so every value comes from whoever fills it, and the order of setter calls does not change the
 * result. Java serialization can write the whole object, nested lists included, provided the list
 * element types are serializable too.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. A fresh instance has
 * every String and List null, both flags false and size 0.
 */
public class TravelAndApprovalGetReimburseListinfosShdm implements Serializable{
    /**
     * All text fields are kept as raw strings, with no parsing, trimming or number handling here,
     * so null and an empty string stay distinct values for callers to tell apart.
     */
    private String bxzt;
    private String ccbz;
    private String ccrqz;
    /**
     * The setter stores the list it is given without copying, so later changes to that list show
     * up here. The getter returns null until a list has been set.
     */
    private  List<TravelAndApprovalAddFpurlinfos> bxfpjh;
    /**
     * The accessors are named isCheck and setCheck, so tools that read bean accessors see a
     * property called check, while tools that read fields see isCheck.
     */
    private boolean isCheck;
    private String ddlx;
    private String ddbh;
    private String zt;
    private String mxid;
    private String cxr;
    private String cxrq;
    private String cxms;
    private String cfd;
    private String ddd;
    private String pj;
    private String ccry;
    private String mdd;
    private String ccsy;
    private String fyys;
    private String note;
    private String tkno;
    private String szdh;
    private String ddzd;
    private String cfzd;
    private String xcxx;
    private String editJe;
    private String ybxje;
    private String ywlx;
    private String spfy;
    private String spyj;
    private  String ddsj;
    /**
     * Follows the same rule as bxfpjh: null until set, and held by reference rather than copied.
     */
    private List<TravelAndApprovalDetailOrderinfos> sqddjh;
    private String sqsj;
    private String jzje;
    /**
     * Has the same naming split as isCheck: the accessors isShow and setShow expose a bean
     * property called show.
     */
    private boolean isShow;
    /**
     * A plain int that defaults to 0. Nothing in this class ties it to the length of either list,
     * so it matches them only if the caller keeps them in step.
     */
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSpyj() {
        return spyj;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }

    public String getSpfy() {
        return spfy;
    }

    public void setSpfy(String spfy) {
        this.spfy = spfy;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getYbxje() {
        return ybxje;
    }

    public void setYbxje(String ybxje) {
        this.ybxje = ybxje;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public List<TravelAndApprovalDetailOrderinfos> getSqddjh() {
        return sqddjh;
    }

    public void setSqddjh(List<TravelAndApprovalDetailOrderinfos> sqddjh) {
        this.sqddjh = sqddjh;
    }

    public String getBxzt() {
        return bxzt;
    }

    public void setBxzt(String bxzt) {
        this.bxzt = bxzt;
    }

    public String getEditJe() {
        return editJe;
    }

    public void setEditJe(String editJe) {
        this.editJe = editJe;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getXcxx() {
        return xcxx;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getSzdh() {
        return szdh;
    }

    public void setSzdh(String szdh) {
        this.szdh = szdh;
    }

    public String getTkno() {
        return tkno;
    }

    public void setTkno(String tkno) {
        this.tkno = tkno;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getJzje() {
        return jzje;
    }

    public void setJzje(String jzje) {
        this.jzje = jzje;
    }

    public String getCcbz() {
        return ccbz;
    }

    public void setCcbz(String ccbz) {
        this.ccbz = ccbz;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public void setCcrqz(String ccrqz) {
        this.ccrqz = ccrqz;
    }

    public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
        return bxfpjh;
    }

    public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
        this.bxfpjh = bxfpjh;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getMxid() {
        return mxid;
    }

    public void setMxid(String mxid) {
        this.mxid = mxid;
    }

    public String getCxr() {
        return cxr;
    }

    public void setCxr(String cxr) {
        this.cxr = cxr;
    }

    public String getCxrq() {
        return cxrq;
    }

    public void setCxrq(String cxrq) {
        this.cxrq = cxrq;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }

    public String getCfd() {
        return cfd;
    }

    public void setCfd(String cfd) {
        this.cfd = cfd;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getPj() {
        return pj;
    }

    public void setPj(String pj) {
        this.pj = pj;
    }

    public String getCcry() {
        return ccry;
    }

    public void setCcry(String ccry) {
        this.ccry = ccry;
    }

    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public String getCcsy() {
        return ccsy;
    }

    public void setCcsy(String ccsy) {
        this.ccsy = ccsy;
    }

    public String getFyys() {
        return fyys;
    }

    public void setFyys(String fyys) {
        this.fyys = fyys;
    }
}
