/*
 * Shows dictionary items in a dialog, each row with the item's name and a tick image that is
 * visible when the item is marked chosen. The adapter only reads isChoosed. Changing the choice
 * and then calling refreshAdapter or notifyDataSetChanged is left to the caller. The row layout's
 * second image is hidden on every row.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Choices of a base-data dictionary in a dialog (e.g. the trip types); the chosen one is ticked.
 */
public class TravelAndApprovaldialogAdapter extends BaseAdapter {
	private Context context;
	private List<TravelAndApprovalShijianinfos> list = new ArrayList<TravelAndApprovalShijianinfos>();

	public TravelAndApprovaldialogAdapter(Context context) {
		this.context = context;
	}

	/** Shows the given items; null shows none. */
	public void refreshAdapter(List<TravelAndApprovalShijianinfos> list) {
		// Kept by reference, so flags changed on these items show on the next redraw.
		this.list = list == null ? new ArrayList<TravelAndApprovalShijianinfos>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TravelAndApprovalShijianinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.dialog_list_item);
		TextView title = (TextView) viewHolder.getView(R.id.dialog_list_item_title);
		TravelAndApprovalShijianinfos item = getItem(position);
		SetViewUtils.setView(title, item.getSjmc());
		SetViewUtils.setVisible(viewHolder.getView(R.id.dialog_list_item_check_img), item.isChoosed());
		// This list never uses the layout's second image. It is hidden on every bind, including on
		// recycled rows that may have shown it elsewhere.
		SetViewUtils.setVisible(viewHolder.getView(R.id.dialog_list_item_img), false);
		return viewHolder.convertView;
	}
}
