/*
 * Picks the order-list pager for one tab by its titlecode. "0" gives FlightNormalOrderListPager,
 * "1" gives FlightRefundOrderListPager and "2" gives FlightEndorseOrderListPager, and each is
 * built with the same context, tab data, listener and current pager index.
 */
package cn.fenritor.android.flight.logic;

import android.content.Context;

import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.view.FlightEndorseOrderListPager;
import cn.fenritor.android.flight.view.FlightNormalOrderListPager;
import cn.fenritor.android.flight.view.FlightOrderListInfoBasePager;
import cn.fenritor.android.flight.view.FlightRefundOrderListPager;

public class FlightOrderListBasePagerFactory {
    public static FlightOrderListInfoBasePager getViewPager(Context mContext, FlightOrderListTabStripData flightOrderListTabStripData, FlightOrderListingInterface orderlistinginter, int mCurrentPager) {
        // Any other titlecode, including null, returns null, because equals is called on the
        // literals; callers must handle a null pager, and the tab data itself must not be null.
        return "0".equals(flightOrderListTabStripData.getTitlecode()) ? new FlightNormalOrderListPager(mContext,
                flightOrderListTabStripData, orderlistinginter, mCurrentPager) : "1".equals(flightOrderListTabStripData
                .getTitlecode()) ? new FlightRefundOrderListPager(mContext, flightOrderListTabStripData,
                orderlistinginter, mCurrentPager) : "2".equals(flightOrderListTabStripData.getTitlecode()) ? new
                FlightEndorseOrderListPager(mContext, flightOrderListTabStripData, orderlistinginter, mCurrentPager) :
                null;
    }
}
