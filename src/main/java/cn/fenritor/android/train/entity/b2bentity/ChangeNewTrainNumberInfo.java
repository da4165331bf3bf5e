/*
 * Holds eleven string fields with plain getters and setters. Four of them, cfzd, cfzw, ddzd and
 * ddzw, have the same names as fields in ChangeOriginalTrainNumberInfo, and each of the other
 * seven is the x-prefixed twin of a y-prefixed field there. Nothing here parses, compares or fills
 * one field from another, so a value read back is exactly the last one stored, or null if it was
 * never set.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangeNewTrainNumberInfo implements Serializable{

    private String cfzd;
    private String cfzw;
    private String ddzd;
    private String ddzw;
    /**
     * Every field below is a String, so callers get back raw text; no format is checked when a
     * value is set, and no ordering between related fields such as xcfsj and xddsj is enforced.
     */
    private String xcch;
    private String xcfrq;
    private String xcfsj;
    private String xddsj;
    private String xyxsj;
    private String xddrq;
    private String xtgsm;
    public String getCfzd() {
        return cfzd;
    }
    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }
    public String getCfzw() {
        return cfzw;
    }
    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }
    public String getDdzd() {
        return ddzd;
    }
    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }
    public String getDdzw() {
        return ddzw;
    }
    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }
    public String getXcch() {
        return xcch;
    }
    public void setXcch(String xcch) {
        this.xcch = xcch;
    }
    public String getXcfrq() {
        return xcfrq;
    }
    public void setXcfrq(String xcfrq) {
        this.xcfrq = xcfrq;
    }
    public String getXcfsj() {
        return xcfsj;
    }
    public void setXcfsj(String xcfsj) {
        this.xcfsj = xcfsj;
    }
    public String getXddrq() {
        return xddrq;
    }
    public void setXddrq(String xddrq) {
        this.xddrq = xddrq;
    }
    public String getXddsj() {
        return xddsj;
    }
    public void setXddsj(String xddsj) {
        this.xddsj = xddsj;
    }
    public String getXyxsj() {
        return xyxsj;
    }
    public void setXyxsj(String xyxsj) {
        this.xyxsj = xyxsj;
    }
    public String getXtgsm() {
        return xtgsm;
    }
    public void setXtgsm(String xtgsm) {
        this.xtgsm = xtgsm;
    }



}
