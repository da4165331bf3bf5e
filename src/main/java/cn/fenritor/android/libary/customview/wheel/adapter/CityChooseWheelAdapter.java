/*
 * Adapts a list of city records for a wheel picker: each row shows the record's city text, and
 * indexOf maps a city string back to its row.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.AddressCityInfo;

import java.util.ArrayList;

public class CityChooseWheelAdapter extends ArrayWheelAdapter<AddressCityInfo> {
	private ArrayList<AddressCityInfo> items;
	public CityChooseWheelAdapter( ArrayList<AddressCityInfo> items,
			int length) {
		super(items, length);
		this.items=items;
	}
	public CityChooseWheelAdapter( ArrayList<AddressCityInfo> items) {
		super(items);
		this.items=items;
	}

	@Override
	public Object getItem(int index) {
		// The index is passed straight to the list, so it must lie between 0 and size minus 1.
		AddressCityInfo addressCityInfo= items.get(index);
		String city = addressCityInfo.getCity();
		// Null or empty city text becomes an empty string.
		city = TextUtils.isEmpty(city)?"":city;
		return city;
	}
	@Override
	public int indexOf(Object o) {
		if(items!=null&&!items.isEmpty()){
			for(int i=0;i<items.size();i++){
				AddressCityInfo addressCityInfo=items.get(i);
				String city=addressCityInfo.getCity();
				if(city.equals((String)o)){
					return  i;
				}
			}
		}
		// No match, or no items at all, falls back to the first row.
		return 0;
	}
	
}
