/*
 * Binds a list of AttractionDetails to rows that show each entry's title followed by a colon and
 * then its content. Inflated rows are reused through a view holder kept in each row's tag.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.AttractionDetails;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 景区详情
 * 按“标题:内容”显示的通用适配器
 */
public class AttractionsDetailsDisplayAdapter extends BaseAdapter {
	Context					context;
	/**
	 * Held by reference, not copied, so edits to the caller's list appear after
	 * notifyDataSetChanged; a null list yields zero rows.
	 */
	ArrayList<AttractionDetails>	list;

	public AttractionsDetailsDisplayAdapter(Context context, ArrayList<AttractionDetails> attractionDetails) {
		this.context = context;
		list = attractionDetails;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public AttractionDetails getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			// Only runs for a fresh row; the holder is stored in the view's tag so recycled rows
			// skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.attractions_details_display_adapter, null);
			holderView.tittle_tv = (TextView) convertView.findViewById(R.id.travel_attraction_details_tittle);
			holderView.content_tv = (TextView) convertView.findViewById(R.id.travel_attraction_details_content);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		AttractionDetails item = list.get(position);
		// The colon is appended here, so a title "Opening hours" is shown as "Opening hours:".
		SetViewUtils.setView(holderView.tittle_tv, item.getTittle() + ":");
		SetViewUtils.setView(holderView.content_tv, item.getContent());
		return convertView;
	}

	private static class HolderView {
		private TextView	tittle_tv;
		private TextView	content_tv;
	}
}
