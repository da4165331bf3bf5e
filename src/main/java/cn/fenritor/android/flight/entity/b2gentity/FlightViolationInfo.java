package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A travel-policy item that a cabin or a passenger breaks: code, text and the control mode ("2"
 * forbids booking).
 */
public class FlightViolationInfo implements Serializable {
    private String wbsxdm;
    private String wbsxsm;
    private String gkfs;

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

    public String getGkfs() {
        return gkfs;
    }

    public void setGkfs(String gkfs) {
        this.gkfs = gkfs;
    }
}
