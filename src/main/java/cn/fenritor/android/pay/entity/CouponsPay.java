/*
 * Plain serializable record of string fields for a payment line that involves a coupon. Every
 * value, amounts included, is stored and returned exactly as set, with no parsing, checks or
 * defaults, so all fields are null until set.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class CouponsPay implements  Serializable {

    //单据类型
    private String ddlx;
    /**
     * zffs and zfkm share their names with PayTypeBean fields, but nothing here ties their values
     * to a PayTypeBean.
     */
    private String zffs;
    private String zfkm;
    private String type;
    /**
     * amount, kyje and zje are kept as text, so any arithmetic on them needs the caller to parse
     * them first.
     */
    private String amount;
    private String kyje;
    private String zje;
    //订单编号
    private String ddbh;
    //优惠券信息编号
    private String yhdxbh;
    private String cpbh;
    private String kmmc;
    private String fsmc;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getFsmc() {
        return fsmc;
    }

    public void setFsmc(String fsmc) {
        this.fsmc = fsmc;
    }

    public String getKmmc() {
        return kmmc;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }

    public String getKyje() {
        return kyje;
    }

    /**
     * Unlike PayCouponsBean.setKyje, this setter only stores the text and updates no numeric
     * balance.
     */
    public void setKyje(String kyje) {
        this.kyje = kyje;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYhdxbh() {
        return yhdxbh;
    }

    public void setYhdxbh(String yhdxbh) {
        this.yhdxbh = yhdxbh;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }
}
