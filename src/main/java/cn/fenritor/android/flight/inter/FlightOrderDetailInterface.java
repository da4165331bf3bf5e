/*
 * Single callback that reports an int position to checkedButton.
 */
package cn.fenritor.android.flight.inter;

public interface FlightOrderDetailInterface {
    void checkedButton(int position);
}
