/*
 * Stores ten strings, among them gqhj, ypdj, xpdj and gqcj, behind plain accessors. No arithmetic
 * ties the fields together, so setting one never updates another, and the caller must keep any
 * total consistent with its parts.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangePriceInfo implements Serializable{

    private String gqhj;
    private String ypdj;
    private String ypzs;
    private String xpdj;
    private String xpzs;
    private String gqcj;
    private String bxf;
    /**
     * fwf and sxf are Strings here, but fwf is a double in MatchTrainBxPriceInfo. Moving a value
     * between the two classes therefore needs explicit parsing or formatting, and
     * Double.parseDouble throws NumberFormatException on text that is not numeric.
     */
    private String fwf;
    private String sxf;
    private String qtf;
    public String getGqhj() {
        return gqhj;
    }
    public void setGqhj(String gqhj) {
        this.gqhj = gqhj;
    }
    public String getYpdj() {
        return ypdj;
    }
    public void setYpdj(String ypdj) {
        this.ypdj = ypdj;
    }
    public String getYpzs() {
        return ypzs;
    }
    public void setYpzs(String ypzs) {
        this.ypzs = ypzs;
    }
    public String getXpdj() {
        return xpdj;
    }
    public void setXpdj(String xpdj) {
        this.xpdj = xpdj;
    }
    public String getXpzs() {
        return xpzs;
    }
    public void setXpzs(String xpzs) {
        this.xpzs = xpzs;
    }
    public String getGqcj() {
        return gqcj;
    }
    public void setGqcj(String gqcj) {
        this.gqcj = gqcj;
    }
    public String getBxf() {
        return bxf;
    }
    public void setBxf(String bxf) {
        this.bxf = bxf;
    }
    public String getFwf() {
        return fwf;
    }
    public void setFwf(String fwf) {
        this.fwf = fwf;
    }
    public String getSxf() {
        return sxf;
    }
    public void setSxf(String sxf) {
        this.sxf = sxf;
    }
    public String getQtf() {
        return qtf;
    }
    public void setQtf(String qtf) {
        this.qtf = qtf;
    }

}
