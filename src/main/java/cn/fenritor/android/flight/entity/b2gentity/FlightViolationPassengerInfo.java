package cn.fenritor.android.flight.entity.b2gentity;

import java.util.List;
import java.io.Serializable;

public class FlightViolationPassengerInfo implements Serializable {
    private List<cn.fenritor.android.flight.entity.b2gentity.FlightViolationPassengerTypeInfo> passengerTypeInfoList;
    private String passengername;


    public List<cn.fenritor.android.flight.entity.b2gentity.FlightViolationPassengerTypeInfo> getPassengerTypeInfoList() {
        return passengerTypeInfoList;
    }

    public void setPassengerTypeInfoList(List<cn.fenritor.android.flight.entity.b2gentity.FlightViolationPassengerTypeInfo> passengerTypeInfoList) {
        this.passengerTypeInfoList = passengerTypeInfoList;
    }

    public String getPassengername() {
        return passengername;
    }

    public void setPassengername(String passengername) {
        this.passengername = passengername;
    }
}
