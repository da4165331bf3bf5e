/*
 * Binds a list of travel and expense approval items to list rows, one row per item. Each row gets
 * a colored badge, a category label and a title chosen from the item's order-type code. It then
 * fills up to four detail lines from the item's fields, hiding any line whose fields are empty.
 * When the special-customization check is on, rows use a swipeable layout that can reveal a delete
 * button; a confirmed delete sends a request and removes the item on success. Data arrives through
 * updateData, and the swipe callbacks track open rows so that only one stays open at a time.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalDeleteListRequest;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Implements the swipe listener so that every bound SwipeView reports its open, close and swiping
 * events back to this adapter, which coordinates them across rows.
 */
public class TravelAndApprovalListFragmentAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
    /**
     * Used to build rows, show dialogs and start the detail screen; the delete confirmation casts
     * it to Activity, so in the special-customization mode it must be an Activity.
     */
    private final Context                     context;
    /**
     * Only the value 0 lets a row become swipeable for deletion; any other value keeps every row
     * locked.
     */
    private final int                         type;
    /**
     * Null until updateData is called, and getCount treats null as empty. The adapter holds the
     * caller's list by reference, so a successful delete also removes the item from that same list
     * object.
     */
    private List<TravelAndApprovalWaitApprovalinfos> waitApprovalItems;


    /**
     * Rows that are open or currently being swiped; onOpen closes every entry other than the row
     * that just opened.
     */
    ArrayList<SwipeView>                      unClosedSwipeView = new ArrayList<SwipeView>();


    /**
     * One request object shared by every delete; doDeleteRequest overwrites its operation type and
     * order number before each send.
     */
    TravelAndApprovalDeleteListRequest        deleteRequest     = new TravelAndApprovalDeleteListRequest();


    public TravelAndApprovalListFragmentAdapter(Context context, int type) {
        super();
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {

        // Returns 0 before any data is set, so getView is never asked for a row while the list is
        // null.
        return waitApprovalItems == null ? 0 : waitApprovalItems.size();
    }

    @Override
    public Object getItem(int position) {

        // Always returns null, so item data cannot be read through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {

        // Always returns 0, so every row reports the same id.
        return 0;
    }

    /**
     * Chooses the layout, sets up swipe-to-delete when it applies, labels the row by order type
     * and fills the detail lines for that type. It then formats the price and attaches a click
     * handler that opens the detail screen.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null with the normal layout; it is only used inside a later block that repeats the
        // same isSHDMSpecial check, so both checks must agree for the same row.
        SwipeView swipeView = null;
        CommonViewHolder cvh = null;
        // 特殊定制使用可滑动删除的布局
        if (TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {
            // The deletable layout contains a SwipeView with id travelandapproval_list_swipview,
            // which the normal layout does not.
            cvh = CommonViewHolder.getCVH(convertView, context, R.layout.approval_myapproval_list_can_delete_childitem);
            swipeView = (SwipeView) cvh.getView(R.id.travelandapproval_list_swipview);
        } else {
            cvh = CommonViewHolder.getCVH(convertView, context, R.layout.approval_myapprovallist_childitem);
        }


        // These views are looked up the same way for both layouts, so both layouts must define all
        // of these ids.
        RelativeLayout content_layout = (RelativeLayout) cvh.getView(R.id.approval_myapprovallist_childitem_relative);
        TextView type_tv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_type_tv);
        TextView title_tv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_title_tv);
        TextView price_tv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_price_tv);
        TextView price_nametv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_pricename_tv);
        TextView one_tv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_one_tv);
        TextView two_tv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_two_tv);
        TextView three_tv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_three_tv);
        TextView four_tv = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_four_tv);



        // Declared final so that the delete and detail click handlers below can capture the item
        // bound here.
        final TravelAndApprovalWaitApprovalinfos item = waitApprovalItems.get(position);

        // 仅特殊定制支持删除功能
        if (TaveAndapprovalBaseDataLogic.isSHDMSpecial()) {
            // type 为 0 时，仅可删除的补录单支持滑动删除
            if (type == 0 && "99007".equals(item.getDdlx()) && "1".equals(item.getSfksc())) {
                // Swiping is enabled only when all three conditions hold. For example, type 0 with
                // ddlx "99007" and sfksc "1" is swipeable, while the same item with sfksc "0", or
                // any other type, is locked. Because rows are reused, the flag is set both ways on
                // every bind.
                swipeView.setScrollAble(true);
            } else {
                swipeView.setScrollAble(false);
            }
            // Registered on every bind so that a reused row always reports to this adapter.
            swipeView.setOnSwipeStatusChangeListener(this);

            // 删除点击事件
            cvh.getView(R.id.travelandapproval_list_delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 确认提示框
                    HotelLogic.callSimplePormoDialog((Activity) context, "您是否确定删除该补录单？", "确定",
                            new HotelInter.SimpleDialogCallBack() {
                                @Override
                                public void execut(CustomDialog dialog) {
                                    // The dialog is dismissed before the request starts, so the
                                    // request's own progress dialog is not shown underneath it.
                                    dialog.dismiss();
                                    doDeleteRequest(item.getDdbh(), position);
                                }
                            });
                }
            });
        }


        // Read once here and reused by the detail section further down. Each ddlx.equals call
        // there throws if the code is null.
        String ddlx = item.getDdlx();

        // Maps the code to a badge background, a short label and a title. Green, red, purple and
        // blue backgrounds group related categories, and any code not listed reaches the final
        // else, which shows the blue "其他" badge.
        if ("01001".equals(ddlx)) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, "国内机票正常单");
        } else if (item.getDdlx().equals("01002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, "国内机票退废单");
        } else if (item.getDdlx().equals("01003")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, "国内机票改签单");
        } else if (item.getDdlx().equals("02001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, "国际机票正常单");
        } else if (item.getDdlx().equals("02002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, "国际机票退废单");
        } else if (item.getDdlx().equals("02003")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "机票");
            SetViewUtils.setView(title_tv, "国际机票改签单");
        } else if (item.getDdlx().equals("03001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_redbg);
            SetViewUtils.setView(type_tv, "酒店");
            SetViewUtils.setView(title_tv, "酒店正常单");
        } else if (item.getDdlx().equals("03002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_redbg);
            SetViewUtils.setView(type_tv, "酒店");
            SetViewUtils.setView(title_tv, "酒店退房单");
        } else if (item.getDdlx().equals("04001") || item.getDdlx().equals("04002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "其他");
            SetViewUtils.setView(title_tv, "其他订单");
        } else if (item.getDdlx().equals("05001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "机场服务");
            SetViewUtils.setView(title_tv, "机场服务订单");
        } else if (item.getDdlx().equals("05002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "机场服务");
            SetViewUtils.setView(title_tv, "机场服务退单");
        } else if (item.getDdlx().equals("06001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "火车票");
            SetViewUtils.setView(title_tv, "火车票订单");
        } else if (item.getDdlx().equals("06002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "火车票");
            SetViewUtils.setView(title_tv, "火车票退单");
        } else if (item.getDdlx().equals("06003")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "火车票");
            SetViewUtils.setView(title_tv, "火车票改签单");
        } else if (item.getDdlx().equals("07001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "旅游");
            SetViewUtils.setView(title_tv, "旅游订单");
        } else if (item.getDdlx().equals("07002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "旅游");
            SetViewUtils.setView(title_tv, "旅游退单");
        } else if (item.getDdlx().equals("08001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "门票");
            SetViewUtils.setView(title_tv, "门票订单");
        } else if (item.getDdlx().equals("08002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "门票");
            SetViewUtils.setView(title_tv, "门票退单");
        } else if (item.getDdlx().equals("09001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "签证");
            SetViewUtils.setView(title_tv, "签证订单");
        } else if (item.getDdlx().equals("09002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "签证");
            SetViewUtils.setView(title_tv, "签证退单");
        } else if (item.getDdlx().equals("10001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "用车");
            SetViewUtils.setView(title_tv, "用车订单");
        } else if (item.getDdlx().equals("10002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(type_tv, "用车");
            SetViewUtils.setView(title_tv, "用车退单");
        } else if (item.getDdlx().equals("00002")) { // 结算单
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "结算");
            SetViewUtils.setView(title_tv, "结算单");
        } else if (item.getDdlx().equals("99001")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "出差");
            SetViewUtils.setView(title_tv, "出差申请单");
        } else if (item.getDdlx().equals("99002")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "变更");
            SetViewUtils.setView(title_tv, "出差申请变更单");
        } else if (item.getDdlx().equals("99003")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "借款");
            SetViewUtils.setView(title_tv, "差旅费用借款单");
        } else if (item.getDdlx().equals("99004")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "报销");
            SetViewUtils.setView(title_tv, "差旅费用报销单");
        } else if (item.getDdlx().equals("99005")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "借款");
            SetViewUtils.setView(title_tv, "日常费用借支单");
        } else if (item.getDdlx().equals("99006")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "报销");
            SetViewUtils.setView(title_tv, "日常费用报销单");
        } else if (item.getDdlx().equals("99007")) { // 补录单
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "补录");
            SetViewUtils.setView(title_tv, "费用补录单");
        } else if (item.getDdlx().equals("07003")) {
            type_tv.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(type_tv, "旅游");
            SetViewUtils.setView(title_tv, "旅游订单");
        } else if (item.getDdlx().equals("00003")) { // 收付款
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "收付款");
            SetViewUtils.setView(title_tv, "收付款订单");
        } else if (item.getDdlx().equals("00004")) { // 充值
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "充值");
            SetViewUtils.setView(title_tv, "充值订单");
        } else {
            // Unknown codes get the generic label, and the detail section's final else hides all
            // four lines for them.
            type_tv.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(type_tv, "其他");
            SetViewUtils.setView(title_tv, "其他订单");
        }
        // Makes all four lines visible again first, because a reused row may still carry lines
        // hidden for an earlier item; each type branch below then hides only what it does not
        // need.
        SetViewUtils.setVisible(one_tv, true);
        SetViewUtils.setVisible(two_tv, true);
        SetViewUtils.setVisible(three_tv, true);
        SetViewUtils.setVisible(four_tv, true);
        // Empty and null values become "" so that the concatenations below never print the text
        // "null" and the isEmpty checks work on one form.
        String hbh = TextUtils.isEmpty(item.getHbh()) ? "" : item.getHbh();
        String cw = TextUtils.isEmpty(item.getCw()) ? "" : item.getCw();
        String ccr = TextUtils.isEmpty(item.getCcr()) ? "" : item.getCcr();
        String cfd = TextUtils.isEmpty(item.getCfd()) ? "" : item.getCfd();
        String mdd = TextUtils.isEmpty(item.getMdd()) ? "" : item.getMdd();
        String ccrq = TextUtils.isEmpty(item.getCcrq()) ? "" : item.getCcrq();
        String ccrqz = TextUtils.isEmpty(item.getCcrqz()) ? "" : item.getCcrqz();
        String ccsy = TextUtils.isEmpty(item.getCcsy()) ? "" : item.getCcsy();
        String js = TextUtils.isEmpty(item.getJs()) ? "" : item.getJs();

        // Covers the six air-ticket codes. The refund codes use "应退:" as the price label and the
        // others use "费用:". The first line is hidden only when both flight number and cabin are
        // empty; for example, hbh "X1" with an empty cw still shows "航班号|舱位:X1|".
        if (ddlx.equals("01001") || ddlx.equals("01002") || ddlx.equals("01003") || ddlx.equals("02001") || ddlx.equals("02002") || ddlx.equals("02003")) {
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(one_tv, "航班号|舱位:" + hbh + "|" + cw);
            // Only the person label changes between normal, refund and change orders; the second
            // line shows ccr in every case.
            if (ddlx.equals("01001") || ddlx.equals("02001")) {
                SetViewUtils.setView(two_tv, "出行人:" + ccr);
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("01002") || ddlx.equals("02002")) {
                SetViewUtils.setView(two_tv, "退票人:" + ccr);
                SetViewUtils.setView(price_nametv, "应退:");
            } else if (ddlx.equals("01003") || ddlx.equals("02003")) {
                SetViewUtils.setView(two_tv, "改签人:" + ccr);
                SetViewUtils.setView(price_nametv, "费用:");
            }
            SetViewUtils.setView(three_tv, "行程:" + cfd + "-" + mdd);
            SetViewUtils.setView(four_tv, "时间:" + ccrq);
            if (TextUtils.isEmpty(hbh) && TextUtils.isEmpty(cw)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("03001") || ddlx.equals("03002")) {
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(one_tv, ccsy);
            if (ddlx.equals("03001")) {
                SetViewUtils.setView(price_nametv, "费用:");
                SetViewUtils.setView(four_tv, "入住人:" + ccr);
            } else if (ddlx.equals("03002")) {
                SetViewUtils.setView(price_nametv, "应退:");
                SetViewUtils.setView(four_tv, "退房人:" + ccr);
            }
            SetViewUtils.setView(two_tv, "入住时间:" + ccrq);
            SetViewUtils.setView(three_tv, "房型:" + cw);

            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(cw)) {
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("05001") || ddlx.equals("05002")) {
            SetViewUtils.setView(price_tv, item.getJe());
            if (ddlx.equals("05001")) {
                SetViewUtils.setView(price_nametv, "费用:");
            } else if (ddlx.equals("05002")) {
                SetViewUtils.setView(price_nametv, "应退:");
            }
            SetViewUtils.setView(one_tv, ccsy);
            SetViewUtils.setView(two_tv, "使用日期:" + ccrq);
            SetViewUtils.setView(three_tv, "站点名称:" + hbh);
            SetViewUtils.setVisible(four_tv, false);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(three_tv, false);
            }
        } else if (ddlx.equals("06001") || ddlx.equals("06002") || ddlx.equals("06003")) {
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
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd) && TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(three_tv, false);
            }
        } else if (ddlx.equals("07001") || ddlx.equals("07002")) {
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

            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(js)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(three_tv, false);
            }
        } else if (ddlx.equals("08001") || ddlx.equals("08002")) {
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
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(js)) {
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(cfd)) {
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("09001") || ddlx.equals("09002")) {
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
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(js)) {
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(cfd)) {
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("10001") || ddlx.equals("10002")) {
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
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
                SetViewUtils.setVisible(three_tv, false);
            }
        } else if (ddlx.equals("00002")) {
            SetViewUtils.setView(price_nametv, "金额:");
            SetViewUtils.setVisible(one_tv, false);
            SetViewUtils.setVisible(two_tv, false);
            SetViewUtils.setVisible(three_tv, false);
            SetViewUtils.setVisible(four_tv, false);
        } else if (ddlx.equals("99001") || ddlx.equals("99002")) {
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(price_nametv, "预算:");
            SetViewUtils.setView(one_tv, ccsy);
            SetViewUtils.setView(two_tv, "出差人员:" + ccr);
            SetViewUtils.setView(three_tv, "出差日期:" + ccrq + "至" + ccrqz);
            SetViewUtils.setView(four_tv, "出差城市:" + cfd + "到" + mdd);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(two_tv, false);
            }
            if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
                SetViewUtils.setVisible(three_tv, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
                SetViewUtils.setVisible(four_tv, false);
            }
        } else if (ddlx.equals("99003") || ddlx.equals("99005")) {
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(price_nametv, "借款:");
            SetViewUtils.setView(one_tv, ccsy);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            SetViewUtils.setVisible(two_tv, false);
            SetViewUtils.setVisible(three_tv, false);
            SetViewUtils.setVisible(four_tv, false);
        } else if (ddlx.equals("99004") || ddlx.equals("99006")) {
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(price_nametv, "报销:");
            SetViewUtils.setView(one_tv, ccsy);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(one_tv, false);
            }
            SetViewUtils.setVisible(two_tv, false);
            SetViewUtils.setVisible(three_tv, false);
            SetViewUtils.setVisible(four_tv, false);
        } else if (ddlx.equals("99007")) {
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(price_nametv, "金额:");
            // Sub-type "1" shows a single expense date from ccrq, so ccrqz is not used here; the
            // first line always stays visible.
            if ("1".equals(hbh)) {
                SetViewUtils.setView(one_tv, "费用类型:补录费用");
                SetViewUtils.setView(two_tv, "费用日期:" + ccrq);
                SetViewUtils.setView(three_tv, "消费类型:" + ccsy);
                SetViewUtils.setVisible(four_tv, false);

                if (TextUtils.isEmpty(ccrq)) {
                    SetViewUtils.setVisible(two_tv, false);
                }
                if (TextUtils.isEmpty(ccsy)) {
                    SetViewUtils.setVisible(three_tv, false);
                }
            } else if ("2".equals(hbh)) {
                SetViewUtils.setView(one_tv, "费用类型:仅补录行程");
                SetViewUtils.setView(two_tv, "行程日期:" + ccrq + "至" + ccrqz);
                SetViewUtils.setView(three_tv, "目的地:" + mdd);
                SetViewUtils.setView(four_tv, "消费类型:" + ccsy);
                if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
                    SetViewUtils.setVisible(two_tv, false);
                }
                if (TextUtils.isEmpty(mdd)) {
                    SetViewUtils.setVisible(three_tv, false);
                }
                if (TextUtils.isEmpty(ccsy)) {
                    SetViewUtils.setVisible(four_tv, false);
                }
            } else {
                SetViewUtils.setView(one_tv, "费用类型:仅补录费用和行程");
                SetViewUtils.setView(two_tv, "行程日期:" + ccrq + "至" + ccrqz);
                SetViewUtils.setView(three_tv, "目的地:" + mdd);
                SetViewUtils.setView(four_tv, "消费类型:" + ccsy);
                if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
                    SetViewUtils.setVisible(two_tv, false);
                }
                if (TextUtils.isEmpty(mdd)) {
                    SetViewUtils.setVisible(three_tv, false);
                }
                if (TextUtils.isEmpty(ccsy)) {
                    SetViewUtils.setVisible(four_tv, false);
                }
            }
        } else if (ddlx.equals("00003") || ddlx.equals("00004")) {// 收/付款 和充值
            SetViewUtils.setView(price_nametv, "金额:");
            SetViewUtils.setVisible(one_tv, false);
            SetViewUtils.setVisible(two_tv, false);
            SetViewUtils.setVisible(three_tv, false);
            SetViewUtils.setVisible(four_tv, false);
        } else {
            SetViewUtils.setView(price_tv, item.getJe());
            SetViewUtils.setView(price_nametv, "金额:");
            SetViewUtils.setVisible(one_tv, false);
            SetViewUtils.setVisible(two_tv, false);
            SetViewUtils.setVisible(three_tv, false);
            SetViewUtils.setVisible(four_tv, false);
        }
        // Runs for every type and overwrites whatever the branches wrote to price_tv with "¥" plus
        // the formatted amount. Branches that skip setting the price still show one here.
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getJe()));

        // Tapping the row opens the detail screen with the item's type, number and bpmsprid. The
        // last-but-one flag is true only when sfkzz equals "1", and the other arguments are fixed.
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到详情页
                CommonlyLogic.jumpTo(context, "1", item.getDdlx(), item.getDdbh(),
                        1, item.getBpmsprid(),
                        "1".equals(item.getSfkzz()), false);
            }
        });
        // Returns the holder's root view so the list can reuse it for later rows.
        return cvh.convertView;
    }

    /**
     * 补录单删除
     */
    private void doDeleteRequest(String bldh, final int position) {
        // Sets the shared request to operation "D" with the order number taken from the item's
        // ddbh; these must be set before toXML serializes the request.
        deleteRequest.setCzlx("D");
        deleteRequest.setBldh(bldh);
        // The request builder is created with the application's current travel type, and
        // collectionCost builds the call from the serialized request.
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());

        // The progress dialog starts the network call and routes the result to the two callbacks
        // below.
        new ProgressDialog(context, true, true).startNetWork(
                requestForJson.collectionCost(deleteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {

                        // The raw JSON is parsed into the common response type so that the success
                        // flag and message can be checked.
                        BaseResponse indexResponse = PraseUtils.parseJson(json, BaseResponse.class);

                        if (indexResponse.isSuccess()) {
                            // Removes the entry at the position captured when the row was bound,
                            // then refreshes the list so the rows rebind.
                            waitApprovalItems.remove(position);
                            notifyDataSetChanged();
                            ToastUtils.Toast_default("删除成功！");
                        } else {
                            // Shows the server's rtp message when there is one, and the generic
                            // failure text otherwise.
                            ToastUtils.Toast_default(indexResponse.getRtp() == null ? "删除失败！" : indexResponse.getRtp());
                        }
                        // The returned string is not used by this adapter, so null is returned.
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {

                        // On a network failure only a toast is shown; the list is left unchanged.
                        ToastUtils.Toast_default("删除失败！");
                    }
                });
    }

    /**
     * Stores the caller's list itself, without copying it, and redraws. Passing null makes
     * getCount return 0.
     */
    public void updateData(List<TravelAndApprovalWaitApprovalinfos> waitApprovalItems) {

        this.waitApprovalItems = waitApprovalItems;
        notifyDataSetChanged();
    }

    /**
     * Runs when a row finishes opening.
     */
    @Override
    public void onOpen(SwipeView openedSwipeView) {

        // 关闭其他已打开的条目，并记录当前打开的条目
        for (int i = 0; i < unClosedSwipeView.size(); i++) {
            if (unClosedSwipeView.get(i) != openedSwipeView) {
                unClosedSwipeView.get(i).close();
            }
        }
        if (!unClosedSwipeView.contains(openedSwipeView)) {
            unClosedSwipeView.add(openedSwipeView);
        }
    }

    @Override
    public void onClose(SwipeView closedSwipeView) {

        // Removes the first matching entry, so a closed row is no longer affected by later onOpen
        // calls.
        unClosedSwipeView.remove(closedSwipeView);
    }

    @Override
    public void onSwiping(SwipeView swipingSwipeView) {

        // Records the row as soon as it starts moving, so that if another row opens first, this
        // one is closed too.
        unClosedSwipeView.add(swipingSwipeView);
    }
}
