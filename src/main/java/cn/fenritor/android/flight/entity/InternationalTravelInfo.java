/*
 * Serializable holder of four strings with plain accessors, plus booleanIsWeiBei, which derives a
 * yes/no result from three of them.
 */
package cn.fenritor.android.flight.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class InternationalTravelInfo implements Serializable {
    private String gkfs;
    private  String  wbsxdm;
    private  String  wbsxsm;
    private String sfwb;

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }

    public String getWbsxdm() {
        return wbsxdm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    /**
     * Returns true only when wbsxdm and wbsxsm are both non-empty and sfwb equals "1" exactly. For
     * example, sfwb "1" with an empty wbsxsm gives false, and gkfs plays no part in the result.
     */
    public boolean booleanIsWeiBei(){
        if(TextUtils.isEmpty(wbsxdm)||TextUtils.isEmpty(wbsxsm)||!"1".equals(this.sfwb)){
            return false;
        }else{
            return true;
        }
    }
}
