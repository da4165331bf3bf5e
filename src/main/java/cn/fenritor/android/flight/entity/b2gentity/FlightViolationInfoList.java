/*
 * Pairs a list of FlightViolationInfo entries with a string lte. The setter stores the caller's
 * list reference, so later changes to that list show through the getter.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.util.List;

public class FlightViolationInfoList {
    private List<FlightViolationInfo> violationList;
    private String lte;

    public List<FlightViolationInfo> getViolationList() {
        return violationList;
    }

    public void setViolationList(List<FlightViolationInfo> violationList) {
        this.violationList = violationList;
    }

    public String getLte() {
        return lte;
    }

    public void setLte(String lte) {
        this.lte = lte;
    }
}
