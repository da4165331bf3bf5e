/*
 * Single callback that passes three int counts: adult, child and inf.
 */
package cn.fenritor.android.flight.inter;

public interface PassengerCountChooseaInterface {
    void refreshPassengerCountChoose(int adult, int child, int inf);

}
