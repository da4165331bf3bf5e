/*
 * Shows a list of city names, each highlighted when its entry is checked. Tapping a row hands the
 * CityContent list mapped under that city name to the callback, then makes that row the only
 * checked one and redraws. The list and map are held by reference, so check state is written into
 * the caller's objects.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.SelectTrainCityinfos;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CityListCallBack;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;
import java.util.Map;

public class SelectTrainCityAdapter extends BaseAdapter {
	Context context;
	List<SelectTrainCityinfos> list;
	Map<String, List<CityContent>> map;
	CityListCallBack cityListCallBack;
	
	public SelectTrainCityAdapter(Context context,
			List<SelectTrainCityinfos> list,
			Map<String, List<CityContent>> map,CityListCallBack cityListCallBack) {
		this.context = context;
		this.list = list;
		this.map = map;
		this.cityListCallBack=cityListCallBack;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public SelectTrainCityinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cVH = CommonViewHolder.getCVH(convertView, context,
				R.layout.approval_select_traincity_item);
		TextView city_tv = (TextView) cVH.getView(R.id.approval_select_traincity_tv);
		final SelectTrainCityinfos item = getItem(position);
		SetViewUtils.setView(city_tv, item.getCity());
		if(item.isCheck()){
			city_tv.setBackgroundColor( context.getResources().getColor(R.color.white));
			city_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
		}else{
			city_tv.setBackgroundColor( context.getResources().getColor(R.color.light_grey_bg));
			city_tv.setTextColor(context.getResources().getColor(R.color.contrast_textcolor));
		}
			city_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(cityListCallBack!=null){
							// The lookup uses the city name as the key; a name missing from the
							// map passes null to the callback.
							cityListCallBack.refreshView(map.get(item.getCity()));
						}
						// An already checked row leaves the others untouched, so single selection
						// relies on at most one entry starting out checked.
						if(!item.isCheck()){
							item.setCheck(true);
							for (int i=0; i<list.size(); i++) {
								if(i!=position){
									list.get(i).setCheck(false);
								}
							}
						}
						// Redrawing rebinds every row, so the colors follow the new check state.
						notifyDataSetChanged();
					}
				});
		return cVH.convertView;
	}
}
