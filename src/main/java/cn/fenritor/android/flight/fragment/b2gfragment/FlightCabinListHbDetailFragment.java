/*
 * Shows a flight's summary by rebuilding a container view each time refreshHbDetailViewShow is
 * called. The root LinearLayout is its only state and is set in onCreateView, so calls must come
 * after that.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.gzby.R;

public class FlightCabinListHbDetailFragment extends BaseFragment {

    private LinearLayout lineralview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lineralview = (LinearLayout) inflater.inflate(R.layout.flightcabinlisthbdetailfragment_layout, container, false);
        return lineralview;
    }

    /**
     * Old content is removed first, so repeated calls replace views rather than stack them, and a
     * null listing leaves the container empty. The cabin-info layout is added into lll before
     * FlightCommonLogic.flight_info_view fills the combined view, and only then is the result
     * attached.
     */
    public void refreshHbDetailViewShow(FilghtTicketListingInfo listinginfo) {
        if (lineralview.getChildCount() > 0) {
            lineralview.removeAllViews();
        }
        if (listinginfo != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
            LinearLayout lll = (LinearLayout) view.findViewById(R.id.lll);
            View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.cabin_list_cabininfo_lineral_layout, null);
            lll.addView(cabininfo_lineral);
            FlightCommonLogic.flight_info_view(view, listinginfo, null, getActivity(), false);
            lineralview.addView(view);
        }
    }

}
