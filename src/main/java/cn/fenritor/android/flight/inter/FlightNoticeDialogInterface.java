/*
 * Two callbacks with no arguments, confirm and cancel, for the implementer to react to.
 */
package cn.fenritor.android.flight.inter;

public interface FlightNoticeDialogInterface {
    void confirm();
    void cancel();
}
