/*
 * Shows flight search results in a list wrapped by a ContentErrorLayout that can switch between
 * the list and a failure message. onCreateView inflates and injects the views and creates the
 * adapter with no data. It then hands the adapter whatever listing interface was set beforehand
 * and wires the error layout's buttons: the left one asks the hosting activity to reload, and the
 * right one closes it. setRefreshData pushes a response into that adapter and, when it holds no
 * flights, shows a no-direct-flight message naming the cities saved in shared preferences.
 * setListingInterface has to be called before the view is created, and setRefreshData only after,
 * because both depend on the adapter built in onCreateView.
 */
package cn.fenritor.android.flight.fragment.b2cfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.b2crequest.FlightB2CSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightB2CListingTicketInfoFragment extends BaseFragment  {
	@ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	private FlightB2CSearchRequest goSearchRequest;
	@ViewInject(R.id.flightlistingticketinfo_fragment_lv)
	ListView ticketinfo_lv;
	private FlightTickLisAdapter listAdapter;
	private LinearLayout calender_lineral;
	private LinearLayout sort_lineral;
	private TranslateAnimation mShowAction;
	private TranslateAnimation hideAction;
	int touchSlop = 30;
	private boolean isvisible=true;
	private boolean isactiondown=false;
	private FlightTicketListingInterface listingInterface;

	
	@Override
	public View 
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketinfo_fragment, null);
		x.view().inject(FlightB2CListingTicketInfoFragment.this, view);
		listAdapter = new FlightTickLisAdapter(getActivity(), null);
			ticketinfo_lv.setAdapter(listAdapter);
			// The interface is read once, here; calling setListingInterface after the view exists
			// does not reach the adapter.
			listAdapter.updateInterface(listingInterface);
		contentErrorLayout.init(ticketinfo_lv, 1);
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				((FlightTicketListingActivity)getActivity()).dorequestData();
			}
		});
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		return view;
	}
	public void setRefreshData(FilghtTicketListingResponseInfo listingresponse) {
		// The adapter is updated before the empty check, so an empty response still clears the
		// previous list before the failure message appears.
		listAdapter.updataFlis(listingresponse);
		if(listingresponse.getHbjh()==null||listingresponse.getHbjh().size()==0){
			String departcitynameone=SharedPreferencesUtils.getString(getActivity(),"DepartCityNAME");
			String arrivelcitynameone=SharedPreferencesUtils.getString(getActivity(),"ArrivelCityNAME");
			// TextUtils.isEmpty also covers a missing preference (null), so a missing city name
			// becomes an empty string in the message rather than the text "null".
			String departcityname=TextUtils.isEmpty(departcitynameone)?"":departcitynameone;
			String arrivelcityname=TextUtils.isEmpty(arrivelcitynameone)?"":arrivelcitynameone;
			// When flighttravle_type is 1, or getSearchTravle() returns 1, the message reads
			// departure city to arrival city. Any other combination uses the swapped order below.
			if(CacheFlightCommonData.flighttravle_type==1) {
				String rtp="未查询到"+departcityname+"到"+arrivelcityname+"的直飞航班,请尝试更改查询条件重新查询";
				contralFailViewShow(rtp,1);
			}
			else {
				if(CacheFlightCommonData.getSearchTravle()==1){
					String rtp="未查询到"+departcityname+"到"+arrivelcityname+"的直飞航班,请尝试更改查询条件重新查询";
					contralFailViewShow(rtp,1);
				}else {
					// return leg: cities are swapped
					String rtp="未查询到"+arrivelcityname+"到"+departcityname+"的直飞航班,请尝试更改查询条件重新查询";
					contralFailViewShow(rtp,1);
				}
			}
		}
	}
	public FlightTickLisAdapter getAdaper(){
		return listAdapter;
	}
	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}
	public void setRefeshSearchRequest(FlightB2CSearchRequest goSearchRequest) {
		this.goSearchRequest = goSearchRequest;
	}
	public void contralSuccessViewShow() {
		contentErrorLayout.setSuccessViewShow();
	}
	/**
	 * The int argument is ignored; only the message text reaches the error layout.
	 */
	public void contralFailViewShow(String rtp, int i) {
		contentErrorLayout.setFailViewShow(rtp);
	}
}
