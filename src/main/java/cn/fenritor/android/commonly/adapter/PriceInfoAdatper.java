/*
 * Drives an expandable price breakdown: each PriceInfo is a group row, and the PriceItem entries
 * in its getFjjh list are its children. Group rows show the name, a total prefixed with "¥", and
 * an optional bracketed explanation. Child rows build one price string from unit price, quantity,
 * person count and explanation. Both row kinds cache their views in a holder stored as the view
 * tag. The isShowZero flag, set through refreshAdapter, decides whether a zero group total is
 * printed or left empty.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PriceInfoAdatper extends BaseExpandableListAdapter implements
		ExpandableListAdapter {

	private Context context;
	private ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
	private boolean isShowZero = true;

	public PriceInfoAdatper(Context context) {
		this.context = context;
	}

	public void refreshAdapter(ArrayList<PriceInfo> dataList) {
		refreshAdapter(dataList,true);
	}

	public void refreshAdapter(ArrayList<PriceInfo> dataList,boolean iszero) {
		// The flag is stored before the empty check, so a call with a null or empty list still
		// changes it but keeps the old data and does not request a redraw.
		this.isShowZero = iszero;
		if (dataList == null || dataList.isEmpty())
			return;
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null group or a null getFjjh list counts as zero children.
		return dataList.get(groupPosition) != null
				&& dataList.get(groupPosition).getFjjh() != null ? dataList
				.get(groupPosition).getFjjh().size() : 0;
	}

	@Override
	public PriceInfo getGroup(int groupPosition) {
		return getGroupCount() > groupPosition ? dataList.get(groupPosition)
				: null;
	}

	@Override
	public PriceItem getChild(int groupPosition, int childPosition) {
		return getChildrenCount(groupPosition) > childPosition ? dataList.get(
				groupPosition).getFjjh().get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, so they repeat across groups; hasStableIds reports
		// false to match.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HolderGroupView holder;
		if (convertView == null) {
			holder = new HolderGroupView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.price_info_list_group_item, null);
			holder.price_info_group_item_name = (TextView) convertView
					.findViewById(R.id.price_info_group_item_name);
			holder.price_info_group_item_price = (TextView) convertView
					.findViewById(R.id.price_info_group_item_price);
			holder.price_info_group_item_describe = (TextView) convertView
					.findViewById(R.id.price_info_group_item_describe);
			convertView.setTag(holder);
		} else {
			holder = (HolderGroupView) convertView.getTag();
		}
		PriceInfo item = getGroup(groupPosition);
		if (item != null) {
			SetViewUtils
					.setView(holder.price_info_group_item_name, item.getName());
			// With isShowZero false, a total of exactly 0.0 leaves the price empty; with it true,
			// which is what refreshAdapter(list) sets, zero is printed.
			if(!isShowZero&&0.0==item.getTotoalPrice()){
				SetViewUtils.setView(holder.price_info_group_item_price, "");
			}else{
				StringBuilder price = new StringBuilder();
				price.append("¥");
				// isPriceAbs drops the sign, so a total of -50 shows as "¥" followed by the
				// formatted 50.
				if(item.isPriceAbs()){
					price.append(FormatUtils.formatPrice(Math.abs(item.getTotoalPrice())));
				}else{
					price.append(FormatUtils.formatPrice(item.getTotoalPrice()));
				}
				SetViewUtils.setView(holder.price_info_group_item_price,price.toString());
			}
			if(item.isShowExplain()&&StringUtils.isNotBlank(item.getExplain())){
				SetViewUtils.setVisible(holder.price_info_group_item_describe,true);
				SetViewUtils.setView(holder.price_info_group_item_describe,"("+ item.getExplain() + ")");
			}else{
				SetViewUtils
						.setVisible(holder.price_info_group_item_describe,false);
			}
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		HolderChileView holder;
		if (convertView == null) {
			holder = new HolderChileView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.price_info_list_child_item, null);
			holder.price_info_child_item_name = (TextView) convertView
					.findViewById(R.id.price_info_child_item_name);
			holder.price_info_child_item_price = (TextView) convertView
					.findViewById(R.id.price_info_child_item_price);
			holder.price_info_child_item_line = convertView
					.findViewById(R.id.price_info_child_item_line);
			convertView.setTag(holder);
		} else {
			holder = (HolderChileView) convertView.getTag();
		}
		PriceItem item = getChild(groupPosition, childPosition);
		if (item != null) {
			SetViewUtils.setView(holder.price_info_child_item_name,
					item.getName());
			StringBuilder price = new StringBuilder();
			// A blank unit price leaves the whole price text empty, whatever the number, person
			// count or explanation.
			if (StringUtils.isNotBlank(item.getUnitPrice())) {
				price.append("¥");
				if(item.isPriceAbs()){
					// The absolute path parses the string with Double.parseDouble, which throws
					// NumberFormatException for non-numeric text; the other path hands the string
					// to formatPrice unchanged.
					price.append(FormatUtils.formatPrice(Math.abs(Double.parseDouble(item.getUnitPrice()))));
				}else{
					price.append(FormatUtils.formatPrice(item.getUnitPrice()));
				}
				
				// Example: unit "100", number 2, person count 0 and type 1 give "¥", then the
				// formatted 100, then "x2人". With person count 3, the "人" here is dropped and the
				// non-insurance branch below appends "份/人x3人", while an insurance item appends
				// "x3份".
				if (item.getNumber() > 0) {
					price.append("x");
					price.append(item.getNumber());
					if(item.getPersionNum()==0&&(1==item.getType()||3==item.getType()))
						price.append("人");
				}
				if (item.getPersionNum() > 0) {
						if (item.isOrderInsurance()) {
							price.append("x"+ item.getPersionNum() + "份");
						} else {
							price.append("份/人x"+ item.getPersionNum() + "人");
						}
				}
				if (StringUtils.isNotBlank(item.getExplain())) {
					price.append(item.getExplain());
				}
			}
			SetViewUtils
					.setView(holder.price_info_child_item_price, price.toString());

			// The divider line is shown only for items flagged by isTitle.
			SetViewUtils
					.setVisible(holder.price_info_child_item_line, item.isTitle());
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes child rows non-clickable in the expandable list.
		return false;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return super.getChildType(groupPosition, childPosition);
	}

	private static class HolderGroupView {
		TextView price_info_group_item_name;
		TextView price_info_group_item_price;
		TextView price_info_group_item_describe;
	}

	private static class HolderChileView {
		TextView price_info_child_item_name;
		TextView price_info_child_item_price;
		View price_info_child_item_line;
	}
}
