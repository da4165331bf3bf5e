/*
 * Displays cities grouped under string headers in an expandable list and returns the tapped city
 * to the calling activity. Group headers come from groupItems, and each header string is also the
 * key into childItems for that group's cities, so the array and the map must agree. The model
 * value chosen at construction decides what secondary text a row shows and how rows are matched
 * against the city passed to setCurrentCity for the check mark. A tap saves the city to history
 * except in model 1, puts it in the result Intent under "cityContent" with result code 100 and
 * finishes the activity.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter{
	private String[] groupItems;
	private Activity context;
	private LayoutInflater mInflater;
	private Map<String,List<CityContent>> childItems;
	/**
	 * Display mode: 0 shows the airport under the city name, any other value shows province and
	 * parent city, and 3 also switches check-mark matching to airport codes.
	 */
	private int model=0;
	/**
	 * City whose row gets the check mark; while it is null no row is checked.
	 */
	private CityContent currentCity;

	/**
	 * Keeps the given array and map by reference, so later changes to them are seen by the
	 * adapter.
	 */
	public CityListAdapter(int model,Activity context,String[] groupItems,Map<String,List<CityContent>> childItems){
		this.groupItems=groupItems;
		this.model=model;
		this.context=context;
		this.mInflater=LayoutInflater.from(context);
		this.childItems=childItems;
	}

	public void setCurrentCity(CityContent currentCity) {
		this.currentCity = currentCity;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final CityContent item = getChild(groupPosition, childPosition);
		// Rows are recycled: a new row is inflated and its views cached in a holder tag only when
		// the list has none to reuse, so every branch below has to reset each view's text and
		// visibility.
		if (convertView == null) { 
			ViewHolderForChild holder=new ViewHolderForChild();
			convertView = mInflater.inflate(R.layout.city_list_item, null); 
			holder.cityName = (TextView) convertView.findViewById(R.id.flight_city_list_cityName); 
			holder.img_check = (ImageView) convertView.findViewById(R.id.flight_city_list_check_img);
			holder.superCityName = (TextView) convertView.findViewById(R.id.flight_city_list_superCityName);
			convertView.setTag(holder); 
		}
		ViewHolderForChild holder = (ViewHolderForChild) convertView.getTag();
		if(model==0){
			SetViewUtils.setView(holder.cityName,item.getCityName());
			SetViewUtils.setView(holder.superCityName,item.getAirport());
		}else{
			SetViewUtils.setView(holder.cityName,item.getCityName());
			// Builds "province,parent": province "P" with parent "S" gives "P,S", and with no
			// province only the parent name is shown, with no leading comma.
			String supercityname = TextUtils.isEmpty(item.getSuperCityName())?"":","+item.getSuperCityName();
			String province = TextUtils.isEmpty(item.getProvinceName())?"":item.getProvinceName();
			if(TextUtils.isEmpty(province)){
				SetViewUtils.setView(holder.superCityName,item.getSuperCityName());
			}else {
				SetViewUtils.setView(holder.superCityName,province+supercityname);
			}
		}
		if(currentCity != null) {
			// In model 3 rows match on airport code and a row without one is never checked; other
			// models compare city codes, which needs a non-null city code on currentCity.
			if(model==3){
				String airportCode = item.getAirport();
				if(TextUtils.isEmpty(airportCode)) {
					holder.img_check.setVisibility(View.INVISIBLE);
				}else if(airportCode.equals(currentCity.getAirport())) {
					holder.img_check.setVisibility(View.VISIBLE);
				}else {
					holder.img_check.setVisibility(View.INVISIBLE);
				}
			}else if(currentCity.getCityCode().equals(item.getCityCode())) {
				holder.img_check.setVisibility(View.VISIBLE);
			}else {
				holder.img_check.setVisibility(View.INVISIBLE);
			}
		}else {
			holder.img_check.setVisibility(View.INVISIBLE);
		}
		// A fresh listener is set on each bind so a recycled row always returns the city it now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps in model 1 are not written to the city history.
				if(1!=model){
					VeDbUtils.save_city_hitory(model,item);
				}
				Intent i=new Intent();
				// The caller reads the chosen city from the "cityContent" extra of a result with
				// code 100.
				i.putExtra("cityContent", item);
				((Activity) v.getContext()).setResult(100, i);
				((Activity) v.getContext()).finish();
			}
		});
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView =  mInflater.inflate(R.layout.city_list_group, null);
			ViewHolderForGroup holder=new ViewHolderForGroup();
			holder.title=(TextView) convertView.findViewById(R.id.city_list_group_title);
			// The accent colour is applied only when a header row is first inflated, and only when
			// the stored skin type equals the stored company id.
			if (SharedPreferencesUtils.get(PropertiesUtil.SKIN_TYPE).equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
				holder.title.setTextColor(Color.parseColor("#FFBA00"));
			}
			holder.img_open=(ImageView) convertView.findViewById(R.id.city_list_group_img_open);
			convertView.setTag(holder);
		}
		ViewHolderForGroup holder=(ViewHolderForGroup) convertView.getTag();
		holder.title.setText(groupItems[groupPosition]);
		// The arrow follows expansion state: icon_shrink_down when expanded, icon_shrink_up when
		// collapsed.
		if(isExpanded){
			SetViewUtils.setImageViewBg(context, holder.img_open, R.mipmap.icon_shrink_down);
		}else{
			SetViewUtils.setImageViewBg(context, holder.img_open, R.mipmap.icon_shrink_up);
		}
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupItems[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groupItems.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public CityContent getChild(int groupPosition, int childPosition) {
		// Looks up the group's list by its header string; every header needs a list in childItems
		// or this lookup fails.
		return childItems.get(groupItems[groupPosition]).get(childPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childItems.get(groupItems[groupPosition]).size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Row taps are handled by the click listener set in getChildView rather than through child
	 * selection.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	public class ViewHolderForGroup{
		TextView title;
		ImageView img_open;
	}
	public class ViewHolderForChild{
		TextView cityName;      //城市名字
		ImageView img_check;
		TextView superCityName; //上级城市名字
	}

}
