/*
 * Pairs a refund reason's two strings with an isChoose flag that defaults to false, so a new
 * reason starts unselected.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 退订原因实体类
 */
public class RefundReason implements Serializable {
    private String ttbh;
    private String ttyy;

    private boolean isChoose;//是否选中

    public String getTtbh() {
        return ttbh;
    }

    public void setTtbh(String ttbh) {
        this.ttbh = ttbh;
    }

    public String getTtyy() {
        return ttyy;
    }

    public void setTtyy(String ttyy) {
        this.ttyy = ttyy;
    }

    /**
     * JavaBeans introspection reads this accessor pair as a property named choose, while
     * field-based mapping sees isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
