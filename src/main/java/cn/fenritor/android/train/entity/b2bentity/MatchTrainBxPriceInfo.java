/*
 * Holds a selection flag, a double fwf and four strings, ckxh, sxf, jsqp and ptqp, behind plain
 * accessors. isChoose starts false and fwf starts at 0.0 until their setters run.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class MatchTrainBxPriceInfo implements Serializable{

    private boolean isChoose;
    private String ckxh;
    private double fwf;
    private String sxf;
    private String jsqp;
    private String ptqp;
    /**
     * Because the boolean accessors are named isChoose and setChoose, JavaBeans introspection
     * reads them as a property called choose, not isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }
    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
    public String getCkxh() {
        return ckxh;
    }
    public void setCkxh(String ckxh) {
        this.ckxh = ckxh;
    }
    public double getFwf() {
        return fwf;
    }
    public void setFwf(double fwf) {
        this.fwf = fwf;
    }
    public String getSxf() {
        return sxf;
    }
    public void setSxf(String sxf) {
        this.sxf = sxf;
    }
    public String getJsqp() {
        return jsqp;
    }
    public void setJsqp(String jsqp) {
        this.jsqp = jsqp;
    }
    public String getPtqp() {
        return ptqp;
    }
    public void setPtqp(String ptqp) {
        this.ptqp = ptqp;
    }

}
