/*
 * Lists the steps of a process as numbered rows, one string per step. Each row shows its 1-based
 * number, its text, and a connecting line that is hidden on the last row.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * The steps of a process (loan, reimbursement), numbered from 1 and joined by a line down to the
 * last step.
 */
public class TravelAndApprovalProcessAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public TravelAndApprovalProcessAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_process_item);
		TextView number_tv = (TextView) viewHolder.getView(R.id.travelandapproval_process_item_number_tv);
		TextView content_tv = (TextView) viewHolder.getView(R.id.travelandapproval_process_item_content_tv);
		// Positions start at 0, so the first step shows 1.
		SetViewUtils.setView(number_tv, String.valueOf(position + 1));
		SetViewUtils.setView(content_tv, getItem(position));
		// The line shows only below rows that have a next step. With 3 steps, rows 0 and 1 get it
		// and row 2 does not; a single step has no line.
		SetViewUtils.setVisible(viewHolder.getView(R.id.travelandapproval_process_item_line), position < getCount() - 1);
		return viewHolder.convertView;
	}
}
