/*
 * Lists starred places in the place picker's dialog. refreshAdapter replaces the backing list and
 * redraws it. getView fills recycled rows through a ViewHolder kept in the view's tag, always with
 * a full star. Its click hands the place back to the picker's caller and finishes the picker, and
 * in any host other than RentCarSelectPlaceActivity the tap does nothing.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * The places saved with a star, listed in the dialog of the place picker. A tap hands the place
 * back to the picker's caller as result 100 with the extra "HotelPoi", like a row of the history.
 */
public class RentcarCollectPlaceDialogAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so the dialog can be shown before the first refresh.
	 */
	private ArrayList<RentCarSearchHistory> list = new ArrayList<RentCarSearchHistory>();

	public RentcarCollectPlaceDialogAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Shows the given places; null leaves the rows as they are.
	 */
	public void refreshAdapter(ArrayList<RentCarSearchHistory> list) {
		if (list != null) {
			this.list = list;
		}
		// Redraws even on null; the earlier rows stay.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RentCarSearchHistory getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use of a row view inflates it and caches its three child views in the tag.
		// Later reuse reads them back instead of searching the layout again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.rentcar_select_palce_item, null);
			holder.star_img = (ImageView) convertView.findViewById(R.id.rentcar_select_place_star_img);
			holder.name = (TextView) convertView.findViewById(R.id.rentcar_select_place_name_tv);
			holder.little_title = (TextView) convertView.findViewById(R.id.rentcar_select_place_district_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RentCarSearchHistory item = getItem(position);
		SetViewUtils.setView(holder.name, item.getName());
		SetViewUtils.setView(holder.little_title, item.getDz());
		// Every row here is a saved place, so the star is always full, unlike the history list
		// where it can vary.
		holder.star_img.setImageResource(R.mipmap.yellow_star_full);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast comes only after the instanceof check, so another host neither sets a
				// result nor finishes.
				if (context instanceof RentCarSelectPlaceActivity) {
					Intent intent = new Intent();
					intent.putExtra("HotelPoi", item.changePoi());
					((RentCarSelectPlaceActivity) context).setResult(100, intent);
					((RentCarSelectPlaceActivity) context).finish();
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView name, little_title;
		ImageView star_img;
	}
}
