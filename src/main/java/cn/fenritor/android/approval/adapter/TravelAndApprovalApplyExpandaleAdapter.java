/*
 * Drives an expandable list in which each group is a reimbursement application and each child is
 * one of its order entries, keeping the applications picked for reimbursement in seleceList. Group
 * and child rows are built by getGroupView and getChildView. Their click handlers change isCheck
 * and isShow flags on the entity objects, then call notifyDataSetChanged. The redraw that follows
 * reads those flags back to set the images and to expand or collapse each group. Selection changes
 * are pushed to the host through refreshPrice and setBottom, reached by casting context, so the
 * adapter must be built with TravelAndApprovalNewReimbursementApplyListActivity as its context.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalApplyExpandaleAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    Context context;
    /**
     * update clears and refills this reference, so the list passed to the constructor changes as
     * well.
     */
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * expandablelistview
     */
    PullToRefreshExpandableListView listView;
    /**
     * 已选中的申请单
     */
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;

    /**
     * seleceList starts empty and is replaced by whatever list the next update call passes in.
     */
    public TravelAndApprovalApplyExpandaleAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list, PullToRefreshExpandableListView listView) {
        super();
        this.context = context;
        this.list = list;
        this.listView = listView;
        seleceList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
    }

    /**
     * When flag is true the new rows are appended to the current ones; when false the current rows
     * are cleared first. A null or empty update then leaves the list as it was, or empty after a
     * clear.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> sl, List<TravelAndApprovalGetReimburseListinfos> update, boolean flag) {
        this.seleceList = sl;
        if (!flag) {
            list.clear();
        }
        if (update != null && !update.isEmpty()) {
            list.addAll(update);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The children of a group are the entries of its getSqddjh list.
        return list == null || list.isEmpty() ? 0 : list.get(groupPosition).getSqddjh().size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getGroup(int groupPosition) {
        // Returns null rather than throwing when the position is past the end.
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getChild(int groupPosition, int childPosition) {
        // Returns null when the child position is not below the group's child count.
        return getChildrenCount(groupPosition) > childPosition ? list.get(groupPosition).getSqddjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which fits hasStableIds returning false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // CommonViewHolder reuses convertView when one is supplied, so every view state below must
        // be set in both branches.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursement_applylist_item);
        LinearLayout item_layout = viewHolder.getView(R.id.travelandapproval_item_layout);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_check_img);
        TextView people_tv = viewHolder.getView(R.id.travelandapproval_travelpeople_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_traveldate_tv);
        TextView theme_tv = viewHolder.getView(R.id.travelandapproval_traveltheme_tv);
        TextView borrowprice_tv = viewHolder.getView(R.id.travelandapproval_supply_price_tv);
        TextView subsidyprice_tv = viewHolder.getView(R.id.travelandapproval_subsidy_price_tv);
        TextView budget_tv = viewHolder.getView(R.id.travelandapproval_budget_price_tv);
        TextView hasreimbursement_price_tv = viewHolder.getView(R.id.travelandapproval_hasreimbursement_price_tv);
        RelativeLayout detail_layout = viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_layout);
        ImageView arrow_img = viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_arrow_img);
        TextView hasreimburse_tv = viewHolder.getView(R.id.member_cent_applylist_hasreimburse_tv);

        final TravelAndApprovalGetReimburseListinfos item = getGroup(groupPosition);
        people_tv.setText(item.getCcry());
        // substring(5) drops the first five characters of the start and end dates, so both strings
        // need at least five characters.
        date_tv.setText(item.getCxrq().substring(5) + "至" + item.getCcrqz().substring(5));
        theme_tv.setText(item.getCcsy());
        budget_tv.setText("¥" + FormatUtils.formatPrice(item.getFyys()));

        borrowprice_tv.setText("¥" + FormatUtils.formatPrice(item.getJzje()));
        subsidyprice_tv.setText("¥" + FormatUtils.formatPrice(item.getCcbz()));
        hasreimbursement_price_tv.setText("¥" + FormatUtils.formatPrice(item.getYbxje()));
        // The count of children marked "已报销" is stored on the item with setSize. The item click
        // handler later reads it back to tell a fully reimbursed group, for example 3 of 3, from a
        // partly open one.
        int size = 0;
        for (TravelAndApprovalDetailOrderinfos orderinfos : item.getSqddjh()) {
            if ("已报销".equals(orderinfos.getBxzt())) {
                size++;
                item.setSize(size);
            }
        }
        // A fully reimbursed group shows its label and hides the checkbox. INVISIBLE keeps the
        // checkbox's space so the row layout does not shift.
        if (item.getSize() == item.getSqddjh().size()) {
            SetViewUtils.setVisible(hasreimburse_tv, true);
            check_img.setVisibility(View.INVISIBLE);
        } else {
            SetViewUtils.setVisible(hasreimburse_tv, false);
            check_img.setVisibility(View.VISIBLE);
        }

        // On every bind, a checked group is forced open and all of its children are marked
        // checked.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.mytravel_check);
            listView.getRefreshableView().expandGroup(groupPosition);
            for (int j = 0; j < item.getSqddjh().size(); j++) {
                item.getSqddjh().get(j).setCheck(true);
            }
        } else {
            check_img.setImageResource(R.mipmap.mytravel_uncheck);
        }
        // Clicking a fully reimbursed group only toggles its details open or closed. For any other
        // group the click toggles selection.
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSize() == item.getSqddjh().size()) {
                    if (item.isShow()) {
                        item.setShow(false);
                    } else {
                        item.setShow(true);
                    }
                    notifyDataSetChanged();
                } else {
                    // Unchecking clears every child, removes the entry with the same getDdbh from
                    // seleceList, and asks the activity to recompute the price.
                    if (item.isCheck()) {
                        item.setCheck(false);
                        for (int j = 0; j < item.getSqddjh().size(); j++) {
                            item.getSqddjh().get(j).setCheck(false);
                        }
                        for (int i = 0; i < seleceList.size(); i++) {
                            if (seleceList.get(i).getDdbh().equals(item.getDdbh())) {
                                seleceList.remove(i);
                                break;
                            }
                        }
                        ((TravelAndApprovalNewReimbursementApplyListActivity) context).refreshPrice(seleceList);
                    } else {
                        // Checking marks only children still "未报销". Any entry with the same
                        // getDdbh is removed before the group is added, so seleceList never holds
                        // it twice.
                        item.setCheck(true);
                        item.setShow(true);
                        for (int j = 0; j < item.getSqddjh().size(); j++) {
                            if ("未报销".equals(item.getSqddjh().get(j).getBxzt())) {
                                item.getSqddjh().get(j).setCheck(true);
                            }
                        }
                        for (int i = 0; i < seleceList.size(); i++) {
                            if (seleceList.get(i).getDdbh().equals(item.getDdbh())) {
                                seleceList.remove(i);
                                break;
                            }
                        }
                        seleceList.add(item);
                        ((TravelAndApprovalNewReimbursementApplyListActivity) context).refreshPrice(seleceList);
                    }
                    ((TravelAndApprovalNewReimbursementApplyListActivity) context).setBottom();
                    // The redraw re-runs getGroupView, which applies the new flags, including
                    // expanding the group now marked to show.
                    notifyDataSetChanged();
                }
            }
        });

        // The expanded state always follows isShow, so a plain expand or collapse done by the list
        // itself is undone on the next redraw.
        if (item.isShow()) {
            arrow_img.setImageResource(R.mipmap.arrow_top);
            listView.getRefreshableView().expandGroup(groupPosition);
        } else {
            arrow_img.setImageResource(R.mipmap.arrow_down);
            listView.getRefreshableView().collapseGroup(groupPosition);
        }
        // The details area only toggles isShow and leaves the selection as it is.
        detail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isShow()) {
                    item.setShow(false);
                } else {
                    item.setShow(true);
                }
                notifyDataSetChanged();
            }
        });


        return viewHolder.convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use their own layout; the same reuse rule as for groups applies.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursedate_item);

        ImageView check_img = viewHolder.getView(R.id.travelandapproval_remiburse_check_img);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_remiburse_price_tv);
        TextView type_tv = viewHolder.getView(R.id.travelandapproval_remiburse_date_type_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_remiburse_date_tv);
        TextView reimburse_tv = viewHolder.getView(R.id.member_cent_applydetail_hasreimburse_tv);


        final TravelAndApprovalDetailOrderinfos item = getChild(groupPosition, childPosition);

        // A reimbursed child shows its label in place of the checkbox, mirroring the rule for
        // groups.
        if ("已报销".equals(item.getBxzt())) {
            SetViewUtils.setVisible(reimburse_tv, true);
            check_img.setVisibility(View.INVISIBLE);
        } else {
            SetViewUtils.setVisible(reimburse_tv, false);
            check_img.setVisibility(View.VISIBLE);
        }

        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.mytravel_check);
        } else {
            check_img.setImageResource(R.mipmap.mytravel_uncheck);
        }
        price_tv.setText("¥" + FormatUtils.formatPrice(item.getFyje()));

        // Only the first 10 characters of cxrq are passed to VeDate.getHotelDate; shorter strings
        // go through whole, and a null date leaves the text unchanged.
        if (item.getCxrq() != null) {
            String date;
            if (item.getCxrq().length() > 10) {
                date = item.getCxrq().substring(0, 10);
            } else {
                date = item.getCxrq();
            }
            SetViewUtils.setView(date_tv, VeDate.getHotelDate(date, false, false, false));
        }

        // The business code from getYwlx picks the label, and any unmatched code shows "其他".
        if (item.getYwlx().equals("01001")) {
            type_tv.setText("飞机票");
        } else if (item.getYwlx().equals("03001")) {
            type_tv.setText("酒店");
        } else if (item.getYwlx().equals("06001")) {
            type_tv.setText("火车票");
        } else if (item.getYwlx().equals("07001")) {
            type_tv.setText("旅游");
        } else if (item.getYwlx().equals("08001")) {
            type_tv.setText("门票");
        } else if (item.getYwlx().equals("09001")) {
            type_tv.setText("签证");
        } else if (item.getYwlx().equals("10001")) {
            type_tv.setText("用车");
        } else if (item.getYwlx().equals("05001")) {
            type_tv.setText("机场服务");
        } else {
            type_tv.setText("其他");
        }
        // Unchecking a child unchecks its group right away. Checking one does not, because
        // refreshSelect decides whether the group becomes fully checked.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isCheck()) {
                    item.setCheck(false);
                    getGroup(groupPosition).setCheck(false);
                } else {
                    item.setCheck(true);
                }
                // This runs before setBottom so the activity sees the rebuilt seleceList and the
                // updated group flag.
                refreshSelect(groupPosition);
                ((TravelAndApprovalNewReimbursementApplyListActivity) context).setBottom();
                notifyDataSetChanged();
            }
        });
        return viewHolder.convertView;
    }

    /**
     * 刷新勾选
     */
    private void refreshSelect(int groupPosition) {
        // Counts the checked children of the clicked group, including any already reimbursed.
        int count = 0;
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            if (list.get(groupPosition).getSqddjh().get(i).isCheck()) {
                count++;
            }
        }
        // seleceList is rebuilt from all groups, holding each group that has a checked child still
        // marked "未报销", so a group left with no checked children drops out.
        {
            seleceList.clear();
            for (int i = 0; i < list.size(); i++) {
                List<TravelAndApprovalDetailOrderinfos> sqddjh = list.get(i).getSqddjh();
                if (sqddjh != null && sqddjh.size() > 0) {
                    for (int j = 0; j < sqddjh.size(); j++) {
                        if (sqddjh.get(j).isCheck() && "未报销".equals(sqddjh.get(j).getBxzt())) {
                            seleceList.add(list.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // The group is checked only when every child is checked. For example, with 2 of 3 checked
        // the group stays unchecked. A group with no children gives 0 == 0 and is marked checked.
        if (count == getChildrenCount(groupPosition)) {
            getGroup(groupPosition).setCheck(true);
        } else {
            getGroup(groupPosition).setCheck(false);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos data) {
        // Finds the group equal to data, using the entity's own equals, and unchecks it. Its
        // children are unchecked only where a matching entry in data is itself unchecked, so
        // checked matches and children absent from data keep their state.
        for (int i = 0; i < list.size(); i++) {
            if (data != null && data.equals(list.get(i))) {
                list.get(i).setCheck(false);
                for (int j = 0; j < list.get(i).getSqddjh().size(); j++) {
                    if (data.getSqddjh() != null && !data.getSqddjh().isEmpty()) {
                        for (int p = 0; p < data.getSqddjh().size(); p++) {
                            if (data.getSqddjh().get(p).equals(list.get(i).getSqddjh().get(j)) && !data.getSqddjh().get(p).isCheck()) {
                                list.get(i).getSqddjh().get(j).setCheck(false);
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself; their clicks go through the row
        // listener set in getChildView.
        return false;
    }
}
