/*
 * Fills a ListView with the title/content rows of an order's service details. The adapter owns its
 * row list: refreshView replaces the list's contents and notifies the view, and getCount, getItem
 * and getView all read that one list. getView reuses recycled rows through a holder kept in the
 * row's tag, so each row's layout is inflated and looked up once.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 订单详情中服务信息列表的adapter: one row per title and content pair, e.g. "营业时间:" and its text.
 */
public class AirportServiceOrderDetailsInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Never null: refreshView only clears and refills this list and never reassigns it, so the
	 * caller's list is copied into it rather than kept.
	 */
	private ArrayList<AirportServiceDetailsInfo> datas = new ArrayList<AirportServiceDetailsInfo>();

	public AirportServiceOrderDetailsInfoAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the rows with the given list; null shows an empty list.
	 */
	public void refreshView(ArrayList<AirportServiceDetailsInfo> list) {
		// Clearing first makes each call a full replacement, not an append. For example, calling
		// it with three items and then with two leaves two rows.
		datas.clear();
		if (list != null) {
			datas.addAll(list);
		}
		// Without this call the ListView would keep drawing the old count and rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public AirportServiceDetailsInfo getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// Only a new row is inflated and has its two TextViews looked up. A recycled row gets its
		// holder back from the tag set below, so the tag must always hold a HolderView.
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.airport_service_order_details_info_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.airport_service_order_details_info_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.airport_service_order_details_info_item_content);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Every bind sets both texts, so a recycled row shows nothing left over from its earlier
		// position.
		AirportServiceDetailsInfo item = getItem(position);
		SetViewUtils.setView(holder.title, item.getTitle());
		SetViewUtils.setView(holder.content, item.getContent());
		return convertView;
	}

	private static class HolderView {
		TextView title;
		TextView content;
	}
}
