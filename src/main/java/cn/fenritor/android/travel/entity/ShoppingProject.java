/*
 * Holds one shopping stop's place, description, notes and time as four Strings with plain
 * accessors and no checks, so null or empty values pass through unchanged.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 购物项目实体类
 */
public class ShoppingProject implements Serializable {
    private String gwd;//购物点
    private String ms;//描述
    private String zysx;//注意事项
    /**
     * The time is text, not a parsed date or time, so ordering stops by it needs parsing first.
     */
    private String gwsj;//购物时间

    public String getGwd() {
        return gwd;
    }

    public void setGwd(String gwd) {
        this.gwd = gwd;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getZysx() {
        return zysx;
    }

    public void setZysx(String zysx) {
        this.zysx = zysx;
    }

    public String getGwsj() {
        return gwsj;
    }

    public void setGwsj(String gwsj) {
        this.gwsj = gwsj;
    }
}
