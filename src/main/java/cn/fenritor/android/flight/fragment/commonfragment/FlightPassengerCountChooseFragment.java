/*
 * Shows a passenger count picker for adults, children and infants only when the departure or
 * arrival city is marked international. It also coordinates the search screen around that switch.
 * refreshViewShow with cities decides visibility. setViewShowOrGone shows or hides the sibling
 * gwyChooseFragment in the opposite sense and records the state in the static
 * CacheFlightCommonData.flightisinternational. Only when that flag flips does it ask the host
 * FlightTicketSearchActivity's other fragments to refresh. Tapping the bar opens a count dialog
 * whose callback stores the counts and redraws the label. The host activity must be a
 * FlightTicketSearchActivity, since it is cast to one.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.inter.PassengerCountChooseaInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightPassengerCountChooseFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.flight_passengercountchoosebarbutton)
    BarButton passengercountchoosebarbutton;
    private View allview;
    private CityContent startcity;
    private CityContent arrivecitycontent;
    /**
     * Starts at one adult and no children or infants; public, so other code can read the current
     * counts.
     */
    public int adultcount = 1;
    public int childrencount = 0;
    public int babycount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightpassengercountchoosefragment, container, false);
        x.view().inject(this,allview);
        // Hidden until a route is known to be international. The cached flag is reset to false so
        // that the first setViewShowOrGone compares against domestic.
        allview.setVisibility(View.GONE);
        isshow = false;
        CacheFlightCommonData.flightisinternational = false;
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        refreshPassengerCountViewShow();
        passengercountchoosebarbutton.setOnClickListener(this);
        // Re-applies cities passed in before the view existed, when refreshViewShow could only
        // store them.
        refreshViewShow(startcity, arrivecitycontent);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flight_passengercountchoosebarbutton:
                // The dialog opens with the current counts as its starting values.
                SetViewUtils.showFlightInternationalPassengerCountChoose(getActivity(), adultcount, childrencount, babycount, new PassengerCountChooseaInterface() {
                    @Override
                    public void refreshPassengerCountChoose(int adultcountnumber, int childrencountnumber, int babycountnumber) {
                        adultcount = adultcountnumber;
                        childrencount = childrencountnumber;
                        babycount = babycountnumber;
                        // In B2G mode the travel fragment's person display gets the same counts
                        // before the label is redrawn.
                        if ("B2G".equals(apptraveltype)) {
                            ((FlightTicketSearchActivity) getActivity()).travelFragment.refreshPersonChooseShow(adultcount, childrencount, babycount);
                        }
                        refreshPassengerCountViewShow();
                    }
                });
                break;
        }
    }

    private void refreshPassengerCountViewShow() {
        // Builds the label from the three counts; for example, the defaults give "1成人 0儿童 0婴儿".
        passengercountchoosebarbutton.setValue(adultcount + "成人 " + childrencount + "儿童 " + babycount + "婴儿");
    }

    public void refreshViewShow(CityContent startcity, CityContent arrivecitycontent) {
        this.startcity = startcity;
        this.arrivecitycontent = arrivecitycontent;
        // A city whose getGngj is "0" marks the route international. Either end is enough, and
        // null cities count as domestic.
        boolean isinternational = false;
        if (startcity != null) {
            String gngj = startcity.getGngj();
            if ("0".equals(gngj)) {
                isinternational = true;
            }
        }
        if (arrivecitycontent != null) {
            String gngj = arrivecitycontent.getGngj();
            if ("0".equals(gngj)) {
                isinternational = true;
            }
        }
        // Before onCreateView allview is null, so only the cities are stored.
        if (allview != null) {
            setViewShowOrGone(isinternational);
        }
    }

    private void setViewShowOrGone(boolean isinternational) {
        allview.setVisibility(isinternational ? View.VISIBLE : View.GONE);
        ((FlightTicketSearchActivity) getActivity()).gwyChooseFragment.setViewShowOrGone(!isinternational);
        isshow = isinternational;
        // Keeps the old cached value so that the dependent refreshes below run only when the
        // domestic/international state actually changes.
        boolean cacheflag = CacheFlightCommonData.flightisinternational;
        boolean nowflag = isshow;
        CacheFlightCommonData.flightisinternational = isshow;
        // When flighttravle_type is 2, the date fragment is refreshed on every call, with 31 when
        // the picker is shown and 1 otherwise.
        if (CacheFlightCommonData.flighttravle_type == 2) {
            ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.refreshInternationalDateViewShow(isshow ? 31 : 1);
        }
        if (cacheflag != nowflag) {
            ((FlightTicketSearchActivity) getActivity()).cabinChooseFragment.refreshInternationalCabinNameViewShow();
            if ("B2G".equals(apptraveltype)) {
                ((FlightTicketSearchActivity) getActivity()).travelFragment.refreshTravelType(isshow ? 31 : 1,false);
                ((FlightTicketSearchActivity) getActivity()).travelFragment.getQueryTravelStandardsData();
            }
        }
    }

    /**
     * 选择国内或国际之后的刷新
     */
    public void refreshViewShow() {

        // Only when flighttravle_type is 3 is the picker forced visible and the gwy chooser
        // hidden; other values do nothing. The view must already exist, because setViewShowOrGone
        // uses allview.
        if(CacheFlightCommonData.flighttravle_type==3){
            setViewShowOrGone(true);
            ((FlightTicketSearchActivity) getActivity()).gwyChooseFragment.setViewShowOrGone(false);
        }

    }

    public void refreshContactsViewShow(ArrayList<Contact> contacts) {
        // Counts only ever rise to match the contacts. Index 0 is compared with adults, 1 with
        // children and 2 with infants. For example, 1 adult, 0 children and 0 infants with contact
        // counts [2, 1, 0] become 2, 1, 0. With 3 adults and [2, 0, 0], adults stay at 3.
        int[] cklxCount = FlightCommonLogic.getCklxCount(contacts);
        if (adultcount < cklxCount[0]) {
            adultcount = cklxCount[0];
        }
        if (childrencount < cklxCount[1]) {
            childrencount = cklxCount[1];
        }
        if (babycount < cklxCount[2]) {
            babycount = cklxCount[2];
        }
        refreshPassengerCountViewShow();
    }
}
