/*
 * Serializable set of order amounts, keyed by ddbh, held as doubles that start at 0; each getter
 * returns only its own stored value.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class CouponsPrice implements Serializable {

    private String ddbh;
    private double ddje;//原有订单金额
    private double yhqje;//使用抵用券抵扣的金额
    private double jfje;//使用积分抵扣的金额
    /**
     * No method here subtracts yhqje, jfje or kqje from ddje, so any payable total is left to
     * callers.
     */
    private double kqje;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public double getDdje() {
        return ddje;
    }

    public void setDdje(double ddje) {
        this.ddje = ddje;
    }

    public double getJfje() {
        return jfje;
    }

    public void setJfje(double jfje) {
        this.jfje = jfje;
    }

    public double getKqje() {
        return kqje;
    }

    public void setKqje(double kqje) {
        this.kqje = kqje;
    }

    public double getYhqje() {
        return yhqje;
    }

    public void setYhqje(double yhqje) {
        this.yhqje = yhqje;
    }
}
