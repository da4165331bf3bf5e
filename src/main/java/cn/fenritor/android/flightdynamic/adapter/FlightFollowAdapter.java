/*
 * Backs a followed-flights list with FlightDatas rows in the same row layout as the flight list.
 * getView fills a recycled row held by ViewHold with the airline icon and name, the flight number,
 * and departure and arrival labels. Those labels are built from the CacheFlightCityCompose
 * singleton plus the getCfhzl and getDdhzl values. Four times and a date are each passed through
 * FlightDynamicsUtils.defaultTostr, and a status icon and text are picked from getYwzt and the
 * numeric getHbzt. Rows stay in the order given and change only through updateData.
 */
package cn.fenritor.android.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightFollowAdapter extends BaseAdapter {
	/**
	 * Held by reference and swapped wholesale by updateData.
	 */
	private List<FlightDatas> fdts;
	private Context context;
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();

	public FlightFollowAdapter(Context context, List<FlightDatas> fdts) {
		this.context = context;
		this.fdts = fdts;
	}

	@Override
	public int getCount() {
		return fdts == null ? 0 : fdts.size();
	}

	@Override
	public Object getItem(int position) {
		return fdts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "DefaultLocale", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold = null;
		if (convertView == null) {
			// A null view is inflated and its lookups are cached; otherwise the views are reused.
			// Each field, including the status text cleared in the blank branch, is written on
			// every call so a recycled row keeps no old values.
			convertView = LinearLayout.inflate(context, R.layout.itme_flight_dynami, null);
			hold = new ViewHold();
			hold.itme_flight_dynami_icon = (ImageView) convertView.findViewById(R.id.itme_flight_dynami_icon);
			hold.itme_flight_dynami_Flight_number = (TextView) convertView.findViewById(R.id.itme_flight_dynami_Flight_number);
			hold.itme_flight_dynami_name = (TextView) convertView.findViewById(R.id.itme_flight_dynami_name);
			hold.itme_plan_time = (TextView) convertView.findViewById(R.id.itme_plan_time);
			hold.itme_actual__time = (TextView) convertView.findViewById(R.id.itme_actual__time);
			hold.itme_arrive_fil_time = (TextView) convertView.findViewById(R.id.itme_arrive_fil_time);
			hold.itme_actual_fil_time = (TextView) convertView.findViewById(R.id.itme_actual_fil_time);
			hold.tv_flight_dynam_to_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_to_airport);
			hold.tv_flight_dynam_fo_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_fo_airport);
			hold.itme_aiwerwoer = (TextView) convertView.findViewById(R.id.itme_aiwerwoer);
			hold.on_time = (ImageView) convertView.findViewById(R.id.on_time);
			hold.itme_to_take_off_fil = (TextView) convertView.findViewById(R.id.itme_to_take_off_fil);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		// 设置航空公司图标
		SetViewUtils.set_img_icon_flight((Activity)context, hold.itme_flight_dynami_icon, fdts.get(position).getHbh());
		// 航空公司
		hold.itme_flight_dynami_name.setText(fdts.get(position).getGszw());
		// 航班号
		hold.itme_flight_dynami_Flight_number.setText(fdts.get(position).getHbh());
		// The departure side shows the airport name of the looked-up entry, while the arrival side
		// shows its city name. Both lookup results are used directly, with no null check.
		String cfcityairport = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(position).getCfjc()).getAirportName();
		String ddcityairport = CacheFlightCityCompose.getInstance().getFlightCity(fdts.get(position).getDdjc()).getCityName();
		// Example: airport "白云机场" with getCfhzl "T2" gives "白云机场T2". When both are blank the label
		// stays visible with empty text, unlike FlightDynamiAdapter, which hides it.
		StringBuilder toAir=new StringBuilder();
		if(StringUtils.isNotBlank(cfcityairport)){
			toAir.append(cfcityairport);
		}
		if(StringUtils.isNotBlank(fdts.get(position).getCfhzl())){
			toAir.append(fdts.get(position).getCfhzl());
		}
		hold.tv_flight_dynam_to_airport.setText(toAir.toString());
		StringBuilder foAir=new StringBuilder();
		if(StringUtils.isNotBlank(ddcityairport)){
			foAir.append(ddcityairport);
		}
		if(StringUtils.isNotBlank(fdts.get(position).getDdhzl())){
			foAir.append(fdts.get(position).getDdhzl());
		}
		hold.tv_flight_dynam_fo_airport.setText(foAir.toString());
		// The plan times use only getJhcf and getJhdd, without the getYjcf and getYjdd preference
		// of FlightDynamiAdapter.
		hold.itme_plan_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getJhcf()));
		hold.itme_arrive_fil_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getJhdd()));
		hold.itme_actual__time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getSjcf()));
		hold.itme_actual_fil_time.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getSjdd()));
		// Icon and status text are set only when hbzt is not blank, and a non-numeric value
		// throws. When hbzt is blank, the normal icon is shown and the status text is
		// cleared.
		if (StringUtils.isNotBlank(fdts.get(position).getHbzt())) {
			int fst = Integer.parseInt(fdts.get(position).getHbzt());
			// Icon order: an empty getYwzt gives normal even when fst is 4; "0" gives on-time; "1"
			// gives delay; any other value with fst 4 gives cancel; otherwise normal. Example:
			// getYwzt "3" with getHbzt "4" shows the cancel icon.
			if(StringUtils.isEmpty(fdts.get(position).getYwzt())){
				 hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
			}else if (fdts.get(position).getYwzt().equals("0")) {
				 hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_on_time));//准点
				
			}else if (fdts.get(position).getYwzt().equals("1")) {
				hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_delay));//延误
			}else if (fst==4) {
					 hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_cancle));//取消
			}else {
				hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
			}
			hold.itme_aiwerwoer.setText(FlightDynamicsUtils.FlightStatus(fst));
		}else{
			hold.on_time.setBackground(context.getResources().getDrawable(R.mipmap.ic_normal));
			hold.itme_aiwerwoer.setText("");
		}

		// The date line is filled from getQfrq.
		hold.itme_to_take_off_fil.setText(FlightDynamicsUtils.defaultTostr(fdts.get(position).getQfrq()));
		return convertView;
	}

	/**
	 * Caches the row's views so findViewById runs only once per inflated row.
	 */
	class ViewHold {
		ImageView itme_flight_dynami_icon;
		TextView itme_flight_dynami_Flight_number, itme_flight_dynami_name, itme_plan_time, itme_actual__time,
				itme_arrive_fil_time, itme_actual_fil_time,tv_flight_dynam_to_airport, tv_flight_dynam_fo_airport;
		ImageView on_time;
		TextView itme_to_take_off_fil;
		TextView itme_aiwerwoer;

	}

	/**
	 * Unlike FlightDynamiAdapter.updateList, this does not sort or report a count. It swaps the
	 * list reference and redraws.
	 */
	public void updateData(List<FlightDatas> fdts) {
		this.fdts = fdts;
		// 通知刷新
		notifyDataSetChanged();
	}
}
