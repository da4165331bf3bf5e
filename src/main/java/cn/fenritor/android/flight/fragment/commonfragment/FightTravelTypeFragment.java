/*
 * Lets the user pick a one-way, round-trip or multi-city flight search and stores the choice as
 * type 1, 2 or 3 in two places: the static CacheFlightCommonData.flighttravle_type and the
 * fragment's own traveltype. A tap on the horizontal tool bar passes the tapped view's id to
 * toolbuttononclick. That method sets both copies and then shows or hides rows of the hosting
 * FlightTicketSearchActivity, so the fragment only works when that activity hosts it. onResume
 * writes the fragment's own copy back into the static field, overwriting whatever the field held.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程类型：单程、往返、多程
 *
 */
@SuppressLint("NewApi")
public class FightTravelTypeFragment extends BaseFragment {


    /**
     * Public so the hosting screen can move the highlighted item itself.
     */
    public HorizontalScrollToolButtom toolbutton;
    /**
     * Starts at 1 (one-way) and is updated together with the static field on every handled tap.
     */
    private int traveltype=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        toolbutton = (HorizontalScrollToolButtom) inflater.inflate(R.layout.flighttraveltypefragment, container, false);
        return toolbutton;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        List<String> indicators = new ArrayList<>();
        indicators.add(getResources().getString(R.string.flight_search_one_way));
        indicators.add(getResources().getString(R.string.flight_search_go_back));
        indicators.add(getResources().getString(R.string.flight_search_more));
        // The listener forwards the tapped view's id unchanged, so the bar's ids for the three
        // labels must be 0, 1 and 2 in the order they were added above. Any other id leaves the
        // type unchanged.
        toolbutton.initToolButton(indicators, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int id = view.getId();
                toolbuttononclick(id);
            }
        });
        // Resets to one-way in both the bar and the shared field each time the view is created. It
        // does not call refreshViewShow, so the activity's rows stay as they are until the next
        // handled tap.
        toolbutton.setCurrentItem(0);
        CacheFlightCommonData.flighttravle_type =1;
        traveltype = 1;
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Maps index to type by adding one, so id 2 gives type 3 (multi-city). Each branch sets the
     * shared field before refreshViewShow reads it.
     */
    public void toolbuttononclick(int id) {
        if (id == 0) {
            CacheFlightCommonData.flighttravle_type = 1;
            traveltype = 1;
            refreshViewShow();
        } else if (id == 1) {
            CacheFlightCommonData.flighttravle_type = 2;
            traveltype= 2;
            refreshViewShow();
        } else if (id == 2) {
            CacheFlightCommonData.flighttravle_type = 3;
            traveltype= 3;
            refreshViewShow();
        }
    }

    /**
     * 刷新所有的显示与不显示
     */
    private void refreshViewShow() {
        // Type 3 hides the single departure/arrival city and date rows and shows the multi-segment
        // row. Types 1 and 2 do the reverse and also refresh the date fragment and the count
        // fragment with the current depart and arrive cities. The search-button fragment is
        // refreshed in every case.
        if(CacheFlightCommonData.flighttravle_type==3){//代表多程
            ((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.GONE);
            ((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.GONE);
            ((FlightTicketSearchActivity)getActivity()).internationalchoosehc_lineral.setVisibility(View.VISIBLE);
            ((FlightTicketSearchActivity)getActivity()).countchooseFragment.refreshViewShow();
        }else{
            ((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarrivecity_lineral.setVisibility(View.VISIBLE);
            ((FlightTicketSearchActivity)getActivity()).dynamicadd_startorarriveday_lineral.setVisibility(View.VISIBLE);
            ((FlightTicketSearchActivity)getActivity()).internationalchoosehc_lineral.setVisibility(View.GONE);
            ((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.refreshControldayshow();
            ((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.upFromAndToDate(false);
            ((FlightTicketSearchActivity)getActivity()).countchooseFragment.refreshViewShow(((FlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent(),((FlightTicketSearchActivity)getActivity()).cityFragment.getArriveCityContent());
        }
        ((FlightTicketSearchActivity)getActivity()).b2gbtnsearchfragment.refreshViewShow();
    }


    @Override
    public void onResume() {
        // Restores the shared value before super, so code that reads it after this resume sees
        // this fragment's last choice.
        CacheFlightCommonData.flighttravle_type=traveltype;
        super.onResume();
    }
}
