package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.SPDX;
import cn.fenritor.android.approval.entity.SPLC;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class MembercentApporProcessAdapter extends BaseExpandableListAdapter{

	private List<SPLC> datas;
	private Context context;
	private boolean isShowNew=true;

	public MembercentApporProcessAdapter(Context context,List<SPLC> list) {
		this.context=context;
		datas = list==null?new ArrayList<SPLC>():list;
	}
	
	public void setShowNew(boolean isShowNew){
		this.isShowNew=isShowNew;
	}
	

	@Override
	public int getGroupCount() {
		return datas!=null?datas.size():0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with a null sprjh, or a position past the end, reports no children instead of
		// throwing.
		return datas!=null&&datas.size()>groupPosition&&datas.get(groupPosition).getSprjh()!=null?datas.get(groupPosition).getSprjh().size():0;
	}

	@Override
	public SPLC getGroup(int groupPosition) {
		return datas!=null&&datas.size()>groupPosition?datas.get(groupPosition):null;
	}

	@Override
	public SPDX getChild(int groupPosition, int childPosition) {
		// Returns null for any group or child position out of range, and getChildView checks for
		// that before filling the row.
		SPLC gropItem=getGroup(groupPosition);
		if(gropItem!=null&&gropItem.getSprjh()!=null&&gropItem.getSprjh().size()>childPosition)
			return gropItem.getSprjh().get(childPosition);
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
			holderView.hotelpermanentfragment_group_item_tv = (TextView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			holderView.hotelpermanentfragment_group_item_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_img);
			holderView.hotelpermanentfragment_group_item_read_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_read_img);
			// The colors and the hidden arrow image are set only when the row is first inflated,
			// since a reused row keeps them.
			holderView.hotelpermanentfragment_group_item_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
			convertView.setBackgroundColor(context.getResources().getColor(R.color.pale_grey_bg));
			SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_img, false);
			convertView.setTag(holderView);
		} else 
			holderView = (HolderView) convertView.getTag();
		// Hidden on each bind rather than only at inflation, so a reused row always shows it
		// hidden.
		SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_read_img, false);
		SPLC item=getGroup(groupPosition);
		if(item!=null){
			SetViewUtils.setView(holderView.hotelpermanentfragment_group_item_tv, item.getGzmc());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.member_cent_appor_process_list_item, null);
			holder.member_cent_appor_process_list_item_jb=(TextView) convertView
					.findViewById(R.id.member_cent_appor_process_list_item_jb);
			holder.member_cent_appor_process_list_item_name=(TextView) convertView
					.findViewById(R.id.member_cent_appor_process_list_item_name);
			convertView.setTag(holder);
		}else{
			holder=(ChildViewHolder) convertView.getTag();
		}
		SPDX item=getChild(groupPosition, childPosition);
		if(item!=null){
			SetViewUtils.setView(holder.member_cent_appor_process_list_item_jb, item.getSpjb());
			// Collects role labels, each preceded by the list separator, so that the leading
			// separator can be dropped afterwards.
			StringBuilder spr=new StringBuilder();
			if("1".equals(item.getSfjjsp())){
				spr.append("、紧急审批人");
			}
			if("1".equals(item.getSfbgsp())){
				spr.append("、变更审批人");
			}
			// substring(1) drops the leading separator; e.g. with both flags "1" the name is
			// followed by both labels joined by the separator in parentheses, with one flag only
			// that label, and with neither the name alone.
			SetViewUtils.setView(holder.member_cent_appor_process_list_item_name, item.getSprxm()+(spr.length()>0?" ("+spr.substring(1)+" )":""));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	
	/**
	 * With isClean set, an old list other than ctys is cleared before being replaced, which also empties it for
	 * any other holder of that list; a null ctys makes the group count 0.
	 */
	public void updateData(final List<SPLC> ctys, boolean isClean){
			// Skipping the clear when ctys is the held list matters, because clearing it would
			// empty the very data being set.
			if(isClean&&datas!=null&&datas!=ctys){
				datas.clear();
			}
			datas=ctys;
			notifyDataSetChanged();
	}
	
	private static class HolderView {
		private ImageView hotelpermanentfragment_group_item_img;
		private ImageView hotelpermanentfragment_group_item_read_img;
		private TextView hotelpermanentfragment_group_item_tv;
	}
	private static class ChildViewHolder {
		private TextView member_cent_appor_process_list_item_jb;
		private TextView member_cent_appor_process_list_item_name;
	}
	
}
