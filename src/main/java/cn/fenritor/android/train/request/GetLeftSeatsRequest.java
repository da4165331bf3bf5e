/*
 * Request bean holding four strings (ccrq, cfzd, ddzd and cch) with getters and setters. It
 * defines no toXML of its own and relies on whatever BaseRequest provides.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetLeftSeatsRequest extends BaseRequest {
    private String ccrq;
    private String cfzd;
    private String ddzd;
    private String cch;

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }
}
