/*
 * Shows coupons grouped under product headings in an expandable list and lets each coupon show or
 * hide its usage rules. Groups are MemberCentCouponsTypeinfo entries held in the adapter's own
 * list, and the children of a group are that entry's getYhjjh list. update refills the list and
 * redraws; getGroupView shows the product name and getChildView draws one coupon card. The
 * show/hide state of a coupon's rules lives on the coupon object itself, so the click listener
 * flips it and calls notifyDataSetChanged, and the next bind reads it back.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentCouponsTypeinfo;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class MemberCentChooseCouponsAdapter extends BaseExpandableListAdapter
		implements ExpandableListAdapter {
	/**
	 * Created empty and filled only by update copying entries in; the caller's list object is
	 * never kept.
	 */
	private List<MemberCentCouponsTypeinfo> list = new ArrayList<MemberCentCouponsTypeinfo>();
	private Context context;
	ExpandableListView listView;

	public MemberCentChooseCouponsAdapter(Context context,
			ExpandableListView listView) {
		super();
		this.context = context;
		this.listView = listView;
	}

	public void update(List<MemberCentCouponsTypeinfo> list,
			ArrayList<MemberCentTicketListinfo> t, boolean isAdd) {
		// With isAdd false the old groups are cleared even when the new list is null or empty,
		// which empties the view.
		if (!isAdd) {
			this.list.clear();
		}

		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose getYhjjh is null or empty reports 0 children, so it shows only its
		// heading.
		return list != null && !list.isEmpty()
				&& list.get(groupPosition).getYhjjh() != null
				&& !list.get(groupPosition).getYhjjh().isEmpty() ? list.get(
				groupPosition).getYhjjh().size() : 0;
	}

	@Override
	public MemberCentCouponsTypeinfo getGroup(int groupPosition) {
		return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
	}

	@Override
	public MemberCentTicketListinfo getChild(int groupPosition, int childPosition) {
		// Child positions at or past the group's child count return null rather than throwing.
		return getChildrenCount(groupPosition) > childPosition ? list.get(
				groupPosition).getYhjjh().get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, consistent with hasStableIds returning false, so rows are not
		// tracked by identity across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// getCVH is handed convertView, the context and the group layout, and the views below are
		// then fetched through the returned holder.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.membercent_choose_couponse_groupitem);
		TextView product_tv = viewHolder
				.getView(R.id.membercent_choose_coupons_product_tv);
		final MemberCentCouponsTypeinfo group = getGroup(groupPosition);
		SetViewUtils.setView(product_tv, group.getCpmc());
		return viewHolder.convertView;
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.membercent_choose_coupons_childitem);
		LinearLayout view = viewHolder
				.getView(R.id.membercent_coupons_content_layout);
		TextView membercent_coupons_price_tv = viewHolder
				.getView(R.id.membercent_coupons_price_tv);
		TextView membercent_coupons_title_tv = viewHolder
				.getView(R.id.membercent_coupons_title_tv);
		TextView membercent_coupons_date_tv = viewHolder
				.getView(R.id.membercent_coupons_date_tv);
		LinearLayout membercent_coupons_rules_layout = viewHolder
				.getView(R.id.membercent_coupons_rules_layout);
		TextView membercent_coupons_rules_tv = viewHolder
				.getView(R.id.membercent_coupons_rules_tv);
		ImageView state_img = viewHolder
				.getView(R.id.membercent_coupons_state_img);
		TextView membercent_coupons_userightnow_tv = viewHolder
				.getView(R.id.membercent_coupons_userightnow_tv);
		ImageView membercent_coupons_arrow_img = viewHolder
				.getView(R.id.membercent_coupons_arrow_img);
		TextView membercent_coupons_child_content_tv = viewHolder
				.getView(R.id.membercent_coupons_child_content_tv);
		final MemberCentTicketListinfo item = getChild(groupPosition,
				childPosition);

		SetViewUtils.setView(membercent_coupons_child_content_tv, item.getSygz());

		// 样式状态
		SetViewUtils.setVisible(state_img, false);

		// 显示金额
		String strPrice = item.getJe() + "元";
		// The amount gets 元 appended and only that final character is drawn at half size; for "50"
		// the text is "50元" and the span covers index 2 to 3.
		SpannableString spannableString = new SpannableString(strPrice);
		spannableString.setSpan(new RelativeSizeSpan((float) 0.5),
				strPrice.length() - 1, strPrice.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		membercent_coupons_price_tv.setText(spannableString);

		// 立即使用
		SetViewUtils.setVisible(membercent_coupons_userightnow_tv, false);

		// 标题
		SetViewUtils.setView(membercent_coupons_title_tv, item.getMc());
		// 日期
		SetViewUtils.setView(membercent_coupons_date_tv,
				FormatUtils.formatCouponsDate(item.getYxq()));

		// 收起
		if (item.isShow()) {
			// When the coupon's show flag is set the rules text is visible with the upward arrow
			// and the collapse label; otherwise it is hidden with the downward arrow and the
			// usage-rules label.
			SetViewUtils.setView(membercent_coupons_rules_tv, "收起规则");
			membercent_coupons_arrow_img
					.setImageResource(R.mipmap.icon_upward);
			SetViewUtils.setVisible(membercent_coupons_child_content_tv, true);
		} else {
			SetViewUtils.setView(membercent_coupons_rules_tv, "使用规则");
			membercent_coupons_arrow_img.setImageResource(R.mipmap.icon_down);
			SetViewUtils
					.setVisible(membercent_coupons_child_content_tv, false);
		}

		// The listener is rebuilt on each bind so it captures the coupon currently shown in this
		// possibly recycled row.
		membercent_coupons_rules_layout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Flips the flag on the captured coupon and redraws the whole list, so the
						// rebound row picks up the new state in the branch above.
						if (item.isShow()) {
							item.setShow(false);
						} else {
							item.setShow(true);
						}
						notifyDataSetChanged();
					}
				});
		return viewHolder.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
