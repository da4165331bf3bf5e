/*
 * Holds one passenger's violation details as strings, with a getter that falls back from one code
 * field to another.
 */
package cn.fenritor.android.flight.entity;

import android.text.TextUtils;

public class FlightContactGetViolationInfo {
    private String cxrid; // 乘机人id
    private String cxrlx; // 乘机人类型
    private String wbsxdm; // 外部事项代码
    /**
     * No setter is declared for this field, so only code that writes fields directly can fill it.
     */
    private String wbsxbh; // 外部事项编号，代码为空时使用
    private String wbsxsm; // 外部事项说明
    private String gkfs; // 干扰改签方式

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    /**
     * Returns wbsxdm when it is non-null and non-empty, else wbsxbh; for example, wbsxdm "" and
     * wbsxbh "B7" gives "B7", and if both are empty the result is wbsxbh as stored, possibly null.
     */
    public String getWbsxdm() {
        return !TextUtils.isEmpty(wbsxdm) ? wbsxdm : wbsxbh;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }
}
