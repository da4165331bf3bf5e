/*
 * Serializable coupon entry shown for an order, holding text fields, a numeric balance dqye and
 * three UI flags. setKyje keeps the text balance kyje and dqye in step, while
 * PayTypeBean.checkIsChoose reads isChoose to tell whether any coupon under a payment subject is
 * selected.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class PayCouponsBean implements Serializable {
    //优惠券 订单
    private String ddbh;
    //优惠券规则说明
    private String gzsm;
    //优惠券名称
    private String mc;
    //优惠券有效期
    private String yxq;
    //优惠券当前余额
    private double dqye;
    //优惠券是否默认使用
    private String sfmr;
    //优惠券类型
    private String type;
    //编号
    private String yhdxbh;
    private String zje;

    private String cpbh;
    private String amount;


    /**
     * New entries are clickable by default, while isShow and isChoose start false.
     */
    private boolean isCanClick = true;
    private boolean isShow;// 是否点击

    private boolean isChoose;// 是否选择
    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }
    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getGzsm() {
        return gzsm;
    }

    public void setGzsm(String gzsm) {
        this.gzsm = gzsm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public double getDqye() {
        return dqye;
    }

    /**
     * Setting dqye directly can make it drift from kyje, since only setKyje copies one into the
     * other.
     */
    public void setDqye(double dqye) {
        this.dqye = dqye;
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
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


    public String getKyje() {
        return kyje;
    }

    /**
     * A blank or null value stores kyje but leaves dqye unchanged; otherwise the text is parsed,
     * so "12.5" sets dqye to 12.5, and non-numeric text throws NumberFormatException after kyje
     * has already been assigned.
     */
    public void setKyje(String kyje) {
        this.kyje = kyje;
        // 可用余额同步到当前余额
        if(StringUtils.isNotBlank(kyje)){
            dqye = Double.parseDouble(kyje);
        }
    }

    /**
     * Holds the raw text last given to setKyje, even when parsing it failed.
     */
    private String kyje;//可用余额


    public String getSfmr() {
        return sfmr;
    }

    public void setSfmr(String sfmr) {
        this.sfmr = sfmr;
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

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

}
