/*
 * Holds a price range as three Strings with plain accessors that store and return values
 * unchanged.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 价格区间实体类
 */
public class PriceRange implements Serializable {
    //ZDJG:最低价格
    //ZGJG:最高价格

    private String zdjg;
    /**
     * Nothing enforces zdjg ≤ zgjg, and as text "100".compareTo("90") is negative, so compare
     * range ends only after parsing them as numbers.
     */
    private String zgjg;
    private String zsjg;

    public String getZdjg() {
        return zdjg;
    }

    public void setZdjg(String zdjg) {
        this.zdjg = zdjg;
    }

    public String getZgjg() {
        return zgjg;
    }

    public void setZgjg(String zgjg) {
        this.zgjg = zgjg;
    }

    public String getZsjg() {
        return zsjg;
    }

    public void setZsjg(String zsjg) {
        this.zsjg = zsjg;
    }
}
