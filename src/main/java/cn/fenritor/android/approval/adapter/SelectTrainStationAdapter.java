/*
 * Lists stations and reports the one the user taps. The row whose city code equals chooseCode,
 * fixed at construction, is drawn in the highlight color, and the rest in the normal color. A tap
 * stores the station in the cityContent field and then passes it to the QueryCityDialogInter, so
 * getCityContent returns the last tapped station, or null before any tap.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class SelectTrainStationAdapter extends BaseAdapter {
	Context context;
	List<CityContent> list;
	CityContent cityContent;
	String chooseCode;
	QueryCityDialogInter resultImpl;

	public SelectTrainStationAdapter(Context context,
			List<CityContent> list,String chooseCode,QueryCityDialogInter resultImpl) {
		this.context = context;
		this.list = list;
		this.resultImpl=resultImpl;
		this.chooseCode=chooseCode;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public CityContent getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cVH = CommonViewHolder.getCVH(convertView, context,
				R.layout.approval_select_trainstation_item);
		TextView station_tv = (TextView) cVH
				.getView(R.id.approval_select_trainstation_tv);
		final CityContent cityContent  = getItem(position);
		SetViewUtils.setView(station_tv, cityContent.getCityName());
		// Each station needs a non-null city code, since equals is called on it; a null chooseCode
		// simply highlights nothing.
		if(cityContent.getCityCode().equals(chooseCode)){
			// The context is cast to Activity here, so the adapter must be built with an Activity.
			SetViewUtils.setTextColor((Activity) context, station_tv, R.color.indicator_blue);
		}else{
			SetViewUtils.setTextColor((Activity) context, station_tv, R.color.text_pale_black);
		}
		station_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCityContent(cityContent);
				if(resultImpl!=null){
					resultImpl.ChooseCityContent(getCityContent());
				}
			}
		});
		return cVH.convertView;
	}

	/**
	 * Replaces only the list; chooseCode and the stored station stay as they were.
	 */
	public void upDate(List<CityContent> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	public CityContent getCityContent() {
		return cityContent;
	}

	public void setCityContent(CityContent cityContent) {
		this.cityContent = cityContent;
	}
}
