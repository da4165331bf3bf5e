/*
 * Drives the expandable approval list for both the pending page (tag 0) and the approved page (tag
 * 1). Each group is a batch of orders, shown with an order count and either a date or an urgent
 * mark, and each child is one order. update is the entry point: it replaces or appends groups,
 * saves the pending list to shared preferences, moves every urgent order into a flagged first
 * group, sets each group's count and title, drops empty groups and then refreshes the view. The
 * list widget then calls getGroupView and getChildView, which read that prepared state.
 * getChildView uses the order's type code to pick a coloured label, a title and up to four detail
 * lines, and tapping an order hands its type, number and approval fields to CommonlyLogic.jumpTo.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalMyApprovalListinfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批中心-我的审批-待审批和已审批列表
 */
public class ApprovalMyApprovalListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    /**
     * Groups in display order. Within this class its contents change only in update and cleanData,
     * and both call notifyDataSetChanged afterwards. Every getter and both view builders read it
     * directly.
     */
    List<ApprovalMyApprovalListinfo> list = new ArrayList<>();
    Context                          context;
    /**
     * Selects page behaviour. With 0, update saves the incoming list to shared preferences and
     * order rows hide the result icon. With 1, each order row shows a pass or reject icon. Any
     * other value skips the save and hides the icon.
     */
    private final int tag;//0待审批页面,1已审批页面

    /**
     * The context is kept for building rows and for the navigation call made when an order is
     * tapped.
     */
    public ApprovalMyApprovalListAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    /**
     * Loads a page of groups. With isAdd false the current list is replaced; with true the page is
     * appended after the existing groups. A null or empty page adds nothing, but regrouping and
     * refresh still run, so with isAdd false the list ends up empty. Incoming group objects are
     * kept by reference and changed in place: their size and title are set, and urgent orders are
     * removed from the lists their getDdjh returns.
     */
    public void update(List<ApprovalMyApprovalListinfo> gnlxlist, boolean isAdd) {
        if (!isAdd) {
            list.clear();
        }
        if (gnlxlist != null && !gnlxlist.isEmpty()) {
            list.addAll(gnlxlist);
            // Only the pending page is persisted, and only when the page actually had groups, so
            // an empty page leaves the saved copy as it was. The save runs before urgent orders
            // are regrouped and before empty groups are dropped.
            if (tag == 0) {
                SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST", list);
            }
        }
        /**
         * 将紧急审批的订单归到第一个分组
         */
        zzMyApprovaljjListinfoData();
        /**设置父项的显示数据,以及父项显示的日期与紧急;没有订单的父项移除*/
        for (int i = this.list.size() - 1; i >= 0; i--) {
            // The loop walks from the end so that removing a group does not shift the groups still
            // to be visited. Groups not flagged as created have already lost their urgent orders
            // at this point, so the urgent title normally lands on the flagged first group.
            ApprovalMyApprovalListinfo myApprovalListinfo = this.list.get(i);
            List<TravelAndApprovalWaitApprovalinfos> ddjh = myApprovalListinfo.getDdjh();
            // The count is stored as a string, so a group with three orders gets "3", which the
            // header shows as "3条".
            if (ddjh != null && !ddjh.isEmpty()) {
                //显示子项订单数据集合的条数
                myApprovalListinfo.setSize(ddjh.size() + "");
                for (int j = 0; j < ddjh.size(); j++) {
                    TravelAndApprovalWaitApprovalinfos travelAndApprovalWaitApprovalinfos = ddjh.get(j);
                    String sfjjsp = travelAndApprovalWaitApprovalinfos.getSfjjsp();
                    // One urgent order is enough to title the whole group. A group without one
                    // keeps whatever title it already had.
                    if ("1".equals(sfjjsp)) {
                        myApprovalListinfo.setTitle("紧急");
                        break;
                    }
                }
            } else {
                // A group with a null or empty order list is removed, including a newly built
                // urgent group when nothing was urgent. After this, every remaining group has at
                // least one order, and getChildrenCount depends on that.
                myApprovalListinfo.setTitle("");
                myApprovalListinfo.setSize((ddjh == null ? 0 : ddjh.size()) + "");
                this.list.remove(myApprovalListinfo);
            }

        }
        // This call must come after regrouping and removal so the widget reads the final counts,
        // titles and positions.
        notifyDataSetChanged();
    }

    /**
     * 从各分组中取出紧急审批的订单,合并到列表第一个分组(没有则新建)
     */
    private void zzMyApprovaljjListinfoData() {
        // On an empty list nothing happens, which also keeps the list.get(0) call below from
        // running on an empty list.
        if (list != null && !list.isEmpty()) {
            List<TravelAndApprovalWaitApprovalinfos> newddjh = new ArrayList<>();
            // Groups are scanned first to last, while orders inside each group are scanned last to
            // first, and each urgent one is inserted at the front of newddjh. Example: group A
            // holds [a1 urgent, a2, a3 urgent] and group B holds [b1 urgent]. After A, newddjh is
            // [a1, a3]; after B it is [b1, a1, a3]. Order within a group is kept, but urgent
            // orders from later groups come first.
            for (int i = 0; i < list.size(); i++) {
                ApprovalMyApprovalListinfo myApprovalListinfo = list.get(i);
                // Groups already flagged as created are skipped. On an appended page, this keeps
                // urgent orders gathered by an earlier update from being moved again.
                if (!myApprovalListinfo.iscreated()) {
                    List<TravelAndApprovalWaitApprovalinfos> ddjh = myApprovalListinfo.getDdjh();
                    if (ddjh != null && !ddjh.isEmpty()) {
                        // The backward index keeps a removal from skipping the order that follows
                        // it.
                        for (int j = ddjh.size() - 1; j >= 0; j--) {
                            TravelAndApprovalWaitApprovalinfos travelAndApprovalWaitApprovalinfos = ddjh.get(j);
                            String sfjjsp = travelAndApprovalWaitApprovalinfos.getSfjjsp();
                            if ("1".equals(sfjjsp)) {
                                newddjh.add(0, travelAndApprovalWaitApprovalinfos);
                                // Each urgent order is taken out of its source group, so it is
                                // listed once, under the urgent group only.
                                ddjh.remove(travelAndApprovalWaitApprovalinfos);
                            }
                        }
                    }
                }
            }
            // If the first group is already flagged, as it can be after an earlier update followed
            // by an appended page, the newly found urgent orders are added after the ones it
            // holds.
            ApprovalMyApprovalListinfo myApprovalListinfo = list.get(0);
            if (myApprovalListinfo.iscreated()) {
                List<TravelAndApprovalWaitApprovalinfos> ddjh = myApprovalListinfo.getDdjh();
                if (ddjh == null) {
                    ddjh = new ArrayList<>();
                }
                ddjh.addAll(newddjh);
            } else {
                // Otherwise a new flagged group is put at the front, even when newddjh is empty.
                // update removes that group again if it has no orders. Only its order list and its
                // flag are set here.
                List<TravelAndApprovalWaitApprovalinfos> ddjh = new ArrayList<>();
                ddjh.addAll(newddjh);
                ApprovalMyApprovalListinfo info = new ApprovalMyApprovalListinfo();
                info.setDdjh(ddjh);
                info.setIscreated(true);
                list.add(0, info);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is read straight from the group's order list. This relies on update having
        // removed every group whose list is null or empty, and on groupPosition being below
        // getGroupCount.
        return (list == null || list.isEmpty()) ? 0 : list.get(groupPosition).getDdjh().size();
    }

    @Override
    public ApprovalMyApprovalListinfo getGroup(int groupPosition) {
        // A position past the end returns null instead of throwing.
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravelAndApprovalWaitApprovalinfos getChild(int groupPosition, int childPosition) {
        // Only the child index is bounds-checked here; the group index goes through
        // getChildrenCount.
        return getChildrenCount(groupPosition) > childPosition ? list.get(groupPosition).getDdjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids. Because hasStableIds returns false, the widget does not treat
        // them as stable across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.approval_myapprovallist_groupitem);
        ImageView groupitem_img = (ImageView) viewHolder.getView(R.id.approval_myapprovallist_groupitem_img);
        TextView date_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_groupitem_date_tv);
        TextView size_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_groupitem_size_tv);
        // The header shows the count set by update, followed by either the urgent icon with 紧急 or
        // the group's sstime. The icon's visibility is set in both branches, so a reused header
        // never keeps the other state.
        ApprovalMyApprovalListinfo item = getGroup(groupPosition);
        SetViewUtils.setView(size_tv, item.getSize() + "条");
        if ("紧急".equals(item.getTitle())) {
            SetViewUtils.setVisible(groupitem_img, true);
            SetViewUtils.setView(date_tv, "紧急");
        } else {
            SetViewUtils.setVisible(groupitem_img, false);
            SetViewUtils.setView(date_tv, item.getSstime());
        }
        // The header row takes its own taps through this empty listener, so those taps do not
        // reach the list's own group click handling.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        return viewHolder.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.approval_myapprovallist_childitem);
        TextView type_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_type_tv);
        TextView title_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_price_tv);
        TextView price_nametv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_pricename_tv);
        TextView one_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_one_tv);
        TextView two_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_two_tv);
        TextView three_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_three_tv);
        TextView four_tv = (TextView) viewHolder.getView(R.id.approval_myapprovallist_childitem_four_tv);
        ImageView childitem_spimg = (ImageView) viewHolder.getView(R.id.approval_myapprovallist_childitem_spimg);
        // The type code drives two separate chains. The first chain sets the coloured label and
        // the title; the second sets the price caption and the four detail lines. After both
        // chains, the price text is replaced for every row by a ¥ sign and the formatted amount
        // from getJe. Every comparison after the first calls equals on the code itself, so the
        // code must be non-null.
        final TravelAndApprovalWaitApprovalinfos item = getChild(groupPosition, childPosition);
        //设置前面的条形标签数据,以及显示文字
        final String ddlx = item.getDdlx();
        // Label colours follow the order family. Flights, trains and cars are green; hotels are
        // red; airport service, tours, tickets and visas are purple. Settlement, travel requests,
        // loans, reimbursements, supplements, payments, top-ups and unknown codes are blue. Each
        // title joins the requester name from getSsr with a fixed suffix.
        if ("01001".equals(ddlx)) {//机票正常单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的国内机票正常单");
        } else if (item.getDdlx().equals("01002")) {//国内退废单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的国内机票退废单");
        } else if (item.getDdlx().equals("01003")) {//国内改签单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的国内机票改签单");
        } else if (item.getDdlx().equals("02001")) {//国际正常单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的国际机票正常单");
        } else if (item.getDdlx().equals("02002")) {//国际退废单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的国际机票退废单");
        } else if (item.getDdlx().equals("02003")) {//国际改签单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的国际机票改签单");
        } else if (item.getDdlx().equals("03001")) {//正常单
            type_tv.setBackgroundResource(R.drawable.approval_circle_redbg);
            SetViewUtils.setView(type_tv, "酒店");
            SetViewUtils.setView(title_tv, item.getSsr() + "的酒店正常单");
        } else if (item.getDdlx().equals("03002")) {//退房单
            type_tv.setBackgroundResource(R.drawable.approval_circle_redbg);
            SetViewUtils.setView(type_tv, "酒店");
            SetViewUtils.setView(title_tv, item.getSsr() + "的酒店退房单");
        } else if (item.getDdlx().equals("04001") || item.getDdlx().equals("04002")) {//不设置类型标签
            type_tv.setBackgroundResource(0);
            SetViewUtils.setView(type_tv, "");
            SetViewUtils.setView(title_tv, "");

        } else if (item.getDdlx().equals("05001")) {//机场服务订单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "机场服务");
            SetViewUtils.setView(title_tv, item.getSsr() + "的机场服务订单");
        } else if (item.getDdlx().equals("05002")) {//机场退订单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "机场服务");
            SetViewUtils.setView(title_tv, item.getSsr() + "的机场服务退单");
        } else if (item.getDdlx().equals("06001")) {//火车订单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "火车票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的火车票订单");
        } else if (item.getDdlx().equals("06002")) {//火车票退单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "火车票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的火车票退单");
        } else if (item.getDdlx().equals("06003")) {//火车票改签单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "火车票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的火车票改签单");
        } else if (item.getDdlx().equals("07001")) {//旅游订单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "旅游");
            SetViewUtils.setView(title_tv, item.getSsr() + "的旅游订单");
        } else if (item.getDdlx().equals("07002")) {//旅游退单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "旅游");
            SetViewUtils.setView(title_tv, item.getSsr() + "的旅游退单");
        } else if (item.getDdlx().equals("08001")) {//门票订单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "门票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的门票订单");
        } else if (item.getDdlx().equals("08002")) {//门票退单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "门票");
            SetViewUtils.setView(title_tv, item.getSsr() + "的门票退单");
        } else if (item.getDdlx().equals("09001")) {//签证订单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "签证");
            SetViewUtils.setView(title_tv, item.getSsr() + "的签证订单");
        } else if (item.getDdlx().equals("09002")) {//签证退单
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "签证");
            SetViewUtils.setView(title_tv, item.getSsr() + "的签证退单");
        } else if (item.getDdlx().equals("10001")) {//用车订单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "用车");
            SetViewUtils.setView(title_tv, item.getSsr() + "的用车订单");
        }else if (item.getDdlx().equals("10002")) {//用车退单
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "用车");
            SetViewUtils.setView(title_tv, item.getSsr() + "的用车退单");
        }
        else if (item.getDdlx().equals("00002")) {//结算单
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "结算");
            SetViewUtils.setView(title_tv, item.getSsr() + "的结算单");
        }else if (item.getDdlx().equals("99001")) {//出差申请
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "出差");
            SetViewUtils.setView(title_tv, item.getSsr() + "的出差申请单");
        }else if (item.getDdlx().equals("99002")) {//出差变更
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "变更");
            SetViewUtils.setView(title_tv, item.getSsr() + "的出差申请变更单");
        }
        else if (item.getDdlx().equals("99003")) {//差旅借款
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "借款");
            SetViewUtils.setView(title_tv, item.getSsr() + "的差旅费用借款单");
        }
        else if (item.getDdlx().equals("99004")) {//差旅报销
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "报销");
            SetViewUtils.setView(title_tv, item.getSsr() + "的差旅费用报销单");
        }
        else if (item.getDdlx().equals("99005")) {//日常费用借款
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "借款");
            SetViewUtils.setView(title_tv, item.getSsr() + "的日常费用借支单");
        }
        else if (item.getDdlx().equals("99006")) {//日常费用报销
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "报销");
            SetViewUtils.setView(title_tv, item.getSsr() + "的日常费用报销单");
        }
        else if (item.getDdlx().equals("99007")) {//费用补录
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "补录");
            SetViewUtils.setView(title_tv, item.getSsr() + "费用补录单");
        }
        else if (item.getDdlx().equals("07003")) {//旅游
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "旅游");
            SetViewUtils.setView(title_tv, item.getSsr() + "的旅游订单");
        }
        else if (item.getDdlx().equals("00003")) {//收付款
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "收付款");
            SetViewUtils.setView(title_tv, item.getSsr() + "的收付款订单");
        }
        else if (item.getDdlx().equals("00004")) {//充值
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "充值");
            SetViewUtils.setView(title_tv, item.getSsr() + "的充值订单");
        }
        else {//其他类型
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "其他");
            SetViewUtils.setView(title_tv, item.getSsr() + "的其他订单");
        }
        //显示子节点详细信息
        SetViewUtils.setVisible(one_tv, true);
        // The four lines start out visible because each branch below only hides lines. A row built
        // from a reused view may arrive with lines hidden by an earlier order.
        SetViewUtils.setVisible(two_tv, true);
        SetViewUtils.setVisible(three_tv, true);
        SetViewUtils.setVisible(four_tv, true);
        // Null fields become empty strings, so labels never print "null" and the emptiness checks
        // below work on plain strings. The amount from getJe is not normalised here.
        final String hbh = TextUtils.isEmpty(item.getHbh()) ? "" : item.getHbh(),
                cw = TextUtils.isEmpty(item.getCw()) ? "" : item.getCw(), ccr = TextUtils.isEmpty(item.getCcr()) ? "" : item.getCcr(), cfd = TextUtils.isEmpty(item.getCfd()) ? ""
                : item.getCfd(), mdd = TextUtils.isEmpty(item.getMdd()) ? "" : item.getMdd(), ccrq = TextUtils.isEmpty(item.getCcrq()) ? "" : item.getCcrq(), ccrqz = TextUtils.isEmpty(item.getCcrqz()) ? ""
                : item.getCcrqz(), ccsy = TextUtils.isEmpty(item.getCcsy()) ? "" : item.getCcsy(), js = TextUtils.isEmpty(item.getJs()) ? "" : item.getJs();
        // A combined line is hidden only when all of its parts are empty, so a half-filled line
        // still shows. For example, an empty hbh with cw "Y" prints 航班号|舱位:|Y, and cfd "A" with an
        // empty mdd prints 行程:A-.
        if (ddlx.equals("01001") || ddlx.equals("01002") || ddlx.equals("01003") || ddlx.equals("02001")
                || ddlx.equals("02002") || ddlx.equals("02003")) {//国内/国际机票
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(one_tv, "航班号|舱位:" + hbh + "|" + cw);
            // Refund orders caption the amount as 应退; normal and change orders caption it as 费用.
            if (ddlx.equals("01001") || ddlx.equals("02001")) {//正常单
                SetViewUtils.setView(two_tv, "出行人:" + ccr);
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("01002") || ddlx.equals("02002")) {//退废单
                SetViewUtils.setView(two_tv, "退票人:" + ccr);
                SetViewUtils.setView(price_nametv, "应退:");
            } else if (ddlx.equals("01003") || ddlx.equals("02003")) {//改签单
                SetViewUtils.setView(two_tv, "改签人:" + ccr);
                SetViewUtils.setView(price_nametv, "费用:");
            }
            SetViewUtils.setView(three_tv, "行程:" + cfd + "-" + mdd);
            SetViewUtils.setView(four_tv, "时间:" + ccrq);
            //判断如果是航班号和舱位都不存在,则隐藏
            if (TextUtils.isEmpty(hbh) && TextUtils.isEmpty(cw)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            //出行人
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            //航线
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
                SetViewUtils.setVisible(three_tv, false);
            }
            //时间
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("03001") || ddlx.equals("03002")) {//酒店
            // Hotel rows reuse the generic fields: ccsy holds the hotel name, cw the room type,
            // ccrq the check-in time and ccr the guest. Refund rows caption the amount as 应退.
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(one_tv, ccsy);
            if (ddlx.equals("03001")) {//正常单
                SetViewUtils.setView(price_nametv, "费用:");
                SetViewUtils.setView(four_tv, "入住人:" + ccr);
            } else if (ddlx.equals("03002")) {//退房单
                SetViewUtils.setView(price_nametv, "应退:");
                SetViewUtils.setView(four_tv, "退房人:" + ccr);
            }
            SetViewUtils.setView(two_tv, "入住时间:" + ccrq);
            SetViewUtils.setView(three_tv, "房型:" + cw);
            if (TextUtils.isEmpty(ccsy)) {//酒店名称
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {//时间
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(cw)) {//房型
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(ccr)) {//入住人
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("05001") || ddlx.equals("05002")) {//机场服务订单，机场退订单
            // In this branch hbh holds the site name, and the fourth line is always hidden.
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("05001")) {
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("05002")) {
                SetViewUtils.setView(price_nametv, "应退:");
            }
            SetViewUtils.setView(one_tv, ccsy);//产品名称
            SetViewUtils.setView(two_tv, "使用日期:" + ccrq);
            SetViewUtils.setView(three_tv, "站点名称:" + hbh);
            SetViewUtils.setVisible(four_tv, false);
            if (TextUtils.isEmpty(ccsy)) {//产品名称
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {//使用日期
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(hbh)) {//站点名称
                SetViewUtils.setVisible(three_tv, false);
            }
        } else if (ddlx.equals("06001") || ddlx.equals("06002") || ddlx.equals("06003")) {//火车订单,火车退票,火车改签
            // All three train codes use the 费用 caption. The route line shows hbh in brackets and
            // is hidden only when origin, destination and hbh are all empty; an hbh of "K1" alone
            // prints 行程:-(K1).
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("06001")) {
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("06002")) {
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("06003")) {
                SetViewUtils.setView(price_nametv, "费用:");
            }
            SetViewUtils.setView(one_tv, "出行人:" + ccr);
            SetViewUtils.setView(two_tv, "行程:" + cfd + "-" + mdd + "(" + hbh + ")");
            SetViewUtils.setView(three_tv, "时间:" + ccrq);
            SetViewUtils.setVisible(four_tv, false);
            if (TextUtils.isEmpty(ccr)) {//出行人
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd) && TextUtils.isEmpty(hbh)) {//行程
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {//时间
                SetViewUtils.setVisible(three_tv, false);
            }
        } else if (ddlx.equals("07001")
                       || ddlx.equals("07002")) {//旅游订单，旅游退单
            // Tour rows take the traveller from ccsy rather than ccr, and the head count from js.
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("07001")) {
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("07002")) {
                SetViewUtils.setView(price_nametv, "应退:");
            }
            SetViewUtils.setView(one_tv, "出行人:" + ccsy);
            SetViewUtils.setView(two_tv, "人数:" + js + "人");
            SetViewUtils.setView(three_tv, "时间:" + ccrq);
            SetViewUtils.setVisible(four_tv, false);
            if (TextUtils.isEmpty(ccsy)) {//出行人
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(js)) {//人数
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {//时间
                SetViewUtils.setVisible(three_tv, false);
            }
        } else if (ddlx.equals("08001")
                       || ddlx.equals("08002")) {//门票订单，门票退单
            // js holds the ticket quantity, and refunds use a different caption and prefix for it.
            // hbh holds the scenic area and cfd the city.
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("08001")) {
                SetViewUtils.setView(price_nametv, "费用:");
                SetViewUtils.setView(three_tv, "数量:" + js + "张");
            } else if (ddlx.equals("08002")) {
                SetViewUtils.setView(price_nametv, "应退:");
                SetViewUtils.setView(three_tv, "退票数量:" + js + "张");
            }
            SetViewUtils.setView(one_tv, "产品名称:" + ccsy);
            SetViewUtils.setView(two_tv, "景区名称:" + hbh);
            SetViewUtils.setView(four_tv, "所属城市:" + cfd);
            if (TextUtils.isEmpty(ccsy)) {//产品名称
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(hbh)) {//景区名称
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(js)) {//数量
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(cfd)) {//所属城市
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("09001")
                       || ddlx.equals("09002")) {//签证订单，签证退单
            // Visa rows put the visa name in ccsy, the type in hbh, the country in cfd and the
            // quantity in js. Refunds change the caption and the quantity prefix.
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("09001")) {
                SetViewUtils.setView(price_nametv, "费用:");
                SetViewUtils.setView(three_tv, "数量:" + js + "人");
            } else if (ddlx.equals("09002")) {
                SetViewUtils.setView(price_nametv, "应退:");
                SetViewUtils.setView(three_tv, "退单数量:" + js + "张");
            }
            SetViewUtils.setView(one_tv, "签证名称:" + ccsy);
            SetViewUtils.setView(two_tv, "签证类型:" + hbh);
            SetViewUtils.setView(four_tv, "签证国家:" + cfd);
            if (TextUtils.isEmpty(ccsy)) {//签证名称
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(hbh)) {//签证类型
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(js)) {//数量
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(cfd)) {//签证国家
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("10001")
                       || ddlx.equals("10002")) {//用车订单，用车退单
            // Car rows show the product, the passenger and an origin-to-destination address; the
            // address line is hidden only when both ends are empty.
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("10001")) {
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("10002")) {
                SetViewUtils.setView(price_nametv, "应退:");
            }
            SetViewUtils.setView(one_tv, "产品名称:" + ccsy);
            SetViewUtils.setView(two_tv, "乘客姓名:" + ccr);
            SetViewUtils.setView(three_tv, "服务地址:" + cfd + "-" + mdd);
            SetViewUtils.setVisible(four_tv, false);
            if (TextUtils.isEmpty(ccsy)) {//产品名称
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccr)) {//乘客姓名
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(cfd)&&TextUtils.isEmpty(mdd)) {//服务地址
                SetViewUtils.setVisible(three_tv, false);
            }
        }else if (ddlx.equals("00002")) {//结算单不显示详细信息
            // Settlement rows clear the caption and hide every detail line. The amount still shows
            // because the formatted price is set after this chain.
            SetViewUtils.setView(price_nametv, "");
            SetViewUtils.setVisible(one_tv,false);
            SetViewUtils.setVisible(two_tv,false);
            SetViewUtils.setVisible(three_tv,false);
            SetViewUtils.setVisible(four_tv,false);
        }
        else if (ddlx.equals("99001") || ddlx.equals("99002")) {//出差申请,出差变更
            // Travel requests caption the amount as 预算. The two dates and the two cities are each
            // joined into one line, which is hidden only when both of its parts are empty.
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(price_nametv, "预算:");
            SetViewUtils.setView(one_tv,ccsy);
            SetViewUtils.setView(two_tv,"出差人员:"+ccr);
            SetViewUtils.setView(three_tv,"出差日期:"+ccrq+"至"+ccrqz);
            SetViewUtils.setView(four_tv,"出差城市:"+cfd+"到"+mdd);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccr)) {//出差人员
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {//出差日期
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {//出差城市
                SetViewUtils.setVisible(four_tv, false);
            }
        }
        else if (ddlx.equals("99003")||ddlx.equals("99005")) {//差旅借款//日常费用借款
            // Loan rows show only ccsy, on the first line, and hide the other three lines.
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("99003")) {
                SetViewUtils.setView(price_nametv, "借款:");
            }else if(ddlx.equals("99005")){
                SetViewUtils.setView(price_nametv, "借款:");
            }
            SetViewUtils.setView(one_tv,ccsy);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            SetViewUtils.setVisible(two_tv,false);
            SetViewUtils.setVisible(three_tv,false);
            SetViewUtils.setVisible(four_tv,false);
        }
        else if (ddlx.equals("99004")||ddlx.equals("99006")) {//差旅报销//日常费用报销
            // Reimbursement rows follow the loan layout but use the 报销 caption.
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("99004")) {
                SetViewUtils.setView(price_nametv, "报销:");
            }else if(ddlx.equals("99006")){
                SetViewUtils.setView(price_nametv, "报销:");
            }
            SetViewUtils.setView(one_tv,ccsy);
            SetViewUtils.setVisible(two_tv,false);
            SetViewUtils.setVisible(three_tv,false);
            SetViewUtils.setVisible(four_tv,false);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
        }
        else if (ddlx.equals("99007")) {//费用补录
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("99007")) {
                SetViewUtils.setView(price_nametv, "金额:");
            }
            // Here hbh selects the supplement kind. "1" shows the expense date and spend type.
            // "2", and any other value including an empty one, shows a date range, a destination
            // and a spend type. The first line, naming the kind, always stays visible.
            if("1".equals(hbh)){
                //补录类型,费用日期,消费类型
                SetViewUtils.setView(one_tv,"费用类型:"+"补录费用");
                SetViewUtils.setView(two_tv,"费用日期:"+ccrq);
                SetViewUtils.setView(three_tv,"消费类型:"+ccsy);
                SetViewUtils.setVisible(four_tv,false);
                if (TextUtils.isEmpty(ccrq)) {//日期
                    SetViewUtils.setVisible(two_tv, false);
                }
                if (TextUtils.isEmpty(ccsy)) {//消费类型
                    SetViewUtils.setVisible(three_tv, false);
                }
            }else if("2".equals(hbh)){
                //补录类型,日期区间,目的地,消费类型
                SetViewUtils.setView(one_tv,"费用类型:"+"仅补录行程");
                SetViewUtils.setView(two_tv,"行程日期:"+ccrq+"至"+ccrqz);
                SetViewUtils.setView(three_tv,"目的地:"+mdd);
                SetViewUtils.setView(four_tv,"消费类型:"+ccsy);
                if (TextUtils.isEmpty(ccrq)&&TextUtils.isEmpty(ccrqz)) {//日期区间
                    SetViewUtils.setVisible(two_tv, false);
                }
                if (TextUtils.isEmpty(mdd)) {//目的地
                    SetViewUtils.setVisible(three_tv, false);
                }
                if(TextUtils.isEmpty(ccsy)){//消费类型
                    SetViewUtils.setVisible(four_tv,false);
                }
            }else{
                //补录类型,日期区间,目的地,消费类型
                SetViewUtils.setView(one_tv,"费用类型:"+"仅补录费用和行程");
                SetViewUtils.setView(two_tv,"行程日期:"+ccrq+"至"+ccrqz);
                SetViewUtils.setView(three_tv,"目的地:"+mdd);
                SetViewUtils.setView(four_tv,"消费类型:"+ccsy);
                if (TextUtils.isEmpty(ccrq)&&TextUtils.isEmpty(ccrqz)) {//日期区间
                    SetViewUtils.setVisible(two_tv, false);
                }
                if (TextUtils.isEmpty(mdd)) {//目的地
                    SetViewUtils.setVisible(three_tv, false);
                }
                if(TextUtils.isEmpty(ccsy)){//消费类型
                    SetViewUtils.setVisible(four_tv,false);
                }
            }
        }
        else if (!ddlx.equals("00003") && !ddlx.equals("00004")) {//其他类型只显示金额;收付款和充值不显示详细信息
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(price_nametv, "金额:");
            SetViewUtils.setVisible(one_tv,false);
            SetViewUtils.setVisible(two_tv,false);
            SetViewUtils.setVisible(three_tv,false);
            SetViewUtils.setVisible(four_tv,false);
        } else {
            // Payments (00003) and top-ups (00004) hide all four detail lines and do not set the
            // caption.
            SetViewUtils.setVisible(one_tv,false);
            SetViewUtils.setVisible(two_tv,false);
            SetViewUtils.setVisible(three_tv,false);
            SetViewUtils.setVisible(four_tv,false);
        }
        //通用显示订单的价格数据
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getJe()));
        //已审批页面显示审批结果图标
        if (tag == 1) {//审批状态 1审批通过,其他为驳回
            // On the approved page, spzt "1" shows the pass icon, and any other value, including
            // null, shows the reject icon. Visibility is set in every branch so that a reused row
            // does not keep a stale icon.
            String spzt = item.getSpzt();
            if ("1".equals(spzt)) {
                childitem_spimg.setVisibility(View.VISIBLE);
                childitem_spimg.setImageResource(R.mipmap.tongguo);
            } else {
                childitem_spimg.setVisibility(View.VISIBLE);
                childitem_spimg.setImageResource(R.mipmap.jujue);
            }
        } else {
            childitem_spimg.setVisibility(View.GONE);
        }
        // Taps on an order row are handled here rather than through the list's child click
        // handling, which isChildSelectable turns off.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whenever the requester name is non-empty, a static field on
                // TaveAndapprovalBaseDataLogic is set to that name plus 出差申请单 before navigating,
                // whatever the order type. With an empty name, the previous value stays in place.
                if(!TextUtils.isEmpty(item.getSsr())){
                    TaveAndapprovalBaseDataLogic.applydeatil=item.getSsr()+"的出差申请单";
                }
                // The call passes the order type, order number and BPM approval id. The sfkzz
                // field is turned into a boolean that is true only for "1".
                CommonlyLogic.jumpTo(context, "1", item.getDdlx(), item.getDdbh(),// 订单类型,订单编号
                        2,
                        item.getBpmsprid(),// bpm审批号
                        "1".equals(item.getSfkzz()),
                        false);
            }
        });
        return viewHolder.convertView;
    }

    /**
     * Returning false makes the widget treat children as disabled items, so its own child click
     * handling does not fire, and taps reach only the row listener set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Empties the groups and refreshes the view. The copy saved to shared preferences is left
     * unchanged.
     */
    public void cleanData() {
        list.clear();
        notifyDataSetChanged();
    }
}
