/*
 * Keeps seven three-letter string fields, srt, stc, stn, atm, stm, spt and ioh, with plain
 * accessors and nothing computed from them.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class PassStations implements Serializable {
    /**
     * The fixed serialVersionUID of 1 keeps the stream identifier stable, so an added field still
     * lets older serialized objects load, with the new field left null; changing a field's type
     * still breaks compatibility.
     */
    private static final long serialVersionUID = 1L;
    private String srt;
    private String stc;
    private String stn;
    private String atm;
    private String stm;
    private String spt;
    private String ioh;
    public String getSrt() {
        return srt;
    }
    public void setSrt(String srt) {
        this.srt = srt;
    }
    public String getStc() {
        return stc;
    }
    public void setStc(String stc) {
        this.stc = stc;
    }
    public String getStn() {
        return stn;
    }
    public void setStn(String stn) {
        this.stn = stn;
    }
    public String getAtm() {
        return atm;
    }
    public void setAtm(String atm) {
        this.atm = atm;
    }
    public String getStm() {
        return stm;
    }
    public void setStm(String stm) {
        this.stm = stm;
    }
    public String getSpt() {
        return spt;
    }
    public void setSpt(String spt) {
        this.spt = spt;
    }
    public String getIoh() {
        return ioh;
    }
    public void setIoh(String ioh) {
        this.ioh = ioh;
    }



}
