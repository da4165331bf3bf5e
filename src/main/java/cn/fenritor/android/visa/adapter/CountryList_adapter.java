/*
 * Adapts a list of country entries to rows showing the country name and its getSsdz() text.
 * Tapping a row opens VisaListActivity for that country and records the tap as a search history
 * entry through VeDbUtils. It then finishes the host, which has to be a
 * VisaNewSelectCountryActivity. updateData swaps the backing list and redraws.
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
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class CountryList_adapter extends BaseAdapter {

	Context context;
	List<VisaCountryContent> countries;

	public CountryList_adapter(Context context, List<VisaCountryContent> countries) {
		this.context = context;
		this.countries = countries;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is not asked for any row in that case.
		return countries == null ? 0 : countries.size();
	}

	@Override
	public VisaCountryContent getItem(int position) {
		return countries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View view = View.inflate(context, R.layout.visa_country_list_item, null);
		TextView tv = (TextView) view.findViewById(R.id.visa_country_item_tv);
		TextView dz = (TextView) view.findViewById(R.id.visa_country_item_dztv);
		final VisaCountryContent country = getItem(position);
		tv.setText(country.getGjmc());
		dz.setText(country.getSsdz());
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VisaListActivity.class);
				intent.putExtra("arriveCountryName", country.getGjmc());
				intent.putExtra("arriveCountryId", country.getGjdm());
				intent.putExtra("style", 0);
				context.startActivity(intent);
				VisaCountryHistory visaCountryHistory = new VisaCountryHistory();
				visaCountryHistory.setCountry(country.getGjmc());
				visaCountryHistory.setCountryId(country.getGjdm());
				// The creation date is the string form of System.currentTimeMillis(), taken at the
				// moment of the tap.
				visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
				visaCountryHistory.setIsland(country.getSsdz());
				// Saved after the list activity is started. The host is then finished through a
				// cast to VisaNewSelectCountryActivity, which throws ClassCastException if the
				// adapter is used in any other activity.
				VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);
				((VisaNewSelectCountryActivity)context).finish();
			}
		});
		return view;
	}

	public void updateData(List<VisaCountryContent> vpts) {
		this.countries = vpts;
		notifyDataSetChanged();
	}
}
