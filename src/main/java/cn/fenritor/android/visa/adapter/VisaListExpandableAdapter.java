/*
 * Drives the visa search results as an expandable list: each group is a visa offering, and its
 * children are the products in its getQzjh list. Expansion is kept on each group item's isShow
 * flag. Tapping a header flips the flag and calls notifyDataSetChanged, and the redraw in
 * getGroupView then expands or collapses that group on the inner list of listView. Child rows
 * either open the detail screen or start booking; both first write the group's lqhf and qzlx into
 * VisaCache and record browse history. The booking path picks its target from the hosting
 * VisaListActivity's apptraveltype and the login state.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VisaListExpandableAdapter extends BaseExpandableListAdapter
		implements ExpandableListAdapter {
	Context context;
	List<VisaListTopiteminfos> list;
	/**
	 * Needed so group views can expand or collapse groups on the wrapped ExpandableListView.
	 */
	PullToRefreshExpandableListView listView;
	/**
	 * Only selects the discount label in child rows; the booking path reads apptraveltype from the
	 * activity instead.
	 */
	String appType;

	public VisaListExpandableAdapter(Context context,
			List<VisaListTopiteminfos> list,
			PullToRefreshExpandableListView listView, String appType) {
		this.context = context;
		this.list = list;
		this.listView = listView;
		this.appType = appType;
	}

	public void update(List<VisaListTopiteminfos> list2, boolean isAdd) {
		// With isAdd false the current list is replaced, so a null or empty list2 leaves no
		// groups. With isAdd true, list2 is appended, e.g. 10 groups plus 10 gives 20.
		if (!isAdd) {
			list.clear();
		}
		if (list2 != null && !list2.isEmpty()) {
			list.addAll(list2);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes each group's getQzjh is non-null; an empty group list yields zero.
		return list == null || list.isEmpty() ? 0 : list.get(groupPosition)
				.getQzjh().size();
	}

	@Override
	public VisaListTopiteminfos getGroup(int groupPosition) {
		// Returns null for positions at or past the end instead of throwing.
		return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
	}

	@Override
	public VisaListProductinfos getChild(int groupPosition, int childPosition) {
		return getChildrenCount(groupPosition) > childPosition ? list.get(
				groupPosition).getQzjh().get(childPosition) : null;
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
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.visa_list_toplayout_item);
		ImageView bg_img = viewHolder.getView(R.id.visalist_topitem_bg_img);
		TextView bg_tv = viewHolder.getView(R.id.visalist_topitem_bg_tv);
		TextView title_tv = viewHolder.getView(R.id.visalist_topitem_title_tv);
		TextView city_tv = viewHolder.getView(R.id.visalist_topitem_city_tv);
		TextView price_tv = viewHolder.getView(R.id.visalist_topitem_price_tv);
		TextView pull_tv = viewHolder.getView(R.id.visalist_topitem_pull_tv);
		ImageView pullto_img = viewHolder
				.getView(R.id.visalist_topitem_pull_img);
		final VisaListTopiteminfos item = getGroup(groupPosition);
		title_tv.setText(item.getFzmc());
		city_tv.setText(item.getLqhf());
		price_tv.setText("¥" + FormatUtils.formatPrice(item.getXsj()));
		bg_tv.setBackgroundColor(Color.argb(100, 0, 0, 0));

		if (StringUtils.isNotBlank(item.getGjdm())) {
			// The background image is looked up by name, e.g. gjdm "X" gives "visa_X"; a blank
			// gjdm uses the default picture. context must be a VisaListActivity.
			String img_name = "visa_" + item.getGjdm();
			SetViewUtils.set_img_BitmapCompress(((VisaListActivity) context),
					bg_img, img_name);
		} else {
			SetViewUtils.set_img_BitmapCompress(((VisaListActivity) context),
					bg_img, "pic_visa_defalut");
		}

		// Six qzlx codes map to type labels: tourist, study, business, family visit, summer camp
		// and other. Any other code sets no label, and a null qzlx throws.
		if (item.getQzlx().equals("10025001")) {
			SetViewUtils.setView(bg_tv, "旅游签证");
		} else if (item.getQzlx().equals("10025004")) {
			SetViewUtils.setView(bg_tv, "留学签证");
		} else if (item.getQzlx().equals("10025002")) {
			SetViewUtils.setView(bg_tv, "商务签证");
		} else if (item.getQzlx().equals("10025003")) {
			SetViewUtils.setView(bg_tv, "探亲签证");
		} else if (item.getQzlx().equals("10025005")) {
			SetViewUtils.setView(bg_tv, "夏令营签证");
		} else if (item.getQzlx().equals("10025006")) {
			SetViewUtils.setView(bg_tv, "其他签证");
		}

		// Applying isShow on every redraw keeps the list's expanded state in step with the flag.
		// The label and arrow icon show what a tap will do next.
		if (item.isShow()) {
			listView.getRefreshableView().expandGroup(groupPosition);
			pull_tv.setText("收起");
			pullto_img.setBackgroundResource(R.mipmap.visaup);
		} else {
			listView.getRefreshableView().collapseGroup(groupPosition);
			pull_tv.setText("展开");
			pullto_img.setBackgroundResource(R.mipmap.visadown);
		}
		// The whole header toggles the flag. The actual expand or collapse happens on the redraw
		// that notifyDataSetChanged triggers.
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,
				context, R.layout.visalist_product_detail_item);
		RelativeLayout detail_layout = viewHolder
				.getView(R.id.visa_product_detail_layout);
		TextView title_tv = viewHolder.getView(R.id.visa_product_title_tv);
		TextView type_tv = viewHolder.getView(R.id.visa_product_type_tv);
		TextView service_tv = viewHolder.getView(R.id.visa_product_service_tv);
		TextView price_tv = viewHolder.getView(R.id.visa_product_price_tv);
		SubmitButton order_btn = viewHolder
				.getView(R.id.visa_product_order_submitbtn);
		LinearLayout cheap_price_layout = viewHolder
				.getView(R.id.visa_product_cheap_price_layout);
		TextView cheap_title_tv = viewHolder
				.getView(R.id.visa_product_cheap_title_tv);
		TextView cheap_price_tv = viewHolder
				.getView(R.id.visa_product_cheap_price_tv);
		TextView service_own_tv = viewHolder
				.getView(R.id.visa_product_service_own_tv);
		final VisaListProductinfos item = getChild(groupPosition, childPosition);
		title_tv.setText(item.getQzmc());
		type_tv.setText(item.getTcflmc());
		price_tv.setText("¥" + item.getScj());
		// The own-service tag and the provider name each show only when their flag equals "1".
		SetViewUtils.setVisible(service_own_tv, StringUtils.isNotBlank(item.getSfzy()) && "1".equals(item.getSfzy()));
		SetViewUtils.setVisible(service_tv, StringUtils.isNotBlank(item.getSfxsgys()) && "1".equals(item.getSfxsgys()));
		SetViewUtils.setView(service_tv, item.getGymc());
		// The discount block shows only when yhje is non-blank and its formatted value is above
		// zero. For example, "0.00" parses to 0 and hides it, while "15" shows it.
		if (StringUtils.isNotBlank(item.getYhje())) {
			double yhje = Double.parseDouble(FormatUtils.formatPrice(item
					.getYhje()));
			if (0d >= yhje) {
				SetViewUtils.setVisible(cheap_price_layout, false);
			} else {
				SetViewUtils.setVisible(cheap_price_layout, true);
			}
		} else {
			SetViewUtils.setVisible(cheap_price_layout, false);
		}
		// Label for the discount amount by app type: 优惠 (discount) for B2C, 返佣 (rebate) for B2B,
		// 节省 (savings) for B2G; any other type sets no label.
		if ("B2C".equals(appType)) {
			SetViewUtils.setView(cheap_title_tv, "优惠");
		} else if ("B2B".equals(appType)) {
			SetViewUtils.setView(cheap_title_tv, "返佣");
		}else if("B2G".equals(appType)){
			SetViewUtils.setView(cheap_title_tv, "节省");
		}
		SetViewUtils.setView(cheap_price_tv,
				"¥" + FormatUtils.formatPrice(item.getYhje()));
		detail_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The group's fields are cached before the detail screen starts, so that screen
				// can read them from VisaCache. History is stored under type "5" after the launch.
				VisaCache.getInstance().lqhf = getGroup(groupPosition)
						.getLqhf();
				VisaCache.getInstance().qzlx = getGroup(groupPosition)
						.getQzlx();
				Intent intent = new Intent(context, VisaInfoDetailActivity.class);
				intent.putExtra("qzid", item.getQzid());
				intent.putExtra("gysid", item.getGy_shbh());
				context.startActivity(intent);
				CommonlyLogic.storeBrowseHistory("5", item.getQzid(),
						item.getQzmc(), item.getScj(), item.getGy_shbh());
			}
		});
		order_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first booked product is cached in visaListProducts. VisaYudingLogic, by
				// contrast, always receives this product and has its detail response cleared, so
				// booking starts from the list product.
				if (VisaCache.getInstance().visaListProducts == null) {
					VisaCache.getInstance().visaListProducts = item;
				}
				VisaYudingLogic.setVisaInfoDetailResponse(null);
				VisaYudingLogic.setVisaListProductinfos(item);
				VisaCache.getInstance().lqhf = getGroup(groupPosition)
						.getLqhf();
				VisaCache.getInstance().qzlx = getGroup(groupPosition)
						.getQzlx();
				excuteJump();
				CommonlyLogic.storeBrowseHistory("5", item.getQzid(),
						item.getQzmc(), item.getScj(), item.getGy_shbh());
			}
		});
		return viewHolder.convertView;
	}

	public void excuteJump() {
		Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
		// Routes on the activity's apptraveltype. B2G opens the order screen directly. B2C needs a
		// logged-in member, and a member whose getVipMember status zt is "0" gets the login dialog
		// instead. A guest is sent to the app's initial login screen with type 1 and the screens
		// to continue to for B2C and B2G. Any other type does nothing.
		if ("B2C".equals(((VisaListActivity) context).apptraveltype)) {
			if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo
					.getLogin_status()) {
				if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
					MemberLoginLogic.showLoginDialog(context,
							VisaEditOrderinfoActivity.class,VisaMainActivity.class,VisaEditOrderinfoActivity.class);
				} else {
					context.startActivity(new Intent(context,
							VisaEditOrderinfoActivity.class));
				}
			} else {
				Intent in = new Intent(context,
						VeApplication.getInitLoginClass());
				in.putExtra("type", 1);
				in.putExtra("B2C_JUMP", VisaEditOrderinfoActivity.class);
				in.putExtra("B2G_JUMP", VisaMainActivity.class);
				context.startActivity(in);
			}
		}else if("B2G".equals(((VisaListActivity) context).apptraveltype)){
			context.startActivity(intent);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
