/*
 * Shows approval records as an expandable timeline, one group per list of records. Each group row
 * shows the first record of its list, and the rest of that list appear as child rows.
 * getChildrenCount and getChildView therefore work with an offset of one into the same list. Group
 * and child rows use one layout and the same binding steps: the name with the department in
 * brackets, a status label, the time and the opinion text. The connector line is hidden on the
 * rows of the last group. refreshView swaps in a new outer list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalBorrowApprovalRecordAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Outer list holds one entry per group; each inner list holds that group's records, and index
     * 0 is shown on the group row. The constructor puts an empty list here when given null, so
     * later calls can read it without a null check.
     */
    private ArrayList<ArrayList<OrderApprovalInfo>> datas;

    public TravelAndApprovalBorrowApprovalRecordAdapter(Context context, ArrayList<ArrayList<OrderApprovalInfo>> list) {
        super();
        this.context = context;
        this.datas = list != null ? list : new ArrayList<ArrayList<OrderApprovalInfo>>();
    }

    @Override
    public int getGroupCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The first record sits on the group row, so a group of n records has n - 1 children. For
        // example, 3 records give 2 children, and a group of 0 or 1 records gives none. A group
        // index past the end also gives 0.
        return (getGroupCount() > groupPosition && datas.get(groupPosition).size() > 1) ? datas.get(groupPosition).size() - 1 : 0;
    }

    @Override
    public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
        // Returns null for an index past the end rather than throwing, and getGroupView and
        // getChild check for that null.
        return datas.size() > groupPosition ? datas.get(groupPosition) : null;
    }

    @Override
    public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
        // childPosition is a raw index into the group's list with no offset. getChildView adds 1
        // itself before calling here, so child 0 maps to record 1.
        return getGroup(groupPosition) != null && getGroup(groupPosition).size() > childPosition ? getGroup(groupPosition).get(childPosition) : null;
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
        // Ids are plain positions, so they change whenever the data moves and cannot be reported
        // as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only display records and do not react to taps.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHold Hold = null;
        if (convertView == null) {

            Hold = new GroupViewHold();
            // Inflated without a parent, and the holder is kept in the view's tag so recycled rows
            // skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_borrow_approval_record_item, null);
            Hold.record_item_img = (ImageView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_img);
            Hold.timeline_list_item_step_line = (ImageView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_line);
            Hold.timeline_list_item_name = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_title);
            Hold.record_item_state = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_state);
            Hold.timeline_list_item_time = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_time);
            Hold.record_item_content = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_content);
            convertView.setTag(Hold);
        } else {
            Hold = (GroupViewHold) convertView.getTag();
        }
        ArrayList<OrderApprovalInfo> tempInfos = getGroup(groupPosition);
        if (tempInfos != null && !tempInfos.isEmpty()) {
            // The vertical connector links this entry to the next one in the timeline, so it is
            // hidden only on the last group, where nothing follows.
            if (groupPosition == getGroupCount() - 1) {
                SetViewUtils.setVisible(Hold.timeline_list_item_step_line,false);
            } else {
                SetViewUtils.setVisible(Hold.timeline_list_item_step_line,true);
            }
            OrderApprovalInfo tempInfo = tempInfos.get(0);
            if (tempInfo != null) {
                // 审批人及部门
                SetViewUtils.setView(Hold.timeline_list_item_name,tempInfo.getYgxm() + "(" + tempInfo.getSprbmmc() + ")");
                // "0" maps to "未同意", "1" maps to "已同意", and any other non-null value maps to
                // "待审批". When getZt() is null, the state view is not set here.
                if (tempInfo.getZt() != null) {
                    String temp = "";
                    if ("0".equals(tempInfo.getZt())) {
                        temp = "未同意";
                    } else if ("1".equals(tempInfo.getZt())) {
                        temp = "已同意";
                    } else {
                        temp = "待审批";
                    }

                    SetViewUtils.setView(Hold.record_item_state,temp);
                }
                // 审批时间
                if (StringUtils.isNotBlank(tempInfo.getSpsj())) {
                    SetViewUtils.setView(Hold.timeline_list_item_time,tempInfo.getSpsj());
                } else {
                    // Cleared explicitly because a recycled row may still show the previous
                    // record's time.
                    Hold.timeline_list_item_time.setText("");
                }

                // 审批意见
                if (StringUtils.isNotBlank(tempInfo.getSpyj())) {
                    SetViewUtils.setView(Hold.record_item_content,tempInfo.getSpyj());
                } else {
                    // Cleared for the same reason as the time: so a blank opinion does not leave
                    // an earlier row's text behind.
                    Hold.record_item_content.setText("");
                }

            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHold Hold = null;
        if (convertView == null) {
            Hold = new ChildViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_borrow_approval_record_item, null);
            Hold.record_item_img = (ImageView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_img);
            Hold.timeline_list_item_step_line = (ImageView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_line);
            Hold.timeline_list_item_name = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_title);
            Hold.record_item_state = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_state);
            Hold.timeline_list_item_time = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_time);
            Hold.record_item_content = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_approval_record_item_content);
            convertView.setTag(Hold);
        } else {
            Hold = (ChildViewHold) convertView.getTag();
        }
        // 第一条记录显示在分组中，子项从第二条开始
        OrderApprovalInfo tempInfo = getChild(groupPosition, childPosition + 1);
        if (tempInfo != null) {
            // The line is hidden for every child of the last group, not only the final child, so
            // the whole tail of the timeline has no connector.
            if (groupPosition ==  getGroupCount() - 1) {
                SetViewUtils.setVisible(Hold.timeline_list_item_step_line,false);

            } else {
                SetViewUtils.setVisible(Hold.timeline_list_item_step_line,true);
            }
            // 审批人及部门
            SetViewUtils.setView(Hold.timeline_list_item_name,tempInfo.getYgxm() + "(" + tempInfo.getSprbmmc() + ")");
            if (tempInfo.getZt() != null) {
                String temp = "";
                if ("0".equals(tempInfo.getZt())) {
                    temp = "未同意";
                } else if ("1".equals(tempInfo.getZt())) {
                    temp = "已同意";
                } else {
                    temp = "待审批";
                }

                SetViewUtils.setView(Hold.record_item_state,temp);
            }
            // 审批时间
            if (StringUtils.isNotBlank(tempInfo.getSpsj())) {
                SetViewUtils.setView(Hold.timeline_list_item_time,tempInfo.getSpsj());
            } else {
                Hold.timeline_list_item_time.setText("");
            }

            // 审批意见
            if (StringUtils.isNotBlank(tempInfo.getSpyj())) {
                SetViewUtils.setView(Hold.record_item_content,tempInfo.getSpyj());
            } else {
                Hold.record_item_content.setText("");
            }

        }
        return convertView;
    }

    /**
     * A null argument is ignored and the current data stays in place. Otherwise the list is taken
     * as given and the view is redrawn.
     */
    public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
        if (datas != null) {
            this.datas = datas;
            notifyDataSetChanged();
        }

    }

    /**
     * Caches the views of one child row; its fields match the group holder because both rows
     * inflate the same layout.
     */
    private static class ChildViewHold {
        private ImageView timeline_list_item_step_line;
        private ImageView record_item_img;
        private TextView timeline_list_item_name;
        private TextView record_item_state;
        private TextView timeline_list_item_time;
        private TextView record_item_content;
    }

    private static class GroupViewHold {
        private ImageView timeline_list_item_step_line;
        private ImageView record_item_img;
        private TextView timeline_list_item_name;
        private TextView record_item_state;
        private TextView timeline_list_item_time;
        private TextView record_item_content;
    }

}
