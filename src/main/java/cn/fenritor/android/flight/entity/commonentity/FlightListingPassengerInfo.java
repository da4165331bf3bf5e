package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * A passenger of the flight list with the policy item he breaks.
 */
public class FlightListingPassengerInfo implements Serializable {
    private String wbsxdm;

    public String getWbsxdm() {
        return wbsxdm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }
}
