/*
 * Serializable holder for one order's coupon data: identifiers, an amount and the list kylb of
 * PayCouponsBean entries. PayTypeBean.checkIsCanClick reads isCanClick from each of these, and
 * PayTypeBean.checkIsChoose walks kylb looking for chosen coupons.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsOrderInfo implements Serializable {

    private String ddbh;
    //单据类型
    private String ddlx;
    private double ddje;
    private String kyzs;
    private String cpbh;
    /**
     * May be null or empty; PayTypeBean.checkIsChoose skips such orders rather than failing.
     */
    private ArrayList<PayCouponsBean> kylb;
    /**
     * Starts true, and is package-private, so code in the same package can set it directly as well
     * as through setCanClick.
     */
    boolean isCanClick = true;
    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public CouponsOrderInfo(){

    }


    public double getDdje() {
        return ddje;
    }

    public void setDdje(double ddje) {
        this.ddje = ddje;
    }

    public String getKyzs() {
        return kyzs;
    }

    public void setKyzs(String kyzs) {
        this.kyzs = kyzs;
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

    public ArrayList<PayCouponsBean> getKylb() {
        return kylb;
    }

    public void setKylb(ArrayList<PayCouponsBean> kylb) {
        this.kylb = kylb;
    }

}
