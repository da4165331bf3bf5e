/*
 * Feeds an expandable list of hotels grouped under string keys. groupItems sets the order of the
 * groups, and childItems maps each group string to its hotels. Group rows show the string and an
 * arrow that follows the expanded state. Child rows show the name, star label and address of each
 * Hotel, with the price field hidden. refreshView either replaces or appends both collections and
 * then redraws. Each string in groupItems needs an entry in childItems, or counting and drawing
 * its children hits a null list.
 */
package cn.fenritor.android.hotel.adapter.b2cadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: HotelPermanentAdapter
 * @Description: 常驻酒店
 *
 */
public class HotelPermanentAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
	/**
	 * refreshView changes the instance passed to the constructor in place, so the caller and the
	 * adapter share one list.
	 */
	private ArrayList<String> groupItems;
	/**
	 * When appending, a key that already exists has its list replaced, while the same string is
	 * added to groupItems a second time.
	 */
	private HashMap<String, ArrayList<Hotel>> childItems;
	private Activity context;

	public HotelPermanentAdapter(ArrayList<String> groupItems,
			HashMap<String, ArrayList<Hotel>> childItems, Activity context) {
		this.groupItems = groupItems;
		this.childItems = childItems;
		this.context = context;
	}

	/**
	 * With isAdd false the old data is cleared first, so the call replaces the data; with isAdd
	 * true it appends. If either argument is null, nothing changes and no redraw happens.
	 */
	public void refreshView(ArrayList<String> groupItems,
			Map<String, ArrayList<Hotel>> childItems, boolean isAdd) {
		if (groupItems == null || childItems == null) {
			return;
		}
		if (!isAdd) {
			this.groupItems.clear();
			this.childItems.clear();
		}

		this.groupItems.addAll(groupItems);
		this.childItems.putAll(childItems);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groupItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The hotel list is looked up by the group's string, so a key listed twice shows the same
		// children under both groups.
		return childItems.get(groupItems.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return groupItems.get(groupPosition);
	}

	@Override
	public Hotel getChild(int groupPosition, int childPosition) {
		return childItems.get(groupItems.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids restart at 0 in each group and are only positions, so they shift when items are
		// inserted or removed ahead of them.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderForGroup VHG = null;
		if (null == convertView) {
			VHG = new ViewHolderForGroup();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.b2c_hotel_permanent_group_item, null);
			VHG.img_open = (ImageView) convertView.findViewById(R.id.hotel_permanent_group_item_icon);
			VHG.city = (TextView) convertView.findViewById(R.id.hotel_permanent_group_item_city);
			convertView.setTag(VHG);
		} else {
			VHG = (ViewHolderForGroup) convertView.getTag();
		}
		SetViewUtils.setView(VHG.city, getGroup(groupPosition));
		// An expanded group shows the shrink-down icon and a collapsed group shows the shrink-up
		// icon.
		VHG.img_open.setBackgroundResource(isExpanded ? R.mipmap.icon_shrink_down : R.mipmap.icon_shrink_up);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderForChild VHC = null;
		if (convertView == null) {
			VHC = new ViewHolderForChild();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.hotel_list_item, null);
			VHC.hotel_list_item_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_img);
			VHC.hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
			VHC.hotel_list_item_score_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_score_tv);
			VHC.hotel_list_item_comment_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_comment_tv);
			VHC.hotel_list_item_star_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_star_tv);
			VHC.hotel_list_item_name = (TextView) convertView.findViewById(R.id.hotel_list_item_name);
			VHC.hotel_list_item_facilitie_address_img = (ImageView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_img);
			VHC.hotel_list_item_facilitie_address_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
			VHC.hotel_list_item_price_tv = (TextView) convertView.findViewById(R.id.hotel_list_item_price_tv);
			// The price field is hidden only when the row is first inflated. Reused rows stay
			// hidden because no code shows the field again.
			SetViewUtils.setVisible(VHC.hotel_list_item_price_tv, false);
			convertView.setTag(VHC);
		} else {
			VHC = (ViewHolderForChild) convertView.getTag();
		}
		// This is the same lookup as getChild. A null entry skips all text updates, so the row
		// keeps whatever a reused view held.
		Hotel hotel = childItems.get(groupItems.get(groupPosition)).get(childPosition);
		if (hotel != null) {
			SetViewUtils.setView(VHC.hotel_list_item_name, hotel.getJdzwmc());
			SetViewUtils.setView(VHC.hotel_list_item_star_tv, hotel.getXjmc());
			SetViewUtils.setView(VHC.hotel_list_item_facilitie_address_tv, hotel.getJddz());
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is reported as not selectable.
		return false;
	}

	/**
	 * The holders are cached in each row's tag, so reused views skip the findViewById lookups.
	 */
	private static class ViewHolderForGroup {
		ImageView img_open;
		TextView city;
	}

	private static class ViewHolderForChild {
		ImageView hotel_list_item_img;
		TextView hotel_list_item_name;
		TextView hotel_list_item_comment_tv;
		TextView hotel_list_item_score_tv;
		TextView hotel_list_item_star_tv;
		ImageView hotel_list_item_facilitie_address_img;
		TextView hotel_list_item_facilitie_address_tv;
		TextView hotel_list_item_price_tv;
	}

}
