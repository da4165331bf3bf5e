/*
 * Feeds one list of a selection dialog with province, city or area names, fixed by the type passed
 * to the constructor: type 1 reads the province list, type 2 the city list and type 3 the area
 * list. Callers push a list in through the matching update method, which stores it and calls
 * notifyDataSetChanged. The attached list view then recounts through getCount and rebinds rows
 * through getView. A list set for another type is kept but never shown.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class AddressInfoDialogItemAdapte extends BaseAdapter {
	private Context context;
	/**
	 * Fixed at construction. Any value other than 1, 2 or 3 makes getCount return 0, so no rows
	 * are drawn.
	 */
	private int type;
	private List<AddressProvinceInfo> provincelist;
	private List<AddressCityInfo> citylist;
	private List<AddressAreaInfo> arealist;
	public AddressInfoDialogItemAdapte(Context context,int type) {
		this.context=context;
		this.type=type;
	}
	@Override
	public int getCount() {
		int count=0;
		if(type==1){
			count=provincelist==null?0:provincelist.size();
		}else if(type==2){
			count=citylist==null?0:citylist.size();
		}else if(type==3){
			count=arealist==null?0:arealist.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.addressinfodialog_layout_lvitem);
		TextView viewname = commonViewHolder.getView(R.id.addressinfodialog_item_name, TextView.class);
		// This is the same type test as in getCount, so position falls within the list that
		// getCount measured.
		if(type==1){
			AddressProvinceInfo addressProvinceInfo = provincelist.get(position);
			SetViewUtils.setView(viewname, addressProvinceInfo.getProvince());
		}else if(type==2){
			AddressCityInfo addressCityInfo = citylist.get(position);
			SetViewUtils.setView(viewname, addressCityInfo.getCity());
		}else if(type==3){
			AddressAreaInfo addressAreaInfo = arealist.get(position);
			SetViewUtils.setView(viewname, addressAreaInfo.getArea());
		}
		return commonViewHolder.convertView;
	}

	/**
	 * The list is replaced and the view notified in one step, so getCount and getView read the new
	 * list together. A null list shows as empty.
	 */
	public void updateProvinceData(List<AddressProvinceInfo> provincelist) {
		this.provincelist=provincelist;
		notifyDataSetChanged();
	}

	public void updateCityData(List<AddressCityInfo> citylist) {
		this.citylist=citylist;
		notifyDataSetChanged();
	}

	public void updateAreaData(List<AddressAreaInfo> arealist) {
		this.arealist=arealist;
		notifyDataSetChanged();
	}

}
