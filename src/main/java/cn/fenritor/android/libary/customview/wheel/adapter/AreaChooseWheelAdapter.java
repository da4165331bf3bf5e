/*
 * Adapts a list of area records for a wheel picker: each row shows the record's area text, and
 * indexOf maps a text value back to its row.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;

import java.util.ArrayList;

public class AreaChooseWheelAdapter extends ArrayWheelAdapter<AddressAreaInfo> {
	/**
	 * The same list handed to the superclass; both overrides read records straight from it.
	 */
	private final ArrayList<AddressAreaInfo> items;
	public AreaChooseWheelAdapter( ArrayList<AddressAreaInfo> items,
			int length) {
		super(items, length);
		this.items=items;
	}
	public AreaChooseWheelAdapter( ArrayList<AddressAreaInfo> items) {
		super(items);
		this.items=items;
	}

	@Override
	public Object getItem(int index) {
		AddressAreaInfo areaCityInfo=items.get(index);
		String area = areaCityInfo.getArea();
			// A null or empty area is shown as an empty string, so the returned text is never
			// null.
			area = TextUtils.isEmpty(area)?"":area;
		return area;
	}
	@Override
	public int indexOf(Object o) {
		if(items!=null&&!items.isEmpty()){
			for(int i=0;i<items.size();i++){
				AddressAreaInfo addressareaInfo=items.get(i);
				String area=addressareaInfo.getArea();
				if(area.equals((String)o)){
					return  i;
				}
			}
		}
		// Reached when the list is null or empty or no area text equals the argument, so any
		// unmatched value selects row 0.
		return 0;
	}
	
}
