/*
 * Feeds an ExpandableListView with approval steps grouped as lists of OrderApprovalInfo. Each
 * group row shows the group's first entry, and its child rows show the remaining entries, so child
 * positions are shifted by one when the data is read. refreshView replaces both the shown groups
 * and a separate temp list, which is used only when the last group's "查看审批信息" link opens the
 * approval dialog. Group and child rows inflate the same item layout and differ only in the step
 * marker's visibility and in which status field they show.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class ApprovalBorrowApprovalAdapter extends BaseExpandableListAdapter{
	/**
	 * 组件使用的数据
	 */
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;
	private Context context;
	private ArrayList<ArrayList<OrderApprovalInfo>> temp;
	
	public ApprovalBorrowApprovalAdapter(Context context) {
		super();
		this.context = context;
		// datas has not been assigned yet at this point, so the adapter always starts with an
		// empty group list.
		datas = datas != null ? datas : new ArrayList<ArrayList<OrderApprovalInfo>>();
	}

	/**
	 * 组件数据总数
	 */
	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	/**
	 * 获取子组件数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// The first entry fills the group row, which leaves size minus one children: a group of 3
		// entries has 2 children, and a group of 0 or 1 entries has none.
		return getGroupCount() > groupPosition && datas.get(groupPosition).size() > 1 ? (datas.get(groupPosition).size() - 1) : 0;
	}

	/**
	 * 获取组信息
	 */
	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		// A position past the end yields null instead of throwing, and getChild and getGroupView
		// both check for that null.
		return datas.size() > groupPosition ? datas.get(groupPosition) : null;
	}

	/**
	 * 获取子组件信息
	 */
	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
		// childPosition here indexes the whole group, including entry 0 used by the group row.
		return getGroup(groupPosition) != null && getGroup(groupPosition).size() > childPosition ? getGroup(groupPosition).get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which fits hasStableIds returning false.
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHold holder = null;
		if(convertView == null){
			holder = new GroupViewHold();
			// A new row inflates the item layout and caches its views in a holder kept as the tag,
			// so recycled rows skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.approval_borrowapproval_item, null);
			holder.timeline_list_item_layout = (LinearLayout)convertView.findViewById(R.id.timeline_list_item_layout);
			holder.approval_borrowapproval_item_dep_tv = (TextView)convertView.findViewById(R.id.approval_borrowapproval_item_dep_tv);
			holder.approval_borrowapproval_item_name_tv = (TextView)convertView.findViewById(R.id.approval_borrowapproval_item_name_tv);
			holder.timeline_list_item_step = (TextView)convertView.findViewById(R.id.timeline_list_item_step);
			holder.approval_borrowapproval_item_state_tv = (TextView)convertView.findViewById(R.id.approval_borrowapproval_item_state_tv);
			convertView.setTag(holder);
		}else{
			holder = (GroupViewHold)convertView.getTag();
		}
		ArrayList<OrderApprovalInfo> groups = getGroup(groupPosition);
		// Group rows always show the step marker, while child rows set it INVISIBLE on the same
		// layout.
		SetViewUtils.setVisible(holder.timeline_list_item_step, true);
		// For the last group the department text first becomes a blue "查看审批信息" link that opens the
		// dialog with temp; the block below overwrites text and colour whenever that group has a
		// non-null first entry, but the click listener stays set.
		if(groupPosition == getGroupCount()-1 ){
			SetViewUtils.setView(holder.approval_borrowapproval_item_dep_tv, "查看审批信息");
			SetViewUtils.setView( holder.approval_borrowapproval_item_name_tv, "");
			holder.approval_borrowapproval_item_dep_tv.setTextColor(Color.parseColor("#3399ff"));
			holder.approval_borrowapproval_item_dep_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TaveAndapprovalBaseDataLogic.getApprovalDialog(context, temp);
				}
			});
		}
		if(groups != null && !groups.isEmpty()){
			// Only the first entry is shown here: department plus "/", employee name, and the
			// status name from getZtmc.
			OrderApprovalInfo data = groups.get(0);
			if(data != null){
				SetViewUtils.setView(holder.approval_borrowapproval_item_dep_tv, data.getSprbmmc() + "/");
				SetViewUtils.setView(holder.approval_borrowapproval_item_name_tv, data.getYgxm());
				SetViewUtils.setView(holder.approval_borrowapproval_item_state_tv, data.getZtmc());
				holder.approval_borrowapproval_item_dep_tv.setTextColor(Color.parseColor("#666666"));
			}
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHold holder = null;
		if(convertView == null){
			holder = new ChildViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.approval_borrowapproval_item, null);
			holder.timeline_list_item_layout = (LinearLayout)convertView.findViewById(R.id.timeline_list_item_layout);
			holder.approval_borrowapproval_item_dep_tv = (TextView)convertView.findViewById(R.id.approval_borrowapproval_item_dep_tv);
			holder.approval_borrowapproval_item_name_tv = (TextView)convertView.findViewById(R.id.approval_borrowapproval_item_name_tv);
			holder.timeline_list_item_step = (TextView)convertView.findViewById(R.id.timeline_list_item_step);
			holder.approval_borrowapproval_item_state_tv = (TextView)convertView.findViewById(R.id.approval_borrowapproval_item_state_tv);
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHold)convertView.getTag();
		}
		// childPosition + 1 skips the entry already shown in the group row, e.g. child 0 reads
		// entry 1 and child 1 reads entry 2.
		OrderApprovalInfo data = getChild(groupPosition,childPosition+1);
		if(data != null){
			// INVISIBLE hides the marker but keeps its space, so child text stays in the same
			// place as in group rows.
			holder.timeline_list_item_step.setVisibility(View.INVISIBLE);
			SetViewUtils.setView(holder.approval_borrowapproval_item_dep_tv, data.getSprbmmc() + "/");
			SetViewUtils.setView( holder.approval_borrowapproval_item_name_tv, data.getYgxm());
			// Child rows show getZt, unlike the group row's getZtmc.
			SetViewUtils.setView(holder.approval_borrowapproval_item_state_tv, data.getZt());
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}


	/**
	 * 刷新界面
	 * @param datas
	 */
	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas,ArrayList<ArrayList<OrderApprovalInfo>> temp){
		// A null list is ignored entirely, so temp is left unchanged too; otherwise both lists are
		// replaced and the list redrawn.
		if(datas != null){
			this.datas = datas;
			this.temp = temp;
			notifyDataSetChanged();
		}
	}
	/**
	 * Caches one group row's views; ChildViewHold holds the same five views for child rows.
	 */
	private static class GroupViewHold{
		private LinearLayout timeline_list_item_layout;
		private TextView approval_borrowapproval_item_dep_tv;
		private TextView approval_borrowapproval_item_name_tv;
		private TextView timeline_list_item_step;
		private TextView approval_borrowapproval_item_state_tv;
	}
	private static class ChildViewHold{
		private LinearLayout timeline_list_item_layout;
		private TextView approval_borrowapproval_item_dep_tv;
		private TextView approval_borrowapproval_item_name_tv;
		private TextView timeline_list_item_step;
		private TextView approval_borrowapproval_item_state_tv;
	}
}
