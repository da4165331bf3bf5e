/*
 * Serializable cancellation reason with an id, a name and a string saying whether another reason
 * is enabled. It also carries a boolean selection mark that the other accessors do not touch.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class CancelReason implements Serializable{
    // 是否选择
    private boolean isChoose;

    // 取消原因id
    private String qxyyid;

    // 取消原因名称
    private  String qxyymc;

    // 是否启用其它原因
    private String sfqtyy;

    /**
     * Starts false and changes only through setChoose; the accessor names drop the field's "is"
     * prefix.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getQxyyid() {
        return qxyyid;
    }

    public void setQxyyid(String qxyyid) {
        this.qxyyid = qxyyid;
    }

    public String getQxyymc() {
        return qxyymc;
    }

    public void setQxyymc(String qxyymc) {
        this.qxyymc = qxyymc;
    }

    public String getSfqtyy() {
        return sfqtyy;
    }

    public void setSfqtyy(String sfqtyy) {
        this.sfqtyy = sfqtyy;
    }
}
