/*
 * Shows the flights on a change-confirmation screen. Each previously chosen leg from
 * CacheFlightCommonData.endorseChoosedFlightHb is drawn first, greyed out by a cover image. After
 * them come the new outbound flight and, for round trips, the new return flight, both read from
 * travelDataMap. Nothing is added at all when the list of previous legs is null or empty.
 */
package cn.fenritor.android.flight.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseConfirmHbFragment extends BaseFragment {
	//航班信息布局
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	//订单号布局
	@ViewInject(R.id.flighorderdetail_ordernumberlineral)
	LinearLayout ordernumberlineral;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container,false);
		// Binds the @ViewInject fields to the inflated view; onViewCreated relies on this having
		// run, or the two layouts would be null.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		//订单号
		if (ordernumberlineral.getChildCount()>0) {
			ordernumberlineral.removeAllViews();
		}
		//展示航班信息
		if (hbdetaillineral.getChildCount()>0) {
			hbdetaillineral.removeAllViews();
		}

		List<FlightOrderIsEndorseLegChangeFliBean> endorsegohblist = CacheFlightCommonData.endorseChoosedFlightHb;
		// The new flights are added only inside this check, so with no previous legs the section
		// stays empty.
		if (endorsegohblist!=null&&endorsegohblist.size()>0) {
			for (int i = 0; i < endorsegohblist.size(); i++) {
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorsegohblist.get(i);
				View viewoldgo=LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
				FlightCommonLogic.flight_info_view(viewoldgo,getActivity(), false,true,
						false,false,flightOrderIsEndorseLegChangeFliBean);
				// The grey cover marks these cards as the flights being replaced.
				addBackGroundContentDark(viewoldgo);
				hbdetaillineral.addView(viewoldgo);
			}
            //1 把新的航班加上
			FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			addNewHbViewshow(flightTicketOrderCache);   
			//2 : 如果是往返 再加在后面
			if (CacheFlightCommonData.getSearchTravle()==2) {
				FlightTicketOrderCache backendorsedata=CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
				addNewHbViewshow(backendorsedata);  
			}
		}
		
		super.onViewCreated(view, savedInstanceState);
	}
	
	
	
	//订单信息的展示
	private void initOrderNumberView(FlightGetOrderInfoByNoResponse goresponse,
			View goviewnumber) {
		
		// Puts the order number from getOrn in place and the status from jbxx.getDdzt; the status
		// view is left untouched when jbxx is null.
		TextView ordernumber=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_ordernumber);
		TextView orderstatus=(TextView) goviewnumber.findViewById(R.id.flightorderdetail_orderstatus);
		
		SetViewUtils.setView(ordernumber,goresponse.getOrn());
		FlightGetOrderBaseInfo jbxx=goresponse.getJbxx();
		 
		if (jbxx!=null) {
			SetViewUtils.setView(orderstatus,jbxx.getDdzt());
		}
		
	}

	//给原航班加上灰色遮罩
	private void  addBackGroundContentDark(final View view){
		final ImageView flight_voyage_sharing_cover = (ImageView) view.findViewById(R.id.flight_voyage_sharing_cover);
		final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) view.findViewById(R.id.flight_voyage_sharing_brder_layout);

		// The cover is made visible at once, but its size is set only after layout, below.
		flight_voyage_sharing_cover.setVisibility(View.VISIBLE);

		// The card's width and height are zero until it has been laid out, so the sizing waits for
		// a global layout pass.
		ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes the resize run once per card instead of on
				// every later layout pass.
				flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// Sizing the cover to the border layout makes it overlay exactly the card area.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(), flight_voyage_sharing_brder_layout.getHeight());

				Log.e("1", view.getWidth()+"----------------"+view.getHeight());
				flight_voyage_sharing_cover.setLayoutParams(params);
				// Multiplying by grey darkens the cover image so the card underneath reads as
				// inactive.
				flight_voyage_sharing_cover.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				flight_voyage_sharing_cover.setBackgroundResource(R.mipmap.test_tm_bg);
			}
		});
	}
	
	
	
	//新航班的 展示页面
		private void addNewHbViewshow( FlightTicketOrderCache flightTicketOrderCache) {
			// Each cache entry holds both the listing data and the detail data that the
			// flight_info_view overload needs to draw one card.
			FilghtTicketListingInfo cachelistinfo=flightTicketOrderCache.getCachelistinfo();
			FlightTicketDetailResInfo cachedetailres=flightTicketOrderCache.getCachedetailres();
			
			View view=LayoutInflater.from(getActivity()).inflate(R.layout.flight_ordereditdetailinfo_sharing, null);
			FlightCommonLogic.flight_info_view(view, cachelistinfo, cachedetailres, getActivity(), true);
			hbdetaillineral.addView(view);
		}
}
