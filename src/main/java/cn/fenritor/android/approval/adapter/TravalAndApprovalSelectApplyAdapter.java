/*
 * Lists records, each with its xcxx text and its fyje amount formatted and shown after a yen sign,
 * and lets the user drop one with the delete icon. The list is held by reference, so removals
 * change the caller's list as well.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravalAndApprovalSelectApplyAdapter extends BaseAdapter {
	Context context;
	List<TravelAndApprovalDetailOrderinfos> list;
	public TravalAndApprovalSelectApplyAdapter(Context context,
			List<TravelAndApprovalDetailOrderinfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalDetailOrderinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cVH = CommonViewHolder.getCVH(convertView, context,
				R.layout.travelandapproval_selectsupplylist_item);
		ImageView delete_img = (ImageView) cVH.getView(R.id.travelandapproval_selectsupplylist_delete_img);
		TextView title_tv = (TextView) cVH.getView(R.id.travelandapproval_selectsupplylist_title_tv);
		TextView price_tv = (TextView) cVH.getView(R.id.travelandapproval_selectsupplylist_price_tv);
		final TravelAndApprovalDetailOrderinfos item = getItem(position);
		SetViewUtils.setView(price_tv, "¥"+FormatUtils.formatPrice(item.getFyje()));
		SetViewUtils.setView(title_tv, item.getXcxx());
		delete_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is the one captured when this row was last bound; notifyDataSetChanged
				// rebinds every row, so after a removal the remaining rows get listeners with
				// their new positions.
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		return cVH.convertView;
	}
	/**
	 * Replaces the held list by reference, so later deletions act on this new list.
	 */
	public void upDate(List<TravelAndApprovalDetailOrderinfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
