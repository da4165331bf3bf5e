/*
 * Renders a list of trips as an expandable list: each group row shows a numbered trip label and
 * its date range, and tapping the row expands or collapses that group through the list view passed
 * to the constructor. The adapter reports zero children and returns a null child for every group.
 * getChildView flattens a child's five plan lists into display items and binds them to a nested
 * TravelDetailTravelInfoAdapter, which picks an icon and a detail line from each item's cplx code.
 * refreshAdapter swaps in a new trip list and triggers a redraw.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyDetailTravelInfoAdapter extends BaseExpandableListAdapter {
    Context context;
    private List<TravelAndApprovalAddApplyTravelinfos> list;
    /**
     * Kept so a group row's click handler can expand or collapse its own group directly.
     */
    ExpandableListViewForScrollView listViewForScrollView;

    public TravelAndApprovalApplyDetailTravelInfoAdapter(Context context, List<TravelAndApprovalAddApplyTravelinfos> list, ExpandableListViewForScrollView listViewForScrollView) {
        this.context = context;
        this.list = list;
        this.listViewForScrollView = listViewForScrollView;
    }

    /**
     * Stores the given list reference as is, not a copy, so later changes to that list show up on
     * the next redraw.
     */
    public void refreshAdapter(List<TravelAndApprovalAddApplyTravelinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list is treated as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public TravelAndApprovalAddApplyTravelinfos getGroup(int groupPosition) {
        // Returns null instead of throwing when the position is past the end, and getGroupView
        // skips text binding in that case.
        return list != null && list.size() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravalAndApprovalAddApplyPriceTypeModel getChild(int groupPosition, int childPosition) {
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
        // Ids are plain positions, which point at different trips once refreshAdapter replaces the
        // list.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travel_and_approval_apply_detail_travel_nfo_adapter);
        RelativeLayout mark_layout = (RelativeLayout) viewHolder.getView(R.id.travel_and_approval_apply_mark_layout);
        TextView travel_name_tv = (TextView) viewHolder.getView(R.id.travel_and_approval_apply_travel_name_tv);
        TextView travel_date_tv = (TextView) viewHolder.getView(R.id.travel_and_approval_apply_travel_date_tv);
        ImageView img = (ImageView) viewHolder.getView(R.id.travel_and_approval_apply_travel_arrow_img);
        TravelAndApprovalAddApplyTravelinfos item = getGroup(groupPosition);
        if (item != null) {
            // Trip labels count from 1, so group 0 shows "行程1". The date text joins getXcrq and
            // getXcrqz with "至", for example "A至B".
            SetViewUtils.setView(travel_name_tv, "行程" + (groupPosition + 1));
            SetViewUtils.setView(travel_date_tv, item.getXcrq() + "至" + item.getXcrqz());
        }
        // The arrow points down for an expanded group and uses the plain arrow icon otherwise.
        if (isExpanded) {
            img.setImageResource(R.mipmap.arrow_more_down);
        } else {
            img.setImageResource(R.mipmap.arrow_more);
        }
        // The whole row is clickable. The listener keeps the isExpanded value from when this row
        // was bound, so a tap on an expanded row collapses it and a tap on a collapsed row expands
        // it.
        mark_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    listViewForScrollView.collapseGroup(groupPosition);
                } else {
                    listViewForScrollView.expandGroup(groupPosition);
                }
            }
        });
        return viewHolder.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_applydetail_travel_childitem);
        TextView day_tv = (TextView) viewHolder.getView(R.id.travelandapproval_applydetail_day_tv);
        TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_applydetail_date_tv);
        ListViewForScrollView travel_listview = (ListViewForScrollView) viewHolder.getView(R.id.travelandapproval_applydetail_travel_listview);
        TravalAndApprovalAddApplyPriceTypeModel child = getChild(groupPosition, childPosition);
        // Segments are numbered from 1, so child 0 reads "第1段".
        SetViewUtils.setView(day_tv, "第" + (childPosition + 1) + "段");
        SetViewUtils.setView(date_tv, child.getRcrq());
        // Builds one flat list in a fixed order: all jtxcjh entries, then zsxcjh, zdxcjh, qtxcjh
        // and finally ccbzjh. Each entry is converted through formate(), and a null or empty list
        // adds nothing.
        List<TravelAndApprovalTravelDisplayInfos> displayInfoses = new ArrayList<>();
        if (child.getJtxcjh() != null && !child.getJtxcjh().isEmpty()) {
            for (int i = 0; i < child.getJtxcjh().size(); i++) {
                displayInfoses.add(child.getJtxcjh().get(i).formate());
            }
        }
        if (child.getZsxcjh() != null && !child.getZsxcjh().isEmpty()) {
            for (int i = 0; i < child.getZsxcjh().size(); i++) {
                displayInfoses.add(child.getZsxcjh().get(i).formate());
            }
        }
        if (child.getZdxcjh() != null && !child.getZdxcjh().isEmpty()) {
            for (int i = 0; i < child.getZdxcjh().size(); i++) {
                displayInfoses.add(child.getZdxcjh().get(i).formate());
            }
        }
        if (child.getQtxcjh() != null && !child.getQtxcjh().isEmpty()) {
            for (int i = 0; i < child.getQtxcjh().size(); i++) {
                displayInfoses.add(child.getQtxcjh().get(i).formate());
            }
        }
        if (child.getCcbzjh() != null && !child.getCcbzjh().isEmpty()) {
            for (int i = 0; i < child.getCcbzjh().size(); i++) {
                displayInfoses.add(child.getCcbzjh().get(i).formate());
            }
        }

        // A new inner adapter is created on every bind, so the nested list always reflects the
        // list just built for this child.
        TravelDetailTravelInfoAdapter adapter = new TravelDetailTravelInfoAdapter(context, displayInfoses);
        travel_listview.setAdapter(adapter);
        return viewHolder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Binds each display item to one row showing a type icon, the type name, the content, the "¥"
     * budget, an optional price note and an optional details line.
     */
    private class TravelDetailTravelInfoAdapter extends BaseAdapter {
        Context context;
        List<TravelAndApprovalTravelDisplayInfos> list;

        public TravelDetailTravelInfoAdapter(Context context, List<TravelAndApprovalTravelDisplayInfos> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public TravelAndApprovalTravelDisplayInfos getItem(int position) {
            // There is no bounds check here. Positions come from getCount, so they stay within the
            // list.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_applydetail_traveldetail_item);
            ImageView producttype_img = (ImageView) viewHolder.getView(R.id.travelandapproval_producttype_img);
            TextView producttype_tv = (TextView) viewHolder.getView(R.id.travelandapproval_producttype_tv);
            TextView content_tv = (TextView) viewHolder.getView(R.id.travelandapproval_content_tv);
            TextView budget_price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_budget_price_tv);
            TextView details_tv = (TextView) viewHolder.getView(R.id.travelandapproval_details_tv);
            TextView price_note_tv = (TextView) viewHolder.getView(R.id.travelandapproval_price_note_tv);
            TextView spilt_tv = (TextView) viewHolder.getView(R.id.travelandapproval_content_spilt_tv);
            TravelAndApprovalTravelDisplayInfos item = getItem(position);
            SetViewUtils.setView(producttype_tv, item.getCplxmc());
            // A blank content value is shown as an empty string.
            SetViewUtils.setView(content_tv, StringUtils.isNotBlank(item.getXcxx()) ? item.getXcxx() : "");
            SetViewUtils.setView(budget_price_tv, "¥" + item.getFyhj());
            // The note row is shown only when getFysm is not blank. Its text is still set on the
            // next line, so visibility alone decides whether it appears.
            SetViewUtils.setVisible(price_note_tv, StringUtils.isNotBlank(item.getFysm()));
            SetViewUtils.setView(price_note_tv, "费用说明：" + item.getFysm());
            StringBuilder sb = new StringBuilder();
            // For cplx "1" and "2", the details line joins departure time, arrival time, number
            // and seat. For example, cfsj "08:00", ddsj "10:30", hbh "X1" and cw "Y" give
            // "08:00-10:30 X1 Y". Blank parts are dropped along with their separators. Code "3"
            // joins getJdmc and getRoommc. Codes "4" to "6" add no details and hide spilt_tv. Each
            // code also sets a different icon.
            if (StringUtils.isNotBlank(item.getCplx())) {
                if ("1".equals(item.getCplx())) {
                    SetViewUtils.setVisible(spilt_tv, true);
                    sb.append(StringUtils.isNotBlank(item.getCfsj()) ? item.getCfsj() + "-" : "");
                    sb.append(StringUtils.isNotBlank(item.getDdsj()) ? item.getDdsj() + " " : "");
                    sb.append(StringUtils.isNotBlank(item.getHbh()) ? item.getHbh() + " " : "");
                    sb.append(StringUtils.isNotBlank(item.getCw()) ? item.getCw() : "");
                    producttype_img.setImageResource(R.mipmap.icon_addtravel_plane);
                } else if ("2".equals(item.getCplx())) {
                    SetViewUtils.setVisible(spilt_tv, true);
                    sb.append(StringUtils.isNotBlank(item.getCfsj()) ? item.getCfsj() + "-" : "");
                    sb.append(StringUtils.isNotBlank(item.getDdsj()) ? item.getDdsj() + " " : "");
                    sb.append(StringUtils.isNotBlank(item.getHbh()) ? item.getHbh() + " " : "");
                    sb.append(StringUtils.isNotBlank(item.getCw()) ? item.getCw() : "");
                    producttype_img.setImageResource(R.mipmap.icon_addtravel_train);
                } else if ("3".equals(item.getCplx())) {
                    SetViewUtils.setVisible(spilt_tv, true);
                    sb.append(StringUtils.isNotBlank(item.getJdmc()) ? item.getJdmc() + " " : "");
                    sb.append(StringUtils.isNotBlank(item.getRoommc()) ? item.getRoommc() : "");
                    producttype_img.setImageResource(R.mipmap.icon_addtravel_hotel);
                } else if ("4".equals(item.getCplx())) {
                    SetViewUtils.setVisible(spilt_tv, false);
                    producttype_img.setImageResource(R.mipmap.icon_addtravel_loan);
                } else if ("5".equals(item.getCplx())) {
                    SetViewUtils.setVisible(spilt_tv, false);
                    producttype_img.setImageResource(R.mipmap.icon_addtravel_busi);
                } else if ("6".equals(item.getCplx())) {
                    SetViewUtils.setVisible(spilt_tv, false);
                    producttype_img.setImageResource(R.mipmap.icon_addtravel_other);
                }
            }
            // The details line appears only when the built text is longer than one character. An
            // empty builder, as for codes "4" to "6", hides it, and so does a single character
            // such as a lone cw of "Y".
            SetViewUtils.setVisible(details_tv, sb.toString().length() > 1);
            SetViewUtils.setView(details_tv, sb.toString());
            return viewHolder.convertView;
        }
    }
}
