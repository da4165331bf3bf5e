/*
 * Holds the detail of one TravelAndApprovalBorrowDetailResponse record as plain fields added to
 * BaseResponse. There is no logic beyond getters and setters. Every value is kept as a String,
 * including those commented as amounts, times or yes/no flags, so any parsing, comparison or
 * formatting falls to the caller. Fields start as null and stay null until their setter runs.
 * Getters hand back the stored reference unchanged, and no field depends on another, so the
 * setters may be called in any order.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * Adds the fields below to what BaseResponse already carries; a caller reads the inherited values
 * through BaseResponse's own accessors.
 */
public class TravelAndApprovalBorrowDetailResponse extends BaseResponse{
    /**
     * Status values come in pairs, spzt/spztmc and djzt/djztzw. The class never fills one half
     * from the other, so a code and its text agree only if whoever fills the object sets both.
     */
    private String spzt;     //审批状态
    private String spztmc;    //审批状态名称
    private String djzt;     //单据状态
    private String djztzw;   //单据状态中文
    private String sqsj;     //申请时间
    private String jzlxmc;     //借支类型
    private String jzlx;     //借支类型id
    private String jzsy;    //借支事由
    private String jzsymc;  //借支事由名称
    private String fyys;    //费用预算
    private String jzsm;    //借支说明
    private String clsx;   //材料属性
    private String sqdh;   //申请单号
    /**
     * The sfk* fields and sfyfk are plain Strings, not booleans, and nothing here checks their
     * values. Whatever text is set is exactly what the getter returns, so callers decide which
     * text counts as yes.
     */
    private String sfkss; //是否可审批
    private String sfkxg;//是否可修改
    private String sfkzz;//是否可撤销
    private String sfyfk;//是否已付款
    private String sfkzf;//是否可付款
    private String jzid;//借支id
    private String wcsj;//完成时间
    private String wcrmc;//完成人
    private String jkr;//借款人id
    /**
     * jkje and fyys are text, not numbers, so no scale, rounding or sign is enforced. A value such
     * as "1200.50" comes back exactly as stored and must be parsed before any arithmetic.
     */
    private String jkje;//借款金额
    private String jkrxm;//借款人姓名
    /**
     * Null until setFjjh runs, so callers should check it before iterating.
     */
    private List<TravelAndApprovalAddpicinfos> fjjh;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object.
     */
    public List<TravelAndApprovalAddpicinfos> getFjjh() {
        return fjjh;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through getFjjh;
     * passing null clears it.
     */
    public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
        this.fjjh = fjjh;
    }

    public String getJzsy() {
        return jzsy;
    }

    public void setJzsy(String jzsy) {
        this.jzsy = jzsy;
    }

    public String getJzsymc() {
        return jzsymc;
    }

    public void setJzsymc(String jzsymc) {
        this.jzsymc = jzsymc;
    }

    public String getJzlxmc() {
        return jzlxmc;
    }

    public void setJzlxmc(String jzlxmc) {
        this.jzlxmc = jzlxmc;
    }

    public String getJzlx() {
        return jzlx;
    }

    public void setJzlx(String jzlx) {
        this.jzlx = jzlx;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getSfyfk() {
        return sfyfk;
    }

    public void setSfyfk(String sfyfk) {
        this.sfyfk = sfyfk;
    }

    public String getWcsj() {
        return wcsj;
    }

    public void setWcsj(String wcsj) {
        this.wcsj = wcsj;
    }

    public String getWcrmc() {
        return wcrmc;
    }

    public void setWcrmc(String wcrmc) {
        this.wcrmc = wcrmc;
    }

    public String getSfkzz() {
        return sfkzz;
    }

    public void setSfkzz(String sfkzz) {
        this.sfkzz = sfkzz;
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

    public String getSfkxg() {
        return sfkxg;
    }

    public void setSfkxg(String sfkxg) {
        this.sfkxg = sfkxg;
    }

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }

    public String getDjzt() {
        return djzt;
    }

    public void setDjzt(String djzt) {
        this.djzt = djzt;
    }

    public String getDjztzw() {
        return djztzw;
    }

    public void setDjztzw(String djztzw) {
        this.djztzw = djztzw;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getJzsm() {
        return jzsm;
    }

    public void setJzsm(String jzsm) {
        this.jzsm = jzsm;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getJzid() {
        return jzid;
    }

    public void setJzid(String jzid) {
        this.jzid = jzid;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getJkr() {
        return jkr;
    }

    public void setJkr(String jkr) {
        this.jkr = jkr;
    }

    public String getJkrxm() {
        return jkrxm;
    }

    public void setJkrxm(String jkrxm) {
        this.jkrxm = jkrxm;
    }

    public String getJkje() {
        return jkje;
    }

    public void setJkje(String jkje) {
        this.jkje = jkje;
    }

    public String getFyys() {
        return fyys;
    }

    public void setFyys(String fyys) {
        this.fyys = fyys;
    }
}
