/*
 * Backs a flight list view with FlightData rows. The constructor copies each row's getYjcf value,
 * or failing that its getJhcf value, into the row's sort key, then passes the list to refreshList,
 * which sorts it through SortUtils and notifies observers. updateList does the same sort, also
 * reports the new row count to the listener set by setInterface, and invalidates the data set.
 * getView fills a recycled row held by ViewHold, shows "--:--" for missing times, and picks a
 * status icon from getYwzt and the numeric getHbzt.
 */
package cn.fenritor.android.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.inter.FlightDynamicListingInterface;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightDynamiAdapter extends BaseAdapter {
	/**
	 * Held by reference, so setSort in the constructor changes the FlightData objects the caller
	 * also holds.
	 */
	private List<FlightData> ftds;
	private Context context;
	/**
	 * Optional listener. Only updateList calls it, and only when it is non-null.
	 */
	private FlightDynamicListingInterface listinginterface;
	private CacheFlightCityCompose cityCompose=new CacheFlightCityCompose();
	public FlightDynamiAdapter(Context context, List<FlightData> ftds) {
		this.ftds = ftds;
		this.context = context;
		// A null or empty list skips the sort-key pass. A row whose two times are both blank keeps
		// whatever sort value it already had.
		if (ftds!=null&&!ftds.isEmpty()) {
			for (int i = 0; i < ftds.size(); i++) {
				// Example: getYjcf "09:40" and getJhcf "09:15" give sort key "09:40"; with getYjcf
				// blank the key is "09:15".
				if (StringUtils.isNotBlank(ftds.get(i).getYjcf())) {
					this.ftds.get(i).setSort(ftds.get(i).getYjcf());
				} else if (StringUtils.isNotBlank(this.ftds.get(i).getJhcf())) {
					this.ftds.get(i).setSort(ftds.get(i).getJhcf());
				}
			}
		}
		// Sorting here means rows appear in sorted order from the first display.
		refreshList(this.ftds);
	}

	/**
	 * Sorts with mode 1, replaces the list and calls notifyDataSetChanged. Unlike updateList, it
	 * does not report the new count to the listener.
	 */
	public void refreshList(List<FlightData> ftds) {
		SortUtils.sortFlightDynamic(ftds, 1);
		this.ftds = ftds;
		notifyDataSetChanged();
	}


	public int getCount() {
		// A null list gives zero rows, so the view shows nothing.
		return ftds==null?0:ftds.size();
	}

	public Object getItem(int position) {
		return ftds.get(position);
	}

	public long getItemId(int position) {
		// The id is the position, so ids move when the list is re-sorted.
		return position;
	}

	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHold holder;
		// A null view is inflated and its lookups are cached in a holder; otherwise the holder
		// comes back from the tag. Every field is therefore written on each call, or the previous
		// row's values would stay.
		if (view == null) {
			holder = new ViewHold();
			view = View.inflate(context, R.layout.itme_flight_dynami, null);
			holder.itme_flight_dynami_icon = (ImageView) view.findViewById(R.id.itme_flight_dynami_icon);
			holder.itme_flight_dynami_Flight_number = (TextView) view.findViewById(R.id.itme_flight_dynami_Flight_number);
			holder.itme_flight_dynami_name = (TextView) view.findViewById(R.id.itme_flight_dynami_name);
			holder.tv_flight_dynam_to_airport = (TextView) view.findViewById(R.id.tv_flight_dynam_to_airport);
			holder.tv_flight_dynam_fo_airport = (TextView) view.findViewById(R.id.tv_flight_dynam_fo_airport);
			holder.itme_to_take_off_fil = (TextView) view.findViewById(R.id.itme_to_take_off_fil);
			holder.itme_plan_time = (TextView) view.findViewById(R.id.itme_plan_time);
			holder.itme_actual__time = (TextView) view.findViewById(R.id.itme_actual__time);
			holder.itme_arrive_fil_time = (TextView) view.findViewById(R.id.itme_arrive_fil_time);
			holder.itme_actual_fil_time = (TextView) view.findViewById(R.id.itme_actual_fil_time);
			holder.on_time = (ImageView) view.findViewById(R.id.on_time);
			holder.itme_aiwerwoer = (TextView) view.findViewById(R.id.itme_aiwerwoer);
			view.setTag(holder);
		} else {
			holder = (ViewHold) view.getTag();
		}
		// Any exception silently ends filling the row, for example a getHbh shorter than two
		// characters or a non-numeric getHbzt. The row then keeps what the recycled view held.
		try {
			String sc = ftds.get(i).getHbh();
			// The first two characters of the flight number are the key for getAirComp on the name
			// line, e.g. "CZ3101" gives "CZ".
			String si = sc.substring(0, 2);
			// Stays 0 when getHbzt is blank. It is passed to FlightStatus and compared with 4
			// below.
			int fst = 0;
			if (StringUtils.isNotBlank(ftds.get(i).getHbzt())) {
				fst = Integer.parseInt(ftds.get(i).getHbzt());
			}
			// The cast needs context to be an Activity. Otherwise the ClassCastException is caught
			// below and the row is left unfilled.
			SetViewUtils.set_img_icon_flight((Activity)context, holder.itme_flight_dynami_icon, sc);
			holder.itme_flight_dynami_Flight_number.setText(ftds.get(i).getHbh());
			holder.itme_flight_dynami_name.setText(cityCompose.getAirComp(si));
		// The departure label is getCfzw followed by getCfhzl when present, e.g. "白云" + "T2" gives
		// "白云T2". A blank getCfzw hides the label even if getCfhzl is set.
		StringBuffer cfjc=new StringBuffer();
		if(StringUtils.isNotBlank(ftds.get(i).getCfzw())){
			cfjc.append(ftds.get(i).getCfzw());
		}
		if(StringUtils.isNotBlank(cfjc.toString())){
			SetViewUtils.setVisible(holder.tv_flight_dynam_to_airport, true);
			if(StringUtils.isNotBlank(ftds.get(i).getCfhzl()))
			cfjc.append(ftds.get(i).getCfhzl());
			holder.tv_flight_dynam_to_airport.setText(cfjc.toString());
		}else{
			SetViewUtils.setVisible(holder.tv_flight_dynam_to_airport, false);
		}
			// The arrival label follows the same rule with getDdzw and getDdhzl.
			StringBuffer ddjc=new StringBuffer();
			if(StringUtils.isNotBlank(ftds.get(i).getDdzw())){
				ddjc.append(ftds.get(i).getDdzw());
			}
			if(StringUtils.isNotBlank(ddjc.toString())){
				SetViewUtils.setVisible(holder.tv_flight_dynam_fo_airport, true);
				if(StringUtils.isNotBlank(ftds.get(i).getDdhzl()))
				ddjc.append(ftds.get(i).getDdhzl());
				holder.tv_flight_dynam_fo_airport.setText(ddjc.toString());
			}else{
				SetViewUtils.setVisible(holder.tv_flight_dynam_fo_airport, false);
			}
			// The shown departure time prefers getYjcf over getJhcf, the same order as the sort
			// key, and falls back to "--:--".
			if (StringUtils.isBlank(ftds.get(i).getJhcf()) && StringUtils.isBlank(ftds.get(i).getYjcf())) {
				SetViewUtils.setView(holder.itme_plan_time, "--:--");
			} else {
				if (StringUtils.isNotBlank(ftds.get(i).getYjcf())) {
					SetViewUtils.setView(holder.itme_plan_time, ftds.get(i).getYjcf());
				} else if (StringUtils.isNotBlank(ftds.get(i).getJhcf())) {
					SetViewUtils.setView(holder.itme_plan_time, ftds.get(i).getJhcf());
				}
			}
			// isEmpty is used here, so a whitespace-only value is shown as it is, unlike the
			// isBlank checks above.
			holder.itme_actual__time.setText(StringUtils.isEmpty(ftds.get(i).getSjcf()) ? "--:--"
					: ftds.get(i).getSjcf());
			// The block below overwrites this text. The final arrival text is getYjdd, then
			// getJhdd, then "--:--".
			holder.itme_arrive_fil_time.setText(StringUtils.isEmpty(ftds.get(i).getJhdd()) ? "--:--"	: ftds.get(i).getJhdd());
			if (StringUtils.isBlank(ftds.get(i).getYjdd()) && StringUtils.isBlank(ftds.get(i).getJhdd())) {
				SetViewUtils.setView(holder.itme_arrive_fil_time, "--:--");
			} else {
				if (StringUtils.isNotBlank(ftds.get(i).getYjdd())) {
					SetViewUtils.setView(holder.itme_arrive_fil_time, ftds.get(i).getYjdd());
				} else if (StringUtils.isNotBlank(ftds.get(i).getJhdd())) {
					SetViewUtils.setView(holder.itme_arrive_fil_time, ftds.get(i).getJhdd());
				}
			}
			holder.itme_actual_fil_time.setText(StringUtils.isEmpty(ftds.get(i).getSjdd()) ? "--:--"
					: ftds.get(i).getSjdd());
			holder.itme_aiwerwoer.setText(FlightDynamicsUtils.FlightStatus(fst));
			// Icon order: an empty getYwzt gives the normal icon even when fst is 4; "0" gives
			// on-time; "1" gives delay; any other value with fst 4 gives cancel; everything else
			// is normal. Example: getYwzt "2" with getHbzt "4" shows the cancel icon.
			if(StringUtils.isEmpty(ftds.get(i).getYwzt())){
				holder.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
			} else if(ftds.get(i).getYwzt().equals("0")){
				holder.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_on_time));//准点
			} else if (ftds.get(i).getYwzt().equals("1")) {
			  holder.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_delay));//延误
			}else if (fst==4) {
				holder.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_cancle));//取消
			}else {
				holder.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
			}
			} catch (Exception e) {
			}
			return view;
	}

	/**
	 * Caches the row's views so findViewById runs only once per inflated row.
	 */
	class ViewHold {
		ImageView itme_flight_dynami_icon;
		TextView itme_flight_dynami_Flight_number, itme_flight_dynami_name, itme_to_take_off_fil, itme_plan_time,
				 itme_actual__time, itme_arrive_fil_time, itme_actual_fil_time,tv_flight_dynam_to_airport,tv_flight_dynam_fo_airport;
		ImageView on_time;
		TextView itme_aiwerwoer;
	}

	/**
	 * Sorts with mode 1 and replaces the list. It then reports the size to the listener, 0 for a
	 * null list, before redrawing.
	 */
	public void updateList(List<FlightData> flightDatas) {
		SortUtils.sortFlightDynamic(flightDatas, 1);
		this.ftds = flightDatas;
		if (listinginterface != null) {
			listinginterface.refreshTitleCount(ftds == null ? 0 : ftds.size());
		}
		// Invalidates the data set, where refreshList only signals a change.
		notifyDataSetInvalidated();
	}

	/**
	 * Must be called before updateList for the count to reach the listener.
	 */
	public void setInterface(FlightDynamicListingInterface listinginterface) {
		this.listinginterface = listinginterface;
	}
}
