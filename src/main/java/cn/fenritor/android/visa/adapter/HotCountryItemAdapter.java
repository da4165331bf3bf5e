/*
 * Fills a grid of hot visa countries. Each cell shows a picture, the country name and the
 * getZdjg() price formatted by FormatUtils over a translucent dark strip. Pictures are loaded
 * through SetViewUtils with the host cast to VisaMainActivity, so the adapter needs that activity
 * as its context. Tapping a cell opens VisaListActivity for the country and saves a search history
 * entry. Unlike the country list adapters, it leaves the host open.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class HotCountryItemAdapter extends BaseAdapter {
	Context context;
	List<HotVisaCountry> data;

	public HotCountryItemAdapter(Context context, List<HotVisaCountry> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Null data counts as an empty grid.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new cell; convertView is ignored.
		View view = View.inflate(context, R.layout.hot_visa_gradview_item, null);
		ImageView img = (ImageView) view.findViewById(R.id.hot_visa_item_image);
		RelativeLayout text_bg = (RelativeLayout) view.findViewById(R.id.visa_hotvisa_text_relate);
		TextView name_tv = (TextView) view.findViewById(R.id.hot_visa_item_countryname);
		TextView price_tv = (TextView) view.findViewById(R.id.hot_visa_price);
		// Alpha 100 out of 255 gives a black overlay at about 39% opacity behind the name and
		// price.
		text_bg.setBackgroundColor(Color.argb(100, 0, 0, 0));
		// The cast holds because the constructor only accepts a list of HotVisaCountry.
		final HotVisaCountry hotVisaCountry = (HotVisaCountry) getItem(position);
		if (hotVisaCountry.getGjdm() != null) {
			// Image resources are named by country code, e.g. code "US" loads "visa_us"; a null
			// code falls back to the default picture.
			String img_name = "visa_" + hotVisaCountry.getGjdm();
			SetViewUtils.set_img_BitmapCompress((VisaMainActivity) context, img, img_name);
		} else {
			SetViewUtils.set_img_BitmapCompress((VisaMainActivity) context, img, "pic_visa_defalut");
		}
		name_tv.setText(hotVisaCountry.getGjmc());
		price_tv.setText(FormatUtils.formatPrice(hotVisaCountry.getZdjg()));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VisaListActivity.class);
				intent.putExtra("arriveCountryId", hotVisaCountry.getGjdm());
				intent.putExtra("arriveCountryName", hotVisaCountry.getGjmc());
				intent.putExtra("style", 0);
				context.startActivity(intent);
				VisaCountryHistory visaCountryHistory = new VisaCountryHistory();
				visaCountryHistory.setCountry(hotVisaCountry.getGjmc());
				visaCountryHistory.setCountryId(hotVisaCountry.getGjdm());
				visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
				// getSszq() fills the history's island field, so this value later appears as the
				// second text of the history row.
				visaCountryHistory.setIsland(hotVisaCountry.getSszq());
				VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);

			}
		});
		return view;
	}

}
