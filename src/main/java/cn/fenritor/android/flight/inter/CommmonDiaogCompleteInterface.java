/*
 * Single callback, complete, that hands an isshow flag to whoever implements it.
 */
package cn.fenritor.android.flight.inter;

public interface CommmonDiaogCompleteInterface {
    void complete(boolean isshow);
}
