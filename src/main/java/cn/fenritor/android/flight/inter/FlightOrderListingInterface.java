/*
 * Two callbacks: one passes a type, the other passes a count with its type.
 */
package cn.fenritor.android.flight.inter;

public interface FlightOrderListingInterface {
    void restoreScreenViewShow(int type);
    void refreshPagerCount(int count, int type);
}
