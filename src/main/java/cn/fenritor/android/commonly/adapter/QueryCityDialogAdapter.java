/*
 * Shows city names from a fixed list of CityContent in the cabin-chooser row layout, marking with
 * an image the row whose city code equals currentcitycode. All fields are final and there is no
 * refresh method, so showing different cities needs a new adapter.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class QueryCityDialogAdapter extends BaseAdapter {
	private final Context context;
	private final List<CityContent> citycontents;
	private final String currentcitycode;
	private final int type;

	public QueryCityDialogAdapter(Context context, List<CityContent> citycontents,
			String currentcitycode,int type) {
		this.context =context;
		this.citycontents=citycontents;
		this.currentcitycode=currentcitycode;
		this.type=type;
	}

	@Override
	public int getCount() {
		return citycontents==null?0:citycontents.size();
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
		CommonViewHolder viewholder=CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView cabin_img=viewholder.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinname=viewholder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		// Rows read citycontents directly rather than through getItem, which returns null.
		CityContent cityContent = citycontents.get(position);
		SetViewUtils.setView(cabinname, cityContent.getCityName());
		// A null or empty code becomes an empty string before equals is called. The image is set
		// in both branches so a recycled row loses a stale mark.
		String citycode=TextUtils.isEmpty(cityContent.getCityCode())?"":cityContent.getCityCode();
		if (citycode.equals(currentcitycode)) {
			cabin_img.setVisibility(View.VISIBLE);
		}else {
			cabin_img.setVisibility(View.GONE);
		}
		return viewholder.convertView;
	}

}
