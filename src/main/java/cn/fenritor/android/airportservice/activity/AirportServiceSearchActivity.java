/*
 * Search form for airport services. It always hosts a query fragment and, in B2G mode, a travel
 * fragment above it. On submit it validates the travel info and then the query, caches the chosen
 * city, date and place, and opens the result list with them as extras. A coupons dialog is
 * requested at start unless the intent asks otherwise.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.fragment.AirportServiceQueryInfoFragment;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_search_activity)
public class AirportServiceSearchActivity extends BaseActivity implements		android.view.View.OnClickListener {
	@ViewInject(R.id.airport_service_search_travel_vip_layout)
    LinearLayout travel_vip_layout;
	
	private VipTravelFragment fragment;
	
	@ViewInject(R.id.airport_service_search_query_info_layout)
	LinearLayout query_info_layout;
	@ViewInject(R.id.airport_service_search_submit_button)
	SubmitButton submitButton;
	AirportServiceQueryInfoFragment queryInfoFragment = new AirportServiceQueryInfoFragment();

	@Override
	public void initWidget() {
	    FragmentTransaction t=this.getSupportFragmentManager().beginTransaction();
	    // In B2G mode, a travel fragment of type 27 is added with empty callbacks, and its layout
	    // is made visible.
	    if("B2G".equals(VeApplication.getAppTravelType())){
	        fragment=new VipTravelFragment();
	        Bundle bundle=new Bundle();
	        bundle.putInt("TYPE",27);
	        fragment.setArguments(bundle);
	        fragment.setFragmentinterface(new CommonFragmentInterface() {
                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo info) {
                }
                @Override
                public void refreshTravelType(int tt) {
                }
				@Override
				public void againGetTravelStandPrice() {
				}
            });
	        SetViewUtils.setVisible(travel_vip_layout, true);
	        t.add(R.id.airport_service_search_travel_vip_layout, fragment);
	    }
		// One commit covers both fragments when the travel fragment was added.
		t.add(R.id.airport_service_search_query_info_layout, queryInfoFragment).commit();
		submitButton.setOnClickListener(this);
		// Defaults to true, so only an explicit false suppresses the coupons dialog.
		boolean isShowCouponsDialog = getIntent().getBooleanExtra("isShowCouponsDialog", true);
		if(isShowCouponsDialog){
			CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0500", "2", null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airport_service_search_submit_button:
			Intent intent=new Intent(AirportServiceSearchActivity.this,AirportServiceListActivity.class);
			// `fragment` is set only by the same B2G check in `initWidget`. Incomplete travel info
			// ends the click before the query is checked.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
                if (fragment.booleanTravelInfoIsComplete()) {
                    List<Contact> contact = fragment.getContact();
                    CommonTravelInfo commonTravelInfo = CacheB2GData.getCurrenttravelinfo();
                    intent.putExtra("CommonTravelInfo", commonTravelInfo);
                    intent.putExtra("contacts",(Serializable)contact);
                    intent.putExtra("CLLX",String.valueOf(fragment.getTravelType()));
                } else {
                    return;
                }
            }
			// If the query check fails, the click does nothing further. On success, the city is
			// kept in the shared cache and the date and place are cached before the list opens.
			if(queryInfoFragment.checkInQueryData(true)){
				intent.putExtra("CHOOSE_DATE", queryInfoFragment.getChooseDate());
				intent.putExtra("CHOOSE_CITY", queryInfoFragment.getCurrentCity());
				AirportServiceCache.getInstance().cityContent = queryInfoFragment.getCurrentCity();
				queryInfoFragment.cacheChooseDate();
				queryInfoFragment.cacheChooseProductServicePlace();
				startActivity(intent);
			}
			break;
		}

	}
}
