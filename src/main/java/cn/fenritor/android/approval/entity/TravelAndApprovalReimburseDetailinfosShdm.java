/*
 * Groups one sqdh value with two lists and two display-style flags in a serializable bean. Both
 * flags start true, while the lists start null until set. The lists are stored and returned by
 * reference without copying.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelAndApprovalReimburseDetailinfosShdm implements Serializable{
    private String sqdh;
    /**
     * Starts true, unlike boolean fields left at Java's default of false, so clearing it takes an
     * explicit setShow(false). The same holds for isExpanse.
     */
    private boolean isShow=true;
    private boolean isExpanse=true;
    private ArrayList<AddReimburseShdmTravelInfo> xcjh;
    private ArrayList<AddReimburseShdmAllowanceInfo> bzxxjh;
    /**
     * ddlx is public and has no accessors, so code reads and writes it directly. Tools that work
     * only through getters and setters will not see it.
     */
    public String ddlx;


    public boolean isExpanse() {
        return isExpanse;
    }

    public void setExpanse(boolean expanse) {
        isExpanse = expanse;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public ArrayList<AddReimburseShdmTravelInfo> getXcjh() {
        return xcjh;
    }

    public void setXcjh(ArrayList<AddReimburseShdmTravelInfo> xcjh) {
        this.xcjh = xcjh;
    }

    public ArrayList<AddReimburseShdmAllowanceInfo> getBzxxjh() {
        return bzxxjh;
    }

    public void setBzxxjh(ArrayList<AddReimburseShdmAllowanceInfo> bzxxjh) {
        this.bzxxjh = bzxxjh;
    }
}
