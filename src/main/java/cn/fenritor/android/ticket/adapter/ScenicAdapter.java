/*
 * Shows scenic-spot search results. Each row holds a name, with the first match of the search
 * keyword drawn in orange, plus a label built from getSscs and getSfmc. refreshDataView swaps in
 * the list and the keyword together and redraws. Tapping a row opens TicketSceneryDetailsActivity,
 * saves a TicketSearchHistory entry through VeDbUtils and finishes the hosting search screen.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.entity.SearchScenicsBen;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 景点搜索结果列表adapter，高亮显示关键字
 * 
 */
public class ScenicAdapter extends BaseAdapter {
	private List<SearchScenicsBen> jqjh;
	private Context context;

	/**
	 * The context must be a TicketSearchActivity, because a row click casts it to that type in
	 * order to finish it.
	 */
	public ScenicAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list rather than a copy; a null list gives a count of zero.
	 */
	public void refreshDataView(List<SearchScenicsBen> jqjh, String keyword) {
		this.jqjh = jqjh;
		this.keyword = keyword;
		notifyDataSetChanged();
	}

	private String keyword;

	@Override
	public int getCount() {
		return jqjh == null ? 0 : jqjh.size();
	}

	@Override
	public Object getItem(int position) {
		return jqjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			viewHold = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_scenic, null);
			viewHold.tv_scenic = (TextView) convertView.findViewById(R.id.tv_scenic);
			viewHold.tv_scenic_city = (TextView) convertView.findViewById(R.id.tv_scenic_city);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		final SearchScenicsBen ss = jqjh.get(position);
		// Only the first occurrence is highlighted, and the contains check guarantees that indexOf
		// finds it. For the name "ABCD" and the keyword "BC", index is 1 and len is 2, giving "A",
		// then "BC" in orange, then "D". Each piece is HTML-encoded, so a character such as "<" in
		// the name shows literally instead of being read as markup.
		if(StringUtils.isNotBlank(keyword)&&ss.getJqmc().contains(keyword)){
			int index = ss.getJqmc().indexOf(keyword);
			int len = keyword.length();
			Spanned temp = Html.fromHtml(TextUtils.htmlEncode(ss.getJqmc().substring(0, index))
					+ "<font color=#FD7E15>" 
					+  TextUtils.htmlEncode(ss.getJqmc().substring(index, index+len)) + "</font>"
					+  TextUtils.htmlEncode(ss.getJqmc().substring(index+len, ss.getJqmc().length())));
			viewHold.tv_scenic.setText(temp);
		}else{
			viewHold.tv_scenic.setText(ss.getJqmc());
		}
		// Either part is dropped when blank: "X" and "Y" give "X(Y)", "X" alone gives "X", and
		// both blank give an empty string.
		SetViewUtils.setView(viewHold.tv_scenic_city, (StringUtils.isNotBlank(ss.getSscs()) ? ss.getSscs() : "")+(StringUtils.isNotBlank(ss.getSfmc()) ? "("+ss.getSfmc()+")" : ""));
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, 
						TicketSceneryDetailsActivity.class);
				intent.putExtra("scenerId", ss.getJqid());
				context.startActivity(intent);
				// History entries saved from this list use type "1" and store the current epoch
				// milliseconds, as a string, for the creation date.
				TicketSearchHistory history = new TicketSearchHistory();
				history.setName(ss.getJqmc());
				history.setSceneryId(ss.getJqid());
				history.setType("1");
				history.setCreateDate(String.valueOf(System.currentTimeMillis()));
				VeDbUtils.saveTicketSearchHistory(history);
				((TicketSearchActivity)context).finish();
			}
		});
		return convertView;
	}

	class ViewHold {
		TextView tv_scenic;
		TextView tv_scenic_city;
	}

}
