/*
 * Serializable holder linking a type-name string to one FlightViolationInfo. Java serialization of
 * this holder fails unless a non-null stored FlightViolationInfo is itself Serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightViolationPassengerTypeInfo implements Serializable {
    private String typename;
    private FlightViolationInfo violationInfo;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public FlightViolationInfo getViolationInfo() {
        return violationInfo;
    }

    public void setViolationInfo(FlightViolationInfo violationInfo) {
        this.violationInfo = violationInfo;
    }
}
