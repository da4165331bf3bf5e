/*
 * Adapts a list of province records for a wheel picker: each row shows the province text, and
 * indexOf finds the row of a given province string with a linear scan.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.AddressProvinceInfo;

import java.util.ArrayList;

public class ProvinceChooseWheelAdapter extends ArrayWheelAdapter<AddressProvinceInfo> {
	/**
	 * The same list passed to the superclass, kept so the overrides can read province records
	 * directly.
	 */
	private final ArrayList<AddressProvinceInfo> items;

	public ProvinceChooseWheelAdapter( ArrayList<AddressProvinceInfo> items,
			int length) {
		super(items, length);
		this.items=items;
	}
	public ProvinceChooseWheelAdapter( ArrayList<AddressProvinceInfo> items) {
		super(items);
		this.items=items;
	}

	@Override
	public Object getItem(int index) {
		AddressProvinceInfo addressCityInfo= items.get(index);
		String province = addressCityInfo.getProvince();
			// An empty or null province is shown as an empty string.
			province = TextUtils.isEmpty(province)?"":province;
		return province;
	}
	@Override
	public int indexOf(Object o) {
		if(items!=null&&!items.isEmpty()){
			for(int i=0;i<items.size();i++){
			   AddressProvinceInfo addressProvinceInfo=items.get(i);
				String province=addressProvinceInfo.getProvince();
				if(province.equals((String)o)){
					return  i;
				}
			}
		}
		// Any province not found, and an empty or null list, yields index 0, the first row.
		return 0;
	}
	
}
