/*
 * Drives an expandable filter list: each group is a VisaScreenGroupItem whose title comes by
 * position from the parallel grouplist and whose second text is the option name stored on the
 * group; each child is one VisaScreenInfo option with a check mark. Tapping a child marks that
 * option alone as selected within its group, stores its name on the group and redraws, so the
 * group row then shows the choice. All selection state sits in the entity objects passed in, so
 * the caller reads the choices from those same objects.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.entity.VisaScreenInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证产品筛选: a group per filter (visa type, submission district) with its title and the option
 * chosen; its children are the options. Tapping an option makes it the only chosen one of its group
 * and writes its name into the group.
 */
public class VisaProductAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<VisaScreenGroupItem> groupItems;
    private ArrayList<String> grouplist;

    public VisaProductAdapter(Context context, List<VisaScreenGroupItem> groupItems, ArrayList<String> grouplist) {
        this.context = context;
        this.groupItems = groupItems;
        this.grouplist = grouplist;
    }

    @Override
    public int getGroupCount() {
        return groupItems == null ? 0 : groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose option list is null counts as having no children, so it expands to nothing
        // instead of failing.
        List<VisaScreenInfo> list = getGroup(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaScreenGroupItem getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public VisaScreenInfo getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getList().get(childPosition);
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
        // Ids are plain positions that shift when data changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_screen_group_item);
        TextView title_tv = (TextView) viewHolder.getView(R.id.visa_screen_group_item_title_tv);
        TextView choose_tv = (TextView) viewHolder.getView(R.id.visa_screen_group_item_choose_tv);
        ImageView arrow_img = (ImageView) viewHolder.getView(R.id.visa_screen_group_item_arrow_img);
        // Titles come from a separate list; when it is shorter than groupItems the extra groups
        // get an empty title rather than an index error, e.g. two titles and three groups leave
        // group 2 with "".
        SetViewUtils.setView(title_tv, groupPosition < grouplist.size() ? grouplist.get(groupPosition) : "");
        SetViewUtils.setView(choose_tv, getGroup(groupPosition).getGroup());
        arrow_img.setImageResource(isExpanded ? R.mipmap.arrow_top : R.mipmap.arrow_down);
        return viewHolder.convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_order_state_item);
        TextView name_tv = (TextView) viewHolder.getView(R.id.visa_order_state_item_name_tv);
        ImageView check_img = (ImageView) viewHolder.getView(R.id.visa_order_state_item_check_img);
        final VisaScreenInfo item = getChild(groupPosition, childPosition);
        SetViewUtils.setView(name_tv, item.getName());
        SetViewUtils.setVisible(check_img, item.isSelect());
        // A new listener is set on every bind because it captures this row's group and child
        // positions; a recycled row would otherwise act for the option it showed before.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisaScreenGroupItem group = getGroup(groupPosition);
                // Marks the tapped option and clears every other in the group, keeping at most one
                // selected; e.g. tapping child 1 of three gives false, true, false. The list is
                // non-null here because a child row exists.
                for (int i = 0; i < group.getList().size(); i++) {
                    group.getList().get(i).setSelect(i == childPosition);
                }
                // The stored name is what getGroupView shows as the choice once
                // notifyDataSetChanged redraws both levels.
                group.setGroup(item.getName());
                notifyDataSetChanged();
            }
        });
        return viewHolder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
