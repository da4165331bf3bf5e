/*
 * Shows saved country search history as rows of country name and island text, reusing the country
 * list row layout. Tapping a row opens VisaListActivity for that country. It then saves a new
 * history record copied from the tapped one with a fresh creation time. Finally it finishes the
 * host, which must be a VisaNewSelectCountryActivity for the cast to succeed. update replaces the
 * list and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaCountryHistoryVerticalAdapter extends BaseAdapter {

	Context context;
	List<VisaCountryHistory> list;

	public VisaCountryHistoryVerticalAdapter(Context context, List<VisaCountryHistory> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list given to the constructor or to update must be
		// non-null.
		return list.size();
	}

	@Override
	public VisaCountryHistory getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; convertView is ignored.
		View view = View.inflate(context, R.layout.visa_country_list_item, null);
		TextView country_tv = (TextView) view.findViewById(R.id.visa_country_item_tv);
		TextView island_tv = (TextView) view.findViewById(R.id.visa_country_item_dztv);
		final VisaCountryHistory item = getItem(position);
		country_tv.setText(item.getCountry());
		island_tv.setText(item.getIsland());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				intent = new Intent(context, VisaListActivity.class);
				intent.putExtra("arriveCountryId", item.getCountryId());
				intent.putExtra("arriveCountryName", item.getCountry());
				intent.putExtra("style", 0);
				context.startActivity(intent);
				// A new object is built instead of saving item again. Only the four copied fields
				// and the new timestamp are passed to VeDbUtils, and any handling of repeated
				// countries is left to that call.
				VisaCountryHistory visaCountryHistory = new VisaCountryHistory();
				visaCountryHistory.setCountry(item.getCountry());
				visaCountryHistory.setCountryId(item.getCountryId());
				visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
				visaCountryHistory.setIsland(item.getIsland());
				VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);
				((VisaNewSelectCountryActivity)context).finish();
			}
		});
		return view;
	}

	public void update(List<VisaCountryHistory> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
