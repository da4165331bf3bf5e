/*
 * Serializable service rule with a type name and a description, plus a drawable id that is set in
 * code rather than received from the interface.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * 机场服务-服务规则
 */

public class AirportServiceRule implements Serializable {

    // 资源id  非接口返回数据
    private int resId;

    // 规则类型名称
    private String gzlxmc;

    // 规则说明
    private String gzsm;

    /**
     * Defaults to 0 when never set; the rule adapter passes it to setImageResource only in its
     * type 1 style.
     */
    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getGzlxmc() {
        return gzlxmc;
    }

    public void setGzlxmc(String gzlxmc) {
        this.gzlxmc = gzlxmc;
    }

    public String getGzsm() {
        return gzsm;
    }

    public void setGzsm(String gzsm) {
        this.gzsm = gzsm;
    }
}
