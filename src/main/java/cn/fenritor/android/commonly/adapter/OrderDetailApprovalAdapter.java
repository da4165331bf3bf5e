/*
 * Feeds an ExpandableListView with an approval timeline where each group is one inner list of
 * OrderApprovalInfo records. The record at index 0 fills the group row, and every later record
 * becomes a child row. getGroupView and getChildView inflate the same timeline_list_item layout
 * and cache its views in a holder tagged on the row. They then run nearly identical binding steps
 * on one record. The model field, set once in the constructor, decides which views those steps
 * show and how they color the approval text. refreshView swaps in a new outer list and asks the
 * list to redraw.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderApprovalAddInfo;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class OrderDetailApprovalAdapter extends BaseExpandableListAdapter {
	/**
	 * Outer list with one inner list per group; it is never null, because the constructor replaces
	 * null with an empty list and refreshView ignores null.
	 */
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;
	private Context context;
	int model; // 样式参数
	// 1代表审批流
	// 2 去掉（审批人/部门），去掉审批时间，去掉审批状态，审批意见颜色为字体：FD7E15

	public OrderDetailApprovalAdapter(Context context,
			ArrayList<ArrayList<OrderApprovalInfo>> arrayList, int model) {
		this.context = context;
		this.model=model;
		// A null argument becomes an empty list, so getGroupCount returns 0 and the list starts
		// empty.
		this.datas = arrayList != null ? arrayList : new ArrayList<ArrayList<OrderApprovalInfo>>();
	}

	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are the records after the first, since the first is drawn by the group row: a
		// group of 3 records gives 2 children, and a group of 0 or 1 records gives none.
		return getGroupCount() > groupPosition
				&& datas.get(groupPosition).size() > 1 ? datas.get(
				groupPosition).size() - 1 : 0;
	}

	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		// An out-of-range position gives null instead of an exception; getGroupView and getChild
		// both check for that null.
		return datas.size() > groupPosition ? datas.get(groupPosition) : null;
	}

	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
		// childPosition here is a raw index into the inner list, not the shifted child position,
		// so getChildView passes childPosition + 1; index 0 would return the group's own record.
		return getGroup(groupPosition) != null
				&& getGroup(groupPosition).size() > childPosition ? getGroup(
				groupPosition).get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves, so they change meaning whenever refreshView replaces
		// the data; hasStableIds accordingly returns false.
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
		final GroupViewHold hold;
		// A recycled convertView already carries its GroupViewHold as its tag, so findViewById
		// runs only once per inflated row; both branches leave hold filled before binding.
		if(convertView==null){
			hold = new GroupViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.timeline_list_item, null);
			hold.all_layout=convertView.findViewById(R.id.timeline_list_item_layout);//整体
			hold.timeline_list_item_step=convertView.findViewById(R.id.timeline_list_item_step);//步骤
			hold.timeline_list_item_step_line=convertView.findViewById(R.id.timeline_list_item_step_line);//线
			hold.timeline_list_item_name=convertView.findViewById(R.id.timeline_list_item_name);//姓名
			hold.timeline_list_item_type=convertView.findViewById(R.id.timeline_list_item_type);//审批方式
			hold.timeline_list_item_state=convertView.findViewById(R.id.timeline_list_item_state);//审批状态
			hold.timeline_list_item_approver_tv=convertView.findViewById(R.id.timeline_list_item_approver_tv);//审批意见标题
			hold.timeline_list_item_approver_layout=convertView.findViewById(R.id.timeline_list_item_approver_layout);//审批意见
			hold.timeline_list_item_time=convertView.findViewById(R.id.timeline_list_item_time);//审批时间值
			hold.timeline_list_item_approver=convertView.findViewById(R.id.timeline_list_item_approver);//审批意见值
			hold.timeline_list_item_time_layout=convertView.findViewById(R.id.timeline_list_item_time_layout);
			hold.timeline_list_item_other_layout=convertView.findViewById(R.id.timeline_list_item_other_layout);//审批时间
			hold.timeline_list_item_speed_img=convertView.findViewById(R.id.timeline_list_item_speed_img);
			hold.timeline_list_item_add_img=convertView.findViewById(R.id.timeline_list_item_add_img);

			hold.timeline_list_item_listview=convertView.findViewById(R.id.timeline_list_item_listview);
			convertView.setTag(hold);

		}else
		{
			hold=(GroupViewHold)convertView.getTag();
		}
		// An empty or missing group skips all binding, and the view is returned as it is.
		final ArrayList<OrderApprovalInfo> group = getGroup(groupPosition);
		if (group != null && !group.isEmpty()) {
			//最后一个无需竖线
			if(groupPosition==getGroupCount()-1)
			{
				// Only the last group hides the connecting line under its step, so the timeline
				// ends at the final step; the else branch restores the line on a recycled view
				// that last showed the final group.
				SetViewUtils.setVisible(hold.timeline_list_item_step_line,false);
			}else
			{
				SetViewUtils.setVisible(hold.timeline_list_item_step_line,true);
			}

			final OrderApprovalInfo item = group.get(0);
			if (item != null) {
				// Only the group row shows the step label from getSpjb; getChildView hides this
				// view so that children sit under the same step.
				SetViewUtils.setView(hold.timeline_list_item_step,group.get(0).getSpjb());
				// Joins getSprbmmc and getYgxm with a slash; the two flag checks that follow
				// compare against the string "1", so null or any other value hides the icon.
				SetViewUtils.setView(hold.timeline_list_item_name,item.getSprbmmc() + "/"+item.getYgxm());
				if("1".equals(item.getIfjjspr())){
					SetViewUtils.setVisible(hold.timeline_list_item_speed_img,true);
				}else {
					SetViewUtils.setVisible(hold.timeline_list_item_speed_img,false);
				}
				if("1".equals(item.getIfzjspr())){
					SetViewUtils.setVisible(hold.timeline_list_item_add_img,true);
				}else {
					SetViewUtils.setVisible(hold.timeline_list_item_add_img,false);
				}

				// A record with no getZjxxjh entries hides the container; otherwise the container
				// is rebuilt below.
				if(item.getZjxxjh()==null || item.getZjxxjh().isEmpty()){
					SetViewUtils.setVisible(hold.timeline_list_item_listview,false);

				}else {
					SetViewUtils.setVisible(hold.timeline_list_item_listview,true);
					// Clearing first matters because the row may be recycled: a record with 2
					// entries bound into a view that still held 3 would otherwise show 5.
					hold.timeline_list_item_listview.removeAllViews();
					for (OrderApprovalAddInfo data:item.getZjxxjh()) {
						View view= LayoutInflater.from(context).inflate(R.layout.order_detail_approval_child_adapter,null);
						TextView adapter_content_tv=view.findViewById(R.id.order_detail_approval_child_adapter_content_tv);
						TextView adapter_explain_tv=view.findViewById(R.id.order_detail_approval_child_adapter_explain_tv);
						if(item!=null) {

							// Each line is hidden when its own value is blank, while its text is
							// set either way; the two lines are independent, so an entry may show
							// only the explanation.
							SetViewUtils.setVisible(adapter_content_tv,StringUtils.isNotBlank(data.getBzjsprxm()));
							SetViewUtils.setVisible(adapter_explain_tv,StringUtils.isNotBlank(data.getZjyj()));

							SetViewUtils.setView(adapter_content_tv,"追加"+data.getBzjsprxm()+"为审批人");
							SetViewUtils.setView(adapter_explain_tv,"说明:"+ data.getZjyj());
						}

						hold.timeline_list_item_listview.addView(view);

					}
				}


				// Model 1 binds type, time, status and comment; model 2 binds only the comment.
				// Any other model value leaves these views as inflated or as last bound.
				if (1 == model) {
					SetViewUtils.setVisible(hold.timeline_list_item_other_layout,true);
					 SetViewUtils.setVisible(hold.timeline_list_item_approver_tv,true);
					// 审批方式
					if (StringUtils.isNotBlank(item.getSpfsmc())) {
						SetViewUtils.setView(hold.timeline_list_item_type,item.getSpfsmc());
					} else {
						// Cleared explicitly so a recycled row never keeps the previous record's
						// type.
						hold.timeline_list_item_type.setText("");
					}
					// 审批时间
					if (StringUtils.isNotBlank(item.getSpsj())) {
						// The whole time row is toggled, not just its text, so a record without a
						// time leaves no empty label behind.
						SetViewUtils.setVisible(hold.timeline_list_item_time_layout,true);
						SetViewUtils.setView(hold.timeline_list_item_time,item.getSpsj());
					} else {
						SetViewUtils.setVisible(hold.timeline_list_item_time_layout,false);
					}
					// 审批状态
					SetViewUtils.setView(hold.timeline_list_item_state,item.getZtmc());
					// 设置审批状态颜色
					if ("未送审".equals(item.getZtmc()) || "无需审批".equals(item.getZtmc())) {
						// 橙色
						hold.timeline_list_item_state.setTextColor(Color
								.parseColor("#ff9900"));
					} else if ("审批中".equals(item.getZtmc())) {
						// The color chain matches getZtmc exactly against fixed status strings,
						// checked in order; any value not listed, null included, falls to the
						// final green branch.
						hold.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.topview_bg));
					} else if ("已终止".equals(item.getZtmc())
							|| "未审批".equals(item.getZtmc())) {
						hold.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.next_or_before));
					} else if ("已拒绝".equals(item.getZtmc())
							|| "审批不通过".equals(item.getZtmc())) {
						// 红色
						hold.timeline_list_item_state.setTextColor(Color
								.parseColor("#e53525"));
					} else {
						// 绿色
						hold.timeline_list_item_state.setTextColor(Color
								.parseColor("#48c253"));
					}
					// 审批意见
					SetViewUtils.setVisible(hold.timeline_list_item_approver_layout,StringUtils.isNotBlank(item.getSpyj()));
					// Label and text are set only when getSpyj is non-blank, because otherwise the
					// layout is hidden; the text color is reset each time since a recycled view
					// keeps the last color set on it.
					if(StringUtils.isNotBlank(item.getSpyj()))
					{
						SetViewUtils.setView(hold.timeline_list_item_approver_tv,"审批意见：");
						hold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
						SetViewUtils.setView(hold.timeline_list_item_approver,item.getSpyj());
					}
				} else if (2 == model) {
					// 隐藏部门信息和时间
					SetViewUtils.setVisible(hold.timeline_list_item_other_layout,false);
					// Model 2 always shows the comment layout but hides its label, so a blank
					// getSpyj shows placeholder text instead of an empty area.
					SetViewUtils.setVisible(hold.timeline_list_item_approver_layout,true);
					SetViewUtils.setVisible(hold.timeline_list_item_approver_tv,false);
					// 有审批意见显示 颜色为FD7E15
					if(StringUtils.isNotBlank(item.getSpyj()))
					{
						// Both branches set the color as well as the text, since a recycled view
						// would otherwise keep the orange of an earlier record that had a comment.
						hold.timeline_list_item_approver.setTextColor(Color
								.parseColor("#FD7E15"));
						SetViewUtils.setView(hold.timeline_list_item_approver,item.getSpyj());
					}else
					{
						hold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
						SetViewUtils.setView(hold.timeline_list_item_approver,"暂无审批意见");
					}
				}

			}

		}

		// The same view is returned whether or not binding ran.
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final ChildViewHold hold;
		// Same layout and holder pattern as getGroupView, so a child row looks like a group row
		// apart from the hidden step label.
		if(convertView==null){
			hold = new ChildViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.timeline_list_item, null);
			hold.all_layout=convertView.findViewById(R.id.timeline_list_item_layout);//整体
			hold.timeline_list_item_step=convertView.findViewById(R.id.timeline_list_item_step);//步骤
			hold.timeline_list_item_step_line=convertView.findViewById(R.id.timeline_list_item_step_line);//线
			hold.timeline_list_item_name=convertView.findViewById(R.id.timeline_list_item_name);//姓名
			hold.timeline_list_item_type=convertView.findViewById(R.id.timeline_list_item_type);//审批方式
			hold.timeline_list_item_state=convertView.findViewById(R.id.timeline_list_item_state);//审批状态
			hold.timeline_list_item_approver_tv=convertView.findViewById(R.id.timeline_list_item_approver_tv);//审批意见标题
			hold.timeline_list_item_approver_layout=convertView.findViewById(R.id.timeline_list_item_approver_layout);//审批意见
			hold.timeline_list_item_time=convertView.findViewById(R.id.timeline_list_item_time);//审批时间值
			hold.timeline_list_item_approver=convertView.findViewById(R.id.timeline_list_item_approver);//审批意见值
			hold.timeline_list_item_time_layout=convertView.findViewById(R.id.timeline_list_item_time_layout);

			hold.timeline_list_item_other_layout=convertView.findViewById(R.id.timeline_list_item_other_layout);//审批时间
			hold.timeline_list_item_speed_img=convertView.findViewById(R.id.timeline_list_item_speed_img);
			hold.timeline_list_item_add_img=convertView.findViewById(R.id.timeline_list_item_add_img);
			hold.timeline_list_item_listview=convertView.findViewById(R.id.timeline_list_item_listview);
			convertView.setTag(hold);

		}else
		{
			hold=(ChildViewHold)convertView.getTag();
		}

		// Child positions are shifted by one because index 0 of the inner list is already drawn as
		// the group row: child 0 of a group shows record 1, and child 1 shows record 2.
		final OrderApprovalInfo item = getChild(groupPosition, childPosition + 1);
		if (item != null) {
			//最后一个无需竖线

			if(groupPosition==getGroupCount()-1)
			{
				// Uses the group's position, not the child's, so every child of the final group
				// also hides the line.
				SetViewUtils.setVisible(hold.timeline_list_item_step_line,false);
			}else
			{
				SetViewUtils.setVisible(hold.timeline_list_item_step_line,true);
			}
			SetViewUtils.setVisible(hold.timeline_list_item_step,false);

			SetViewUtils.setView(hold.timeline_list_item_name,item.getSprbmmc() + "/"+item.getYgxm());
			if("1".equals(item.getIfjjspr())){
				SetViewUtils.setVisible(hold.timeline_list_item_speed_img,true);
			}else {
				SetViewUtils.setVisible(hold.timeline_list_item_speed_img,false);
			}
			if("1".equals(item.getIfzjspr())){
				SetViewUtils.setVisible(hold.timeline_list_item_add_img,true);
			}else {
				SetViewUtils.setVisible(hold.timeline_list_item_add_img,false);
			}

			if(item.getZjxxjh()==null || item.getZjxxjh().isEmpty()){
				SetViewUtils.setVisible(hold.timeline_list_item_listview,false);

			}else {
				SetViewUtils.setVisible(hold.timeline_list_item_listview,true);
				// Cleared before refilling for the same recycling reason as in getGroupView.
				hold.timeline_list_item_listview.removeAllViews();
				for (OrderApprovalAddInfo data:item.getZjxxjh()) {
					View view= LayoutInflater.from(context).inflate(R.layout.order_detail_approval_child_adapter,null);
					TextView adapter_content_tv=view.findViewById(R.id.order_detail_approval_child_adapter_content_tv);
					TextView adapter_explain_tv=view.findViewById(R.id.order_detail_approval_child_adapter_explain_tv);
					if(item!=null) {

						SetViewUtils.setVisible(adapter_content_tv,StringUtils.isNotBlank(data.getBzjsprxm()));
						SetViewUtils.setVisible(adapter_explain_tv,StringUtils.isNotBlank(data.getZjyj()));

						SetViewUtils.setView(adapter_content_tv,"追加"+data.getBzjsprxm()+"为审批人");
						SetViewUtils.setView(adapter_explain_tv,"说明:"+ data.getZjyj());
					}

					hold.timeline_list_item_listview.addView(view);

				}
			}
			// The model-dependent binding mirrors getGroupView step for step, so a change made in
			// one needs the same change in the other.
			if (1 == model) {
				SetViewUtils.setVisible(hold.timeline_list_item_other_layout,true);
				SetViewUtils.setVisible(hold.timeline_list_item_approver_tv,true);
				// 审批方式
				if (StringUtils.isNotBlank(item.getSpfsmc())) {
					SetViewUtils.setView(hold.timeline_list_item_type,item.getSpfsmc());
				} else {
					hold.timeline_list_item_type.setText("");
				}
				// 审批时间
				if (StringUtils.isNotBlank(item.getSpsj())) {
					SetViewUtils.setVisible(hold.timeline_list_item_time_layout,true);
					SetViewUtils.setView(hold.timeline_list_item_time,item.getSpsj());
				} else {
					SetViewUtils.setVisible(hold.timeline_list_item_time_layout,false);
				}
				// 审批状态
				SetViewUtils.setView(hold.timeline_list_item_state,item.getZtmc());

				// 设置审批状态颜色
				if ("未送审".equals(item.getZtmc()) || "无需审批".equals(item.getZtmc())) {
					// 橙色
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#ff9900"));
				} else if ("审批中".equals(item.getZtmc())) {
					hold.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.topview_bg));
				} else if ("已终止".equals(item.getZtmc())
						|| "未审批".equals(item.getZtmc())) {
					hold.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.next_or_before));
				} else if ("已拒绝".equals(item.getZtmc())
						|| "审批不通过".equals(item.getZtmc())) {
					// 红色
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#e53525"));
				} else {
					// 绿色
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#48c253"));
				}
				// 审批意见
				SetViewUtils.setVisible(hold.timeline_list_item_approver_layout,StringUtils.isNotBlank(item.getSpyj()));
				if(StringUtils.isNotBlank(item.getSpyj()))
				{
					SetViewUtils.setView(hold.timeline_list_item_approver_tv,"审批意见：");
					hold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
					SetViewUtils.setView(hold.timeline_list_item_approver,item.getSpyj());
				}
			}else if (2 == model) {
				// 隐藏部门信息和时间
				SetViewUtils.setVisible(hold.timeline_list_item_other_layout,false);
				SetViewUtils.setVisible(hold.timeline_list_item_approver_layout,true);
				SetViewUtils.setVisible(hold.timeline_list_item_approver_tv,false);
				// 有审批意见显示 颜色为FD7E15
				if(StringUtils.isNotBlank(item.getSpyj()))
				{
					hold.timeline_list_item_approver.setTextColor(Color
							.parseColor("#FD7E15"));
					SetViewUtils.setView(hold.timeline_list_item_approver,item.getSpyj());
				}else
				{
					hold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
					SetViewUtils.setView(hold.timeline_list_item_approver,"暂无审批意见");
				}

			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {


		// Child rows are display-only; returning false keeps them from being selectable.
		return false;
	}

	/**
	 * A null list is ignored and the adapter keeps its current data without a redraw; otherwise
	 * the reference is replaced, not copied, and notifyDataSetChanged makes the list call the view
	 * methods again.
	 */
	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		if (datas != null) {
			this.datas = datas;
			notifyDataSetChanged();
		}

	}

	/**
	 * Caches the views of one inflated timeline_list_item so getChildView can rebind without
	 * repeating findViewById; the fields are filled once, when the row is inflated.
	 */
	private static class ChildViewHold {
		private LinearLayout all_layout;
		private TextView timeline_list_item_step;
		private TextView timeline_list_item_step_line;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_type;
		private LinearLayout timeline_list_item_type_layout;
		private TextView timeline_list_item_state;
		private TextView timeline_list_item_approver_tv;
		private LinearLayout timeline_list_item_approver_layout;
		private TextView timeline_list_item_time;
		private TextView timeline_list_item_approver;
		private LinearLayout timeline_list_item_time_layout;

		private LinearLayout timeline_list_item_other_layout;
		private ImageView timeline_list_item_speed_img;//快审快决
		private ImageView timeline_list_item_add_img;//追加审批人

		/**
		 * Container that the view methods empty and refill with one inflated row per getZjxxjh
		 * entry.
		 */
		private LinearLayout timeline_list_item_listview;

	}
	/**
	 * Holder for group rows with the same fields as ChildViewHold, filled the same way by
	 * getGroupView.
	 */
	private static class GroupViewHold {
		private LinearLayout all_layout;
		private TextView timeline_list_item_step;
		private TextView timeline_list_item_step_line;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_type;
		private LinearLayout timeline_list_item_type_layout;
		private TextView timeline_list_item_state;

		private TextView timeline_list_item_approver_tv;
		private LinearLayout timeline_list_item_approver_layout;
		private TextView timeline_list_item_time;
		private TextView timeline_list_item_approver;
		private LinearLayout timeline_list_item_time_layout;
		private LinearLayout timeline_list_item_other_layout;
		private ImageView timeline_list_item_speed_img;//快审快决
		private ImageView timeline_list_item_add_img;//追加审批人
		private LinearLayout timeline_list_item_listview;

	}



}
