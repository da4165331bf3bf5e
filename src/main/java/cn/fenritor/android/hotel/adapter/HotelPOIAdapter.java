/*
 * Shows POI search results and hands the chosen one back to the calling Activity. refresh swaps in
 * a new list, optionally with a search keyword, and getView colors the first occurrence of that
 * keyword in each name. Tapping a row saves the POI through VeDbUtils, sets result code 100 and
 * finishes the Activity, so the adapter's Context must be an Activity.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelPOIAdapter extends BaseAdapter {

	private Context context;
	private List<HotelPoi> poiList;
	private String searchValue; // 搜索关键字

	public HotelPOIAdapter(Context context) {
		this.context = context;
		poiList = new ArrayList<HotelPoi>();
	}

	/**
	 * A null list is ignored: the current rows stay and no redraw happens. A non-null list is
	 * stored by reference, not copied.
	 */
	public void refresh(List<HotelPoi> poiList) {
		if (poiList != null) {
			this.poiList = poiList;
			notifyDataSetInvalidated();
		}
	}

	public void refresh(List<HotelPoi> poiList, String searchValue) {
		// The keyword is updated even when the list is null, and it then applies the next time the
		// existing rows are drawn.
		this.searchValue = searchValue;
		if (poiList != null) {
			this.poiList = poiList;
			notifyDataSetInvalidated();
		}
	}

	@Override
	public int getCount() {
		return poiList != null ? poiList.size() : 0;
	}

	@Override
	public HotelPoi getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		HolderView holder;
		if (view == null) {
			holder = new HolderView();
			view = LayoutInflater.from(context).inflate(R.layout.hotel_poi_list_item, null);
			holder.hotel_poi_list_item_title = (TextView) view.findViewById(R.id.hotel_poi_list_item_title);
			holder.hotel_poi_list_item_address = (TextView) view.findViewById(R.id.hotel_poi_list_item_address);
			view.setTag(holder);
		} else {
			holder = (HolderView) view.getTag();
		}
		final HotelPoi poi = getItem(pos);
		if (poi != null) {
			// Only the first match is colored, and indexOf makes the match case-sensitive.
			if (StringUtils.isNotBlank(searchValue) && (-1 != poi.getPnm().indexOf(searchValue))) {
				SpannableStringBuilder style = new SpannableStringBuilder(poi.getPnm());
				int start = poi.getPnm().indexOf(searchValue);
				// Caps end at the name length. For example, the name "Central Park" with the
				// keyword "Park" gives start 8 and end 12, which colors the last four characters.
				int end = searchValue.length() + start < poi.getPnm().length() ? start + searchValue.length() : poi.getPnm().length();
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.topview_bg)), start, end,
				        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.hotel_poi_list_item_title.setText(style);
			} else {
				SetViewUtils.setView(holder.hotel_poi_list_item_title, poi.getPnm());
			}
			SetViewUtils.setView(holder.hotel_poi_list_item_address, poi.getQymc()); // 封装地址地段区域名称
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// A type "3" entry returns only its name under "HotelName", and every other
					// type returns the whole POI under "POI".
					if ("3".equals(poi.getType())) {
						intent.putExtra("HotelName", poi.getPnm());
					} else {
						intent.putExtra("POI", poi);
					}
					// Before saving, any type other than "3" is rewritten as "2", so the stored
					// record holds one of these two values.
					poi.setType("3".equals(poi.getType()) ? "3" : "2");

					// 保存到本地
					VeDbUtils.saveOrUpdatePoi(poi);

					((Activity) context).setResult(100, intent);
					((Activity) context).finish();
				}
			});
		}
		return view;
	}

	private class HolderView {
		TextView hotel_poi_list_item_title;
		TextView hotel_poi_list_item_address;
	}

}
