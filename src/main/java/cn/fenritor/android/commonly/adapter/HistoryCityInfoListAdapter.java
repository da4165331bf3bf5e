/*
 * Grid cells of recently viewed cities, from a list fixed at construction. getView highlights the
 * cell whose name equals the current city's name, but only in type 0; otherwise every cell uses
 * the unselected style. A tap first saves the city to history under model. In type 0 it then
 * returns the city to the hosting Activity as result code 100 and finishes it. In other types it
 * hands the city to the chooseinterface callback if one was given.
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

public class HistoryCityInfoListAdapter extends BaseAdapter {

	private final Context context;
	private final int model;
	private final List<CityContent> citycontents;
	private CityContent currentCity;
	private final int type;
	private final CommmonCityChooseInter chooseinterface;

	public HistoryCityInfoListAdapter(Context context,int model,List<CityContent> citycontents,CityContent currentCity,
										  int type,CommmonCityChooseInter chooseinterface) {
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
		// Highlighting needs type 0, a non-null current city with a non-blank name, and an exact
		// equals match. For example, a current name "X" selects only the "X" cell, and a blank
		// current name selects nothing.
		if(currentCity!=null&&type==0){
			String cityName1 = currentCity.getCityName();
    		if(StringUtils.isNotBlank(cityName1)&&cityName1.equals(cityName)){
    			city_content_tv.setTextColor(context.getResources().getColor(R.color.topview_bg_color));
    			city_content_tv.setBackgroundResource(R.drawable.citycontent_background_select);
    		}else{
				// Text color and background are reset in every branch so a recycled cell never
				// keeps the selected look.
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

				// The history save runs before either branch, so history is updated whether the
				// choice ends the activity or goes to the callback.
				if (type == 0) {
					Intent i = new Intent();
					// This branch casts context to Activity, so type 0 needs an Activity context.
					i.putExtra("cityContent", cityContent);
					((Activity)context).setResult(100, i);
					((Activity)context).finish();
				}else{
					// A null callback makes non-zero types do nothing beyond the history save.
					if(chooseinterface!=null){
						chooseinterface.choosedCityContent(cityContent);
					}
				}
			}
		});
		return viewholder.convertView;
	}

}
