/*
 * Serializable record holding lb, bh, yy and an edited text; getOrderReason uses the ischeck flag
 * to choose between editReason and yy.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

//事由信息
public class Reason implements Serializable {
    private static final long serialVersionUID = 1L;
    private String lb;
    private String bh;
    private String yy;
    private String editReason;
    private boolean ischeck;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getEditReason() {
        return editReason;
    }

    public void setEditReason(String editReason) {
        this.editReason = editReason;
    }

    /**
     * Returns editReason only when ischeck is true and the text is not blank, otherwise yy. For
     * example, ischeck true with editReason "  " gives yy, and ischeck false with "late" also
     * gives yy.
     */
    public String getOrderReason() {
        if (ischeck && StringUtils.isNotBlank(editReason))
            return editReason;
        return yy;
    }
}
