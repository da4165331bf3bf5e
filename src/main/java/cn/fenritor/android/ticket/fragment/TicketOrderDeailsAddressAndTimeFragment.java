/*
 * Shows a ticket order's scenery name, address and opening time from a TicketOrderDeailsResponse
 * passed as the "TicketOrderDeailsResponse" argument, and makes two rows clickable. Tapping the
 * ticket row opens TicketSceneryDetailsActivity with the response's getJqid as "scenerId". Tapping
 * the address row builds a Hotel from the response's coordinates and details and opens
 * HotelMapActivity with type 2. refreshview can also be called later to swap in a new response,
 * which the click handler then uses.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketOrderDeailsAddressAndTimeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * The last response shown; onClick reads it, so clicks use whatever refreshview stored most
	 * recently.
	 */
	TicketOrderDeailsResponse response;
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_ticket_tv)
	TextView ticket_tv;//门票
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_address_content_tv)
	TextView address_content_tv;//地址内容
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_open_time_tv)
	TextView open_time_tv;//开放时间
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_ticket_layout)
	RelativeLayout ticket_layout;
	@ViewInject(R.id.ticket_order_deails_address_and_time_fragment_address_layout)
	RelativeLayout address_layout;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_order_deails_address_and_time_fragment,container,false);
		x.view().inject(this,view);
		// Views are injected before refreshview runs, so SetViewUtils writes into bound TextViews;
		// with no arguments or no response, the layout's own text stays.
		if(getArguments() != null){
			response = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
			if(response != null){
				refreshview(response);
			}
		}
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners are attached after onCreateView, so any response passed as an argument is
		// already stored by the time a click can arrive.
		ticket_layout.setOnClickListener(this);
		address_layout.setOnClickListener(this);
	}

	public void refreshview(TicketOrderDeailsResponse response){
		this.response = response;
		SetViewUtils.setView(ticket_tv,response.getJqmc());
		SetViewUtils.setView(address_content_tv,response.getJddz());
		SetViewUtils.setView(open_time_tv,response.getKfsj());
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()){
			case R.id.ticket_order_deails_address_and_time_fragment_ticket_layout:
				// Passes the scenery id under "scenerId" to the details screen.
				Intent intent = new Intent();
				intent.putExtra("scenerId",response.getJqid());
				intent.setClass(getActivity(), TicketSceneryDetailsActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.ticket_order_deails_address_and_time_fragment_address_layout:
				Intent mpaIntent = new Intent(getActivity(), HotelMapActivity.class);
				Bundle mapBundle = new Bundle();
				// The map screen gets two extras: TYPE set to 2, and HOTEL holding the Hotel
				// filled below.
				mapBundle.putInt("TYPE", 2);
				Hotel hotel = new Hotel();
				// With no response, an empty Hotel is sent. The B2G branch below is then
				// skipped.
				if(response != null){
					// getJdjd and getJdwd go into setBdjd and setBdwd, and the score gets 分
					// appended, so a score of "4.5" is sent as "4.5分".
					hotel.setBdjd(response.getJdjd());
					hotel.setBdwd(response.getJdwd());
					hotel.setJdzwmc(response.getJqmc());

					hotel.setZdj(response.getPj_jqxsj());
					hotel.setJddz(response.getJddz());
					hotel.setXjmc(response.getJdpf() + "分");
				}
				mapBundle.putSerializable("HOTEL", hotel);
				mpaIntent.putExtras(mapBundle);
				// In B2G mode the response's getCllx is written into the shared hotel list
				// request. When that value is "1", a CommonTravelInfo holding getCcsxsm becomes
				// the current travel info in CacheB2GData. Both caches are updated before
				// startActivity is called.
				if (response != null && "B2G".equals(VeApplication.getAppTravelType())) {
					HotelCache.getInstance().getHotelListRequest().setCllx(response.getCllx());
					if ("1".equals(response.getCllx())) {
						CommonTravelInfo currenttravelinfo = new CommonTravelInfo();
						currenttravelinfo.setTravelitems(response.getCcsxsm());
						CacheB2GData.setCurrenttravelinfo(currenttravelinfo);
					}

				}
				getActivity().startActivity(mpaIntent);
				break;

		}
	}
}
