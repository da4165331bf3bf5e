package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.gzby.R;

/**
 * Inflates a LinearLayout and, on each refreshHbDetailViewShow call, hands it with the given
 * listing info and the host activity to FlightCommonLogic.refreshInternationalHbDetailViewShow to
 * fill in the flight details.
 */
public class FlightInternationalCabinListHbDetailFragment extends BaseFragment {
    private LinearLayout lineralview;
    private FlightTicketListingInternationalInfo listinginfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lineralview = (LinearLayout) inflater.inflate(R.layout.flightcabinlisthbdetailfragment_layout, container, false);
        return lineralview;
    }


    /**
     * lineralview is set only in onCreateView, so this must be called after the view is created;
     * before that the logic receives a null layout.
     */
    public void refreshHbDetailViewShow(FlightTicketListingInternationalInfo listinginfo) {
        this.listinginfo = listinginfo;
        FlightCommonLogic.refreshInternationalHbDetailViewShow(listinginfo, getActivity(), lineralview);
    }


}
