/*
 * Lists the flights returned for the chosen airline, one row per entry of the response's hdjh
 * list. updateData must be called before any rows appear; until then the list is null and getCount
 * gives 0. Each row mixes the flight's own fields with lookups: airline and airport names from
 * CacheFlightCityCompose, the passenger name from CheckInCache, and the date format and check-in
 * status name from FlightUtils.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 根据航司返回航班 适配器
 */
public class FlightGetFlightFromAirwaysAdapter extends BaseAdapter {
	/**
	 * Taken by reference from the response in updateData, not copied.
	 */
	private List<FlightCheckInFlightFromAirwaysInfo> flist;
	private Context context;
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	/**
	 * Only the context is set; rows come from updateData.
	 */
	public FlightGetFlightFromAirwaysAdapter(Context context) {
		super();
		this.context=context;
	}

	@Override
	public int getCount() {
		return flist==null?0:flist.size();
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
		FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo=flist.get(position);
		CommonViewHolder viewholder=CommonViewHolder.getCVH(convertView, context, R.layout.flightgetflightfromairwaysadapter_item);
		TextView hkgsname= viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_hkgsname,TextView.class);
		TextView hbnumber =viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_hbnumber,TextView.class);
		TextView name =viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_name,TextView.class);
		TextView startairport =viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_startairport,TextView.class);
		TextView arriveairport =viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_arriveairport,TextView.class);
		TextView starttime=viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_starttime,TextView.class);
		TextView startdate=viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_startdate,TextView.class);
		TextView checkinexplain=viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_checkinexplain,TextView.class);
		TextView goairportszm=viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_startairport_szm,TextView.class);
		TextView backportszm=viewholder.getView(R.id.flightgetflightfromairwaysadapter_item_arriveairportszm,TextView.class);
		String awy= flightCheckInFlightFromAirwaysInfo.getHkgs();
		String fno=flightCheckInFlightFromAirwaysInfo.getHbh();
		// The airline short name comes from the cache, keyed by the flight's hkgs code, not from
		// the response.
		String twosimplename= CacheFlightCityCompose.getInstance().getAirComp(awy);
		SetViewUtils.setView(hkgsname, twosimplename);
		SetViewUtils.setView(hbnumber, fno);
		// Every row shows the same passenger name, read from the shared CheckInCache at bind time,
		// so a changed cache value appears on the next redraw.
		SetViewUtils.setView(name, CheckInCache.getInstance().passengerName);
		// cfcs and ddcs are shown raw in the code views and also resolved to airport names through
		// the cache.
		String fct=flightCheckInFlightFromAirwaysInfo.getCfcs();
		String tct=flightCheckInFlightFromAirwaysInfo.getDdcs();
		SetViewUtils.setView(goairportszm, fct);
		SetViewUtils.setView(backportszm, tct);
		SetViewUtils.setView(startairport, CacheFlightCityCompose.getInstance().getAirport(fct));
		SetViewUtils.setView(arriveairport, CacheFlightCityCompose.getInstance().getAirport(tct));
		String fdt=flightCheckInFlightFromAirwaysInfo.getCfsj();
		// Both views are cleared first; StringUtils.isNotBlank then skips a null, empty or
		// whitespace-only cfsj, so both views stay empty.
		starttime.setText("");
		startdate.setText("");
		if(StringUtils.isNotBlank(fdt)){
			String[] split = fdt.split(" ");
			// If there is no space in the string, neither view is set, so both stay empty.
			if(split!=null&&split.length>1){
				// Only the first two tokens are used: token 0 is formatted as a date with
				// CacheData.formattime, and token 1 is shown as the time. A value "A  B" with two
				// spaces splits into "A", "" and "B", so the time shows empty.
				SetViewUtils.setView(starttime, split[1]);
				SetViewUtils.setView(startdate, FlightUtils.getInstance().formatDateShwo(split[0],CacheData.formattime,false,true,false));
			}
		}
		String ick=flightCheckInFlightFromAirwaysInfo.getZjzt();
		// The zjzt status code is mapped to display text by FlightUtils.getCheckInFlightCodeName.
		SetViewUtils.setView(checkinexplain, FlightUtils.getInstance().getCheckInFlightCodeName(ick));
		return viewholder.convertView;
	}
	/**
	 * 更新数据
	 * @param airwaysresponse
	 */
	public void updateData(FlightGetFlightFromAirwaysResponse airwaysresponse){
		// airwaysresponse must be non-null; a response whose hdjh is null gives an empty list.
		flist = airwaysresponse.getHdjh();
		this.airwaysresponse=airwaysresponse;
		notifyDataSetChanged();
	}
}
