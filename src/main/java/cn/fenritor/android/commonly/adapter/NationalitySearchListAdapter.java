/*
 * Lists nationalities in one flat list showing each Chinese name, and returns the tapped entry to
 * the calling Activity with result code 100 under the "Nationality" extra. As a SectionIndexer, it
 * uses character codes of the pinyin initial in gjpyszm as section numbers, so a letter index can
 * jump to the first entry for a letter.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部 列表的 Adapter
 */
public class NationalitySearchListAdapter extends BaseAdapter implements
		SectionIndexer {
	private List<Nationality> nationalities = null;
	private Context context;

	public NationalitySearchListAdapter(Context mContext) {
		this.context = mContext;
		// Starts with an empty list, so getCount is zero until updateListView supplies data.
		nationalities = new ArrayList<Nationality>();
	}

	public NationalitySearchListAdapter(Context mContext,
                                        List<Nationality> contactNames) {
		this.context = mContext;
		this.nationalities = contactNames;
	}

	// 当ListView数据发生变化时,调用此方法来更新ListView
	public void updateListView(List<Nationality> list) {
		// Replaces the reference without copying. A null list makes getCount return zero.
		this.nationalities = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return nationalities != null ? this.nationalities.size() : 0;
	}

	public Nationality getItem(int position) {
		return nationalities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final Nationality nationality = getItem(position);

		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.national_list_item, null);
			viewHolder.list_item_title = (TextView) view
					.findViewById(R.id.list_item_title);
			viewHolder.national_list_item_img = (ImageView) view
					.findViewById(R.id.national_list_item_img);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Unlike the grouped adapter, this one never toggles the check image, so the image keeps
		// whatever visibility the layout gives it.
		viewHolder.list_item_title.setText(nationality.getGjzw());

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("Nationality", nationality);
				((Activity) context).setResult(100, intent);
				((Activity) context).finish();
			}
		});
		return view;

	}

	public int getSectionForPosition(int position) {
		// Returns the character code of the first character of gjpyszm, which must be non-empty.
		// For example, "FG" gives 70.
		return getItem(position).getGjpyszm().charAt(0);
	}

	public int getPositionForSection(int section) {
		// Scans from the top and returns the first position whose upper-cased initial equals the
		// section code. For example, section 66 matches the first entry starting with "b" or "B".
		// A result of -1 means no entry has that initial.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getItem(i).getGjpyszm();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	final static class ViewHolder {
		TextView list_item_title;
		ImageView national_list_item_img;
	}

}
