/*
 * Groups policy records under one prt value: groupinfo is the record for the group and
 * childlistinfo holds the records under it.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailParentGroudList {
    private String prt;
    private FlightTicketDetailResInfo groupinfo;//当前详细的值
    /**
     * Starts as an empty ArrayList, so adding needs no null check. However, setChildlistinfo can
     * replace it with null or with a caller's list, which the getter then returns directly.
     */
    private List<FlightTicketDetailResInfo> childlistinfo = new ArrayList<>();//详细的list

    public String getPrt() {
        return prt;
    }

    public void setPrt(String prt) {
        this.prt = prt;
    }

    public FlightTicketDetailResInfo getGroupinfo() {
        return groupinfo;
    }

    public void setGroupinfo(FlightTicketDetailResInfo groupinfo) {
        this.groupinfo = groupinfo;
    }

    public List<FlightTicketDetailResInfo> getChildlistinfo() {
        return childlistinfo;
    }

    public void setChildlistinfo(List<FlightTicketDetailResInfo> childlistinfo) {
        this.childlistinfo = childlistinfo;
    }
}
