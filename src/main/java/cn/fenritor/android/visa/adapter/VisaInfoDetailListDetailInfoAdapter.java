/*
 * Shows title and content pairs taken from FlightDialogNoticeInfo entries, one per row. It starts
 * with no data, so getCount is zero until updateData supplies a list, and getView then reads
 * entries by position.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class VisaInfoDetailListDetailInfoAdapter extends BaseAdapter {
	private final Context context;
	private List<FlightDialogNoticeInfo> detaiinfolist;
	public VisaInfoDetailListDetailInfoAdapter(
			Context context) {
		this.context = context;
	}
	@Override
	public int getCount() {
		return detaiinfolist==null?0:detaiinfolist.size();
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// Both text fields are written on every call, so a recycled row never keeps the text of an
		// earlier entry.
		CommonViewHolder viewholder=CommonViewHolder.getCVH(view, context, R.layout.visainfodetaillistgridview_item);
		TextView title = viewholder.getView(R.id.visainfodetaillistinggridview_item_title, TextView.class);
		TextView content = viewholder.getView(R.id.visainfodetaillistinggridview_item_content, TextView.class);
		FlightDialogNoticeInfo flightDialogNoticeInfo = detaiinfolist.get(position);
		SetViewUtils.setView(title,flightDialogNoticeInfo.getTitle());
		SetViewUtils.setView(content, flightDialogNoticeInfo.getContent());
		return viewholder.convertView;
	}
	/**
	 * 更新数据适配器
	 * @param orders
	 */
	public void updateData(List<FlightDialogNoticeInfo> orders) {
		// Keeps the caller's list reference. Passing null empties the view, because getCount
		// treats null as zero.
		this.detaiinfolist=orders;
		notifyDataSetChanged();
	}
}
