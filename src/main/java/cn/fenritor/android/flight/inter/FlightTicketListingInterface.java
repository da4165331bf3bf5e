/*
 * Three void callbacks: one takes an Object pricetype, one takes no arguments, and one takes an
 * int hbsize.
 */
package cn.fenritor.android.flight.inter;

public interface FlightTicketListingInterface {
    void refreshFlightCabinData(Object pricetype);
    void changeSearchFlightDate();
    void refreshTitleHbCount(int hbsize);
}
