/*
 * Pairs one name string with a list of FlightViolationPassengerTypeInfo entries. Both start null,
 * and the list is stored and returned by reference, so edits made through getPassengerTypeInfoList
 * reach this object.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * A passenger with the policy items each of his flights breaks, for the breach dialog.
 */
public class FlightViolationPassengerInfo implements Serializable {
    /**
     * Null until set, not an empty list, so loops over it need a null check.
     */
    private List<FlightViolationPassengerTypeInfo> passengerTypeInfoList;
    private String passengername;

    public List<FlightViolationPassengerTypeInfo> getPassengerTypeInfoList() {
        return passengerTypeInfoList;
    }

    public void setPassengerTypeInfoList(List<FlightViolationPassengerTypeInfo> passengerTypeInfoList) {
        this.passengerTypeInfoList = passengerTypeInfoList;
    }

    public String getPassengername() {
        return passengername;
    }

    /**
     * Takes any string, with no trimming or check.
     */
    public void setPassengername(String passengername) {
        this.passengername = passengername;
    }
}
