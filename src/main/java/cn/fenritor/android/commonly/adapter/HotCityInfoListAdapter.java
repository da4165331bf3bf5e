/*
 * Grid cells of hot cities, from a list fixed at construction. In type 0, getView marks the cell
 * whose name equals the current city's name with the selected color and background; in other types
 * all cells look unselected. A tap records the city in history under model. In type 0 it then
 * sends the city back to the hosting Activity as result code 100 and finishes it; otherwise it
 * reports the city through chooseinterface when that callback is present.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotCityInfoListAdapter extends BaseAdapter {

	private final Context context;
	private final List<CityContent> citycontents;

	private final int model;
	private final int type;

	private CityContent currentCity;
	private final CommmonCityChooseInter chooseinterface;

	public HotCityInfoListAdapter(Context context,int model,List<CityContent> citycontents,CityContent currentCity,int type,
								  CommmonCityChooseInter chooseinterface) {
		super();
		this.context = context;
		this.model = model;
		this.citycontents = citycontents;
		this.currentCity = currentCity;
		this.type = type;
		this.chooseinterface = chooseinterface;
	}

	@Override
	public int getCount() {
		return citycontents==null ? 0 : citycontents.size();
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
		final CityContent cityContent = citycontents.get(i);
		CommonViewHolder viewholder = CommonViewHolder.getCVH(view, context, R.layout.cityinfolistgridview_item);
		TextView city_content_tv = (TextView) viewholder.getView(R.id.location_city_content_tv);
		String cityName = cityContent.getCityName();
		// Selection requires type 0, a non-null currentCity, a non-blank current name and an exact
		// name match. For example, with type 1 even the matching cell stays unselected.
		if(currentCity!=null&&type==0){
			String cityName1 = currentCity.getCityName();
    		if(StringUtils.isNotBlank(cityName1)&&cityName1.equals(cityName)){
				city_content_tv.setTextColor(context.getResources().getColor(R.color.topview_bg_color));
				city_content_tv.setBackgroundResource(R.drawable.citycontent_background_select);
    		}else{
				// Both text color and background are set on every path, so a reused cell drops any
				// previous highlight.
				city_content_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
				city_content_tv.setBackgroundResource(R.drawable.citycontent_background_unselect);
    		}
    	}else{
			city_content_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			city_content_tv.setBackgroundResource(R.drawable.citycontent_background_unselect);
    	}
		SetViewUtils.setView(city_content_tv,cityContent.getCityName());
		viewholder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//保存到最新浏览城市中
				VeDbUtils.save_city_hitory(model, cityContent);

				// History is saved before this check, so both outcomes record the tap.
				if(type==0){
					// Type 0 casts context to Activity, so this mode needs an Activity context.
					Intent i = new Intent();
					i.putExtra("cityContent", cityContent);
					((Activity)context).setResult(100, i);
					((Activity)context).finish();
				}else{
					// Without a callback, a tap in non-zero types only saves history.
					if(chooseinterface!=null){
						chooseinterface.choosedCityContent(cityContent);
					}
				}
			}
		});
		return viewholder.convertView;
	}

}
