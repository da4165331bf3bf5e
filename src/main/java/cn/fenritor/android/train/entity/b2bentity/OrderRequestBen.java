/*
 * Collects fourteen String fields plus two lists, con of Contact and vs of Violation, each with a
 * plain getter and setter. No field has a default or a check, so unset values read as null, and
 * callers decide which ones must be filled.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.List;

public class OrderRequestBen implements Serializable{

    private String bxState;// 保险状态
    /**
     * bxNum is a String even though its comment describes a count, so a caller that needs a number
     * must parse it and handle text that is not numeric.
     */
    private String bxNum;// 选择保险的数量
    /**
     * violation, violationItem and violationReason are separate strings; setting one never updates
     * the others or the vs list.
     */
    private String violation;
    private String violationItem;
    private String violationReason;
    private String costCenter;// 成本中心
    private String xmdh;// 项目编号
    private String clsx;// 差旅事项
    private String stitik;
    private String spr;// 审批人
    private String lxr;// 联系人
    private String phone;// 联系电话
    private String yx;// 邮箱
    private String violationReasonCode;
    /**
     * The setters assign and the getters return the same list object, so changes a caller makes to
     * a list after setting it show up here. Serializing this object succeeds only if each list and
     * every element in it are serializable.
     */
    private List<Contact> con;
    private List<Violation> vs;
    public List<Violation> getVs() {
        return vs;
    }
    public void setVs(List<Violation> vs) {
        this.vs = vs;
    }
    public String getBxState() {
        return bxState;
    }
    public void setBxState(String bxState) {
        this.bxState = bxState;
    }
    public String getBxNum() {
        return bxNum;
    }
    public void setBxNum(String bxNum) {
        this.bxNum = bxNum;
    }
    public String getViolation() {
        return violation;
    }
    public void setViolation(String violation) {
        this.violation = violation;
    }
    public String getViolationItem() {
        return violationItem;
    }
    public void setViolationItem(String violationItem) {
        this.violationItem = violationItem;
    }
    public String getViolationReason() {
        return violationReason;
    }
    public void setViolationReason(String violationReason) {
        this.violationReason = violationReason;
    }
    public String getCostCenter() {
        return costCenter;
    }
    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }
    public String getXmdh() {
        return xmdh;
    }
    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }
    public String getClsx() {
        return clsx;
    }
    public void setClsx(String clsx) {
        this.clsx = clsx;
    }
    public List<Contact> getCon() {
        return con;
    }
    public void setCon(List<Contact> con) {
        this.con = con;
    }
    public String getStitik() {
        return stitik;
    }
    public void setStitik(String stitik) {
        this.stitik = stitik;
    }
    public String getSpr() {
        return spr;
    }
    public void setSpr(String spr) {
        this.spr = spr;
    }
    public String getLxr() {
        return lxr;
    }
    public void setLxr(String lxr) {
        this.lxr = lxr;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getYx() {
        return yx;
    }
    public void setYx(String yx) {
        this.yx = yx;
    }

}
