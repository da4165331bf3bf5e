/*
 * Holds one passenger's name and document number for a B2G ticket search request. Both are plain
 * nullable strings with no format check.
 */
package cn.fenritor.android.flight.entity.b2gentity;

public class FlightB2GSearchTicketRequestPassengerInfo {
    private String psgName;//姓名
    private String psgCardId;//证件号

    public String getPsgName() {
        return psgName;
    }

    public void setPsgName(String psgName) {
        this.psgName = psgName;
    }

    public String getPsgCardId() {
        return psgCardId;
    }

    public void setPsgCardId(String psgCardId) {
        this.psgCardId = psgCardId;
    }
}
