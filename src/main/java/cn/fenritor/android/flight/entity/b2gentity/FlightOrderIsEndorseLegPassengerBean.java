/*
 * Carries one passenger's strings, a list of flight beans and two selection flags that a screen
 * can toggle. The list is stored and returned by reference, so editing the list from getHdjh also
 * changes this passenger's flights. It is null, not empty, until setHdjh runs. The checked flag
 * starts false and the selectable flag starts true, so a fresh passenger is unselected but
 * selectable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * 改签航段乘机人: one passenger of an order that may be endorsed, with the legs (hdjh) the
 * passenger flies.
 */
public class FlightOrderIsEndorseLegPassengerBean implements Serializable {
    private String cjrid;
    private String cjrxm;
    private List<FlightOrderIsEndorseLegChangeFliBean> hdjh;
    private String ph;
    private String zjhm;
    private String zjlx;
    /**记录该乘机人信息是否已选中*/
    private boolean ischecked = false;
    /**该乘机人是否可以选中*/
    private boolean iscanchecked = true;

    public String getCjrid() {
        return cjrid;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public String getCjrxm() {
        return cjrxm;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public List<FlightOrderIsEndorseLegChangeFliBean> getHdjh() {
        return hdjh;
    }

    public void setHdjh(List<FlightOrderIsEndorseLegChangeFliBean> hdjh) {
        this.hdjh = hdjh;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    /**
     * Named iscanchecked() rather than following the isIschecked() form, so bean introspection
     * reads it as a property called canchecked and does not pair it with setIscanchecked; call it
     * directly by this name.
     */
    public boolean iscanchecked() {
        return iscanchecked;
    }

    public void setIscanchecked(boolean iscanchecked) {
        this.iscanchecked = iscanchecked;
    }
}
