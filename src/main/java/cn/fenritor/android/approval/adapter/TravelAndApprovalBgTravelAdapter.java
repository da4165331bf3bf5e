/*
 * Shows a list of BgTravelAdapterInfo as title/content rows. The content text is colored from each
 * item's getColorId, or from a default color when that is 0. refreshAdapter replaces the list by
 * reference and redraws; a null list gives zero rows.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.BgTravelAdapterInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalBgTravelAdapter extends BaseAdapter {

	Context      context;

	List<BgTravelAdapterInfo> list;

	public TravelAndApprovalBgTravelAdapter(Context context, List<BgTravelAdapterInfo> list) {
		this.context = context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
		return list==null?0:list.size();
	}

	@Override
	public BgTravelAdapterInfo getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_and_approval_bg_travel_adapter);
		TextView title_tv = (TextView) viewHolder.getView(R.id.bgapplyinfo_fragment_applynum_title_tv);
		TextView content_tv = (TextView) viewHolder.getView(R.id.bgapplyinfo_fragment_applynum_content_tv);

		BgTravelAdapterInfo item = getItem(position);

		SetViewUtils.setView(title_tv,item.getTitle());
		SetViewUtils.setView(content_tv,item.getContent());

		// getColorId is passed to setTextColor, so it must be a color value, not a resource id.
		// The value 0 means "use the default". The else branch is needed because rows are
		// recycled; without it a reused row would keep a previous item's color.
		if(item.getColorId()!=0)
			content_tv.setTextColor(item.getColorId());
		else
			content_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));

		return viewHolder.convertView;

	}

	/**
	 * Takes the given list by reference without copying. Null is accepted and results in an empty
	 * list view.
	 */
	public void refreshAdapter(List<BgTravelAdapterInfo> travolist){
		this.list=travolist;
		this.notifyDataSetChanged();
	}
}
