/*
 * Shows city search results in a flat list, highlighting where the typed query occurs in each
 * row's text, and hands the tapped city back. refreshView swaps in a new result list and query and
 * triggers a redraw; getView then picks the row layout from model and gngj and passes every text
 * through one of two highlight helpers. A tap always records the city in history, then either
 * finishes the activity with the city as its result or passes it to the chooser callback,
 * depending on type.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class CitySearchListAdapter extends BaseAdapter{
	private Activity context;
	/**
	 * Together with gngj picks the row layout: model 0, model 2 with gngj 0, or any other
	 * combination.
	 */
	private int model;
	private List<CityContent> citys;
	private String editString;
	/**
	 * 0 returns the choice as an activity result with code 100; any other value sends it to
	 * chooseinterface.
	 */
	private final int type;
	private final CommmonCityChooseInter chooseinterface;
	/**
	 * When 0, model 0 rows append gjmc to the name and model 2 rows add the English name.
	 */
	private final int gngj;
	public CitySearchListAdapter(Activity context,int model,int type,CommmonCityChooseInter chooseinterface,int gngj) {
		this.context = context;
		this.model= model;
		citys = new ArrayList<CityContent>();
		this.type = type;
		this.chooseinterface = chooseinterface;
		this.gngj = gngj;
	}

	/**
	 * Keeps the given list itself rather than a copy, plus the query used for highlighting; a null
	 * list shows as empty.
	 */
	public void refreshView(List<CityContent> listData, String editString) {
		this.citys = listData;
		this.editString = editString;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return citys == null ? 0 : citys.size();
	}

	@Override
	public CityContent getItem(int index) {
		return citys.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HolderView holderView = null;
		if (view == null) {
			holderView = new HolderView();
			view = LayoutInflater.from(this.context).inflate(R.layout.city_list_item, null);
			holderView.flight_city_list_cityName = (TextView) view.findViewById(R.id.flight_city_list_cityName);
			holderView.superCityName = (TextView) view.findViewById(R.id.flight_city_list_superCityName);
			holderView.cityImg = (ImageView) view.findViewById(R.id.flight_city_list_cityimg);
			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}
		// Hidden on every bind because a recycled row may still show it from a previous city; only
		// entries whose iscitycode is "1" turn it back on.
		holderView.cityImg.setVisibility(View.GONE);
		final CityContent cityContent = getItem(position);
		if (cityContent != null) {
			if (model == 0) {
				// Empty fields give "" instead of an empty "()", so city name "X" with gjmc "Y"
				// shows as "X(Y)" and with no gjmc as "X".
				String cityCode = TextUtils.isEmpty(cityContent.getCityCode())?"":"("+cityContent.getCityCode()+")";
				String gjmc = TextUtils.isEmpty(cityContent.getGjmc())?"":"("+cityContent.getGjmc()+")";
				String iscitycode= cityContent.getIscitycode();
				if (gngj ==0) {
					setIndexOfEditStringColorText(holderView.flight_city_list_cityName, cityContent.getCityName()+gjmc,
							editString, R.color.topview_bg, context);
				}else{
					setIndexOfEditStringColorText(holderView.flight_city_list_cityName, cityContent.getCityName(),
							editString, R.color.topview_bg, context);
				}
				if (gngj ==0) {
					// An entry with iscitycode "1" shows the city icon and only "(code)" as
					// secondary text; other entries put the airport in front of it.
					if("1".equals(iscitycode)){
						holderView.cityImg.setVisibility(View.VISIBLE);
						setIndexOfEditStringColorText(holderView.superCityName,cityCode,editString,R.color.topview_bg,context);

					}else{
						setIndexOfEditStringColorText(holderView.superCityName,cityContent.getAirport()+cityCode,editString,R.color.topview_bg,context);

					}
				}else{
					if("1".equals(iscitycode)){
						setIndexOfEditStringColorText(holderView.superCityName,cityContent.getGjmc(),editString,R.color.topview_bg,context);
					}else {
						setIndexOfEditStringColorText(holderView.superCityName,cityContent.getAirport(),editString,
								R.color.topview_bg,context);
					}
				}

			} else if (model == 2&&gngj ==0) {
				// In this mode the name line also carries the English name on a second line, and
				// entries with iscitycode "1" show empty secondary text.
				String iscitycode= cityContent.getIscitycode();
				setIndexOfEditStringColorText(holderView.flight_city_list_cityName, cityContent.getCityName(),
						cityContent.getCityEName(), editString, R.color.topview_bg, context);
				if("1".equals(iscitycode)){
					holderView.cityImg.setVisibility(View.VISIBLE);
					setIndexOfEditStringColorText(holderView.superCityName,"",editString,R.color.topview_bg,context);
				}else{
					setIndexOfEditStringColorText(holderView.superCityName,cityContent.getGjmc(),editString,R.color.topview_bg,context);
				}
			}else{
				// All remaining modes show "province,parent" as CityListAdapter does, falling back
				// to the parent name alone when the province is empty.
				setIndexOfEditStringColorText(holderView.flight_city_list_cityName, cityContent.getCityName(),
						editString, R.color.topview_bg, context);
				String supercityname = TextUtils.isEmpty(cityContent.getSuperCityName())?"":","+cityContent.getSuperCityName();
				String province = TextUtils.isEmpty(cityContent.getProvinceName())?"":cityContent.getProvinceName();
				if(TextUtils.isEmpty(province)){
					setIndexOfEditStringColorText(holderView.superCityName,cityContent.getSuperCityName(),editString,R.color.topview_bg,context);
				}else {
					setIndexOfEditStringColorText(holderView.superCityName,province+supercityname,editString,R.color.topview_bg,context);
				}
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike CityListAdapter, every tap is saved to history whatever the model.
					VeDbUtils.save_city_hitory(model,cityContent);
					if(type==0){
						Intent i=new Intent();
						i.putExtra("cityContent", cityContent);
						context.setResult(100, i);
						context.finish();
					}else{
						// With type not 0 and no callback, a tap only saves history.
						if(chooseinterface!=null){
							chooseinterface.choosedCityContent(cityContent);
						}
					}
				}
			});
		}
		return view;
	}

	/**
	 * Colours the first occurrence of the upper-cased query in str with the given colour resource.
	 * The search is case-sensitive against str, so query "bc" on "ABCD" becomes "BC", is found at
	 * index 1, and characters 1 to 3 are coloured. Empty text, an empty query or no match leaves
	 * the text unstyled through SetViewUtils.setView.
	 */
	private void setIndexOfEditStringColorText(TextView tv, String str, String searchText, int id, Context context) {
		String searchStr = searchText.toUpperCase();
		if (null == tv || TextUtils.isEmpty(str) || TextUtils.isEmpty(searchText)) {
			SetViewUtils.setView(tv,str);
		} else {
			int index = str.indexOf(searchStr);
			if (index != -1) {
				SpannableStringBuilder style = new SpannableStringBuilder(str);
				int searchTextlength = index + searchStr.length();
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), index, searchTextlength,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				tv.setText(style);
			} else {
				SetViewUtils.setView(tv,str);
			}
		}
	}

	/**
	 * Same highlighting, but on a match the text becomes str, a newline and eName; the query is
	 * searched only within str, and without a match only str is shown, without the English line.
	 */
	private void setIndexOfEditStringColorText(TextView tv, String str,String eName, String searchText, int id, Context context) {
		String searchStr = searchText.toUpperCase();
		if (null == tv || TextUtils.isEmpty(str) || TextUtils.isEmpty(searchText)) {
			SetViewUtils.setView(tv,str);
		} else {
			int index = str.indexOf(searchStr);
			if (index != -1) {
				SpannableStringBuilder style = new SpannableStringBuilder(str +"\n"+eName);
				int searchTextlength = index + searchStr.length();
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), index, searchTextlength,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				// English name on the second line: grey and smaller
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), str.length() + 1, str.length() + 1 + eName.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// The English part starts at str.length() + 1, just past the newline: a
				// 4-character str puts it at index 5, running to 5 plus the length of eName.
				style.setSpan(new RelativeSizeSpan(0.8f), str.length() + 1, str.length() + 1 + eName.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

				tv.setText(style);
			} else {
				SetViewUtils.setView(tv,str);
			}
		}
	}

	private static class HolderView {
		TextView flight_city_list_cityName;
		TextView superCityName;
		ImageView cityImg;
	}

}
