/*
 * Drives a refund application screen as an expandable list: each RefundOrderRoom is a group
 * showing its room number and formatName, and its getMrjhjh RatePrice entries are the child rows,
 * each with a check box, a date and a price. Tapping a child flips that RatePrice's check flag in
 * place and redraws, so the check state lives in the data objects, not in the views. getChooseData
 * then collects the groups whose isChoosed reports true.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelRetreatApplyAdapter extends BaseExpandableListAdapter {

    private ArrayList<RefundOrderRoom> datas;
    private Context context;

    public HotelRetreatApplyAdapter(ArrayList<RefundOrderRoom> datas, Context context) {
        // A null list becomes an empty one, and a non-null list is kept by reference, so the
        // RatePrice objects that clicks toggle are the caller's own.
        this.datas = datas == null ? new ArrayList<RefundOrderRoom>() : datas;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        RefundOrderRoom group = getGroup(groupPosition);
        // A missing group or a null getMrjhjh list both count as zero children.
        return group != null && group.getMrjhjh() != null ? group.getMrjhjh().size() : 0;
    }

    @Override
    public RefundOrderRoom getGroup(int groupPosition) {
        return datas != null && datas.size() > groupPosition ? datas.get(groupPosition) : null;
    }

    @Override
    public RatePrice getChild(int groupPosition, int childPosition) {
        RefundOrderRoom group = getGroup(groupPosition);
        if (group != null) {
            ArrayList<RatePrice> rps = group.getMrjhjh();
            if (rps != null && rps.size() > childPosition) {
                return rps.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group; hasStableIds returns false, so the list does
        // not rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.hotel_retrent_room_apply_list_group_item, null);
            holder.hotel_retrent_room_apply_type = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_type);
            holder.hotel_retrent_room_apply_name = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        RefundOrderRoom item = getGroup(groupPosition);
        if (item != null) {
            // A blank room number leaves just "房间"; for example, a getFjxh of "2" shows "房间2".
            SetViewUtils.setView(holder.hotel_retrent_room_apply_type, "房间" + (StringUtils.isNotBlank(item.getFjxh()) ? item.getFjxh() : ""));
            SetViewUtils.setView(holder.hotel_retrent_room_apply_name, item.formatName());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = View.inflate(context, R.layout.hotel_retrent_room_apply_list_child_item, null);
            holder.hotel_retrent_room_apply_list_child_item_box = (CheckBox) convertView.findViewById(R.id.hotel_retrent_room_apply_list_child_item_box);
            holder.hotel_retrent_room_apply_list_child_item_date = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_list_child_item_date);
            holder.hotel_retrent_room_apply_list_child_item_price = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_list_child_item_price);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final RatePrice item = getChild(groupPosition, childPosition);
        if (item != null) {
            // The check box is set from the data on every bind, so a recycled row shows the state
            // of the rate it now holds.
            holder.hotel_retrent_room_apply_list_child_item_box.setChecked(item.isCheck());
            SetViewUtils.setView(holder.hotel_retrent_room_apply_list_child_item_date, item.getRq());
            // The sale price goes through FormatUtils.formatPrice and gets a "¥" prefix.
            SetViewUtils.setView(holder.hotel_retrent_room_apply_list_child_item_price, "¥" + (FormatUtils.formatPrice(item.getXsj())));
            // The listener is set again on each bind and captures the current RatePrice, so a
            // recycled row toggles the rate it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (item.isCheck()) {
                        item.setCheck(false);
                    } else {
                        item.setCheck(true);
                    }
                    // Redrawing rebinds every visible row, which pushes the new flag into the
                    // check box.
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable, so taps on a child row are handled by the
        // OnClickListener set in getChildView.
        return false;
    }

    /**
     * Builds a new list on each call holding the same group objects, not copies; it is empty when
     * datas is empty or no group reports isChoosed.
     */
    public ArrayList<RefundOrderRoom> getChooseData() {
        ArrayList<RefundOrderRoom> chooses = new ArrayList<RefundOrderRoom>();
        if (datas != null) {
            for (RefundOrderRoom item : datas) {
                if (item.isChoosed()) {
                    chooses.add(item);
                }
            }
        }
        return chooses;
    }

    /**
     * Views of one room header row, looked up once at inflation.
     */
    private static class GroupHolder {
        private TextView hotel_retrent_room_apply_type;
        private TextView hotel_retrent_room_apply_name;
    }

    /**
     * Views of one nightly rate row, looked up once at inflation.
     */
    private static class ChildHolder {
        private CheckBox hotel_retrent_room_apply_list_child_item_box;
        private TextView hotel_retrent_room_apply_list_child_item_date;
        private TextView hotel_retrent_room_apply_list_child_item_price;
    }
}
