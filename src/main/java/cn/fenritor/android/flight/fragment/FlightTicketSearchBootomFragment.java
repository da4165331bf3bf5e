/*
 * Bottom panel of the flight search screen, with four tappable entries that open flight status,
 * check-in, and the car screen in pickup or drop-off mode. Before opening the car screen it copies
 * the shared CacheData.Contacts into the host activity's travelFragment list and sets a flag. When
 * this fragment resumes with that flag set, in B2G mode with CacheB2GData.searchType 1, it writes
 * the copy back into CacheData.Contacts and redraws the passengers. The host must be
 * FlightTicketSearchActivity, because the casts depend on it.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightTicketSearchBootomFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.flightticketsearchbootoom_flightjieji_layout)
    RelativeLayout flightjieji_layout;
    @ViewInject(R.id.flightticketsearchbootoom_flightsongji_layout)
    RelativeLayout flightsongji_layout;
    @ViewInject(R.id.flightticketsearchbootoom_flightcheckin_layout)
    RelativeLayout checkinrelativeLayout;
    @ViewInject(R.id.flightticketsearchbootoom_flightdynamic_layout)
    RelativeLayout dynamicrelativeLayout;

    /**
     * Set only when the pickup or drop-off screen is opened, so onResume knows the shared contacts
     * may need restoring.
     */
    private boolean needrefreshVipTravelfragmentperson = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightticketsearchbootomfragment, container, false);
        // Binds the four layout fields; onViewCreated relies on them being non-null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        dynamicrelativeLayout.setOnClickListener(this);
        checkinrelativeLayout.setOnClickListener(this);
        flightjieji_layout.setOnClickListener(this);
        flightsongji_layout.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by the clicked view's id; ids other than the four registered ones do nothing.
        switch (view.getId()){
            case R.id.flightticketsearchbootoom_flightdynamic_layout:
                //航班动态
                startActivity(new Intent(getActivity(),FlightDynamicSearchActivity.class).putExtra("type",0));
                break;
            case R.id.flightticketsearchbootoom_flightcheckin_layout:
                //航班值机
                Intent intent = new Intent(getActivity(), FlightCheckInSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.flightticketsearchbootoom_flightjieji_layout:
                //接机
                Intent jieintent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                jieintent.putExtra("JUMP_TO", 2);
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.clear();
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.addAll(CacheData.Contacts);
                needrefreshVipTravelfragmentperson = true;
                startActivity(jieintent);
                break;
            case R.id.flightticketsearchbootoom_flightsongji_layout:
                //送机
                Intent songintent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                // JUMP_TO 3 here against 2 for pickup selects which mode the car screen opens in.
                songintent.putExtra("JUMP_TO", 3);
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.clear();
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.addAll(CacheData.Contacts);
                needrefreshVipTravelfragmentperson = true;
                startActivity(songintent);
                break;
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared only when all three conditions hold, so outside B2G or another
        // searchType it stays set and nothing is restored.
        if(needrefreshVipTravelfragmentperson&&"B2G".equals(VeApplication.getAppTravelType())&& CacheB2GData.searchType==1){
            needrefreshVipTravelfragmentperson = false;
            // Replaces whatever the car screen left in the shared cache with the copy saved at the
            // tap, then redraws the passenger display from it.
            CacheData.Contacts.clear();
            CacheData.Contacts.addAll(((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist);
            ((FlightTicketSearchActivity) getActivity()).travelFragment.refreshPersonShow(true);
        }
        super.onResume();
    }
}
