/*
 * Holds one frequent-traveller record of an offline work order: identity, contact, company,
 * department, rank, cost centers and documents, plus a selection flag. Its one piece of logic,
 * changeToContact, maps a subset of these fields into a Contact and takes the first cost center
 * only. It then lets SelectContactLogic.formatContacType adjust the result. Fields that method
 * does not read, such as rnm, email, gsmc, gsjc, bmbh, zw, zjm, nat, spgz, qxjb and isCheck, stay
 * in this object only.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.b2centity.CBZX;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;

import java.util.ArrayList;

/**
 * 线下工单-常旅客明细对象
 */
public class ClkMx {

    // 员工编号
    private String ygbh;
    // 员工工号
    private String yggh;
    // 手机号
    private String sjh;
    // 英文姓
    private String rnm;
    // 员工姓名
    private String ygxm;
    // 是否有订单权限
    private String sfydr;
    // 是否是审批人
    private String sfspr;
    // 接机人电话
    private String wlryd;
    // 成本中心集合
    private ArrayList<CBZX> cbzxjh;
    // 审批规则
    private String spgz;
    // 英文名字
    private String ywxm;
    // 公司名称
    private String gsmc;
    // 公司简称
    private String gsjc;
    // 部门编号
    private String bmbh;
    // 部门名称
    private String bmmc;
    // 员工职务
    private String zw;
    // 员工职级
    private String ygzj;
    // 证件集合
    private ArrayList<ZJDX> zjjh;
    // 邮箱
    private String email;
    // 证件名称
    private String zjm;
    // 国籍代码
    private String nat;
    // 国家代号
    private String gjdh;
    // 性别
    private String xb;
    // 出生日期
    private String csrq;
    // 权限级别
    private String qxjb;

    /**
     * Selection state only; starts false.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Copied into the Contact as empId, while yggh becomes empNo.
     */
    public String getYgbh() {
        return ygbh;
    }

    public void setYgbh(String ygbh) {
        this.ygbh = ygbh;
    }

    /**
     * ApproverPeopleInfo.changeToClkMx fills only this field.
     */
    public String getYggh() {
        return yggh;
    }

    public void setYggh(String yggh) {
        this.yggh = yggh;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getYgxm() {
        return ygxm;
    }

    public void setYgxm(String ygxm) {
        this.ygxm = ygxm;
    }

    public String getSfydr() {
        return sfydr;
    }

    public void setSfydr(String sfydr) {
        this.sfydr = sfydr;
    }

    public String getSfspr() {
        return sfspr;
    }

    public void setSfspr(String sfspr) {
        this.sfspr = sfspr;
    }

    public String getWlryd() {
        return wlryd;
    }

    public void setWlryd(String wlryd) {
        this.wlryd = wlryd;
    }

    /**
     * Returns the stored list itself, so changes made through it also change which entry
     * changeToContact treats as first.
     */
    public ArrayList<CBZX> getCbzxjh() {
        return cbzxjh;
    }

    public void setCbzxjh(ArrayList<CBZX> cbzxjh) {
        this.cbzxjh = cbzxjh;
    }

    public String getSpgz() {
        return spgz;
    }

    public void setSpgz(String spgz) {
        this.spgz = spgz;
    }

    public String getRnm() {
        return rnm;
    }

    public void setRnm(String rnm) {
        this.rnm = rnm;
    }

    public String getYwxm() {
        return ywxm;
    }

    public void setYwxm(String ywxm) {
        this.ywxm = ywxm;
    }

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public String getGsjc() {
        return gsjc;
    }

    public void setGsjc(String gsjc) {
        this.gsjc = gsjc;
    }

    public String getBmbh() {
        return bmbh;
    }

    public void setBmbh(String bmbh) {
        this.bmbh = bmbh;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getQxjb() {
        return qxjb;
    }

    public void setQxjb(String qxjb) {
        this.qxjb = qxjb;
    }

    /**
     * Returns the stored list itself; changeToContact passes this same reference to
     * Contact.setZjjh.
     */
    public ArrayList<ZJDX> getZjjh() {
        return zjjh;
    }

    public void setZjjh(ArrayList<ZJDX> zjjh) {
        this.zjjh = zjjh;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZjm() {
        return zjm;
    }

    public void setZjm(String zjm) {
        this.zjm = zjm;
    }

    public String getNat() {
        return nat;
    }

    public void setNat(String nat) {
        this.nat = nat;
    }

    public String getGjdh() {
        return gjdh;
    }

    public void setGjdh(String gjdh) {
        this.gjdh = gjdh;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    /**
     * Declared after the other accessors; both are plain strings copied as-is into the Contact.
     */
    private String ifemail;
    private String ifsms;
    public String getIfemail() {
        return ifemail;
    }

    public void setIfemail(String ifemail) {
        this.ifemail = ifemail;
    }

    public String getIfsms() {
        return ifsms;
    }

    public void setIfsms(String ifsms) {
        this.ifsms = ifsms;
    }

    /**
     * choosetype is stored on the Contact unchanged. ygbh becomes empId and yggh becomes empNo, so
     * the two employee codes must not be swapped.
     */
    public Contact changeToContact(String choosetype) {
        Contact model = new Contact();
        model.setEmpId(ygbh);
        model.setPhone(sjh);
        model.setName(ygxm);
        model.seteName(ywxm);
        model.setErk(ygzj);
        model.setEmpNo(yggh);
        model.setBirthday(csrq);
        // Only the first cost center is used: with [A, B] the Contact gets A's id and name, and a
        // null or empty list leaves both unset.
        if (cbzxjh != null && !cbzxjh.isEmpty()) {
            CBZX costmodel = cbzxjh.get(0);
            model.setCct(costmodel.getCbzxid());
            model.setCmc(costmodel.getCbzxmc());
        }
        // Nationality comes from gjdh; the nat field is not read here.
        model.setNat(gjdh);
        model.setSex(xb);
        model.setChoosetype(choosetype);
        model.setDpm(bmmc);
        model.setZjjh(zjjh);
        model.setIfsms(ifsms);
        model.setIfemail(ifemail);
        // Runs after every field is set, so it sees the complete Contact before it is returned.
        SelectContactLogic.formatContacType(model);
        return model;

    }

}
