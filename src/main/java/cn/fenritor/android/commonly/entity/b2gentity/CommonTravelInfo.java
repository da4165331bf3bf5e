/*
 * Serializable bundle of the travel choices made for one order: travel type, reason, cost center,
 * project, approval number and related codes, plus a flag saying whether they may still be edited.
 * Serializing it also serializes the referenced TravelListInfo, Reason, CostMx and ProjectMx
 * objects, so each must implement Serializable. Reason does.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class CommonTravelInfo implements Serializable {
    /**
     * 差旅类型  公务，出差，因私
     */
    private TravelListInfo currentlistinfo;
    /**
     * 事由
     */
    private Reason reason;
    /**
     * 费用中心
     */
    private CostMx currentCostMx;
    /**
     *项目
     */
    private ProjectMx currentProjectMx;
    /**
     *审批编号
     */
    private String apn;
    /**
     *     差旅类型 编号
     */
    private String ctn;
    private String pid;
    public String getTravelitems() {
        return travelitems;
    }

    public void setTravelitems(String travelitems) {
        this.travelitems = travelitems;
    }

    /**
     * travelitems is declared after its accessors and, like pid, is stored with no checks on its
     * content.
     */
    private String travelitems;
    /**
     * Starts true, so a new instance is editable until setIscanedit(false) is called; its reader
     * is iscanedit().
     */
    private boolean iscanedit=true;

    public TravelListInfo getCurrentlistinfo() {
        return currentlistinfo;
    }

    public void setCurrentlistinfo(TravelListInfo currentlistinfo) {
        this.currentlistinfo = currentlistinfo;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public CostMx getCurrentCostMx() {
        return currentCostMx;
    }

    public void setCurrentCostMx(CostMx currentCostMx) {
        this.currentCostMx = currentCostMx;
    }

    public String getCtn() {
        return ctn;
    }

    public void setCtn(String ctn) {
        this.ctn = ctn;
    }

    public ProjectMx getCurrentProjectMx() {
        return currentProjectMx;
    }

    public void setCurrentProjectMx(ProjectMx currentProjectMx) {
        this.currentProjectMx = currentProjectMx;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Reason getReason() {
        return reason;
    }

    public void setReason(Reason reason) {
        this.reason = reason;
    }


    public boolean iscanedit() {
        return iscanedit;
    }

    public void setIscanedit(boolean iscanedit) {
        this.iscanedit = iscanedit;
    }
}
