/*
 * Lists a member's coupons in an expandable list where each coupon is a group and its single child
 * shows that coupon's usage rules. The adapter works on the caller's list by reference; update
 * clears and/or appends to it and redraws. getGroupView paints a coupon card whose background,
 * status stamp and use-now button depend on isCanUse of the coupon's status, and keeps the rules
 * label in step with the group's expansion. It wires two clicks: one toggles expansion on the
 * inner ExpandableListView of the pull-to-refresh wrapper, the other opens a search screen chosen
 * by the coupon's product code.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 优惠券
 */
public class MemberCentCouponsAdapter extends BaseExpandableListAdapter
		implements ExpandableListAdapter {
	private List<MemberCentTicketListinfo> list;
	private Context context;
	PullToRefreshExpandableListView listView;

	public MemberCentCouponsAdapter(Context context,
			List<MemberCentTicketListinfo> list,
			PullToRefreshExpandableListView listView) {
		super();
		this.context = context;
		// The list is kept by reference and update calls clear and addAll on it, so it must be
		// non-null and mutable.
		this.list = list;
		this.listView = listView;
	}

	public void update(List<MemberCentTicketListinfo> t, boolean isAdd) {
		// With isAdd false the old coupons are cleared even when t is null or empty, leaving the
		// list blank.
		if (!isAdd) {
			list.clear();
		}
		if (t != null && !t.isEmpty()) {
			list.addAll(t);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group gets exactly one child while the list has entries; that child is the rules
		// row.
		return list != null && !list.isEmpty() ? 1 : 0;
	}

	@Override
	public MemberCentTicketListinfo getGroup(int groupPosition) {
		return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
	}

	@Override
	public MemberCentTicketListinfo getChild(int groupPosition, int childPosition) {
		// The child is the group's own coupon, since the rules belong to the coupon itself;
		// childPosition is not used.
		return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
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
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.membercent_coupons_item);

		// 金额
		TextView membercent_coupons_price_tv = viewHolder
				.getView(R.id.membercent_coupons_price_tv);

		// 标题
		TextView membercent_coupons_title_tv = viewHolder
				.getView(R.id.membercent_coupons_title_tv);

		// 有效期
		TextView membercent_coupons_date_tv = viewHolder
				.getView(R.id.membercent_coupons_date_tv);

		// 使用规则提示语
		TextView membercent_coupons_rules_tv = viewHolder
				.getView(R.id.membercent_coupons_rules_tv);

		// 所属产品
		TextView membercent_coupons_product_tv = viewHolder
				.getView(R.id.membercent_coupons_product_tv);

		LinearLayout membercent_coupons_product_layout = viewHolder
				.getView(R.id.membercent_coupons_product_layout);

		ImageView membercent_coupons_state_img = viewHolder
				.getView(R.id.membercent_coupons_state_img);

		// 立即使用
		TextView membercent_coupons_userightnow_tv = viewHolder
				.getView(R.id.membercent_coupons_userightnow_tv);

		final MemberCentTicketListinfo item = getGroup(groupPosition);
		membercent_coupons_price_tv.setText(item.getJe());
		// Usable coupons get the red card background and its product-text colour; status 4 and 5
		// get the gray background and, respectively, the used or the expired stamp.
		if (isCanUse(item.getZt())) {// 红色
			membercent_coupons_product_layout
					.setBackgroundResource(R.mipmap.pic_coupon_red_bg);
			membercent_coupons_product_tv.setTextColor(Color
					.parseColor("#F1A0A0"));
		} else {
			membercent_coupons_product_layout
					.setBackgroundResource(R.mipmap.pic_coupon_gray_bg);
			membercent_coupons_product_tv.setTextColor(Color
					.parseColor("#E1E1E1"));
			if ("4".equals(item.getZt())) {
				membercent_coupons_state_img
						.setBackgroundResource(R.mipmap.icon_coupon_new_used);// 已使用图标
			} else if ("5".equals(item.getZt())) {
				membercent_coupons_state_img
						.setBackgroundResource(R.mipmap.icon_coupon_expired);// 已过期图标

			}
		}
		// The stamp and the use-now button are shown in opposite cases, so a card shows exactly
		// one of them.
		SetViewUtils.setVisible(membercent_coupons_state_img,
				!isCanUse(item.getZt()));
		SetViewUtils.setVisible(membercent_coupons_userightnow_tv,
				isCanUse(item.getZt()));
		SetViewUtils.setVisible(membercent_coupons_userightnow_tv,
				isCanUse(item.getZt()));
		// 标题
		SetViewUtils.setView(membercent_coupons_title_tv, item.getMc());
		// 日期
		SetViewUtils.setView(membercent_coupons_date_tv,
				FormatUtils.formatCouponsDate(item.getYxq()));

		// Drops the last character of getMc for the product label; an empty getMc gives an
		// empty label.
		if (item.getMc() != null)
			SetViewUtils.setView(membercent_coupons_product_tv, item.getMc().substring(0,
					Math.max(0, item.getMc().length() - 1)));
		// 展开
		if (isExpanded) {
			// The expand or collapse call goes to the ExpandableListView inside the
			// pull-to-refresh wrapper, and the rules label follows isExpanded as passed in for
			// this bind.
			listView.getRefreshableView().expandGroup(groupPosition);
			SetViewUtils.setView(membercent_coupons_rules_tv, "收起规则");
		} else {
			listView.getRefreshableView().collapseGroup(groupPosition);
			SetViewUtils.setView(membercent_coupons_rules_tv, "使用规则");
		}

		membercent_coupons_rules_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// isExpanded is the value from the bind that created this listener; after
				// toggling, notifyDataSetChanged rebinds the card with the new state and a new
				// listener.
				if (isExpanded) {
					listView.getRefreshableView().collapseGroup(groupPosition);
				} else {
					listView.getRefreshableView().expandGroup(groupPosition);
				}
				notifyDataSetChanged();
			}
		});

		membercent_coupons_userightnow_tv
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Only products that CacheData reports as open are routed; codes 0100 and
						// 0200 both open the flight search, and a code matching none of the
						// branches does nothing. A product that is not open shows a toast asking
						// the user to contact customer service.
						if (CacheData.isOpenCurrentProduct(item.getSycp())) {
							if ("0100".equals(item.getSycp())) {// 国内机酒
								context.startActivity(new Intent(context,
										FlightTicketSearchActivity.class));
							} else if ("0200".equals(item.getSycp())) {// 国内机票
								context.startActivity(new Intent(context,
										FlightTicketSearchActivity.class));
							} else if ("0600".equals(item.getSycp())) {// 火车票
								context.startActivity(new Intent(context,
										TrainQueryActivity.class));
							} else if ("0300".equals(item.getSycp())) {// 酒店
								context.startActivity(new Intent(context,
										HotelSearchAcitivity.class));
							} else if ("0700".equals(item.getSycp())) {// 团队旅游
								context.startActivity(new Intent(context,
										TravelH5QuerySearchActivity.class));
							} else if ("0800".equals(item.getSycp())) {// 门票
								context.startActivity(new Intent(context,
										TicketQueryActivity.class));
							} else if ("0900".equals(item.getSycp())) {// 签证
								context.startActivity(new Intent(context,
										VisaMainActivity.class));
							} else if ("1000".equals(item.getSycp())) {// 包车
								context.startActivity(new Intent(context,
										RentCarSpecialCarSearchActivity.class));
							} else if ("0500".equals(item.getSycp())) {// 接送机
								context.startActivity(new Intent(context,
										AirportServiceSearchActivity.class));
							}
						} else {
							ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
						}
					}
				});

		return viewHolder.convertView;
	}

	/** 是否可使用 优惠券状态4和5时不可用 其他都可以使用 */
	private boolean isCanUse(String zt) {
		// A null status counts as usable, because neither equals check matches null.
		return !"4".equals(zt) && !"5".equals(zt);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.membercent_coupons_child_item);

		// The child row shows getSygz of the same coupon its group displays.
		TextView membercent_coupons_child_content_tv = (TextView) viewHolder
				.getView(R.id.membercent_coupons_child_content_tv);
		MemberCentTicketListinfo item = getChild(groupPosition, childPosition);
		SetViewUtils.setView(membercent_coupons_child_content_tv, item.getSygz());
		return viewHolder.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rules rows report themselves as not selectable.
		return false;
	}

}
