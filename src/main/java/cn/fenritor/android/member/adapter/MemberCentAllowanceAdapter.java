/*
 * Binds allowance records to an ExpandableListView. Each group is one allowance entry showing a
 * date, an amount with 元, a status label coloured by its value and one row per journey, with an
 * icon chosen from the product type code. Its children are the entry's subsidy items from
 * getBzxjh, each with a title and amount. Data arrives only through updateData, and until then
 * every count is zero. Group lookups return null, and counts return zero, for positions past the
 * end, so the child methods can chain safely through getGroup.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.JourneyInfo;
import cn.fenritor.android.member.entity.MemberCentAllowanceListInfo;
import cn.fenritor.android.member.entity.SubsidyInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 会员中心-补助分组列表绑定适配器
 * 
 */
public class MemberCentAllowanceAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
	// 上下文
	private Context context;
	// 数据集合
	private List<MemberCentAllowanceListInfo> bzjhList;

	public MemberCentAllowanceAdapter(Context context) {
		this.context = context;
	}

	// 获取分组个数
	@Override
	public int getGroupCount() {
		return bzjhList != null ? bzjhList.size() : 0;
	}

	// 获取各分组下Item的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: with 2 groups, getChildrenCount(5) returns 0 instead of throwing, and a group
		// whose getBzxjh is null also counts 0.
		return getGroupCount() > groupPosition && bzjhList.get(groupPosition).getBzxjh() != null ? bzjhList
				.get(groupPosition).getBzxjh().size() : 0;
	}

	// 获取分组对象
	@Override
	public MemberCentAllowanceListInfo getGroup(int groupPosition) {
		return getGroupCount() > groupPosition ? bzjhList.get(groupPosition) : null;
	}

	// 获取相应分组下Item对象
	@Override
	public SubsidyInfo getChild(int groupPosition, int childPosition) {
		// Reuses getChildrenCount's range check, so a child or group past the end yields null
		// rather than an exception.
		return getChildrenCount(groupPosition) > childPosition ? getGroup(groupPosition).getBzxjh().get(childPosition)
				: null;
	}

	// 获取分组ID
	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child reports id 0, and hasStableIds returns false, so the list does not
		// rely on ids to track rows.
		return 0;
	}

	// 获取item id
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	// 返回false，更新全部数据
	@Override
	public boolean hasStableIds() {
		return false;
	}

	// 加载组数据
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderGroupView holder = null;
		if (convertView == null) {
			holder = new HolderGroupView();
			// Lookups run once per inflated group view; later binds take the holder from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.membercent_allowance_group_item, null);
			holder.membercent_allowance_group_item_time_tv = (TextView) convertView
					.findViewById(R.id.membercent_allowance_group_item_time_tv);
			holder.membercent_allowance_group_item_price_tv = (TextView) convertView
					.findViewById(R.id.membercent_allowance_group_item_price_tv);
			holder.membercent_allowance_group_item_state_tv = (TextView) convertView
					.findViewById(R.id.membercent_allowance_group_item_state_tv);
			holder.membercent_allowance_group_item_detail_tv = (TextView) convertView
					.findViewById(R.id.membercent_allowance_group_item_detail_tv);
			holder.membercent_allowance_group_item_route_ll = (LinearLayout) convertView
					.findViewById(R.id.membercent_allowance_group_item_route_ll);
			holder.membercent_allowance_group_item_view = convertView
					.findViewById(R.id.membercent_allowance_group_item_view);
			holder.membercent_allowance_group_item_iv = (ImageView) convertView
					.findViewById(R.id.membercent_allowance_group_item_iv);
			holder.membercent_allowance_group_item_detail_ll = (LinearLayout) convertView
					.findViewById(R.id.membercent_allowance_group_item_detail_ll);
			convertView.setTag(holder);
		} else {
			holder = (HolderGroupView) convertView.getTag();
		}
		// 箭头显示
		if (isExpanded) {
			holder.membercent_allowance_group_item_iv
					.setImageResource(R.mipmap.membercent_allowance_group_item_up);
		} else {
			holder.membercent_allowance_group_item_iv
					.setImageResource(R.mipmap.membercent_allowance_group_item_down);
		}
		// The extra view is hidden for the first group and shown for every other group.
		if (groupPosition == 0) {
			holder.membercent_allowance_group_item_view.setVisibility(View.GONE);
		} else
			holder.membercent_allowance_group_item_view.setVisibility(View.VISIBLE);

		MemberCentAllowanceListInfo allowanceListInfo = getGroup(groupPosition);
		// String.valueOf renders whatever getAllowancePrice returns, and 元 is appended.
		holder.membercent_allowance_group_item_price_tv.setText(String.valueOf(allowanceListInfo.getAllowancePrice())
				+ "元");
		holder.membercent_allowance_group_item_time_tv.setText(allowanceListInfo.getBzrq());
		holder.membercent_allowance_group_item_state_tv.setText(allowanceListInfo.getDjmc());
		// 已发放，已审核：蓝字和边框
		if ("已发放".equals(allowanceListInfo.getDjmc()) || "已审核".equals(allowanceListInfo.getDjmc())) {
			holder.membercent_allowance_group_item_state_tv
					.setTextColor(ContextCompat.getColor(context, R.color.indicator_blue));
			holder.membercent_allowance_group_item_state_tv.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.membercent_allowance_buzhu_state_shape));
		}
		// 未审核，未发放：橙字和边框
		else if ("未审核".equals(allowanceListInfo.getDjmc()) || "未发放".equals(allowanceListInfo.getDjmc())) {
			holder.membercent_allowance_group_item_state_tv.setTextColor(ContextCompat.getColor(context,
					R.color.orange_text_color));
			holder.membercent_allowance_group_item_state_tv.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.membercent_buzhu_nostate_shape));
		}

		// 行程信息显示
		ArrayList<JourneyInfo> xcjh = allowanceListInfo.getXcjh();
		// A reused group view still holds the previous group's journey rows, which is why they are
		// removed before new ones are added.
		if (holder.membercent_allowance_group_item_route_ll != null) {
			// 必须先清除已添加的item
			holder.membercent_allowance_group_item_route_ll.removeAllViews();
		}
		if (xcjh != null && !xcjh.isEmpty()) {
			for (int i = 0; i < xcjh.size(); i++) {
				// A fresh row view is inflated for every journey on every bind; journey rows are
				// not recycled.
				View view = LayoutInflater.from(context).inflate(R.layout.membercent_allowance_group_buzhu_item, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.membercent_allowance_group_buzhu_item_iv);
				TextView textView = (TextView) view.findViewById(R.id.membercent_allowance_group_buzhu_item_tv);
				// Null journey entries are skipped and add no row.
				if (xcjh.get(i) != null && !"".equals(xcjh.get(i))) {
					// 产品类型
					String cplx = xcjh.get(i).getCplx();
					// A code outside the listed values leaves the icon as the freshly inflated row
					// layout defines it.
					if ("0100".equals(cplx)) {
						// 航班
						imageView.setImageResource(R.mipmap.membercent_allowance_plane);
					} else if ("0200".equals(cplx)) {
						// 机票定制
						imageView.setImageResource(R.mipmap.membercent_allowance_plane);
					} else if ("0300".equals(cplx)) {
						// 住宿
						imageView.setImageResource(R.mipmap.membercent_allowance_hotel);
					} else if ("0400".equals(cplx)) {
						// 奖励
						imageView.setImageResource(R.mipmap.membercent_allowance_reward);
					} else if ("0500".equals(cplx)) {
						// 机场服务
						imageView.setImageResource(R.mipmap.membercent_allowance_airportservice);
					} else if ("0600".equals(cplx)) {
						// 火车
						imageView.setImageResource(R.mipmap.membercent_allowance_train);
					} else if ("0700".equals(cplx)) {
						// 组团旅游
						imageView.setImageResource(R.mipmap.membercent_allowance_travel);
					} else if ("0800".equals(cplx)) {
						// 门票
						imageView.setImageResource(R.mipmap.membercent_allowance_tickets);
					} else if ("0900".equals(cplx)) {
						// 签证服务
						imageView.setImageResource(R.mipmap.membercent_allowance_visa);
					} else if ("1000".equals(cplx)) {
						// 租车
						imageView.setImageResource(R.mipmap.membercent_allowance_car);
					}
					SetViewUtils.setView(textView, xcjh.get(i).getXcbt());
					holder.membercent_allowance_group_item_route_ll.addView(view);
				}
			}
		}
		return convertView;
	}

	// 加载item数据
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Views are looked up through CommonViewHolder, and its convertView field is what this
		// method returns.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
				R.layout.membercent_allowance_child_item);
		TextView membercent_allowance_child_item_price_tv = (TextView) viewHolder
				.getView(R.id.membercent_allowance_child_item_price_tv);
		TextView membercent_allowance_child_item_title_tv = (TextView) viewHolder
				.getView(R.id.membercent_allowance_child_item_title_tv);
		RelativeLayout membercent_allowance_child_item_rl = (RelativeLayout) viewHolder
				.getView(R.id.membercent_allowance_child_item_rl);
		// Only the first child of a group gets top padding of 30; every child keeps 46 on both
		// sides. setPadding takes pixels, so the spacing varies with screen density.
		if (childPosition == 0) {
			membercent_allowance_child_item_rl.setPadding(46, 30, 46, 0);
		} else {
			membercent_allowance_child_item_rl.setPadding(46, 0, 46, 0);
		}

		// Null for a position past the end, in which case both texts are left unchanged.
		SubsidyInfo subsidyInfo = getChild(groupPosition, childPosition);

		if (subsidyInfo != null && !"".equals(subsidyInfo)) {
			membercent_allowance_child_item_title_tv
					.setText(subsidyInfo.getBzxlbmc() == null ? "" : subsidyInfo.getBzxlbmc());

			membercent_allowance_child_item_price_tv
					.setText(subsidyInfo.getBzje() == null ? "" : subsidyInfo.getBzje() + "元");
		}

		return viewHolder.convertView;
	}

	// 设置item是否可以选择
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are reported as not selectable, so the list treats them as disabled items.
		return false;
	}

	// 数据更新
	public void updateData(List<MemberCentAllowanceListInfo> bzjhList) {
		// A null list is accepted and empties the view, since every count then returns 0.
		this.bzjhList = bzjhList;
		notifyDataSetChanged();
	}

	private static class HolderGroupView {
		// 日期、金额、状态、详情
		TextView membercent_allowance_group_item_time_tv, membercent_allowance_group_item_price_tv,
				membercent_allowance_group_item_state_tv, membercent_allowance_group_item_detail_tv;
		// 行程map布局
		LinearLayout membercent_allowance_group_item_route_ll, membercent_allowance_group_item_detail_ll;
		// 箭头、坐标轴
		ImageView membercent_allowance_group_item_iv;
		View membercent_allowance_group_item_view;
	}
}
