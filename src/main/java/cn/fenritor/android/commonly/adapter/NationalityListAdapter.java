/*
 * Shows nationalities grouped by initial letter in a pinned-header list, with a grid of popular
 * entries at the top, and returns the tapped nationality to the calling Activity. Each
 * ContactGroupData is one section. A group whose letter is "0" counts as a single row and gets the
 * header "热门", and the row in section index 0 is drawn as a grid backed by HotNationalListAdapter.
 * Other rows show the Chinese name, plus a check image for the entry whose code matches choose.
 * Tapping a row sets result code 100 with the entity under "Nationality" and finishes the
 * Activity.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 按拼音首字母分组排序的Adapter
 *
 */
public class NationalityListAdapter extends SectionedBaseAdapter {
	private Activity context;
	private List<ContactGroupData> contactGroupDatas;
	/**
	 * This is the current selection. Its gjezm code decides which row shows the check image, and
	 * it is also passed to the hot grid adapter.
	 */
	private Nationality choose;

	public NationalityListAdapter(Activity context, List<ContactGroupData> contactGroupDatas, Nationality choose) {
		this.context = context;
		this.contactGroupDatas = contactGroupDatas;
		this.choose = choose;
	}

	// 当ListView数据发生变化时,调用此方法来更新ListView
	public void updateListView(List<ContactGroupData> contactGroupDatas) {
		// The new list replaces the old reference without copying. Passing null makes
		// getSectionCount report zero sections.
		this.contactGroupDatas = contactGroupDatas;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		return contactGroupDatas == null ? 0 : contactGroupDatas.size();
	}

	@Override
	public int getCountForSection(int section) {
		String letter = contactGroupDatas.get(section).getLetter();
		// The "0" group collapses to one row because all its entries go into a single grid. For
		// example, a group "B" with 12 entries yields 12 rows, while the "0" group yields 1.
		return "0".equals(letter) ? 1 : contactGroupDatas.get(section).getItemEntityList().size();
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		// This lookup runs before the section check, so even the grid row needs its section's
		// entry list to hold an item at this position.
		final Nationality nationality = (Nationality) contactGroupDatas.get(section).getItemEntityList().get(position);
		if (section == 0) {
			// Section 0 ignores convertView and builds a fresh grid each time, so the hot adapter
			// always receives the current list and choose.
			convertView = LayoutInflater.from(context).inflate(R.layout.hotlayout, null);
			ScrollViewForGridView gridview = (ScrollViewForGridView) convertView.findViewById(R.id.hotlayout_gridview);
			HotNationalListAdapter hotadapter = new HotNationalListAdapter(context,
					(List) contactGroupDatas.get(section).getItemEntityList(), choose);
			gridview.setAdapter(hotadapter);
			HotViewHolder hotviewholder = new HotViewHolder();
			hotviewholder.hotlayout_gridview = gridview;
			convertView.setTag(hotviewholder);
		} else {
			ViewHolder viewHolder = null;
			// A recycled view tagged HotViewHolder is the grid layout, not a list row. It is
			// therefore replaced by a newly inflated row instead of being cast to ViewHolder.
			if (convertView == null || (convertView.getTag() instanceof HotViewHolder)) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.national_list_item, null);
				viewHolder.list_item_title = (TextView) convertView.findViewById(R.id.list_item_title);
				viewHolder.list_item_img = (ImageView) convertView.findViewById(R.id.national_list_item_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (nationality != null) {
				// The check image shows only when choose has a non-blank gjezm equal to this
				// row's. Otherwise it is hidden, which also clears a check left on a recycled row.
				if (choose != null && StringUtils.isNotBlank(choose.getGjezm())
						&& choose.getGjezm().equals(nationality.getGjezm())) {
					SetViewUtils.setVisible(viewHolder.list_item_img, true);
				} else {
					SetViewUtils.setVisible(viewHolder.list_item_img, false);
				}
				SetViewUtils.setView(viewHolder.list_item_title, nationality.getGjzw());
				// The listener captures this row's nationality and is set again on every bind, so
				// a recycled view returns the entry it currently shows.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("Nationality", nationality);
						context.setResult(100, intent);
						context.finish();
					}
				});
			}
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		ContactGroupData groupData = contactGroupDatas.get(section);
		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context,
				R.layout.cityinfolistgroup_headview);
		TextView view = viewholder.getView(R.id.headviewtext, TextView.class);
		if ("0".equals(groupData.getLetter())) {
			view.setText("热门");
		} else {
			view.setText(groupData.getLetter());
		}
		return viewholder.convertView;
	}

	static final class ViewHolder {
		ImageView list_item_img;
		TextView list_item_title;
	}

	class HotViewHolder {
		ScrollViewForGridView hotlayout_gridview;
	}
}
