/*
 * Holds a fuller reimbursement record than TravelAndApprovalReimbursementResponse. It has the same
 * sixteen status, person and flag fields, plus bxdh, bxdbt, xyfkje and nine more text fields
 * commented as amounts, times or reasons. It also holds an AddReimburseShdmPersonInfo, an
 * AddReimburseShdmAccountInfo and three lists. Every scalar is a String with no parsing or checks,
 * and every accessor only stores or returns a reference, so values read as null until set. Field
 * declarations are scattered among the accessors, which Java allows because a field can be used
 * anywhere in its class.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.AddReimburseShdmAccountInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmBorrowInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmPersonInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalReimbursementSHDMResponse extends BaseResponse {

    private String sqsj;    //申请时间
    private String bxlx;    //报销类型
    private String djzt;    //单据状态
    private String sfkzf;   //是否可支付
    private String shzt;    //审核状态    ?
    private String djztmc;  //单据状态名称
    private String sfkzz;   //是否可转借款 ?
    private String cxrxm;   //乘车人姓名
    private String cxr;     //乘车人
    private String bmbh;    //部门编号
    private String bmmc;    //部门名称
    private String spzt;    //审批状态
    private String spztmc;  //审批状态名称
    private String sfkss;   //是否可删除
    private String sfkxg;   //是否可修改
    private String sfksc;   //是否可审批 ?
    /**
     * Plain text with its own getter and setter further down; no format is checked.
     */
    private String bxdh;   ///报销代号

    /**
     * xyfkje is text like the other amount fields, so it must be parsed before any arithmetic with
     * it.
     */
    public String getXyfkje() {
        return xyfkje;
    }

    public void setXyfkje(String xyfkje) {
        this.xyfkje = xyfkje;
    }

    /**
     * bxmxjh is typed as ArrayList rather than List. setBxmxjh therefore accepts only an
     * ArrayList, and a caller holding another List type must first copy it into one.
     */
    public ArrayList<TravelAndApprovalReimburseDetailinfosShdm> getBxmxjh() {
        return bxmxjh;
    }

    public void setBxmxjh(ArrayList<TravelAndApprovalReimburseDetailinfosShdm> bxmxjh) {
        this.bxmxjh = bxmxjh;
    }

    private String xyfkje;

    /**
     * bxdbt is stored and returned unchanged, independent of the bxbtjh list.
     */
    public String getBxdbt() {
        return bxdbt;
    }

    public void setBxdbt(String bxdbt) {
        this.bxdbt = bxdbt;
    }

    private String bxdbt;

    /**
     * Returns the stored object itself, so changes made through it show in this object.
     */
    public AddReimburseShdmPersonInfo getBxrdx() {
        return bxrdx;
    }

    public void setBxrdx(AddReimburseShdmPersonInfo bxrdx) {
        this.bxrdx = bxrdx;
    }

    /**
     * jkmxjh is also an ArrayList, so the same rule applies: only an ArrayList can be set here.
     */
    public ArrayList<AddReimburseShdmBorrowInfo> getJkmxjh() {
        return jkmxjh;
    }

    public void setJkmxjh(ArrayList<AddReimburseShdmBorrowInfo> jkmxjh) {
        this.jkmxjh = jkmxjh;
    }

    /**
     * zhxxdx is a single object that stays null until setZhxxdx runs, so callers must check it
     * before reading through it.
     */
    public AddReimburseShdmAccountInfo getZhxxdx() {
        return zhxxdx;
    }

    public void setZhxxdx(AddReimburseShdmAccountInfo zhxxdx) {
        this.zhxxdx = zhxxdx;
    }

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

    /**
     * djzt and djztmc, like spzt and spztmc, are independent. Setting one never updates its
     * partner.
     */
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
     * Unlike the other two lists, bxbtjh is typed as List, so any List implementation can be set.
     */
    public List<TravelAndApprovalReimburseDeatilHeadinfos> getBxbtjh() {
        return bxbtjh;
    }

    public void setBxbtjh(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh) {
        this.bxbtjh = bxbtjh;
    }

    /**
     * bxdh is text and is not checked against any list entry.
     */
    public String getBxdh() {
        return bxdh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public String getBxfy() {
        return bxfy;
    }

    public void setBxfy(String bxfy) {
        this.bxfy = bxfy;
    }

    public String getBxsj() {
        return bxsj;
    }

    public void setBxsj(String bxsj) {
        this.bxsj = bxsj;
    }

    public String getBzje() {
        return bzje;
    }

    public void setBzje(String bzje) {
        this.bzje = bzje;
    }

    public String getCbyy() {
        return cbyy;
    }

    public void setCbyy(String cbyy) {
        this.cbyy = cbyy;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getFpje() {
        return fpje;
    }

    public void setFpje(String fpje) {
        this.fpje = fpje;
    }

    public String getHkje() {
        return hkje;
    }

    public void setHkje(String hkje) {
        this.hkje = hkje;
    }

    public String getSfcb() {
        return sfcb;
    }

    public void setSfcb(String sfcb) {
        this.sfcb = sfcb;
    }

    public String getSpje() {
        return spje;
    }

    public void setSpje(String spje) {
        this.spje = spje;
    }

    /**
     * The class computes none of the fields commented as amounts (bxfy, bzje, fpje, hkje, spje)
     * from the others. Any relation between them holds only if the values that were set satisfy
     * it.
     */
    private String bxfy;    //报销费用
    private String bxsj;    //报销时间
    private String bzje;    //应退金额
    /**
     * cbyy is stored independently of sfcb, so a value can be present whatever sfcb holds.
     */
    private String cbyy;    //拆报原因
    /**
     * Only stored and returned; the class attaches no meaning to its values.
     */
    private String ddzt;    //订单状态  ?
    private String fpje;    //发票金额
    private String hkje;    //还款金额
    private String sfcb;    //是否拆报
    private String spje;    //审批金额

    /**
     * Held by reference, so the getter returns this same instance and changes made through it are
     * shared.
     */
    private AddReimburseShdmPersonInfo bxrdx;   //报销人信息
    /**
     * Both ArrayList fields start as null, not empty, so iterating them before their setters run
     * throws a NullPointerException.
     */
    private ArrayList<AddReimburseShdmBorrowInfo> jkmxjh;
    private ArrayList<TravelAndApprovalReimburseDetailinfosShdm> bxmxjh;
    private AddReimburseShdmAccountInfo zhxxdx;

    /**
     * Declared last but read and written by getBxbtjh and setBxbtjh above; where a field is
     * declared in the class has no effect on behaviour.
     */
    private List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh;



}
