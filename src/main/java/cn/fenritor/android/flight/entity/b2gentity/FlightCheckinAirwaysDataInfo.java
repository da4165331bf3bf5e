/*
 * Holds an airline code, its Chinese name and a selected flag for one airline entry.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightCheckinAirwaysDataInfo implements Serializable {
    /**
     * Defaults to false, so each new entry starts unselected.
     */
    private boolean ischecked;//是否选中值
    private String hkgs;//航空公司
    private String hkgszw;//航空公司中文

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getHkgszw() {
        return hkgszw;
    }

    public void setHkgszw(String hkgszw) {
        this.hkgszw = hkgszw;
    }

    /**
     * Reads the same field as isIschecked, so the two getters always agree, and only setIschecked
     * changes the value.
     */
    public boolean ischecked() {
        return ischecked;
    }
}
