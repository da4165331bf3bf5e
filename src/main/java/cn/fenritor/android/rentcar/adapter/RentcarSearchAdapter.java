/*
 * Shows place entries, either history or search results, as a name with an address line that
 * carries a distance prefix. In mode 1 the search key is highlighted. Tapping a row returns the
 * entry as a "POI" extra with result code 100 to the hosting activity and finishes that activity.
 * Unless the mode is 2, the tap also saves the entry to local storage. refreshHistory swaps in a
 * new list, ignoring null, and can also set the key, then redraws.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 专车 搜索 实例化的适配器
 */
public class RentcarSearchAdapter extends BaseAdapter {

	/**
	 * Never null, because the constructor substitutes an empty list and refreshHistory ignores a
	 * null list.
	 */
	private ArrayList<RentCarSearchHistory> list;
	private Context context;
	/**
	 * Set only by the two-argument refreshHistory. Until then it stays null and is passed as-is to
	 * formatShow.
	 */
	private String key;
	/**
	 * Mode 1 highlights the key in both lines, and mode 2 skips saving the tapped entry.
	 */
	int type = 0;

	public RentcarSearchAdapter(ArrayList<RentCarSearchHistory> list,
			Context context,int type) {
		super();
		this.list = list == null ? new ArrayList<RentCarSearchHistory>() : list;
		this.context = context;
		this.type = type;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.rent_car_history_item, null);
			holder.name = (TextView) view.findViewById(R.id.rent_car_history_tv);
			holder.little_title = (TextView) view
					.findViewById(R.id.rent_car_little_title_tv);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();

		}

		final RentCarSearchHistory item = (RentCarSearchHistory) getItem(position);
		// The distance prefix is added only for a positive jl. Otherwise the address line shows dz
		// alone.
		String jl="";
		if (item.getJl()>0) {
			jl=HotelLogic.getDestances(String.valueOf(item.getJl()));
		}
		if (1==type) {
			item.formatShow(item.getName(), holder.name, key,
					ContextCompat.getColor(context, R.color.price_color));
			item.formatShow(jl+item.getDz(), holder.little_title, key,
					ContextCompat.getColor(context, R.color.price_color));
		}else {
			SetViewUtils.setView(holder.name, item.getName());
			SetViewUtils.setView(holder.little_title, jl+item.getDz());
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.putExtra("POI", item.changePoi());
				//专车搜索
				if (context instanceof RentCarSearchActivity) {
					// The model is set after the "POI" extra is built, but it stays on the item
					// that is saved below.
					item.setModel("2");
					((RentCarSearchActivity) context).setResult(
							100, intent);
					((RentCarSearchActivity) context).finish();
					//专车首页
				} else if (context instanceof RentCarSpecialCarMapActivity) { 
					item.setModel("1");
					((RentCarSpecialCarMapActivity) context).setResult(
							100, intent);
					((RentCarSpecialCarMapActivity) context).finish();
				}
				//搜索页面不能改变历史数据
				if (2!=type) {
					// Saving after the result is set stores the item with the model value chosen
					// above.
					VeDbUtils.saveOrUpdateRentCar(item);
				}

			}
		});

		return view;
	}

	private class ViewHolder {
		TextView name;
		TextView little_title;

	}

	/**
	 * A null argument keeps the current list but still triggers a redraw.
	 */
	public void refreshHistory(ArrayList<RentCarSearchHistory> rentCarSearchHistoryList) {
		if (null != rentCarSearchHistoryList) {
			this.list = rentCarSearchHistoryList;
		}

		notifyDataSetChanged();
	}

	/**
	 * The key is updated even when the list argument is null, so the highlight changes on the
	 * existing rows.
	 */
	public void refreshHistory(ArrayList<RentCarSearchHistory> list, String key) {
		this.key = key;
		if (null != list) {
			this.list = list;
		}

		notifyDataSetChanged();
	}

}
