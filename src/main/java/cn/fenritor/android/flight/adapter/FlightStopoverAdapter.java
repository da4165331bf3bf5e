/*
 * Shows a flight's stopover records, with one row per FlightGetStopoverInfo giving the stop city,
 * two times and a duration. The list is given once to the constructor and there is no update
 * method, so new data needs a new adapter. Each field is written to its TextView through
 * SetViewUtils.setView.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.commonentity.FlightGetStopoverInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 经停信息
 * 
 */
public class FlightStopoverAdapter extends BaseAdapter {
	private Context context;
	private List<FlightGetStopoverInfo> list;

	public FlightStopoverAdapter(Context context,
			List<FlightGetStopoverInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView never runs against it.
		return list == null ? 0 : list.size();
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
		FlightGetStopoverInfo flightGetStopoverInfo = list.get(position);
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.flight_cabinjinting_dialog_listitem);
		TextView stopcity = viewHolder.getView(
				R.id.flight_cabinjinting_dialog_listitem_stopcity,
				TextView.class);
		TextView starttime = viewHolder.getView(
				R.id.flight_cabinjinting_dialog_listitem_starttime,
				TextView.class);
		TextView arrivetime = viewHolder.getView(
				R.id.flight_cabinjinting_dialog_listitem_arrivetime,
				TextView.class);
		TextView taketime = viewHolder.getView(
				R.id.flight_cabinjinting_dialog_listitem_taketime,
				TextView.class);
		
		SetViewUtils.setView(stopcity, flightGetStopoverInfo.getJtcs());
		
		// The start and end times are passed straight from the entity to setView, with no
		// formatting in this adapter.
		String jat = flightGetStopoverInfo.getJtqssj();
		String jdt = flightGetStopoverInfo.getJtjssj();
		String jthssj = flightGetStopoverInfo.getJthssj();
		
		SetViewUtils.setView(starttime, jat);
		SetViewUtils.setView(arrivetime, jdt);
		VeDate.getTwoHourM(jdt, jat);
		// The duration shown is the entity's jthssj value; it is not computed in this adapter.
		SetViewUtils.setView(taketime,jthssj);
		return viewHolder.convertView;
	}

}
