/*
 * Holds invoice data for an order as twelve String fields covering the invoice, its recipient and
 * its delivery, each with a plain getter and setter. Nothing is checked or parsed, so every field
 * is null until set and then keeps whatever text it receives. fplx and fplxmc are set separately,
 * and the class never keeps the name in step with the code.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 发票信息
 */
public class VisaOrderDetailfpinfos implements Serializable {

    /**
     * 发票类型
     */
    private String fplx;
    /**
     * 发票抬头
     */
    private String fptt;
    /**
     * 发票明细
     */
    private String fpmx;
    /**
     * 纳税人识别码
     */
    private String nsrsbh;
    /**
     * 收件人姓名
     */
    private String sjrxm;
    /**
     * 收件人地址
     */
    private String sjrdz;
    /**
     * 收件人电话
     */
    private String sjrdh;
    /**
     * 配送费收费方式
     */
    private String fppsfs;
    /**
     * 配送费金额
     */
    private String fppsf;
    /**
     * 发票类型名称
     */
    private String fplxmc;
    /**
     * 快递公司
     */
    private String kdgs;
    /**
     * 配送方式
     */
    private String psfs;

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getFplxmc() {
        return fplxmc;
    }

    public void setFplxmc(String fplxmc) {
        this.fplxmc = fplxmc;
    }

    /**
     * kdgs and psfs are independent strings. Nothing here ties the courier to the chosen delivery
     * method, so callers must keep the two consistent.
     */
    public String getKdgs() {
        return kdgs;
    }

    public void setKdgs(String kdgs) {
        this.kdgs = kdgs;
    }

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getFptt() {
        return fptt;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public String getFpmx() {
        return fpmx;
    }

    public void setFpmx(String fpmx) {
        this.fpmx = fpmx;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSjrxm() {
        return sjrxm;
    }

    public void setSjrxm(String sjrxm) {
        this.sjrxm = sjrxm;
    }

    public String getSjrdz() {
        return sjrdz;
    }

    public void setSjrdz(String sjrdz) {
        this.sjrdz = sjrdz;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    /**
     * fppsfs and fppsf are separate fields: changing the charge method does not clear or recompute
     * the amount, so a caller that switches methods must update fppsf as well.
     */
    public String getFppsfs() {
        return fppsfs;
    }

    public void setFppsfs(String fppsfs) {
        this.fppsfs = fppsfs;
    }

    public String getFppsf() {
        return fppsf;
    }

    public void setFppsf(String fppsf) {
        this.fppsf = fppsf;
    }

}
