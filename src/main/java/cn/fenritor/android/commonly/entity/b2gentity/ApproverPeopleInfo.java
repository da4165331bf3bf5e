/*
 * Carries one approver's identity, level, retry settings and notification choices for the
 * approval-sending screens, and converts the approver into a ClkMx or a Contact. The four message
 * and email flags start true, so a new approver is selected and clickable for both channels until
 * a setter clears them. Both conversions copy only identity fields, so any other data must be set
 * on the result afterwards.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

public class ApproverPeopleInfo {
    private String eno;// 审批人员编号
    private String bmpid;// 审批人员所在部门id
    private String spjb;// 审批级别 1未级审批人
    private String sprid; // 需要综合审批的人 id
    /**
     * cdt and cdi are kept as strings; any numeric use needs parsing by the caller.
     */
    private String cdt;// 尝试审批次数
    private String cdi;// 审批间隔
    private String xm;// 审批人员姓名
    private boolean isjiajishenpicannot;// 当前选择审批人判断
    private String jjjb;// 家级审批级别
    private boolean isaddinfo;
    /**
     * ifsms, ifemail and ifwx are strings, separate from the boolean ischeck and iscanonclick
     * flags, and no code here keeps them in step.
     */
    private String ifsms;
    private String ifemail;
    private String ifwx;
    private boolean ischeckmessage=true;//可编辑状态 选中
    private boolean ischeckemail=true;//可编辑状态 选中
    private boolean iscanonclickmessage=true;//可编辑状态 是否可点击
    private boolean iscanonclickemail=true;//可编辑状态 是否可点击

    public boolean isIscanonclickmessage() {
        return iscanonclickmessage;
    }

    public void setIscanonclickmessage(boolean iscanonclickmessage) {
        this.iscanonclickmessage = iscanonclickmessage;
    }

    public boolean isIscanonclickemail() {
        return iscanonclickemail;
    }

    public void setIscanonclickemail(boolean iscanonclickemail) {
        this.iscanonclickemail = iscanonclickemail;
    }

    public String getCdi() {
        return cdi;
    }

    public void setCdi(String cdi) {
        this.cdi = cdi;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public String getEno() {
        return eno;
    }

    public void setEno(String eno) {
        this.eno = eno;
    }

    public boolean isIsjiajishenpicannot() {
        return isjiajishenpicannot;
    }

    public void setIsjiajishenpicannot(boolean isjiajishenpicannot) {
        this.isjiajishenpicannot = isjiajishenpicannot;
    }

    public String getJjjb() {
        return jjjb;
    }

    public void setJjjb(String jjjb) {
        this.jjjb = jjjb;
    }

    public String getSprid() {
        return sprid;
    }

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getBmpid() {
        return bmpid;
    }

    public void setBmpid(String bmpid) {
        this.bmpid = bmpid;
    }

    public String getSpjb() {
        return spjb;
    }

    public void setSpjb(String spjb) {
        this.spjb = spjb;
    }

    public String getIfsms() {
        return ifsms;
    }

    public void setIfsms(String ifsms) {
        this.ifsms = ifsms;
    }

    public String getIfemail() {
        return ifemail;
    }

    public void setIfemail(String ifemail) {
        this.ifemail = ifemail;
    }

    public String getIfwx() {
        return ifwx;
    }

    public void setIfwx(String ifwx) {
        this.ifwx = ifwx;
    }

    public boolean isIscheckmessage() {
        return ischeckmessage;
    }

    public void setIscheckmessage(boolean ischeckmessage) {
        this.ischeckmessage = ischeckmessage;
    }

    public boolean isIscheckemail() {
        return ischeckemail;
    }

    public void setIscheckemail(boolean ischeckemail) {
        this.ischeckemail = ischeckemail;
    }

    public boolean isIsaddinfo() {
        return isaddinfo;
    }

    public void setIsaddinfo(boolean isaddinfo) {
        this.isaddinfo = isaddinfo;
    }

    /**
     * Only yggh is filled, from eno; the cost-center list, the document list and every other ClkMx
     * field stay null.
     */
    public ClkMx changeToClkMx() {
        ClkMx info = new ClkMx();
        info.setYggh(eno);
        return info;
    }

    /**
     * Sets only the name from xm and empNo from eno. Unlike ClkMx.changeToContact it does not call
     * SelectContactLogic.formatContacType and sets no choose type or cost center.
     */
    public Contact changeToContact() {
        Contact info = new Contact();
        info.setName(xm);
        info.setEmpNo(eno);
        return info;
    }
}
