/*
 * Grid cells of popular nationalities, with their Chinese gjzw names as labels. Each non-null item
 * with a non-blank gjzw is shown. It is highlighted when its gjzw equals the current nationality's
 * gjzw. Tapping it returns the Nationality to the hosting Activity as result code 100 and finishes
 * it.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotNationalListAdapter extends BaseAdapter {
	
	private final Activity context;
	private final List<Nationality> citycontents;
	
	private Nationality current;

	public HotNationalListAdapter(Activity context,List<Nationality> citycontents,Nationality currentCity){
		this.context = context;
		this.citycontents = citycontents;
		this.current = currentCity;
	}

	@Override
	public int getCount() {
		return citycontents == null ? 0 : citycontents.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CommonViewHolder viewholder = CommonViewHolder.getCVH(view, context, R.layout.cityinfolistgridview_item);
		TextView city_content_tv = (TextView) viewholder.getView(R.id.location_city_content_tv);
		final Nationality item = citycontents.get(i);
		// Items that are null or have a blank gjzw skip all text, style and listener binding.
		if(item != null && StringUtils.isNotBlank(item.getGjzw())){
			SetViewUtils.setView(city_content_tv,item.getGjzw());	
			// Matching uses gjzw alone. For example, a current nationality with the same gjzw
			// highlights this cell even if its other fields differ, and a null current highlights
			// nothing.
			if(current != null && item.getGjzw().equals(current.getGjzw())){
				city_content_tv.setTextColor(context.getResources().getColor(R.color.topview_bg_color));
				city_content_tv.setBackgroundResource(R.drawable.citycontent_background_select);
			}else{
				city_content_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
				city_content_tv.setBackgroundResource(R.drawable.citycontent_background_unselect);
			}
			// The listener captures this row's item, and is replaced on each bind so a recycled
			// cell returns the right Nationality.
			viewholder.convertView.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.putExtra("Nationality", item);
					// putExtra with an object requires Nationality to be Serializable or
					// Parcelable.
					context.setResult(100, intent);
					context.finish();
				}
			});
		}
		return viewholder.convertView;
	}

}
