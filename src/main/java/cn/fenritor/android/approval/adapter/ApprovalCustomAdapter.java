/*
 * Shows an approval timeline in an expandable list, where each group is one step built from a list
 * of OrderApprovalInfo entries. Element 0 of a step's list fills the group row, and elements 1
 * onward fill its child rows, so getChildrenCount reports one fewer than the list size and
 * getChildView reads childPosition + 1. Both row kinds inflate the same layout and fill it the
 * same way: a name line with a grey prefix, an optional "来自" line, a time block and a status text
 * coloured by its value. The step whose position equals index gets the highlighted circle, and the
 * last step has no connecting line. refreshView swaps in new data and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ApprovalCustomAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Group position that gets the circle_h background; it is not range-checked, so a value
     * outside 0..groupCount-1 leaves every step with the plain circle.
     */
    int index;//当前时间线的步骤
    /**
     * Outer list is the steps in display order; within each inner list, element 0 is the step's
     * own row and any further elements are its expanded rows.
     */
    private ArrayList<ArrayList<OrderApprovalInfo>> datas;//时间线数据，展开里面的数据均为二级数据

    //index:当前时间线的步骤
    public ApprovalCustomAdapter(Context context, ArrayList<ArrayList<OrderApprovalInfo>> datas, int index) {
        super();
        this.context = context;
        this.index = index;
        // A null argument becomes an empty list, so the size() calls in the other methods can run
        // before refreshView is ever called.
        this.datas = datas == null ? new ArrayList<ArrayList<OrderApprovalInfo>>() : datas;
    }

    @Override
    public int getGroupCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A step with 3 entries gives 2 children (entries 1 and 2, since entry 0 is the group
        // row); a step with 0 or 1 entries, or a position past the end, gives 0.
        return (getGroupCount() > groupPosition && datas.get(groupPosition).size() > 1) ? datas.get(groupPosition).size() - 1 : 0;
    }

    @Override
    public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
        return datas.size() > groupPosition ? datas.get(groupPosition) : null;
    }

    @Override
    public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
        // childPosition is a raw index into the inner list, including entry 0; getChildView passes
        // childPosition + 1 to skip the entry already shown in the group row, and any index past
        // the end yields null.
        return getGroup(groupPosition) != null && getGroup(groupPosition).size() > childPosition ? getGroup(groupPosition).get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not rely on
        // them to keep rows matched after refreshView.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHold holder;
        // The layout is inflated only for a new row; recycled rows reuse the holder stored in the
        // view's tag, so every field below must be set again on each call.
        if (convertView == null) {
            holder = new GroupViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_timeline_list_item, null);
            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.custom_dialog_timeline_list_item_layout);
            holder.timeline_list_item_step = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_step);
            holder.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_step_line);
            holder.timeline_list_item_name = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_name);
            holder.timeline_list_item_type = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_type);
            holder.timeline_list_item_state = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_state);
            holder.timeline_list_item_time = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_time);
            holder.timeline_list_item_time_layout = (RelativeLayout) convertView.findViewById(R.id.timeline_list_item_time_layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHold) convertView.getTag();
        }
        ArrayList<OrderApprovalInfo> orderApprovalList = getGroup(groupPosition);//获取组信息
        if (orderApprovalList != null && !orderApprovalList.isEmpty()) {
            // Only the final step hides its connecting line, so the vertical line stops at the
            // last node.
            if (groupPosition == getGroupCount() - 1) {
                SetViewUtils.setVisible(holder.timeline_list_item_step_line, false);
            } else {
                SetViewUtils.setVisible(holder.timeline_list_item_step_line, true);
            }
            if (groupPosition == index) {//设置当前时间轴节点
                holder.timeline_list_item_step.setBackgroundResource(R.mipmap.circle_h);
            } else {
                holder.timeline_list_item_step.setBackgroundResource(R.mipmap.circle);
            }
            // Only the first entry of the step drives the group row; a null entry leaves the
            // recycled row showing whatever it held before.
            OrderApprovalInfo info = orderApprovalList.get(0);
            if (info != null) {
                // Joins sprbmmc and ygxm with "/", using an empty string for either one when
                // blank; for example "Dept" and "Lee" give "Dept/Lee", and two blanks give "/".
                String shenpi = (StringUtils.isNotBlank(info.getSprbmmc()) ? info.getSprbmmc() : "") + "/" + (StringUtils.isNotBlank(info.getYgxm()) ? info.getYgxm() : "");
                SpannableString spanString = new SpannableString(shenpi);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
                // The grey span runs from the start up to and including the "/", so with
                // "Dept/Lee" it ends at 5 and covers "Dept/"; when sprbmmc is blank it covers only
                // the leading "/".
                spanString.setSpan(span, 0, StringUtils.isNotBlank(info.getSprbmmc()) ? info.getSprbmmc().length() + 1 : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.timeline_list_item_name.setText(spanString);
                // The type text is cleared when absent, so a recycled row does not keep the "来自"
                // text from an earlier item.
                if (StringUtils.isNotBlank(info.getSpfsmc())) {
                    SetViewUtils.setView(holder.timeline_list_item_type, "来自: " + info.getSpfsmc());
                } else {
                    holder.timeline_list_item_type.setText("");
                }
                // The time block is shown only when spsj is non-blank.
                SetViewUtils.setVisible(holder.timeline_list_item_time_layout, StringUtils.isNotBlank(info.getSpsj()));
                SetViewUtils.setView(holder.timeline_list_item_time, info.getSpsj());
                SetViewUtils.setView(holder.timeline_list_item_state, info.getZtmc());
                // "未送审", "无需审批" and any unlisted status share the same colour; only "审批中", "已终止"
                // and "已拒绝" get their own colours.
                if ("未送审".equals(info.getZtmc()) || "无需审批".equals(info.getZtmc())) {//未送审
                    holder.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
                } else if ("审批中".equals(info.getZtmc())) {//审批中
                    holder.timeline_list_item_state.setTextColor(Color.parseColor("#3399ff"));
                } else if ("已终止".equals(info.getZtmc())) {//已终止
                    holder.timeline_list_item_state.setTextColor(Color.parseColor("#cccccc"));
                } else if ("已拒绝".equals(info.getZtmc())) {//已拒绝
                    holder.timeline_list_item_state.setTextColor(Color.parseColor("#e53525"));
                } else {
                    holder.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
                }
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHold holder;
        if (convertView == null) {
            holder = new ChildViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_timeline_list_item, null);
            holder.all_layout = (LinearLayout) convertView.findViewById(R.id.custom_dialog_timeline_list_item_layout);
            holder.timeline_list_item_step = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_step);
            holder.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_step_line);
            holder.timeline_list_item_name = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_name);
            holder.timeline_list_item_type = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_type);
            holder.timeline_list_item_state = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_state);
            holder.timeline_list_item_time = (TextView) convertView.findViewById(R.id.custom_dialog_timeline_list_item_time);
            holder.timeline_list_item_time_layout = (RelativeLayout) convertView.findViewById(R.id.timeline_list_item_time_layout);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHold) convertView.getTag();
        }
        // Offset by one so that child 0 shows entry 1 of the step's list, matching the size - 1
        // count from getChildrenCount.
        OrderApprovalInfo info = getChild(groupPosition, childPosition + 1);
        if (info != null) {
            // The line depends on the parent step, so children of the last step also show no
            // connecting line.
            if (groupPosition == getGroupCount() - 1) {
                SetViewUtils.setVisible(holder.timeline_list_item_step_line, false);
            } else {
                SetViewUtils.setVisible(holder.timeline_list_item_step_line, true);
            }
            // Child rows hide the step circle, so only group rows show a timeline node.
            SetViewUtils.setVisible(holder.timeline_list_item_step, false);
            String shenpi = (StringUtils.isNotBlank(info.getSprbmmc()) ? info.getSprbmmc() : "") + "/" + (StringUtils.isNotBlank(info.getYgxm()) ? info.getYgxm() : "");
            SpannableString spanString = new SpannableString(shenpi);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
            spanString.setSpan(span, 0, StringUtils.isNotBlank(info.getSprbmmc()) ? info.getSprbmmc().length() + 1 : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeline_list_item_name.setText(spanString);
            if (StringUtils.isNotBlank(info.getSpfsmc())) {
                SetViewUtils.setView(holder.timeline_list_item_type, "来自: " + info.getSpfsmc());
            } else {
                holder.timeline_list_item_type.setText("");
            }
            // Unlike the group row, a child row also keeps the time block visible when only spfsmc
            // is non-blank.
            SetViewUtils.setVisible(holder.timeline_list_item_time_layout, StringUtils.isNotBlank(info.getSpsj()) || StringUtils.isNotBlank(info.getSpfsmc()));
            SetViewUtils.setView(holder.timeline_list_item_time, info.getSpsj());
            SetViewUtils.setView(holder.timeline_list_item_state, info.getZtmc());
            if ("未送审".equals(info.getZtmc()) || "无需审批".equals(info.getZtmc())) {//未送审
                holder.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
            } else if ("审批中".equals(info.getZtmc())) {//审批中
                holder.timeline_list_item_state.setTextColor(Color.parseColor("#3399ff"));
            } else if ("已终止".equals(info.getZtmc())) {//已终止
                holder.timeline_list_item_state.setTextColor(Color.parseColor("#cccccc"));
            } else if ("已拒绝".equals(info.getZtmc())) {//已拒绝
                holder.timeline_list_item_state.setTextColor(Color.parseColor("#e53525"));
            } else {
                holder.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected, so taps on child rows trigger no selection.
        return false;
    }

    public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> orderApprovalLists) {
        // A null list is ignored and the old data stays; otherwise the given list is kept as the
        // same object and the whole list is redrawn.
        if (orderApprovalLists != null) {
            this.datas = orderApprovalLists;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Caches the views found in one inflated row so that recycled rows skip findViewById.
     */
    private static class GroupViewHold {
        private LinearLayout all_layout;
        private TextView timeline_list_item_step;
        private TextView timeline_list_item_step_line;
        private TextView timeline_list_item_name;
        private TextView timeline_list_item_type;
        private TextView timeline_list_item_state;
        private TextView timeline_list_item_time;
        private RelativeLayout timeline_list_item_time_layout;

    }

    private static class ChildViewHold {
        private LinearLayout all_layout;
        private TextView timeline_list_item_step;
        private TextView timeline_list_item_step_line;
        private TextView timeline_list_item_name;
        private TextView timeline_list_item_type;
        private TextView timeline_list_item_state;
        private TextView timeline_list_item_time;
        private RelativeLayout timeline_list_item_time_layout;

    }
}
