/*
 * Drives an expandable list of keyword categories. Each group row shows the category name, an icon
 * chosen by that name, and a grid of its first eight keywords. The group's single child row holds
 * a second grid with the rest of the keywords. A "more" bar shows only when a category has over
 * eight entries, and it expands or collapses the group through the pull-to-refresh list. A keyword
 * click clears earlier choices tracked in a static list, marks the new keyword and stores it in
 * the hotel search cache. It then either opens `HotelKeyInfoActivity` or returns the keyword as an
 * Activity result and finishes. `updateData` pads each keyword list with nulls so the grids fill
 * whole rows of four.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelKeyInfoActivity;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelSearchAdminisFragmentAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * This list is static, so every instance of the adapter shares it. Each click adds to it, and
	 * `cleanAllChoose` walks it to undo earlier selections.
	 */
	private static List<KeyWord> chooseDatas = new ArrayList<KeyWord>();
	private List<BaseDataKeyWord> datas;
	/**
	 * `getAdapter` adds to this list only for type 1, inserting at the group position passed in.
	 */
	private ArrayList<ArrayAdapter<KeyWord>> groupAdapter = new ArrayList<ArrayAdapter<KeyWord>>();
	/**
	 * Split point between the two grids: entries 0 to 7 go in the group row and the rest in the
	 * child row. It is also the size threshold for showing the "more" bar.
	 */
	private int minNumber = 8;
	private PullToRefreshExpandableListView listview;

	public HotelSearchAdminisFragmentAdapter(Context context, List<BaseDataKeyWord> datas, PullToRefreshExpandableListView listview) {
		this.context = context;
		this.listview = listview;
		// A null list becomes an empty list so the count methods work. The constructor does not
		// pad the list; only `updateData` does.
		this.datas = datas == null ? new ArrayList<BaseDataKeyWord>() : datas;
	}

	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group has at most one child, the overflow grid. The count is 1 whenever `xxdjh` is
		// non-null, even if the list holds eight or fewer entries and the grid is therefore empty.
		int count = 0;
		if (datas != null && datas.size() > groupPosition) {
			ArrayList<KeyWord> childs = datas.get(groupPosition).getXxdjh();
			count = childs != null ? 1 : 0;
		}
		return count;
	}

	@Override
	public BaseDataKeyWord getGroup(int groupPosition) {
		return datas != null && datas.size() > groupPosition ? datas.get(groupPosition) : null;
	}

	@Override
	public ArrayList<KeyWord> getChild(int groupPosition, int childPosition) {
		BaseDataKeyWord gropItem = getGroup(groupPosition);
		if (gropItem != null) {
			ArrayList<KeyWord> xxdjh = gropItem.getXxdjh();
			if (xxdjh != null) {
				return xxdjh;
			}
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		final HolderView holderView;
		// On a fresh inflate, the looked-up views are cached in the tag. Reused rows read them
		// back instead of searching the layout again.
		if(convertView == null){
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.hotel_search_administration_fragment_group_item, null);
			holderView.hotel_search_administration_fragment_group_item_type_img = (ImageView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_type_img);
			holderView.hotel_search_administration_fragment_group_item_img_open = (ImageView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_img_open);
			holderView.hotel_search_administration_fragment_group_item_tv = (TextView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_tv);
			holderView.hotel_search_administration_fragment_group_item_gridview = (ScrollViewForGridView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_gridview);
			holderView.hotel_search_administration_fragment_group_item_more_layout = (LinearLayout) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_more_layout);
			holderView.hotel_search_administration_fragment_group_item_more_img = (ImageView) convertView.findViewById(R.id.hotel_search_administration_fragment_group_item_more_img);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		// The arrow is redrawn on every bind, so it always follows the group's current expansion.
		holderView.hotel_search_administration_fragment_group_item_img_open.setBackgroundResource(isExpanded ? R.mipmap.arrow_down : R.mipmap.arrow_right);
		BaseDataKeyWord item = getGroup(groupPosition);
		if (item != null) {
			SetViewUtils.setView(holderView.hotel_search_administration_fragment_group_item_tv, item.getFlmc());
			// For example, 10 keywords padded to 12 show the bar, while exactly 8 keep it hidden.
			SetViewUtils.setVisible(holderView.hotel_search_administration_fragment_group_item_more_layout, item.getXxdjh() != null && item.getXxdjh().size() > minNumber);
			// A new `ArrayAdapter` is built on every bind, holding the first eight entries or
			// fewer.
			holderView.hotel_search_administration_fragment_group_item_gridview.setAdapter(getAdapter(1, groupPosition, getDataByType(1, item.getXxdjh())));
			fromatTypeImg(holderView.hotel_search_administration_fragment_group_item_type_img, item.getFlmc());
			// The listener uses the `isExpanded` value from this bind. It collapses an expanded
			// group, expands a collapsed one, and sets the "more" image from that same value.
			holderView.hotel_search_administration_fragment_group_item_more_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holderView.hotel_search_administration_fragment_group_item_more_img.setBackgroundResource(isExpanded ? R.mipmap.icon_blue_arrow : R.mipmap.icon_blue_arrow_down);
					if (listview != null) {
						if (isExpanded) {
							listview.getRefreshableView().collapseGroup(groupPosition);
						} else {
							listview.getRefreshableView().expandGroup(groupPosition);
						}
					}
				}
			});
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.hotel_search_administration_fragment_chile_item, null);
			// The child layout's root view is itself the grid, so the inflated view is cast
			// directly.
			holder.gridview = (ScrollViewForGridView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// The child grid gets entries from index 8 onward. Type 2 does not register its adapter in
		// `groupAdapter`.
		BaseDataKeyWord item = getGroup(groupPosition);
		if (item != null)
			holder.gridview.setAdapter(getAdapter(2, childPosition, getDataByType(2, item.getXxdjh())));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * A null argument keeps the current data but still notifies. A non-null list is padded in
	 * place for every group before the redraw.
	 */
	public void updateData(List<BaseDataKeyWord> datas) {
 		if (datas != null) {
			this.datas = datas;
			for (BaseDataKeyWord item : datas)
				fromatDataFroShow(item);
		}
		notifyDataSetChanged();
	}
	
	private ArrayAdapter<KeyWord> getAdapter(final int type, final int gropuPos, final ArrayList<KeyWord> list) {
		// The grid's row count comes from `list`, padding nulls included. For a null entry,
		// nothing is bound to the cell.
		ArrayAdapter<KeyWord> adapter = new ArrayAdapter<KeyWord>(context, R.layout.hotel_screen_item, list) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.hotel_screen_item, null);
					// A view inflated with a null parent has no layout params, so a fixed `dp_40`
					// height is set here.
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_40));
					convertView.setLayoutParams(params);
				}
				final KeyWord item = list.get(position);

				if (item != null) {
					((TextView) convertView).setText(item.getShowValue(false));
					// A checked keyword uses `topview_bg_color` and every other keyword dark gray,
					// so a selection shows when its grid is redrawn.
					if(item.isCheck()){
						((TextView) convertView).setTextColor(context.getResources().getColor(R.color.topview_bg_color));
					}else{
						((TextView) convertView).setTextColor(context.getResources().getColor(R.color.text_dark_gray));
					}
					

					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (item != null) {
								// Selection is single: earlier choices are cleared before this
								// keyword is checked and recorded.
								cleanAllChoose();
								item.setCheck(true);
								chooseDatas.add(item);
								HotelCache.getInstance().getCacheSearch().setDis(item);
								// For a `fllx` of "1" or "6", `HotelKeyInfoActivity` starts and
								// the current screen stays open. Otherwise the keyword goes back
								// under "KeyWord" with result code 100 and the Activity finishes.
								// Both paths need `context` to be an `Activity`.
								if("1".equals(item.getFllx()) || "6".equals(item.getFllx())){// 进入关键字详情界面
									context.startActivity(new Intent(context, HotelKeyInfoActivity.class));
								} else {
									Intent intent = new Intent();
									intent.putExtra("KeyWord", item);
									((Activity) context).setResult(100, intent);
									((Activity) context).finish();
								}
							}
						}
					});
				}
				return convertView;
			}
		};
		if (1 == type)
			groupAdapter.add(gropuPos, adapter);
		return adapter;
	}

	/**
	 * The list is padded in place with nulls until its size is a multiple of 4. For example, 10
	 * entries get two nulls to reach 12, and an empty list stays empty.
	 */
	private void fromatDataFroShow(BaseDataKeyWord item) {
		if (item != null) {
			ArrayList<KeyWord> kws = item.getXxdjh();
			if (kws != null)
				while (kws.size() % 4 != 0)
					kws.add(null);// 补齐为4的倍数
		}
	}

	/**
	 * Type 1 returns indices from 0 up to min(size, 8), and type 2 returns from min(size, 8) to
	 * the end. For example, with 12 entries the group gets 0 to 7 and the child 8 to 11; with 5
	 * entries the group gets all of them and the child none. Null or empty input gives a new empty
	 * list.
	 */
	private ArrayList<KeyWord> getDataByType(int type, ArrayList<KeyWord> xxdjh) {
		ArrayList<KeyWord> keyWords = new ArrayList<KeyWord>();
		if (xxdjh != null && !xxdjh.isEmpty()) {

			int start = 0;
			int max = xxdjh.size();
			if (1 == type) {
				if (xxdjh.size() < minNumber) {
					max = xxdjh.size();
				} else {
					max = minNumber;
				}
			} else if (2 == type) {
				if (xxdjh.size() > minNumber)
					start = minNumber;
				else
					start = xxdjh.size();
			}

			for (int i = start; i < max; i++) {
				if (xxdjh.size() > i) {
					keyWords.add(xxdjh.get(i));
				}
			}
		}
		return keyWords;
	}

	/**
	 * The walk goes backwards and unchecks each keyword. At the first keyword that has a checked
	 * trading area or metro station, that sub-item is unchecked, the keyword is removed from
	 * `chooseDatas`, and the method returns without visiting earlier entries. Keywords without a
	 * checked sub-item are unchecked but stay in the list.
	 */
	private void cleanAllChoose() {
		for (int i = chooseDatas.size() - 1; i >= 0; i--) {
			KeyWord item = chooseDatas.get(i);
			if (item != null) {
				item.setCheck(false);
				ArrayList<TradingArea> syqjh = item.getSyqjh();
				if (syqjh != null) {
					for (TradingArea xxd : syqjh) {
						if (xxd != null && xxd.isCheck()) {
							xxd.setCheck(false);
							chooseDatas.remove(i);
							return;
						}
					}
				}
				ArrayList<MetroStation> zdjh = item.getZdjh();
				if (zdjh != null) {
					for (MetroStation zd : zdjh) {
						if (zd != null && zd.isCheck()) {
							zd.setCheck(false);
							chooseDatas.remove(i);
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * The category name must match exactly. "火车站点" reuses the "地铁站" image, and any other name sets
	 * resource 0, which clears the icon.
	 */
	private void fromatTypeImg(ImageView img, String typeName) {
		if ("行政区".equals(typeName))
			img.setImageResource(R.mipmap.key_word_type_xzq);
		else if ("地铁站".equals(typeName))
			img.setImageResource(R.mipmap.key_word_type_dtz);
		else if ("机场".equals(typeName))
			img.setImageResource(R.mipmap.hotel_poi_airport);
		else if ("火车站点".equals(typeName))
			img.setImageResource(R.mipmap.key_word_type_dtz);
		else if ("汽车站".equals(typeName))
			img.setImageResource(R.mipmap.key_word_type_qcz);
		else if ("医院".equals(typeName))
			img.setImageResource(R.mipmap.key_word_type_yy);
		else if ("大学".equals(typeName))
			img.setImageResource(R.mipmap.key_word_type_dx);
		else if ("县级市".equals(typeName))
			img.setImageResource(R.mipmap.key_word_type_xjs);
		else
			img.setImageResource(0);
	}

	
	/**
	 * Caches the views of one group row, stored as the row's tag.
	 */
	private static class HolderView {
		private ImageView hotel_search_administration_fragment_group_item_img_open, hotel_search_administration_fragment_group_item_more_img, hotel_search_administration_fragment_group_item_type_img;
		private TextView hotel_search_administration_fragment_group_item_tv;
		private ScrollViewForGridView hotel_search_administration_fragment_group_item_gridview;
		private LinearLayout hotel_search_administration_fragment_group_item_more_layout;
	}
	
	private static class ChildViewHolder {
		private ScrollViewForGridView gridview;
	}
}
