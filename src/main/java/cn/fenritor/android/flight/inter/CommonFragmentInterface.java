/*
 * Three void callbacks: one takes a TravelXckzInfo, one an int travelType, and one takes no
 * arguments.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;

/**
 * Fragment 通用操作回调
 */
public interface CommonFragmentInterface {
    void refreshTravelXckzInfo(TravelXckzInfo travel);
    void refreshTravelType(int travelType);
    void againGetTravelStandPrice();
}
