/*
 * Plain holder for an order number, order detail, urgent-approval flag and list of approvers. Its
 * getters and setters store and return the values as given, without checks.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;

import java.util.List;

public class ApproverPeopleResponseOrderInfo {
    private String orn;//订单号
    private String odt;//订单详情
    private String jjsp;//加急审批 1为加急审批 0为不加急
    private List<ApproverPeopleInfo> sprjh;//审批人集合

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public String getOdt() {
        return odt;
    }

    public void setOdt(String odt) {
        this.odt = odt;
    }

    public String getJjsp() {
        return jjsp;
    }

    public void setJjsp(String jjsp) {
        this.jjsp = jjsp;
    }

    /**
     * Returns the stored list itself, so changes made through it show here.
     */
    public List<ApproverPeopleInfo> getSprjh() {
        return sprjh;
    }

    public void setSprjh(List<ApproverPeopleInfo> sprjh) {
        this.sprjh = sprjh;
    }
}
