/*
 * Holds the status and error fields of a B2C reply as strings, and works out success or failure
 * from sts.
 */
package cn.fenritor.android.commonly.response.B2CResponse;

import java.io.Serializable;

public class BaseB2CResponse implements Serializable{
    /**
     * Fixed serialization version id; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8366394046021286396L;
    private String sts;
    private String ecd;
    private String ert;
    private String erc;
    private String emg; 
    private String rtp;
    private String rcd;
    
    public String getRtp() {
        return rtp;
    }
    public void setRtp(String rtp) {
        this.rtp = rtp;
    }
    public String getSts() {
        return sts;
    }
    public void setSts(String sts) {
        this.sts = sts;
    }
    /**
     * 成功
     */
    public boolean isSuccess(){
        // The literal comes first so a null sts gives false instead of throwing; only exactly "1"
        // counts, so " 1" or null both give false.
        if ("1".equals(sts)) {
            return true;
        }
        return false;
    }
    /**
     * 失败
     */
    public boolean isFail(){
        // Only "-1" counts as failure, so any other sts, such as null or "0", makes both isSuccess
        // and isFail return false.
        if ("-1".equals(sts)) {
            return true;
        }
        return false;
    }
    public String getEcd() {
        return ecd;
    }
    public void setEcd(String ecd) {
        this.ecd = ecd;
    }
    public String getRcd() {
        return rcd;
    }
    public void setRcd(String rcd) {
        this.rcd = rcd;
    }
    public String getErt() {
        return ert;
    }
    public void setErt(String ert) {
        this.ert = ert;
    }
    public String getEmg() {
        return emg;
    }
    public void setEmg(String emg) {
        this.emg = emg;
    }
    public String getErc() {
        return erc;
    }
    public void setErc(String erc) {
        this.erc = erc;
    }
}
