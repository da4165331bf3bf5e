package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Grid of the airports (type "1") or railway stations near the current location, shown in the
 * location section of the station picker. A tap hands the station back to the picker the same way
 * a row of the list does: result 101 with the extra "hzldx".
 */
public class LocationCityTrainStationAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HzlBen> list;
	private String type;

	public LocationCityTrainStationAdapter(Context context, ArrayList<HzlBen> list, String type) {
		this.context = context;
		this.list = list != null ? list : new ArrayList<HzlBen>();
		this.type = type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HzlBen getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_grid_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.city_hot_name);
		final HzlBen hzlBen = getItem(position);
		// An airport shows its terminal after its name, e.g. "首都机场T3"; a station its name alone.
		if ("1".equals(type) && StringUtils.isNotBlank(hzlBen.getCkmc())) {
			SetViewUtils.setView(name, (hzlBen.getZdmc() == null ? "" : hzlBen.getZdmc()) + hzlBen.getCkmc());
		} else {
			SetViewUtils.setView(name, hzlBen.getZdmc());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (context instanceof CityHzlListViewActivity) {
					Intent intent = new Intent();
					intent.putExtra("hzldx", hzlBen);
					((CityHzlListViewActivity) context).setResult(101, intent);
					((CityHzlListViewActivity) context).finish();
				}
			}
		});
		return convertView;
	}
}
