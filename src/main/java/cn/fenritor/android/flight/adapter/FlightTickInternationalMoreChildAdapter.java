/*
 * Binds one row per leg of a single itinerary. It shows departure and arrival times, splitting off
 * a "+N" day offset, airport names from the city cache with terminals, the transfer count and
 * city, up to two airline logos and names, flight time and layover. Each row also gets a leg label
 * based on trip type and a codeshare marker. The leg list and click listener are fixed at
 * construction, and every row click is forwarded to the parent's listener, which decides what
 * happens.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightTickInternationalMoreChildAdapter extends BaseAdapter{//我要更多的时候展开进来的航班适配器
	private final Context context;
	/**
	 * Held as given. A null list gives zero rows.
	 */
	private final List<FlightTicketListingInternationalDCabinInfo> wfhcjh;
	/**
	 * Supplied by the parent adapter and invoked for a click on any row, whatever its position.
	 */
	private final OnClickListener onClickListener;
	public FlightTickInternationalMoreChildAdapter(final Context context,final List<FlightTicketListingInternationalDCabinInfo> wfhcjh,final OnClickListener onClickListener){
		this.context=context;
		this.wfhcjh=wfhcjh;
		this.onClickListener=onClickListener;
	}
	@Override
	public int getCount() {
		return wfhcjh==null?0:wfhcjh.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flighttickinternationalmorechildadapter_item);
		TextView gostarttime = cvh.getView(R.id.flightticketinternationaladapter_item_gostarttime,TextView.class);
		TextView gozc_tv = cvh.getView(R.id.flightticketinternationaladapter_item_gozc_tv,TextView.class);
		TextView gozhuan_tv = cvh.getView(R.id.flightticketinternationaladapter_item_gozhuan_tv,TextView.class);
		TextView goarrivetime_tv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetime_tv);
		TextView goarrivetimeadd_tv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);
		TextView gostartairporttv = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_gostartairporttv);
		TextView goarriveairporttv = cvh.getView(R.id.flightticketinternationaladapter_item_goarriveairporttv,TextView.class);
		TextView gofxsctv = cvh.getView(R.id.flightticketinternationaladapter_item_gofxsctv,TextView.class);
		
		LinearLayout gohkgsonelineral = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsonelineral,LinearLayout.class);
		TextView gohkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstv,TextView.class);
		ImageView gohkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsimg,ImageView.class);
		
		LinearLayout gohkgstwolineral = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstwolineral,LinearLayout.class);
		TextView gotwohkgstv = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgstv,TextView.class);
		ImageView gotwohkgsimg = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgsimg,ImageView.class);
		
		TextView tltextView = cvh.getView(R.id.flightticketinternationaladapter_item_tlsctv,TextView.class);
		
		TextView goimg = cvh.getView(R.id.flightticketinternationaladapter_item_goimg,TextView.class);
		TextView xhbtv = cvh.getView(R.id.flighttickinternationalmorechildadapter_item_gxhbtv,TextView.class);
	
		LinearLayout tlsclineral = cvh.getView(R.id.flightticketinternationaladapter_item_tlsc_lineral,LinearLayout.class);
		
		final FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(position);
		SetViewUtils.setView(gostarttime, flightTicketListingInternationalDCabinInfo.getCfsj());
		
		String zzcs = flightTicketListingInternationalDCabinInfo.getZzcs();
		final List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
		// A transfer count that is empty or "0" means a direct leg, so the count is blanked and
		// the city hidden. Otherwise "转" plus the count is shown, with the transfer city from
		// FlightCommonLogic.getZzCity shown only when it is non-empty.
		if(TextUtils.isEmpty(zzcs)||"0".equals(zzcs)){
			SetViewUtils.setView(gozc_tv, "");
			gozhuan_tv.setVisibility(View.GONE);
		}else{
			SetViewUtils.setView(gozc_tv, "转"+zzcs);
			String zzCity = FlightCommonLogic.getZzCity(hdjh);
			if(TextUtils.isEmpty(zzCity)){
				gozhuan_tv.setVisibility(View.GONE);
			}else{
				gozhuan_tv.setVisibility(View.VISIBLE);
				SetViewUtils.setView(gozhuan_tv, zzCity);
			}
		}
		
		String ddsj = flightTicketListingInternationalDCabinInfo.getDdsj();
		// Example: "06:30+1" splits into "06:30" and "+1", which show in separate views. A value
		// without "+" is shown whole and the offset view is hidden.
		if(!TextUtils.isEmpty(ddsj)){//到达时间带"+N"时,跨天天数单独显示
			String[] split = ddsj.split("\\+");
			if(split!=null&&split.length>1){
				goarrivetimeadd_tv.setVisibility(View.VISIBLE);
				SetViewUtils.setView(goarrivetimeadd_tv, "+"+split[1]);
				SetViewUtils.setView(goarrivetime_tv, split[0]);
			}else{
				SetViewUtils.setView(goarrivetime_tv, flightTicketListingInternationalDCabinInfo.getDdsj());
				goarrivetimeadd_tv.setVisibility(View.GONE);
			}
		}else{
			goarrivetimeadd_tv.setVisibility(View.GONE);
		}
		String cfjc = flightTicketListingInternationalDCabinInfo.getCfjc();
		String ddjc = flightTicketListingInternationalDCabinInfo.getDdjc();
		// Terminals default to an empty string so the concatenations below never append a missing
		// value.
		String cfhzl = "";
		if(TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getCfhzl())){
		}else{
			cfhzl = flightTicketListingInternationalDCabinInfo.getCfhzl();
		}
		String ddhzl = "";
		if(TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getDdhzl())){
		}else{
			ddhzl = flightTicketListingInternationalDCabinInfo.getDdhzl();
		}
		// The airport name is looked up in the city cache by code. Any exception in that lookup
		// falls back to the terminal text alone.
		try {
			SetViewUtils.setView(gostartairporttv,CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+cfhzl);
		} catch (Exception e) {
			SetViewUtils.setView(gostartairporttv,""+cfhzl);
		}
		try {
			SetViewUtils.setView(goarriveairporttv,CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ddhzl);
		} catch (Exception e) {
			SetViewUtils.setView(goarriveairporttv,""+ddhzl);
		}
		
		// The first airline's logo uses its code in lowercase as the icon key. With two airlines,
		// a comma follows the first name and the second line shows the second airline. With three
		// or more, "..." is added after the second name. The context must be an Activity because
		// of the cast.
		List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh);//航空公司信息
		if(hkgsAirInfo==null||hkgsAirInfo.isEmpty()){
			gohkgsonelineral.setVisibility(View.GONE);
		}else{
			gohkgsonelineral.setVisibility(View.VISIBLE);
			AirComp airComp = hkgsAirInfo.get(0);
			String onegoairCode = airComp.getAirCode();
			String xiaoxie = onegoairCode.toLowerCase();
			SetViewUtils.set_img_icon_flight((Activity) context, gohkgsimg, xiaoxie);
			if(hkgsAirInfo.size()>1){
				SetViewUtils.setView(gohkgstv, airComp.getShotName()+",");
				gohkgstwolineral.setVisibility(View.VISIBLE);
				AirComp airComp1 = hkgsAirInfo.get(1);
				String twogoairCode = airComp1.getAirCode();
				String twoxiaoxie = twogoairCode.toLowerCase();
				SetViewUtils.set_img_icon_flight((Activity) context, gotwohkgsimg, twoxiaoxie);
				if(hkgsAirInfo.size()>2){
					SetViewUtils.setView(gotwohkgstv, airComp1.getShotName()+"...");
				}else{
					SetViewUtils.setView(gotwohkgstv, airComp1.getShotName());
				}
			}else{
				SetViewUtils.setView(gohkgstv, airComp.getShotName());
				gohkgstwolineral.setVisibility(View.GONE);
			}
		}
		
		
		String fxsj = flightTicketListingInternationalDCabinInfo.getFxsj();
		SetViewUtils.setView(gofxsctv, fxsj);
		
		// Hidden by default. It is shown as "去" or "回" only at positions 0 and 1 of a round trip,
		// or as a 1-based leg number on multi-city, so position 2 shows "3".
		goimg.setVisibility(View.INVISIBLE);
		
		
		String tlsc = flightTicketListingInternationalDCabinInfo.getTlsc();
		// The layover row is hidden when the value is empty or exactly "0m", and the text is
		// cleared so a reused row shows nothing stale.
		if(TextUtils.isEmpty(tlsc)){
			tlsclineral.setVisibility(View.GONE);
			SetViewUtils.setView(tltextView, "");
		}else{
			if("0m".equals(tlsc)){
				tlsclineral.setVisibility(View.GONE);
				SetViewUtils.setView(tltextView, "");
			}else{
				tlsclineral.setVisibility(View.VISIBLE);
				SetViewUtils.setView(tltextView, tlsc);
			}
		}
		if(CacheFlightCommonData.flighttravle_type==2){//往返
			if(position==0){
				goimg.setText("去");
				goimg.setVisibility(View.VISIBLE);
			}else if(position==1){
				goimg.setText("回");
				goimg.setVisibility(View.VISIBLE);
			}
		}else if(CacheFlightCommonData.flighttravle_type==3){//多程
			goimg.setText(""+(position+1));
			goimg.setVisibility(View.VISIBLE);
		}
		
		//共享航班提示
		String gxHbList = flightTicketListingInternationalDCabinInfo.getGxHbList();
		// Only the marker's visibility depends on gxHbList. The text itself is what the parent
		// joins into its codeshare notice.
		if(!TextUtils.isEmpty(gxHbList)){
			xhbtv.setVisibility(View.VISIBLE);
		}else{
			xhbtv.setVisibility(View.GONE);
		}
		// A fresh listener replaces any earlier one on a reused view and passes the tapped row
		// view to the parent listener.
		cvh.convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.onClick(v);
			}
		});
		return cvh.convertView;
	}
}
