/*
 * Holds one TravelAndApprovalReimbursementResponse record as sixteen String fields plus two lists,
 * one of TravelAndApprovalReimburseDeatilHeadinfos and one of
 * TravelAndApprovalReimburseDetailBodyinfos, all added to BaseResponse. No accessor validates,
 * converts or links values. Each getter returns exactly what its setter stored, or null if that
 * setter never ran.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class TravelAndApprovalReimbursementResponse extends BaseResponse {

    private String sqsj;    //申请时间
    private String bxlx;    //报销类型
    /**
     * djzt/djztmc and spzt/spztmc are stored separately. A code and its display text stay
     * consistent only if both halves are set together.
     */
    private String djzt;    //单据状态
    private String sfkzf;   //是否可支付
    private String shzt;    //审核状态    ?
    private String djztmc;  //单据状态名称
    private String sfkzz;   //是否可转借款 ?
    /**
     * cxr and cxrxm are also independent, so changing one leaves the other as it was.
     */
    private String cxrxm;   //乘车人姓名
    private String cxr;     //乘车人
    private String bmbh;    //部门编号
    private String bmmc;    //部门名称
    private String spzt;    //审批状态
    private String spztmc;  //审批状态名称
    /**
     * sfkss, sfkxg and sfksc hold flag text, not booleans, so callers must compare the exact
     * strings they receive.
     */
    private String sfkss;   //是否可删除
    private String sfkxg;   //是否可修改
    private String sfksc;   //是否可审批 ?
    /**
     * Both lists are held by reference and either may be null. Their lengths are not tied to each
     * other or to any other field.
     */
    private List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh;
    private List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh;


    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getDjzt() {
        return djzt;
    }

    public void setDjzt(String djzt) {
        this.djzt = djzt;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getShzt() {
        return shzt;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public String getDjztmc() {
        return djztmc;
    }

    public void setDjztmc(String djztmc) {
        this.djztmc = djztmc;
    }

    public String getSfkzz() {
        return sfkzz;
    }

    public void setSfkzz(String sfkzz) {
        this.sfkzz = sfkzz;
    }

    public String getCxrxm() {
        return cxrxm;
    }

    public void setCxrxm(String cxrxm) {
        this.cxrxm = cxrxm;
    }

    public String getCxr() {
        return cxr;
    }

    public void setCxr(String cxr) {
        this.cxr = cxr;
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

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }

    public String getSfkxg() {
        return sfkxg;
    }

    public void setSfkxg(String sfkxg) {
        this.sfkxg = sfkxg;
    }

    public String getSfksc() {
        return sfksc;
    }

    public void setSfksc(String sfksc) {
        this.sfksc = sfksc;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> getBxbtjh() {
        return bxbtjh;
    }

    public void setBxbtjh(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh) {
        this.bxbtjh = bxbtjh;
    }

    public List<TravelAndApprovalReimburseDetailBodyinfos> getBxmxjh() {
        return bxmxjh;
    }

    /**
     * Stores the given list without copying it.
     */
    public void setBxmxjh(List<TravelAndApprovalReimburseDetailBodyinfos> bxmxjh) {
        this.bxmxjh = bxmxjh;
    }
}
