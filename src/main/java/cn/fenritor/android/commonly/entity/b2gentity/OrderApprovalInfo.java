/*
 * Serializable record of one approval step on an order. It covers the approver, the method, level
 * and status, the time, the opinion and the employee, plus approval flags and a list of added
 * entries. Several values come as a code with a separate name field: spfs with spfsmc, spzt with
 * spztmc and zt with ztmc. Nothing here derives one from the other, so both must be set for them
 * to agree.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.OrderApprovalAddInfo;

import java.io.Serializable;
import java.util.ArrayList;

//订单审批信息
public class OrderApprovalInfo implements Serializable {

    //I 家级，Z 追加Na 取消
    private String spfs;//	审批方式
    private String sprbm;//审批人编码
    private String sprxm;//	审批人姓名
    /**
     * Held as a String, so compare codes with equals, e.g. "1".equals(spzt), not numerically.
     */
    private String spzt;//	审批状态 0 审批中 1 审批通过 2 审批拒绝 3 已取消
    private String spjb;//	审批级别
    private String sprid;//	审批人员中间表主键
    /**
     * Kept as a raw string; no date parsing happens here.
     */
    private String spsj;//	审批时间
    private String spyj;//	审批意见
    private String ygxm;//	员工姓名
    private String yggh;//	员工工号
    private String zt;//	差旅类型 现在默认为因公
    private String spfsmc;//	审批方式名称
    private String ztmc;//	状态名称
    private String spztmc;//	审批状态名称
    private String sprbmmc;//	审批人部门名称
    /**
     * ifzjspr and ifjjspr are strings, not booleans, and no code here ties them to spfs.
     */
    private String ifzjspr;//是否是追加审批人
    private String zjsprxm;
    private String ifjjspr;//是否是家级审批人
    private String zjspryj;//追加审批人意见
    /**
     * Starts null, and the getter returns the stored list itself. For this object to serialize,
     * the list and its OrderApprovalAddInfo elements must be serializable as well.
     */
    private ArrayList<OrderApprovalAddInfo> zjxxjh;

    public ArrayList<OrderApprovalAddInfo> getZjxxjh() {
        return zjxxjh;
    }

    public void setZjxxjh(ArrayList<OrderApprovalAddInfo> zjxxjh) {
        this.zjxxjh = zjxxjh;
    }

    public String getZjspryj() {
        return zjspryj;
    }

    public void setZjspryj(String zjspryj) {
        this.zjspryj = zjspryj;
    }

    public String getIfjjspr() {
        return ifjjspr;
    }

    public void setIfjjspr(String ifjjspr) {
        this.ifjjspr = ifjjspr;
    }

    public String getIfzjspr() {
        return ifzjspr;
    }

    public void setIfzjspr(String ifzjspr) {
        this.ifzjspr = ifzjspr;
    }

    public String getZjsprxm() {
        return zjsprxm;
    }

    public void setZjsprxm(String zjsprxm) {
        this.zjsprxm = zjsprxm;
    }

    public String getSpfsmc() {
        return spfsmc;
    }

    public void setSpfsmc(String spfsmc) {
        this.spfsmc = spfsmc;
    }

    public String getSpfs() {
        return spfs;
    }

    public void setSpfs(String spfs) {
        this.spfs = spfs;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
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

    public String getSpjb() {
        return spjb;
    }

    public void setSpjb(String spjb) {
        this.spjb = spjb;
    }

    public String getSprid() {
        return sprid;
    }

    public void setSprid(String sprid) {
        this.sprid = sprid;
    }

    public String getSpsj() {
        return spsj;
    }

    public void setSpsj(String spsj) {
        this.spsj = spsj;
    }

    public String getSpyj() {
        return spyj;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }

    public String getYggh() {
        return yggh;
    }

    public void setYggh(String yggh) {
        this.yggh = yggh;
    }

    public String getYgxm() {
        return ygxm;
    }

    public void setYgxm(String ygxm) {
        this.ygxm = ygxm;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getSprbmmc() {
        return sprbmmc;
    }

    public void setSprbmmc(String sprbmmc) {
        this.sprbmmc = sprbmmc;
    }
}
