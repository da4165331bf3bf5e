/*
 * Lists the saved ticket searches and turns a tap into a new search. refreshAdapter replaces the
 * backing list, and getView binds each row's name and, for type "1" rows, a 景点 tag. The row's
 * click listener starts the detail or keyword screen. It then saves a fresh copy of the record
 * stamped with the current time through VeDbUtils, and finishes the host when it is an Activity.
 */
package cn.fenritor.android.ticket.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 门票搜索历史列表：景点记录（type "1"）打开景点详情，关键字记录打开按关键字查询的景点列表；
 * 点击后记录以当前时间重新保存，排到最前
 */
public class TicketSearchHistoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The adapter owns this list and refreshAdapter copies into it, so later changes to the
	 * caller's list do not show until the next refresh.
	 */
	private ArrayList<TicketSearchHistory> list = new ArrayList<TicketSearchHistory>();

	public TicketSearchHistoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies the given records; null or empty clears the list.
	 */
	public void refreshAdapter(ArrayList<TicketSearchHistory> list) {
		this.list.clear();
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TicketSearchHistory getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across refreshes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			viewHold = new ViewHold();
			// Inflating with a null parent means the root layout params of item_scenic are not
			// applied to the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_scenic, null);
			viewHold.name_tv = (TextView) convertView.findViewById(R.id.tv_scenic);
			viewHold.type_tv = (TextView) convertView.findViewById(R.id.tv_scenic_city);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// item is final so the listener captures this row's record. The listener is replaced on
		// every bind, so a recycled row never opens the record it showed before.
		final TicketSearchHistory item = list.get(position);
		SetViewUtils.setView(viewHold.name_tv, item.getName());
		SetViewUtils.setView(viewHold.type_tv, "1".equals(item.getType()) ? "景点" : "");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// Any type other than "1", null included, is treated as a keyword search.
				if ("1".equals(item.getType())) {
					intent = new Intent(context, TicketSceneryDetailsActivity.class);
					intent.putExtra("scenerId", item.getSceneryId());
				} else {
					intent = new Intent(context, TicketNearSceneryActivity.class);
					intent.putExtra("Title", item.getName());
					intent.putExtra("type", 4);
					intent.putExtra("Content", item.getName());
				}
				context.startActivity(intent);
				// Only name, sceneryId, type and a new createDate are copied; any other field of
				// the tapped record is not carried into the saved one.
				TicketSearchHistory history = new TicketSearchHistory();
				history.setName(item.getName());
				history.setSceneryId(item.getSceneryId());
				history.setType(item.getType());
				// createDate is the current time in milliseconds, written as decimal text.
				history.setCreateDate(String.valueOf(System.currentTimeMillis()));
				VeDbUtils.saveTicketSearchHistory(history);
				// The history screen closes right after the next screen starts; with a
				// non-Activity context it stays open.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
		return convertView;
	}

	private static class ViewHold {
		TextView name_tv;
		TextView type_tv;
	}
}
