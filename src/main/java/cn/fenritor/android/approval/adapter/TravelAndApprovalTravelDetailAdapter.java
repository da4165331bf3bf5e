/*
 * Feeds an expandable list in which each group is one numbered trip segment (a
 * TravalAndApprovalAddApplyPriceTypeModel) and each child is one entry of that group's
 * getDisplayXcjh() list. Deleting a segment or an entry removes it from these lists in place and
 * then calls notifyDataSetChanged. Adding, editing and date picking instead start activities for
 * result from the host TravelAndApprovalAddTravelActivity. Before each launch the adapter writes
 * the segment index, and for edits the entry index, into the ApprovalCache singleton, because the
 * intents do not carry those indices. The host context must therefore be that activity, or the
 * casts in the click handlers throw ClassCastException.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddRcTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelActivity;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 出差申请-出差明细列表适配器
 */
public class TravelAndApprovalTravelDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Must be the TravelAndApprovalAddTravelActivity instance, because listeners cast it to start
     * activities for result and to call assembleDatas.
     */
    Context context;
    /**
     * Groups backing the list. Removals go through this reference, so the caller's list object is
     * changed as well.
     */
    List<TravalAndApprovalAddApplyPriceTypeModel> list;

    public TravelAndApprovalTravelDetailAdapter(Context context, List<TravalAndApprovalAddApplyPriceTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 刷新
     */
    public void refreshAdapter(List<TravalAndApprovalAddApplyPriceTypeModel> list) {
        // Keeps the passed reference rather than a copy, so later deletions through this adapter
        // act on that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list view asks for no group or child views.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's getDisplayXcjh() list, or 0 when that list is
        // null or empty.
        return list.get(groupPosition).getDisplayXcjh() != null && !list.get(groupPosition).getDisplayXcjh().isEmpty() ? list.get(groupPosition).getDisplayXcjh().size() : 0;
    }

    @Override
    public TravalAndApprovalAddApplyPriceTypeModel getGroup(int groupPosition) {
        // Gives null instead of throwing when the list is null or the position is past its end.
        return list != null && list.size() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravelAndApprovalTravelDisplayInfos getChild(int groupPosition, int childPosition) {
        // Gives null when the group or its child list is missing or empty; a child index past the
        // end of a non-empty list still throws from List.get.
        return getGroup(groupPosition) != null && getGroup(groupPosition).getDisplayXcjh() != null && !getGroup(groupPosition).getDisplayXcjh().isEmpty() ?
                getGroup(groupPosition).getDisplayXcjh().get(childPosition) : null;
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
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Rows come from CommonViewHolder with the day item layout, and its convertView is what
        // this method returns.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_day_item_layout);

        ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_delete_img);
        TextView day_tv = (TextView) viewHolder.getView(R.id.travelandapproval_day_tv);
        LinearLayout date_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_date_layout);
        TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_date_tv);
        LinearLayout additems_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_additems_layout);

        // groupPosition comes from the list view and is below getGroupCount, so group is non-null
        // here.
        final TravalAndApprovalAddApplyPriceTypeModel group = getGroup(groupPosition);
        // The label is 1-based: position 0 shows 第1段, position 2 shows 第3段.
        SetViewUtils.setView(day_tv, "第" + (groupPosition + 1) + "段");
        // Captured at bind time so the date click passes the value currently shown as the
        // calendar's DATE extra.
        final String currentDate = group.getRcrq();
        SetViewUtils.setView(date_tv, currentDate);
        // Tapping the add area opens the bottom type picker tied to this segment.
        additems_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddTypeDialog(group, groupPosition);
            }
        });

        date_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选择该段行程的出发日期
                ApprovalCache.getInstance().currentDay = groupPosition;
                // The segment index goes into ApprovalCache just above, since the intent carries
                // only the date range and the current date.
                Intent intent = new Intent(context, CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程出发日期");
                intent.putExtra("minDate", ApprovalCache.getInstance().dayStartDate);
                // The selectable range starts at the cached dayStartDate and ends at
                // VeDate.getNextDay(dayEndDate, "1").
                intent.putExtra("maxDate", VeDate.getNextDay(ApprovalCache.getInstance().dayEndDate, "1"));
                intent.putExtra("DATE", currentDate);
                intent.putExtra("MODEL", 1);
                ((TravelAndApprovalAddTravelActivity) context).startActivityForResult(intent, 100);
            }
        });

        delete_img.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // At least one segment must remain: with a single group, delete shows a toast
                // instead of the confirmation dialog.
                if (list.size() > 1) {
                    final CustomDialog dialog = new CustomDialog(context);
                    dialog.setTitle("提示");
                    dialog.setMessage("您是否确定删除此日程？");
                    dialog.setRightButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured at bind time; notifyDataSetChanged
                            // rebinds every row, so the later segments are renumbered and their
                            // listeners get the new positions.
                            list.remove(groupPosition);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                } else {
                    ToastUtils.Toast_default("您必须保留一段日程");
                }

            }
        });

        return viewHolder.convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use the trip entry layout; every view below is rebound on each call because
        // the row may be recycled.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travel_days_item);

        LinearLayout travel_days_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_travel_days_layout);
        ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_delete_img);
        ImageView producttype_img = (ImageView) viewHolder.getView(R.id.travelandapproval_producttype_img);
        TextView producttype_tv = (TextView) viewHolder.getView(R.id.travelandapproval_producttype_tv);
        TextView content_tv = (TextView) viewHolder.getView(R.id.travelandapproval_content_tv);
        TextView budget_price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_budget_price_tv);
        TextView details_tv = (TextView) viewHolder.getView(R.id.travelandapproval_details_tv);
        TextView price_note_tv = (TextView) viewHolder.getView(R.id.travelandapproval_price_note_tv);
        TextView spilt_line = (TextView) viewHolder.getView(R.id.travelandapproval_content_spilt_tv);
        // Assumed non-null: childPosition comes from the list view and is below getChildrenCount.
        final TravelAndApprovalTravelDisplayInfos item = getChild(groupPosition, childPosition);
        SetViewUtils.setView(producttype_tv, item.getCplxmc());
        // A blank getXcxx() is shown as an empty string.
        SetViewUtils.setView(content_tv, StringUtils.isNotBlank(item.getXcxx()) ? item.getXcxx() : "");
        // The amount is shown as-is after a ¥ prefix, for example getFyhj() "350" gives ¥350.
        SetViewUtils.setView(budget_price_tv, "¥" + item.getFyhj());

        // The note row is hidden when getFysm() is blank, and its text is still set either way.
        SetViewUtils.setVisible(price_note_tv, StringUtils.isNotBlank(item.getFysm()));
        SetViewUtils.setView(price_note_tv, "费用说明：" + item.getFysm());

        // Builds the details line from the product type code. For plane or train, cfsj "08:00",
        // ddsj "10:30", hbh "X100" and cw "A" give "08:00-10:30 X100 A". Each blank part is
        // dropped together with its separator.
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotBlank(item.getCplx())) {
            if ("1".equals(item.getCplx())) {// 飞机
                SetViewUtils.setVisible(spilt_line, true);
                sb.append(StringUtils.isNotBlank(item.getCfsj()) ? item.getCfsj() + "-" : "");
                sb.append(StringUtils.isNotBlank(item.getDdsj()) ? item.getDdsj() + " " : "");
                sb.append(StringUtils.isNotBlank(item.getHbh()) ? item.getHbh() + " " : "");
                sb.append(StringUtils.isNotBlank(item.getCw()) ? item.getCw() : "");
                producttype_img.setImageResource(R.mipmap.icon_addtravel_plane);
            } else if ("2".equals(item.getCplx())) {// 火车
                SetViewUtils.setVisible(spilt_line, true);
                sb.append(StringUtils.isNotBlank(item.getCfsj()) ? item.getCfsj() + "-" : "");
                sb.append(StringUtils.isNotBlank(item.getDdsj()) ? item.getDdsj() + " " : "");
                sb.append(StringUtils.isNotBlank(item.getHbh()) ? item.getHbh() + " " : "");
                sb.append(StringUtils.isNotBlank(item.getCw()) ? item.getCw() : "");
                producttype_img.setImageResource(R.mipmap.icon_addtravel_train);
            } else if ("3".equals(item.getCplx())) {// 住宿
                SetViewUtils.setVisible(spilt_line, true);
                // Hotel details are getJdmc() and getRoommc() joined by one space.
                sb.append(StringUtils.isNotBlank(item.getJdmc()) ? item.getJdmc() + " " : "");
                sb.append(StringUtils.isNotBlank(item.getRoommc()) ? item.getRoommc() : "");
                producttype_img.setImageResource(R.mipmap.icon_addtravel_hotel);
            } else if ("4".equals(item.getCplx())) {// 招待费
                // Codes 4 to 6 only set the icon and hide the split line, so sb stays empty and
                // the details line is hidden.
                SetViewUtils.setVisible(spilt_line, false);
                producttype_img.setImageResource(R.mipmap.icon_addtravel_loan);
            } else if ("5".equals(item.getCplx())) {// 差补
                SetViewUtils.setVisible(spilt_line, false);
                producttype_img.setImageResource(R.mipmap.icon_addtravel_busi);
            } else if ("6".equals(item.getCplx())) {// 其他
                SetViewUtils.setVisible(spilt_line, false);
                producttype_img.setImageResource(R.mipmap.icon_addtravel_other);
            }
        }

        // Details appear only when the text is longer than one character. For example, an empty sb
        // or a plane entry with only cw "A" (length 1) stays hidden.
        SetViewUtils.setVisible(details_tv, sb.toString().length() > 1);
        SetViewUtils.setView(details_tv, sb.toString());

        // The delete icon asks for confirmation before removing this entry.
        delete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog(groupPosition, childPosition);
            }
        });

        travel_days_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the entry and segment indices in ApprovalCache because the intent carries
                // the entry object but not its position.
                ApprovalCache.getInstance().editPosition = childPosition;// 编辑行程的位置
                ApprovalCache.getInstance().currentDay = groupPosition;
                // 点击编辑时
                Intent intent = new Intent(context, TravelAndApprovalAddRcTravelActivity.class);
                intent.putExtra("MODEL", 1);
                // TYPE is Integer.parseInt of getCplx(), so a null or non-numeric code throws
                // NumberFormatException here.
                intent.putExtra("TYPE", Integer.parseInt(item.getCplx()));
                intent.putExtra("DATE", getGroup(groupPosition).getRcrq());
                // The entry is passed as a Serializable extra; the cast fails at runtime if the
                // entry type does not implement Serializable.
                intent.putExtra("TravelDX", (Serializable) getGroup(groupPosition).getDisplayXcjh().get(childPosition));
                ((TravelAndApprovalAddTravelActivity) context).startActivityForResult(
                        intent, 101);
            }
        });

        // A long press opens the action sheet from longClick rather than the edit screen.
        travel_days_layout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                longClick(groupPosition, childPosition);
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });
        return viewHolder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps are handled by the row layout's own click
        // listeners instead.
        return false;
    }

    /**
     * 提示添加产品类型dialog
     *
     * @param group
     */
    private void showAddTypeDialog(final TravalAndApprovalAddApplyPriceTypeModel group, final int groupPosition) {
        // Offers six fixed types whose codes "1" to "6" match the getCplx() branches in
        // getChildView. The chosen code is passed as TYPE to the add screen.
        final CustomDialog dialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.newaddexpense_addtype_dialog, null);
        TextView title_tv = (TextView) view
                .findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView order_layout = (ListView) view
                .findViewById(R.id.newaddexpense_addtype_listview);
        title_tv.setText("行程类别");
        // This local list shadows the field, so inside the item listener list means the type
        // options, not the trip segments.
        final List<AddTypeDialogListinos> list = new ArrayList<>();

        list.add(new AddTypeDialogListinos("1", "飞机", R.mipmap.icon_addtravel_plane));
        list.add(new AddTypeDialogListinos("2", "火车", R.mipmap.icon_addtravel_train));
        list.add(new AddTypeDialogListinos("3", "住宿", R.mipmap.icon_addtravel_hotel));
        list.add(new AddTypeDialogListinos("4", "招待费", R.mipmap.icon_addtravel_loan));
        list.add(new AddTypeDialogListinos("5", "差补", R.mipmap.icon_addtravel_busi));
        list.add(new AddTypeDialogListinos("6", "其他", R.mipmap.icon_addtravel_other));

        AddTypeDialogAdapter adapter = new AddTypeDialogAdapter(context,
                list);
        order_layout.setAdapter(adapter);
        order_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                dialog.dismiss();
                // Only currentDay is set on this path; it sends MODEL 0, while the edit path in
                // getChildView sends MODEL 1 and also sets editPosition.
                ApprovalCache.getInstance().currentDay = groupPosition;
                // 点击新增时
                Intent intent = new Intent(context, TravelAndApprovalAddRcTravelActivity.class);
                intent.putExtra("MODEL", 0);
                // The option code is parsed to an int the same way the edit path parses getCplx().
                intent.putExtra("TYPE", Integer.parseInt(list.get(position).getCode()));
                intent.putExtra("DATE", group.getRcrq());
                ((TravelAndApprovalAddTravelActivity) context).startActivityForResult(intent, 101);
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        // Unlike the confirm dialogs, this picker is shown anchored at the bottom.
        dialog.showDialogBottom();
    }

    /**
     * 提示是否删除
     */
    private void deleteDialog(final int groupPosition, final int childPosition) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除此行程？");
        dialog.setRightButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // remove(int) deletes by index. The host's assembleDatas then receives the
                // shortened child list before the list view is refreshed.
                list.get(groupPosition).getDisplayXcjh().remove(childPosition);
                ((TravelAndApprovalAddTravelActivity) context)
                        .assembleDatas(list.get(groupPosition).getDisplayXcjh());
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();

    }

    /**
     * The three-option sheet closes itself for each choice. Delete chains into deleteDialog, so
     * removing an entry still needs a second confirmation.
     */
    private void longClick(final int groupPosition, final int childPosition) {
        final CustomDialog dialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
        dialog.setContentView(view);
        TextView update = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
        TextView delete = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
        TextView cancel = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog(groupPosition, childPosition);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

}
