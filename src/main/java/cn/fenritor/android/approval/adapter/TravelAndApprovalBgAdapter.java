/*
 * Shows a list of TravelAndApprovalBgHistoryinfo as timeline rows. Each row shows a title
 * (getBgsxmc), a date (getYqsj), a reason (getBgsm) and a state (getSpztmc). Tapping a row opens
 * TravelAndApprovalBgDetailActivity with the row's getBgid as "BGID". refreshAdapter replaces the
 * list only when the new one has entries.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalBgDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalBgHistoryinfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalBgAdapter extends BaseAdapter {

	Context context;
	List<TravelAndApprovalBgHistoryinfo> list;

	public TravelAndApprovalBgAdapter(Context context,List<TravelAndApprovalBgHistoryinfo> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// A null list shows zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalBgHistoryinfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_bghistory_item);
		TextView title_tv = (TextView) viewHolder.getView(R.id.bghistory_item_title_tv);
		TextView date_tv = (TextView) viewHolder.getView(R.id.bghistory_item_date_tv);
		TextView reason_tv = (TextView) viewHolder.getView(R.id.bghistory_item_reason_tv);
		TextView state_tv = (TextView) viewHolder.getView(R.id.bghistory_item_state_tv);
		TextView line_tv = (TextView) viewHolder.getView(R.id.timeline_list_item_step_line);
		final TravelAndApprovalBgHistoryinfo item = getItem(position);
		// Hides the connector line on the last row so the timeline ends there; with 3 rows, only
		// position 2 loses its line.
		SetViewUtils.setVisible(line_tv,!(position==getCount()-1));
		// A blank or null title is shown as an empty string.
		SetViewUtils.setView(title_tv, StringUtils.isNotBlank(item.getBgsxmc())?item.getBgsxmc():"");
		SetViewUtils.setView(reason_tv,item.getBgsm());
		SetViewUtils.setView(date_tv, item.getYqsj());
		SetViewUtils.setView(state_tv,item.getSpztmc());
		// The listener is set again on every bind, so a recycled view always opens the item it
		// currently shows.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, TravelAndApprovalBgDetailActivity.class);
				intent.putExtra("BGID",item.getBgid());
				context.startActivity(intent);
			}
		});
		return viewHolder.convertView;
	}
	public void refreshAdapter(List<TravelAndApprovalBgHistoryinfo> list){
		// Null or empty input is ignored and the previous rows stay visible, so this method cannot
		// clear the list.
		if(null==list||list.isEmpty()){
			return ;
		}
		this.list = list;
		notifyDataSetChanged();
	}

}
