/*
 * Shows the trip tabs and marks the current one by reading and writing currentTravel on the shared
 * ApprovalCache instance. The tab whose position equals currentTravel gets the highlight colour. A
 * tap stores that tab's position in the cache and redraws, so other code reading the cache sees
 * the new choice.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the trips of an application ("行程1", "行程2" ...); the trip being edited
 * (ApprovalCache.currentTravel) is highlighted, and a tap makes that trip the current one.
 */
public class TravelAndApprovalTravelitemsAdapter extends BaseAdapter {
	private Context context;
	private List<String> list = new ArrayList<String>();

	public TravelAndApprovalTravelitemsAdapter(Context context) {
		this.context = context;
	}

	public void refreshAdapter(List<String> list) {
		this.list = list == null ? new ArrayList<String>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travelitems_item);
		TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_travelitems_item_tv);
		SetViewUtils.setView(title_tv, getItem(position));
		// Compared by position, so currentTravel must use this list's order. A value outside the
		// range highlights no tab.
		boolean isCurrent = position == ApprovalCache.getInstance().currentTravel;
		title_tv.setTextColor(ContextCompat.getColor(context, isCurrent ? R.color.topview_bg : R.color.text_pale_black));
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final so the listener keeps this row's index. A recycled view gets a
				// new listener on every bind.
				ApprovalCache.getInstance().currentTravel = position;
				notifyDataSetChanged();
			}
		});
		return viewHolder.convertView;
	}
}
