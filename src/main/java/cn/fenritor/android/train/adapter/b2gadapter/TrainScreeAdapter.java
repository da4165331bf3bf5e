/*
 * Backs an expandable filter list in which each group is an SCreenGroupItem and its rows are the
 * ScreenChildBase entries from getChildata. Group rows show getShowgroup and getGroupType, with an
 * arrow that follows the expanded state. Child rows show getShowValue and a check image while
 * isChoose is true. Tapping a child changes the choose flags inside that group only, with child 0
 * handled specially, and then redraws the whole list. The list is kept by reference, so the flags
 * set here are seen by whoever passed it in.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 筛选adapter
 */

public class TrainScreeAdapter extends BaseExpandableListAdapter {
    private ArrayList<SCreenGroupItem> list;
     private  Context context;


    public TrainScreeAdapter(ArrayList<SCreenGroupItem> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public ScreenChildBase getChild(int groupPosition, int childPosition) {
        // Indexes the group first, then the child within that group's getChildata list.
        return list.get(groupPosition).getChildata().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the index within its group, so the same id occurs in every group.
        return childPosition;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used. Each listener is
        // therefore bound to this call's positions. The parent passed is null, so the root layout
        // params in the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_screen_child, null);
        TextView tv = (TextView) view.findViewById(R.id.tvClidName_newdynamic);
        ImageView ivIsSelect = (ImageView) view.findViewById(R.id.imChecTrue);
        // The listener below captures this child, so it changes this object's flag directly.
        final ScreenChildBase chile = getChild(groupPosition, childPosition);
        tv.setText(chile.getShowValue());
        /**
         * 判断子条目是否被选择
         */
        SetViewUtils.setVisible(ivIsSelect, chile.isChoose());
        /**
         * 给子条目添加点击事件，切换选中状态
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping child 0 always leaves child 0 chosen, then cleanChoose is called on the
                // group; child 0 is never unset here.
                if (childPosition == 0) {
                    getGroup(groupPosition).getChildata().get(0).setChoose(true);
                    getGroup(groupPosition).cleanChoose();
                } else {
                    // Example, for a group [first, A, B]: tapping A sets A chosen and first
                    // unchosen; tapping A again unchooses it, and if isNotChooseAll then reports
                    // true, first is chosen again and cleanChoose runs.
                    if (chile.isChoose()) {
                        chile.setChoose(false);
                        if (getGroup(groupPosition).isNotChooseAll()) {
                            getGroup(groupPosition).getChildata().get(0).setChoose(true);
                            getGroup(groupPosition).cleanChoose();
                        }
                    } else {
                        // Choosing any other child clears child 0, unless isChooseAll then reports
                        // true, in which case the group falls back to child 0 plus cleanChoose.
                        chile.setChoose(true);
                        getGroup(groupPosition).getChildata().get(0).setChoose(false);
                        if (getGroup(groupPosition).isChooseAll()) {
                            getGroup(groupPosition).getChildata().get(0).setChoose(true);
                            getGroup(groupPosition).cleanChoose();
                        }
                    }
                }
                if ("座席类型:".equals(getGroup(groupPosition).getGroupType())
                        && getGroup(groupPosition).getChildata().get(0).isChoose()) {

                }
                // Only the model flags changed above, so without this call the check images would
                // stay as they were drawn.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Must agree with getChild, which reads the same getChildata list.
        return list.get(groupPosition).getChildata().size();
    }

    @Override
    public SCreenGroupItem getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflating with the parent but without attaching lets the XML layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_screen, parent, false);
        TextView tV_itme_name = (TextView) view.findViewById(R.id.tV_itme_name);
        TextView tV_itme_type = (TextView) view.findViewById(R.id.tV_itme_type);
        ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);

        SCreenGroupItem group = getGroup(groupPosition);
        group.getChildata();
        tV_itme_name.setText(group.getShowgroup());
        tV_itme_type.setText(group.getGroupType());
        // The arrow points down while the group is expanded and right while it is collapsed.
        if (isExpanded) {
            img_arrow.setBackgroundResource(R.mipmap.arrow_down);
        } else {
            img_arrow.setBackgroundResource(R.mipmap.arrow_right);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
