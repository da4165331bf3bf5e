/*
 * Feeds an ExpandableListView with a two-level list: each Allowanceinfos in list is a group, and
 * its getCclxjh() list supplies that group's children. Group rows show getCclxmc() on a pale grey
 * background with both icons hidden, while child rows show a title and a per-day amount.
 * getGroupCount, getChildrenCount, getGroup and getChild each check bounds against the count below
 * them and return zero or null instead of indexing out of range. The view methods skip filling
 * text when that lookup returns null. Every id is 0 and hasStableIds reports false, so rows are
 * tracked by position only.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.AllowanceDetailInfos;
import cn.fenritor.android.member.entity.Allowanceinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 差补标准adapter
 */
public class TravelAndApprovalSubsidystandardAdapter extends BaseExpandableListAdapter {

    Context context;
    List<Allowanceinfos> list;


    public TravelAndApprovalSubsidystandardAdapter(Context context, List<Allowanceinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 both for a group index past the end and for a group whose child list is null.
        // getChild relies on this single check to guard its own lookup.
        return getGroupCount() > groupPosition && list.get(groupPosition).getCclxjh() != null ? list.get(groupPosition).getCclxjh().size() : 0;
    }

    @Override
    public Allowanceinfos getGroup(int groupPosition) {
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public AllowanceDetailInfos getChild(int groupPosition, int childPosition) {
        // Once getChildrenCount has passed, getGroup cannot return null here. For example, a group
        // with 3 children returns the third child for childPosition 2 and null for 3.
        return getChildrenCount(groupPosition) > childPosition ? getGroup(groupPosition).getCclxjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child gets id 0. This is consistent only because hasStableIds below
        // returns false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupHolderView holderView;
        // Styling that is the same for every group (hidden main icon, text colour, background) is
        // applied once at inflation and carried by recycled views.
        if (convertView == null) {
            holderView = new GroupHolderView();
            convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
            holderView.hotelpermanentfragment_group_item_tv = (TextView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_tv);
            holderView.hotelpermanentfragment_group_item_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_img);
            holderView.hotelpermanentfragment_group_item_read_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_read_img);
            SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_img, false);
            holderView.hotelpermanentfragment_group_item_tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.pale_grey_bg));
            convertView.setTag(holderView);
        } else {
            holderView = (GroupHolderView) convertView.getTag();
        }
        // The read icon is hidden on every bind, not only at inflation.
        SetViewUtils.setVisible(holderView.hotelpermanentfragment_group_item_read_img, false);
        Allowanceinfos item = getGroup(groupPosition);
        // If the group is null, the title text is not set on this bind.
        if (item != null) {
            SetViewUtils.setView(holderView.hotelpermanentfragment_group_item_tv, item.getCclxmc());
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_subsidystandard_item);
        TextView title_tv = viewHolder.getView(R.id.subsidystandard_title_tv);
        TextView price_tv = viewHolder.getView(R.id.subsidystandard_price_tv);
        AllowanceDetailInfos item = getChild(groupPosition, childPosition);
        if (item != null) {
            // Falls back to jtlxmc when cslxmc is null or empty. A blank price clears price_tv,
            // so a recycled row does not show the previous row's amount.
            if (item.getCslxmc() != null && !"".equals(item.getCslxmc())) {
                SetViewUtils.setView(title_tv, item.getCslxmc());
            } else {
                SetViewUtils.setView(title_tv, item.getJtlxmc());
            }
            // isNotBlank treats null, empty and whitespace-only amounts alike. Any other value is
            // passed through FormatUtils.formatPrice and suffixed with 元/天 (per day).
            if (StringUtils.isNotBlank(item.getBzje())) {
                SetViewUtils.setView(price_tv, FormatUtils.formatPrice(item.getBzje()) + "元/天");
            } else {
                price_tv.setText("");
            }
        }
        return viewHolder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Stored as the group row's tag, so a recycled row reuses its looked-up views instead of
     * calling findViewById again.
     */
    private static class GroupHolderView {
        private TextView hotelpermanentfragment_group_item_tv;
        private ImageView hotelpermanentfragment_group_item_img;
        private ImageView hotelpermanentfragment_group_item_read_img;
    }

}
