/*
 * Carries one price entry as three Strings with plain accessors; the price in xljg stays text, so
 * callers must parse it before any arithmetic, and a null or non-numeric value is passed on
 * unchanged.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 价格信息实体类
 */
public class PriceInformation implements Serializable {
    //JGDX:价格对象
    //JGLX:价格类型
    //XLJG:线路价格

    private String jgdx;
    private String jglx;
    private String xljg;

    public String getJgdx() {
        return jgdx;
    }

    public void setJgdx(String jgdx) {
        this.jgdx = jgdx;
    }

    public String getJglx() {
        return jglx;
    }

    public void setJglx(String jglx) {
        this.jglx = jglx;
    }

    public String getXljg() {
        return xljg;
    }

    public void setXljg(String xljg) {
        this.xljg = xljg;
    }
}
