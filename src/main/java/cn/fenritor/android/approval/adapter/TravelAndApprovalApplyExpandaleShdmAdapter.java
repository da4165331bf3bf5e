/*
 * Backs a pull-to-refresh expandable list in which each group is a reimbursement application and
 * each child is one of its orders. Group rows show traveller, date range, theme and budget, and
 * child rows show amount, business type and reimbursement status. Tapping a group toggles its
 * check flag and its orders' flags, keeps seleceList in step under a multi- or single-select rule
 * read from IndexCache, requests allowance data when checking, and calls refreshPrice and
 * setBottom on the hosting activity. Expansion follows each group's show flag, which is read on
 * every render, so click handlers change flags and then call notifyDataSetChanged instead of
 * expanding rows directly.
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

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListShdmActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAllowanceRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAllowanceResponse;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 
 * 类描述：(Reimbursement：报销) (HasReimbursement:已报销)
 *
 */
public class TravelAndApprovalApplyExpandaleShdmAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    /**
     * Must be a TravelAndApprovalNewReimbursementApplyListShdmActivity, because the click handlers
     * cast it to call refreshPrice and setBottom.
     */
    Context context;
    /**
     * The group data. The constructor keeps the caller's list, and update clears and appends to it
     * in place, so the caller's list changes as well.
     */
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * Selected applications handed to refreshPrice. Group clicks keep it in step, and
     * refreshSelect rebuilds it from the order flags.
     */
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;
    /**
     * Held so that getGroupView can expand or collapse its own group through getRefreshableView.
     */
    PullToRefreshExpandableListView listView;

    public TravelAndApprovalApplyExpandaleShdmAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list, PullToRefreshExpandableListView listView) {
        this.context = context;
        this.list = list;
        this.listView = listView;
        // Starts empty, so clicks that come before any update can still add and remove entries.
        seleceList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
    }

    /**
     * With isAdd false the current rows are dropped first, as for a refresh; with isAdd true the
     * new page is appended. The selection reference is replaced by the caller's list, not copied,
     * so later clicks change that list. A null or empty list only re-renders.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> seleceList, List<TravelAndApprovalGetReimburseListinfos> list, boolean isAdd) {
        this.seleceList = seleceList;
        if (!isAdd) {
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose sqddjh is null counts as having no children, so it expands to no rows.
        return (list == null || list.isEmpty() || list.get(groupPosition).getSqddjh() == null) ? 0 : list.get(groupPosition).getSqddjh().size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getGroup(int groupPosition) {
        // An out-of-range position gives null instead of throwing.
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getChild(int groupPosition, int childPosition) {
        // Guarded by getChildrenCount, so a null order list or an out-of-range child position
        // yields null.
        return getChildrenCount(groupPosition) > childPosition ? list.get(groupPosition).getSqddjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which matches hasStableIds returning false: ids shift whenever rows
        // are cleared or inserted.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is present. Every view lookup and listener below is set
        // again on each bind, so the listeners always capture the item now shown.
        final CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursement_applylist_shdm_item);
        LinearLayout item_layout = viewHolder.getView(R.id.travelandapproval_item_shdm_layout);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_shdm_check_img);
        TextView people_tv = viewHolder.getView(R.id.travelandapproval_travelpeople_shdm_tv);
        TextView date_tv = viewHolder.getView(R.id.travelandapproval_traveldate_shdm_tv);
        TextView theme_tv = viewHolder.getView(R.id.travelandapproval_shdm_traveltheme_tv);
        TextView budget_tv = viewHolder.getView(R.id.travelandapproval_shdm_budget_price_tv);
        RelativeLayout detail_layout = viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_shdm_layout);
        ImageView arrow_img = viewHolder.getView(R.id.travelandapproval_hasreimbursement_detail_shdm_arrow_img);
        final TravelAndApprovalGetReimburseListinfos item = getGroup(groupPosition);

        people_tv.setText(item.getCcry());

        // Each date drops its first five characters before the two are joined with 至; a blank date
        // leaves its side empty.
        date_tv.setText((StringUtils.isNotBlank(item.getCxrq()) ? item.getCxrq().substring(5) : "") + "至" + (StringUtils.isNotBlank(item.getCcrqz()) ? item.getCcrqz().substring(5) : ""));
        theme_tv.setText(item.getCcsy());
        budget_tv.setText("¥" + FormatUtils.formatPrice(item.getFyys()));
        // The expand-arrow row appears only when the application has orders.
        SetViewUtils.setVisible(detail_layout, item.getSqddjh() != null && !item.getSqddjh().isEmpty());
        // 统计已报销的订单数量
        int size = 0;
        // Size is written only when at least one order has the status 已报销, so for an application
        // with none the stored size stays as it was. With three orders of which two are 已报销, it
        // ends at 2.
        if (item.getSqddjh() != null && !item.getSqddjh().isEmpty()) {
            for (TravelAndApprovalDetailOrderinfos orderinfos : item.getSqddjh()) {
                if ("已报销".equals(orderinfos.getBxzt())) {
                    size++;
                    item.setSize(size);
                }
            }
        }

        // A checked group is expanded and all of its orders are marked checked on every render,
        // including reimbursed ones. A click, by contrast, checks only 未报销 orders.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.mytravel_check);
            // This expansion can be undone further down, because the show flag is applied
            // afterwards and collapses the group when false.
            listView.getRefreshableView().expandGroup(groupPosition);
            if (item.getSqddjh() != null && !item.getSqddjh().isEmpty()) {
                for (int i = 0; i < item.getSqddjh().size(); i++) {
                    item.getSqddjh().get(i).setCheck(true);
                }
            }
        } else {
            check_img.setImageResource(R.mipmap.mytravel_uncheck);
        }
        item_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Multi-select leaves other groups' selections alone; the else branch below is
                // single-select.
                if (IndexCache.isApplyChooseMul) {

                    // 判断该申请全选状态
                    if (item.isCheck()) {
                        // Unchecking clears every order's flag and removes the first seleceList
                        // entry that has the same non-blank ddbh.
                        item.setCheck(false);
                        if (item.getSqddjh() != null && !item.getSqddjh().isEmpty()) {
                            for (int i = 0; i < item.getSqddjh().size(); i++) {
                                item.getSqddjh().get(i).setCheck(false);
                            }
                        }
                        // 如果该申请状态全选，则从 seleceList 中移除该 item，设置底部金额，刷新 当前 item
                        for (int i = 0; i < seleceList.size(); i++) {
                            if (StringUtils.isNotBlank(seleceList.get(i).getDdbh()) && seleceList.get(i).getDdbh().equals(item.getDdbh())) {
                                seleceList.remove(i);
                                break;
                            }
                        }
                        ((TravelAndApprovalNewReimbursementApplyListShdmActivity) context).refreshPrice(seleceList);
                    } else {
                        // The allowance request runs asynchronously. The flags set next take
                        // effect on this click, and the response later fills bzxxjh and
                        // re-renders.
                        doRequestAllowance(item);
                        // 如果该申请状态未全选，则加入seleceList 中，设置底部金额，刷新 当前 item
                        item.setCheck(true);
                        // Checking also opens the group, so its orders are visible.
                        item.setShow(true);
                        if (item.getSqddjh() != null && !item.getSqddjh().isEmpty()) {
                            for (int i = 0; i < item.getSqddjh().size(); i++) {
                                if ("未报销".equals(item.getSqddjh().get(i).getBxzt())) {
                                    item.getSqddjh().get(i).setCheck(true);
                                }
                            }
                        }

                        // Any earlier entry with the same ddbh is removed before adding, so
                        // repeated checks leave one entry per application.
                        for (int i = 0; i < seleceList.size(); i++) {
                            if (StringUtils.isNotBlank(seleceList.get(i).getDdbh()) && seleceList.get(i).getDdbh().equals(item.getDdbh())) {
                                seleceList.remove(i);
                                break;
                            }
                        }

                        seleceList.add(item);
                        ((TravelAndApprovalNewReimbursementApplyListShdmActivity) context).refreshPrice(seleceList);
                    }

                } else {
                    // 如果该申请状态全选，则从 seleceList 中移除该 item，设置底部金额，刷新 当前 item
                    if (item.isCheck()) {
                        // Same unchecking path as in multi-select: order flags are cleared and the
                        // matching ddbh entry is removed.
                        item.setCheck(false);
                        if (item.getSqddjh() != null && !item.getSqddjh().isEmpty()) {
                            for (int i = 0; i < item.getSqddjh().size(); i++) {
                                item.getSqddjh().get(i).setCheck(false);
                            }
                        }
                        // 如果该申请状态全选，则从 seleceList 中移除该 item，设置底部金额，刷新 当前 item
                        for (int i = 0; i < seleceList.size(); i++) {
                            if (StringUtils.isNotBlank(seleceList.get(i).getDdbh()) && seleceList.get(i).getDdbh().equals(item.getDdbh())) {
                                seleceList.remove(i);
                                break;
                            }
                        }
                        ((TravelAndApprovalNewReimbursementApplyListShdmActivity) context).refreshPrice(seleceList);
                    } else {
                        // 如果该申请状态未全选，则加入seleceList 中，设置底部金额，刷新 当前 item
                        doRequestAllowance(item);
                        item.setCheck(true);
                        item.setShow(true);
                        if (item.getSqddjh() != null && !item.getSqddjh().isEmpty()) {
                            for (int i = 0; i < item.getSqddjh().size(); i++) {
                                if ("未报销".equals(item.getSqddjh().get(i).getBxzt())) {
                                    item.getSqddjh().get(i).setCheck(true);
                                }
                            }
                        }

                        // Single-select mode: checking one application unchecks every other group
                        // and their children, and replaces seleceList with just this item.
                        for (int i = 0; i < list.size(); i++) {
                            // The comparison is by reference, so only the clicked object stays
                            // checked, even if another row holds equal data.
                            if (item != list.get(i)) {
                                list.get(i).setCheck(false);
                                if (list.get(i).getSqddjh() != null) {
                                    for (TravelAndApprovalDetailOrderinfos orderinfos : list.get(i).getSqddjh()) {
                                        orderinfos.setCheck(false);
                                    }
                                }
                            }
                        }
                        // Clearing and then adding makes seleceList hold exactly this one
                        // application.
                        seleceList.clear();
                        seleceList.add(item);
                        ((TravelAndApprovalNewReimbursementApplyListShdmActivity) context).refreshPrice(seleceList);
                    }
                }
                ((TravelAndApprovalNewReimbursementApplyListShdmActivity) context).setBottom();
                // The re-render picks up the new check and show flags, which drive the check
                // images and the expansion.
                notifyDataSetChanged();
            }
        });

        // The show flag decides expansion last and overrides the expandGroup done for checked
        // groups above.
        if (item.isShow()) {
            arrow_img.setImageResource(R.mipmap.icon_blue_arrow_up);
            listView.getRefreshableView().expandGroup(groupPosition);
        } else {
            arrow_img.setImageResource(R.mipmap.icon_blue_arrow_down);
            listView.getRefreshableView().collapseGroup(groupPosition);
        }

        detail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the show flag is toggled; the arrow image and the expansion change on the
                // re-render.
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

    // 请求补贴
    private void doRequestAllowance(final TravelAndApprovalGetReimburseListinfos listinfos) {
        // The application's ddbh is sent as sqdh in the XML body built by toXML.
        TravelAndApprovalAllowanceRequest allowanceRequest = new TravelAndApprovalAllowanceRequest();
        allowanceRequest.setSqdh(listinfos.getDdbh());
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSubsidyInfo(allowanceRequest.toXML()),
            new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String json) {
                    // The parsed response is used without a null check. Only a successful response
                    // replaces the allowance list; any other leaves it unchanged.
                    TravelAndApprovalAllowanceResponse response = PraseUtils.parseJson(json, TravelAndApprovalAllowanceResponse.class);
                    if (response.isSuccess()) {
                        listinfos.setBzxxjh(response.getBzxxjh());
                        notifyDataSetChanged();
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursedate_shdm_item);
        ImageView check_img = viewHolder.getView(R.id.travelandapproval_shdm_remiburse_check_img);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_shdm_remiburse_price_tv);
        TextView type_tv = viewHolder.getView(R.id.travelandapproval_shdm_remiburse_date_type_tv);
        TextView reimburse_tv = viewHolder.getView(R.id.travelandapproval_shdm_remiburse_hasreimburse_tv);

        final TravelAndApprovalDetailOrderinfos item = getChild(groupPosition, childPosition);
        // The check image is always hidden on order rows, so an order's check state is not shown
        // here.
        check_img.setVisibility(View.INVISIBLE);
        SetViewUtils.setView(reimburse_tv, item.getBxzt());

        price_tv.setText("¥" + FormatUtils.formatPrice(item.getFyje()));

        // Any ywlx not listed, null included, shows 其他.
        if ("01001".equals(item.getYwlx())) {// 机票
            type_tv.setText("飞机票");
        } else if ("03001".equals(item.getYwlx())) {// 酒店
            type_tv.setText("酒店");
        } else if ("06001".equals(item.getYwlx())) {// 火车票
            type_tv.setText("火车票");
        } else if ("07001".equals(item.getYwlx())) {// 旅游
            type_tv.setText("旅游");
        } else if ("08001".equals(item.getYwlx())) {// 门票
            type_tv.setText("门票");
        } else if ("09001".equals(item.getYwlx())) {// 签证
            type_tv.setText("签证");
        } else if ("10001".equals(item.getYwlx())) {// 用车
            type_tv.setText("用车");
        } else if ("05001".equals(item.getYwlx())) {// 机场服务
            type_tv.setText("机场服务");
        } else {
            type_tv.setText("其他");
        }
        // The click is taken on the whole row view, since isChildSelectable returns false.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click changes no order's check flag; it only recomputes group and selection
                // state from the flags as they stand.
                refreshSelect(groupPosition);
                ((TravelAndApprovalNewReimbursementApplyListShdmActivity) context).setBottom();
                notifyDataSetChanged();
            }
        });
        return viewHolder.convertView;
    }

    /**
     * Derives a group's check flag and seleceList from the order flags. Example: a group with 3
     * orders of which 2 are checked gives a count of 2, rebuilds seleceList and leaves the group
     * unchecked. With all 3 checked, the group becomes checked.
     */
    private void refreshSelect(int groupPosition) {
        int count = 0;
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            if (list.get(groupPosition).getSqddjh().get(i).isCheck()) {
                count++;
            }
        }

        // When no order in this group is checked, seleceList is left as it is.
        if (count > 0) {
            seleceList.clear();

            // Rebuilds across all groups. An application is added once, at its first order that is
            // both checked and 未报销, so checked orders that are already reimbursed do not select
            // it.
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

        // A group with no orders has a count of 0, equal to its child count, and so is marked
        // checked.
        if (count == getChildrenCount(groupPosition)) {
            getGroup(groupPosition).setCheck(true);
        } else {
            getGroup(groupPosition).setCheck(false);
        }
    }

    /***
     * 单选局部刷新选择状态
     * 
     * @param data
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos data) {
        // Groups are matched to data by equals. The matching group is always unchecked, and each
        // of its orders is unchecked where an equal order in data is unchecked; orders that data
        // marks checked keep their flag. The matching group's sqddjh must be non-null, because its
        // size is read without a check.
        for (int i = 0; i < list.size(); i++) {
            if (data != null && data.equals(list.get(i))) {
                list.get(i).setCheck(false);
                for (int j = 0; j < list.get(i).getSqddjh().size(); j++) {
                    if (data.getSqddjh() != null && !data.getSqddjh().isEmpty()) {
                        for (int k = 0; k < data.getSqddjh().size(); k++) {
                            if (data.getSqddjh().get(k).equals(list.get(i).getSqddjh().get(j))) {
                                if (!data.getSqddjh().get(k).isCheck()) {
                                    list.get(i).getSqddjh().get(j).setCheck(false);
                                }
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
        // Returning false means child clicks reach the row listener set in getChildView.
        return false;
    }

}
