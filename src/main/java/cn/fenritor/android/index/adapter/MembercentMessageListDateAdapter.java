/*
 * Shows messages grouped by send date in an expandable list. Each group is a
 * MembercentMessageDetailinfos whose xxlxjh list holds its MembercentMessage children. The group
 * header shows the formatted send time and an unread marker. Each child row shows the message
 * text, a channel icon, and the group's channel icons from fspt. Expanding and collapsing are kept
 * in the group item's isCheck flag. The expand control toggles that flag and calls
 * notifyDataSetChanged, so getChildView rebuilds every row of the group from the flag.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMessage;
import cn.fenritor.android.index.entity.MembercentMessageDetailinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MembercentMessageListDateAdapter extends BaseExpandableListAdapter {
    /**
     * Never null after construction, because a null argument becomes a new empty list. The count
     * and lookup methods therefore call size and get directly. The caller's list object itself is
     * stored, so update's clear and addAll change that list too.
     */
    ArrayList<MembercentMessageDetailinfos> datas;
    Context context;

    public MembercentMessageListDateAdapter(Context context, ArrayList<MembercentMessageDetailinfos> list) {
        this.context = context;
        this.datas = list == null ? new ArrayList<MembercentMessageDetailinfos>() : list;
    }

    // 刷新数据
    public void update(ArrayList<MembercentMessageDetailinfos> datas, boolean isAdd) {
        // With isAdd false the current groups are dropped first, so the new ones replace them.
        // With isAdd true they are appended after the existing groups. A null or empty argument
        // adds nothing, so update(null, false) leaves the adapter empty.
        if (!isAdd) this.datas.clear();
        if (datas != null && !datas.isEmpty()) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return datas.size();
    }

    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the group position is at or past the end or the group's child list is
        // null; otherwise the child list size, e.g. 3.
        return getGroupCount() > groupPosition && datas.get(groupPosition).getXxlxjh() != null ? datas.get
                (groupPosition).getXxlxjh().size() : 0;
    }

    public MembercentMessageDetailinfos getGroup(int groupPosition) {
        // An out-of-range position returns null instead of throwing; getGroupView checks for that
        // null before binding.
        return getGroupCount() > groupPosition ? datas.get(groupPosition) : null;
    }

    public MembercentMessage getChild(int groupPosition, int childPosition) {
        // Goes through getChildrenCount, so a bad group position, a null child list or a child
        // position at or past the size all return null. getChildView then skips binding.
        return getChildrenCount(groupPosition) > childPosition ? getGroup(groupPosition).getXxlxjh().get
                (childPosition) : null;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, and a child id is unique only within its group, so they are not
     * reported as stable.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps are handled by click listeners set on views inside
        // each row instead.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MembercentMessageListDateAdapter.GroupHolderView holderView;
        // A new row is inflated and its views are looked up once and stored as the tag; recycled
        // rows take the stored holder back from the tag.
        if (convertView == null) {
            holderView = new GroupHolderView();
            convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
            holderView.hotelpermanentfragment_group_item_tv = (TextView) convertView.findViewById(R.id
                    .hotelpermanentfragment_group_item_tv);
            holderView.hotelpermanentfragment_group_item_img = (ImageView) convertView.findViewById(R.id
                    .hotelpermanentfragment_group_item_img);
            // 未读消息提示
            holderView.hotelpermanentfragment_group_item_read_img = (ImageView) convertView
                    .findViewById(R.id.hotelpermanentfragment_group_item_read_img);
            holderView.hotelpermanentfragment_group_item_layout = (LinearLayout) convertView.findViewById(R.id
                    .hotelpermanentfragment_group_item_layout);
            // Hidden only when the row is first inflated, and nothing later shows it, so recycled
            // rows keep it hidden as well.
            SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_img, false);
            convertView.setTag(holderView);
        } else {
            holderView = (GroupHolderView) convertView.getTag();
        }
        MembercentMessageDetailinfos item = getGroup(groupPosition);
        if (item != null) {
            // The header text is the group's fssj passed through
            // FormatUtils.formatMessagerDateShwo.
            SetViewUtils.setView(holderView.hotelpermanentfragment_group_item_tv, FormatUtils.formatMessagerDateShwo
                    (item.getFssj()));
            // The unread marker shows when any child's sfyd equals "0". For example, sfyd values
            // "1","0","1" set isRead to false and make the marker visible. The loop checks every
            // child and does not stop at the first match.
            boolean isRead = true;
            if (item.getXxlxjh() != null && !item.getXxlxjh().isEmpty()) {
                SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_layout, true);
                for (int i = 0; i < item.getXxlxjh().size(); i++) {
                    if ("0".equals(item.getXxlxjh().get(i).getSfyd())) {
                        isRead = false;
                    }
                }
                SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_read_img, !isRead);
            } else {
                // A group with no children hides its whole item layout.
                SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_layout, false);
            }
        }
        return convertView;
    }

    private static class GroupHolderView {
        private TextView hotelpermanentfragment_group_item_tv;
        private ImageView hotelpermanentfragment_group_item_img;
        private ImageView hotelpermanentfragment_group_item_read_img;
        private LinearLayout hotelpermanentfragment_group_item_layout;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View
            convertView, final ViewGroup parent) {
        // getCVH reuses convertView when given one or inflates the child layout; every view below
        // is fetched through this holder.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout
                .member_cent_messager_list_item);
        final LinearLayout message_layout = (LinearLayout) viewHolder.getView(R.id
                .member_cent_message_list_item_message_layout);
        final ImageView message_type = (ImageView) viewHolder.getView(R.id.member_cent_message_list_item_type);
        final TextView message_content = (TextView) viewHolder.getView(R.id.member_cent_message_list_item_message);
        RelativeLayout platform_layout = (RelativeLayout) viewHolder.getView(R.id
                .member_cent_message_list_item_platform_layout);
        LinearLayout pullto_layout = (LinearLayout) viewHolder.getView(R.id
                .member_cent_message_list_item_platform_open_layout);
        TextView pullto_tv = (TextView) viewHolder.getView(R.id.member_cent_message_list_item_platform_open_tv);
        ImageView pullto_img = (ImageView) viewHolder.getView(R.id.member_cent_message_list_item_platform_open_box);
        LinearLayout icon_layout = (LinearLayout) viewHolder.getView(R.id
                .member_cent_message_list_item_platform_icon_layout);
        View split_view = viewHolder.getView(R.id.member_cent_message_list_item_platform_open_view);
        final MembercentMessage childitem = getChild(groupPosition, childPosition);
        // groupitem carries isCheck, the expanded flag shared by all children of this group, and
        // both listeners below capture it.
        final MembercentMessageDetailinfos groupitem = getGroup(groupPosition);
        if (childitem != null) {
            SetViewUtils.setVisible(message_layout, childPosition == 0 ? true : false);
            SetViewUtils.setView(message_content, childitem.getXxnr());
            MembercentMessageDetailinfos group = getGroup(groupPosition);
            // fspt is split on commas, and refreshThemeShow draws one icon per part; a value with
            // two comma-separated codes gives two icons.
            if (StringUtils.isNotBlank(group.getFspt())) {
                String[] xxqds = group.getFspt().split(",");
                if (xxqds != null) {
                    refreshThemeShow(icon_layout, xxqds);
                }
            }
            // The type icon comes from this child's own xxqd, apart from the group's icon row.
            if (childitem.getXxqd() != null) {
                formatTypeShow(message_type, childitem.getXxqd());
            }
            // With several children, each child shows the expand control, and only the last one
            // shows the split line and platform row. For example, with 3 children only
            // childPosition 2 shows them. A lone child always shows the platform row and split
            // line, has no expand control, and hides the type icon here.
            if (getChildrenCount(groupPosition) > 1) {
                SetViewUtils.setVisible(split_view, childPosition == getChildrenCount(groupPosition) - 1 ? true :
                        false);
                SetViewUtils.setVisible(pullto_layout, true);
                if (childPosition == getChildrenCount(groupPosition) - 1) {
                    SetViewUtils.setVisible(platform_layout, true);
                } else {
                    SetViewUtils.setVisible(platform_layout, false);
                }
            } else {
                SetViewUtils.setVisible(platform_layout, true);
                SetViewUtils.setVisible(split_view, true);
                SetViewUtils.setVisible(pullto_layout, false);
                SetViewUtils.setVisible(message_type, false);
            }
            // When expanded, every child shows its message and type icon and the control reads
            // collapse. When collapsed, only child 0 shows its message, without the type icon, and
            // later children hide their message layout.
            if (groupitem.isCheck()) {
                pullto_img.setImageResource(R.mipmap.icon_rand_arrow_up);
                SetViewUtils.setView(pullto_tv, "收起消息");
                SetViewUtils.setVisible(message_type, true);
                SetViewUtils.setVisible(message_layout, true);
            } else {
                pullto_img.setImageResource(R.mipmap.icon_rand_arrow_down);
                SetViewUtils.setView(pullto_tv, "展开消息");
                if (childPosition == 0) {
                    SetViewUtils.setVisible(message_type, false);
                    SetViewUtils.setVisible(message_layout, true);
                } else {
                    SetViewUtils.setVisible(message_layout, false);
                }
            }
            // Tapping the text opens the related order through CommonlyLogic.jumpTo, but only when
            // ddbh is not blank; otherwise the tap does nothing.
            message_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotBlank(childitem.getDdbh())) {
                        CommonlyLogic.jumpTo(context, "2", childitem.getDdlx(), childitem.getDdbh(), 1,
                                childitem.getBpmid(), false, false);
                    }
                }
            });
            // Flips the group's isCheck and then calls notifyDataSetChanged, so all of the group's
            // rows rebind in the new state. The flag lives on the group item, not the view, so it
            // survives row recycling.
            pullto_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupitem.isCheck()) {
                        groupitem.setCheck(false);
                    } else {
                        groupitem.setCheck(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return viewHolder.convertView;
    }

    /**
     * Picks a mipmap icon for a channel code by exact string match. Any unmatched code calls
     * setImageResource(0), which clears the image.
     */
    private void formatTypeShow(ImageView img, String xxqd) {
        if ("81051801".equals(xxqd)) {
            img.setImageResource(R.mipmap.messager_dx);
        } else if ("81051802".equals(xxqd)) {
            img.setImageResource(R.mipmap.messager_rtx);
        } else if ("81051803".equals(xxqd)) {
            img.setImageResource(R.mipmap.messager_email);
        } else if ("81051804".equals(xxqd)) {
            img.setImageResource(R.mipmap.messager_wx);
        } else if ("81051805".equals(xxqd)) {
            img.setImageResource(R.mipmap.messager_ios);
        } else if ("81051806".equals(xxqd)) {
            img.setImageResource(R.mipmap.messager_cz);
        } else {
            img.setImageResource(0);
        }
    }

    private void refreshThemeShow(LinearLayout themeLayout, String[] themes) {
        // The old icons are cleared first because the row view is recycled; without this, icons
        // from earlier binds would pile up.
        themeLayout.removeAllViews();
        for (int i = 0; i < themes.length; i++) {
            String theme = themes[i];
            ImageView img = new ImageView(context);
            // Each icon is a square of the dp_22 dimension; getDimension returns pixels, which are
            // truncated to int.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources()
                    .getDimension(R.dimen.dp_22), (int) context.getResources().getDimension(R.dimen.dp_22));
            // Only icons after the first get the dp_5 left margin, so the row starts flush.
            if (i > 0) {
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            }
            img.setLayoutParams(layoutParams);
            // setPadding takes raw pixels, so this is 3 px on each side, not scaled by density.
            img.setPadding(3, 0, 3, 0);
            // An unmatched code still adds an empty ImageView that takes up its space in the row.
            formatTypeShow(img, theme);
            themeLayout.addView(img);
        }
    }
}
