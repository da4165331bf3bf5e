/*
 * One dated price entry with a check flag, plus converters that turn it into a
 * HotelBootomPriceInfo or a PriceItem. Each converter labels the result with rq and prices it with
 * xsj.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.commonly.entity.PriceItem;

import java.io.Serializable;

/**
 * @二级实体 RatePrice.java
 */

public class RatePrice implements Serializable, Cloneable {

    /**
     * 是否选择
     */

    private boolean isCheck;
    /**
     * @属性 ft
     */

    private String ft;
    /**
     * @属性 rq
     */

    private String rq;
    /**
     * @属性 yj
     */

    private double yj;
    /**
     * @属性 jl
     */

    private double jl;
    /**
     * @属性 xsj
     */

    private double xsj;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getFt() {
        return ft;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public double getYj() {
        return yj;
    }

    public void setYj(double yj) {
        this.yj = yj;
    }

    public double getJl() {
        return jl;
    }

    public void setJl(double jl) {
        this.jl = jl;
    }

    public double getXsj() {
        return xsj;
    }

    public void setXsj(double xsj) {
        this.xsj = xsj;
    }

    @Override
    public RatePrice clone() throws CloneNotSupportedException {
        // A shallow Object.clone is enough here because every field is a primitive or an immutable
        // String. Setters on the copy therefore never affect the original.
        return (RatePrice) super.clone();
    }

    /**
     * 构建底部价格信息
     *
     * @return
     */
    public HotelBootomPriceInfo changeTo() {
        HotelBootomPriceInfo hbpi = new HotelBootomPriceInfo();
        // yj and jl are not carried over; only the date rq and the amount xsj reach the bottom
        // price info.
        hbpi.setType(0);
        hbpi.setDate(rq);
        hbpi.setTalprice(xsj);
        return hbpi;
    }

    public PriceItem changeToPrice(int number) {
        return changeToPrice(number, false);
    }

    public PriceItem changeToPrice(int number, boolean isBack) {
        PriceItem priceItem = new PriceItem();
        // When isBack is true, rq gains the fixed "(有退房)" suffix; otherwise the name is rq
        // unchanged.
        priceItem.setName(isBack ? (rq + "(有退房)") : rq);
        // The unit price is the double xsj as text, e.g. 300.0 becomes "300.0".
        priceItem.setUnitPrice(String.valueOf(xsj));
        priceItem.setNumber(number);
        priceItem.setType(2);
        return priceItem;
    }

    public PriceItem changeToPriceOnlyRoom() {
        // Produces the same item as changeToPrice(1), i.e. with number 1 and no suffix.
        PriceItem priceItem = new PriceItem();
        priceItem.setName(rq);
        priceItem.setUnitPrice(String.valueOf(xsj));
        priceItem.setNumber(1);
        priceItem.setType(2);
        return priceItem;
    }
}
