/*
 * Feeds an expandable list of approval records in which each inner list is one group. The first
 * record of a group becomes the group row, showing department and name, and every later record
 * becomes a child row showing only the name. Both row kinds inflate the same item layout through
 * CommonViewHolder and fill name, time and opinion the same way, with a grey placeholder when the
 * opinion is blank. The outer list is held by reference, and refreshView swaps it and asks the
 * list to redraw.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ApprovalExpenseinfoRecordAdapter extends BaseExpandableListAdapter {
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;
	private Context context;
	
	public ApprovalExpenseinfoRecordAdapter(Context context,
			ArrayList<ArrayList<OrderApprovalInfo>> list) {
		this.context=context;
		// A null list is replaced by an empty one, so datas is non-null from here on; refreshView
		// keeps that rule by ignoring a null argument.
		datas = list==null?new ArrayList<ArrayList<OrderApprovalInfo>>():list;
	}

	@Override
	public int getGroupCount() {
		return datas!=null?datas.size():0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The first record of a group is its header, so a group of n records has n-1 children;
		// e.g. 3 records give 2 children, and a group of 0 or 1 records gives none.
		return getGroupCount()>groupPosition&&datas.get(groupPosition).size()>1?datas.get(groupPosition).size()-1:0;
	}

	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		return datas.size()>groupPosition?datas.get(groupPosition):null;
	}

	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
		// Indexes the inner list directly, header included, and returns null past its end;
		// getChildView adds the offset of one itself.
		return getGroup(groupPosition)!=null&&getGroup(groupPosition).size()>childPosition?getGroup(groupPosition).get(childPosition):null;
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommonViewHolder cVH = CommonViewHolder.getCVH(convertView, context,
				R.layout.approval_expenseinfo_record_item);
		TextView name_tv = (TextView) cVH.getView(R.id.approval_expenseinfo_record_name_tv);
		TextView date_tv = (TextView) cVH.getView(R.id.approval_expenseinfo_record_date_tv);
		TextView content_tv = (TextView) cVH.getView(R.id.approval_expenseinfo_record_content_tv);
		ArrayList<OrderApprovalInfo> groups = getGroup(groupPosition);
		if(groups!=null&&!groups.isEmpty()){
			OrderApprovalInfo item=groups.get(0);
			if(item!=null){
				SetViewUtils.setView(name_tv, item.getSprbmmc()+"/"+item.getYgxm());
				SetViewUtils.setView(date_tv, item.getSpsj());
				// Both branches set the text color, so a row view handed back for reuse does not
				// keep the color of the record it showed before.
				if(StringUtils.isNotBlank(item.getSpyj())){
					content_tv.setTextColor(Color.parseColor("#333333"));
					SetViewUtils.setView(content_tv, item.getSpyj());
				}else{
					content_tv.setTextColor(Color.parseColor("#666666"));
					SetViewUtils.setView(content_tv, "暂无审批意见");
				}
			}
		}
		return cVH.convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommonViewHolder cVH = CommonViewHolder.getCVH(convertView, context,
				R.layout.approval_expenseinfo_record_item);
		TextView name_tv = (TextView) cVH.getView(R.id.approval_expenseinfo_record_name_tv);
		TextView date_tv = (TextView) cVH.getView(R.id.approval_expenseinfo_record_date_tv);
		TextView content_tv = (TextView) cVH.getView(R.id.approval_expenseinfo_record_content_tv);
		// Child 0 maps to record 1 because record 0 is shown in the group row; e.g. child 1 of a
		// three-record group reads record 2.
		OrderApprovalInfo item = getChild(groupPosition, childPosition+1);
		if(item!=null){
			SetViewUtils.setView(name_tv, item.getYgxm());
			SetViewUtils.setView(date_tv, item.getSpsj());
			if(StringUtils.isNotBlank(item.getSpyj())){
				content_tv.setTextColor(Color.parseColor("#333333"));
				SetViewUtils.setView(content_tv, item.getSpyj());
			}else{
				content_tv.setTextColor(Color.parseColor("#666666"));
				SetViewUtils.setView(content_tv, "暂无审批意见");
			}
		}
		return cVH.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		if(datas!=null){
			this.datas=datas;
			this.notifyDataSetChanged();
		}
	}
}
