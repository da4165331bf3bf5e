/*
 * Binds each changed item of a change request to a row that shows the item's name and its value
 * before and after the change. The list from the constructor or from refreshAdapter is kept as
 * given and read again on every getView. After a swap, notifyDataSetChanged makes the list view
 * ask for its rows again.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalBgdxinfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * The changed items of a change request: what changed, its value before and after.
 */
public class TravelAndApprovalBgDetailAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept as given, not copied. It may be null, and getCount then reports zero rows.
	 */
	private List<TravelAndApprovalBgdxinfo> list;

	public TravelAndApprovalBgDetailAdapter(Context context, List<TravelAndApprovalBgdxinfo> list) {
		this.context = context;
		this.list = list;
	}

	/** Shows the given items; null is ignored. */
	public void refreshAdapter(List<TravelAndApprovalBgdxinfo> list) {
		// Passing null keeps the current list and skips the redraw, so the rows already shown stay
		// as they are.
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalBgdxinfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_bgdetail_item);
		TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_bgdetail_item_title_tv);
		TextView before_tv = (TextView) viewHolder.getView(R.id.travelandapproval_bgdetail_item_before_tv);
		TextView after_tv = (TextView) viewHolder.getView(R.id.travelandapproval_bgdetail_item_after_tv);
		TravelAndApprovalBgdxinfo item = getItem(position);
		SetViewUtils.setView(title_tv, item.getBgsxmc());
		// A null before or after value becomes an empty string. Otherwise Java string
		// concatenation would print the word null after the label.
		SetViewUtils.setView(before_tv, "变更前: " + (item.getBgq() == null ? "" : item.getBgq()));
		SetViewUtils.setView(after_tv, "变更后: " + (item.getBgh() == null ? "" : item.getBgh()));
		return viewHolder.convertView;
	}
}
