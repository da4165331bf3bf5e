/*
 * Backs the service-type pick list. The constructor turns a null list into an empty one, so
 * getCount and getItem never deal with null. getView binds each row's name from getLxmc and shows
 * its check image only when isChoose is true. Rows are recycled through a holder stored in the
 * row's tag.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 机场服务查询时选择服务类型的adapter, shown in a dialog list: each row shows the type name and a
 * check mark on the chosen one. Picking a row is left to the list's item click listener.
 */
public class AirportServiceSearchServiceTypeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ServiceType> list;

	public AirportServiceSearchServiceTypeAdapter(Context context, ArrayList<ServiceType> list) {
		this.context = context;
		// The caller's list object is kept, not copied. Changing choose flags on its items and
		// then calling notifyDataSetChanged moves the check mark without building a new adapter.
		this.list = list == null ? new ArrayList<ServiceType>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ServiceType getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// A new row is inflated and its views are looked up once. A recycled row reads its holder
		// back from the tag.
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.airport_service_list_service_type_adapter, null);
			holder.name_tv = (TextView) convertView.findViewById(R.id.service_type_adapter_product_name);
			holder.choose_img = (ImageView) convertView.findViewById(R.id.service_type_adapter_choose_img);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		ServiceType item = list.get(position);
		SetViewUtils.setView(holder.name_tv, item.getLxmc());
		// Visibility is set on every bind, in both directions. Without that, a recycled row could
		// keep the check mark of the row it showed before.
		SetViewUtils.setVisible(holder.choose_img, item.isChoose());
		return convertView;
	}

	private static class HolderView {
		TextView name_tv;
		ImageView choose_img;
	}
}
