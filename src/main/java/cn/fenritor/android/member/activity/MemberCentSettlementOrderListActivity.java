/*
 * Shows a paged list of pending-settlement records fetched from the server, lets the user narrow
 * it by a start and end date, totals the amounts of the records the adapter reports, and sends
 * those records to the payment screen. The single sumarylistRequest carries the date filter and
 * the paging offset for every load. doRequestNetWork either starts over (offset 0, adapter
 * cleared) or appends the next page onto orderesponse. The adapter reports changes through
 * orderInter, which drives the bottom total and the stored jsdjh list that the pay button reads.
 * initRequest must run before any load, because the refresh listeners and the filter popup all
 * read sumarylistRequest.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.popwindow.FixedPopWindow;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.customview.wheel.listener.OnDismissListener;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentSettlementOrderListAdpter;
import cn.fenritor.android.member.entity.MemberCentSumaryinfos;
import cn.fenritor.android.member.inter.MemberCentSettlementOrderInter;
import cn.fenritor.android.member.request.MemberCentCancelSumaryRequest;
import cn.fenritor.android.member.request.MemberCentSumaryListRequest;
import cn.fenritor.android.member.response.MemberCentSumaryListResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 协议支付待结算资源
 */
@ContentView(R.layout.membercentsettlementorderlistactivity_layout)
public class MemberCentSettlementOrderListActivity extends BaseActivity{

    @ViewInject(R.id.membercentsettlementorderlistactivity_layout_topview)
    TopView layout_topview;

    @ViewInject(R.id.membercentsettlementorderlistactivity_layout_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;//错误页面显示控件

    @ViewInject(R.id.membercentsettlementorderlistactivity_layout_bootompricelayout)
    LinearLayout bootompricelayout;//底部价格显示

    @ViewInject(R.id.membercentsettlementorderlistactivity_layout_pulltorefreshlistview)
    PullToRefreshListView layout_pulltorefreshlistview;//订单列表

    @ViewInject(R.id.membercentsettlementorderlist_screenpopwindow_timepickerlineral)
    LinearLayout timepickerlineral;//筛选窗口的时间选择器父布局

    /**
     * Date labels inside the current filter popup. They are reassigned each time the popup is
     * built, and the reused date pickers write into whatever these fields hold when a date is
     * selected.
     */
    private TextView screenpopwindow_ksrq;
    private TextView screenpopwindow_jsrq;
    private FixedPopWindow shaixuanPopwindow;//筛选窗口
    /**
     * Created on the first popup opening and reused afterwards, so its initial date comes from the
     * filter in effect at that first opening.
     */
    private TimePickerView dayStartDialog;
    private TimePickerView dayendDialog;
    /**
     * Default range set by initRequest. refreshScreenViewShow compares the current filter with
     * these values to decide whether the filter notice is shown.
     */
    private String startdate;//开始时间
    private String enddate;//结束时间
    /**
     * Last list handed over by the adapter callback. jumpToPayActivity reads it to build the
     * payment items.
     */
    private List<MemberCentSumaryinfos> jsdjh;

    private BottomPriceInfo bottompriceinfo;//底部按钮数据
    private CommonBottomPriceFragment bottompricefragment = new CommonBottomPriceFragment();//底部按钮页面
    private MemberCentSettlementOrderListAdpter orderListAdpter;//订单列表适配器
    /**
     * Holds the accumulated pages. While it is null, the next successful response is treated as
     * the first page.
     */
    private MemberCentSumaryListResponse  orderesponse;//响应订单对象
    private MemberCentSumaryListRequest sumarylistRequest;//请求订单对象


    @Override
    public void initWidget() {
        initTopView();//初始化头布局
        // Must come before the listeners below, since both refresh directions and the filter popup
        // read sumarylistRequest.
        initRequest();//初始化请求的对象
        orderListAdpter=new MemberCentSettlementOrderListAdpter(this,orderInter);
        layout_pulltorefreshlistview.setAdapter(orderListAdpter);
        contentErrorLayout.init(layout_pulltorefreshlistview, 1);

        //显示底部价格View
        FragmentTransaction fragmentTransaction= getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.membercentsettlementorderlistactivity_layout_bootompricelayout,bottompricefragment);
        fragmentTransaction.commit();

        layout_pulltorefreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                doRequestNetWork(true);//下拉刷新则清空原有数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The number of rows already shown becomes the offset; for example, 20 loaded rows
                // make the next request start at 20. doRequestNetWork(false) keeps that offset.
                sumarylistRequest.setStart(orderListAdpter.getCount());//设置请求的起始记录数
                doRequestNetWork(false);
            }
        });
        // Starts the first load through the refresh control, so the list loads with the default
        // filter without any user action.
        layout_pulltorefreshlistview.setRefreshing();//刷新数据
        bottompriceinfo=new BottomPriceInfo();//设置底部控件显示数据
        bottompriceinfo.setTitle(getResources().getString(R.string.membercentsettlementorderlistactivity_layout_bootompricetitle));
        // Placeholder until the adapter reports records through orderInter.
        bottompriceinfo.setPrice("--");//初始化，查询数据成功后应处理
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();//底部按钮处理
        button.setTitle(getResources().getString(R.string.membercentsettlementorderlistactivity_layout_bootomtv));
        buttons.add(button);
        bottompriceinfo.setButtons(buttons);
        // Button clicks go to buttonlistener, which picks the action by the button's title.
        bottompriceinfo.setOscl(buttonlistener);
        bottompricefragment.refreshBootomPriceViewShow(bottompriceinfo);//刷新底部控件
        // The error layout's button reloads from the start with the current filter.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequestNetWork(true);
            }
        });

    }

    /**
     * 初始化请求的对象
     */
    private void initRequest() {
        sumarylistRequest=new MemberCentSumaryListRequest();
        enddate= VeDate.getStringDateShort();//当前日期
        // The end is today's date string, and the start is that date moved by VeDate.getNextDay
        // with the offset "-30". Both are also kept in startdate and enddate for the later
        // comparison in refreshScreenViewShow.
        startdate=VeDate.getNextDay(VeDate.getStringDateShort(),"-30");//开始日期
        sumarylistRequest.setKsrq(startdate);
        sumarylistRequest.setJsrq(enddate);
        sumarylistRequest.setZt("1");//状态：待结算
    }

    /**
     * 初始化头布局
     */
    private void initTopView(){
        layout_topview.setTitle(getResources().getString(R.string.membercentsettlementorderlistactivity_layout_topveiwtitle));//设置标题
        //设置右侧按钮
        layout_topview.setRighttext(getResources().getString(R.string.membercentsettlementorderlistactivity_layout_shaixuan));
        layout_topview.setDobutton(new TopView.Dobutton() {//右侧按钮事件
            @Override
            public void execute() {
                // Toggles the filter popup: a missing or hidden popup is rebuilt and shown, and a
                // visible one is dismissed.
                if (null==shaixuanPopwindow||(!shaixuanPopwindow.isShowing())) {
                    showScreenPopview();//显示筛选窗口
                }  else {
                    shaixuanPopwindow.dismiss();
                }
            }
        });
    }
    /**
     * 点击弹出筛选窗口
     */
    private void showScreenPopview() {
        //显示筛选窗口
        View view =LayoutInflater.from(this).inflate(R.layout.membercentsettlementorderlist_screenpopwindow, null);//弹出筛选界面
        // Each call inflates a fresh popup view, so these labels and the picker container below
        // belong to the new popup only.
        screenpopwindow_ksrq= (TextView) view.findViewById(R.id.membercentsettlementorderlist_screenpopwindow_ksrq);
        screenpopwindow_jsrq= (TextView) view.findViewById(R.id.membercentsettlementorderlist_screenpopwindow_jsrq);
        SubmitButton quedingbutton= (SubmitButton) view.findViewById(R.id.membercentsettlementorderlist_screenpopwindow_quedingbutton);
        // Local container from the inflated popup. It shadows the injected field of the same name,
        // and the listeners below capture this local one.
        final ViewGroup timepickerlineral = (ViewGroup) view.findViewById(R.id.membercentsettlementorderlist_screenpopwindow_timepickerlineral);

        timepickerlineral.removeAllViews();//释放出时间控件
        // The labels start from the filter last confirmed, not from any unconfirmed choice made in
        // an earlier popup.
        String ksrq = sumarylistRequest.getKsrq();
        String jsrq = sumarylistRequest.getJsrq();
        SetViewUtils.setView(screenpopwindow_ksrq,ksrq);
        SetViewUtils.setView(screenpopwindow_jsrq,jsrq);

        // The pickers are built only once. Their select callbacks set text through the
        // screenpopwindow_ksrq and screenpopwindow_jsrq fields, so they update whichever popup is
        // current, joining the selection as year-month-day.
        if (dayStartDialog==null) {
            dayStartDialog = SetViewUtils.showDateChooseDialog(this, TimePickerView.Type.YEAR_MONTH_DAY, "开始日期", StringUtils.isNotBlank(ksrq) ? ksrq : "", -1, 0, false, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                    String chooseStartDay = year + "-" + month + "-" + day;
                    SetViewUtils.setView(screenpopwindow_ksrq, chooseStartDay);
                }
            },false);
        }

        if (dayendDialog==null) {
            dayendDialog = SetViewUtils.showDateChooseDialog(this, TimePickerView.Type.YEAR_MONTH_DAY, "结束日期", StringUtils.isNotBlank(jsrq) ? jsrq : "", -1, 0, false, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                    String chooseStartDay = year + "-" + month + "-" + day;
                    SetViewUtils.setView(screenpopwindow_jsrq, chooseStartDay);
                }
            },false);
        }

        // Dismiss listeners are attached again on every popup build, because each must clear the
        // container of the current popup rather than an earlier one.
        dayStartDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                timepickerlineral.removeAllViews();//释放出时间控件
            }
        });

        dayendDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                timepickerlineral.removeAllViews();//释放出时间控件
            }
        });



        // Only one picker is shown at a time: the container is emptied before the tapped label's
        // picker view is added.
        screenpopwindow_ksrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timepickerlineral.removeAllViews();//释放出时间控件

                timepickerlineral.addView(dayStartDialog.getRootView());
            }
        });
        screenpopwindow_jsrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timepickerlineral.removeAllViews();//释放出时间控件
                timepickerlineral.addView(dayendDialog.getRootView());
            }
        });
        // Confirm copies both label texts into the request and reloads from offset 0. The filter
        // changes only here, so closing the popup any other way leaves it untouched.
        quedingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaixuanPopwindow.dismiss();//筛选窗口取消
                String s = screenpopwindow_ksrq.getText().toString();//获取选择的开始时间
                sumarylistRequest.setKsrq(s);//设置开始时间
                String s1 = screenpopwindow_jsrq.getText().toString();//获取选择的结束时间
                sumarylistRequest.setJsrq(s1);//设置结束时间
                doRequestNetWork(true);
            }
        });
        // A new window is created on each opening, replacing the earlier object held in
        // shaixuanPopwindow.
        shaixuanPopwindow = new FixedPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping this area closes the popup without applying the dates.
        view.findViewById(R.id.flight_price_info_dismis_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shaixuanPopwindow.dismiss();
            }
        });
        shaixuanPopwindow.setClippingEnabled(true);
        shaixuanPopwindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can close the window on platform
        // versions where PopupWindow needs one for that.
        shaixuanPopwindow.setBackgroundDrawable(new BitmapDrawable());
        shaixuanPopwindow.showAsDropDown(layout_topview);
        //筛选界面取消时触发
        shaixuanPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timepickerlineral.removeAllViews();//释放出时间控件
            }
        });
    }
    /**
     * 请求交互
     * @param islean 是否清空原有数据重新加载
     */
    private void doRequestNetWork(final boolean islean){
        // A fresh load resets the offset, updates the filter notice and clears the rows before the
        // request is sent. A paging load keeps the offset set by the pull-up listener.
        if (islean) {
            sumarylistRequest.setStart(0);//设置请求的起始记录数
            refreshScreenViewShow();//刷新按钮显示
            orderListAdpter.cleanData();//清空请求数据
        }
        RequestForJson requestForJson=new RequestForJson(VeApplication.getAppTravelType());
        ProgressDialog progressDialog=new ProgressDialog(this,false,true);
        // The request body is the XML form of sumarylistRequest, and the JSON reply is parsed into
        // MemberCentSumaryListResponse.
        progressDialog.startNetWork(requestForJson.querySumaryOrder(sumarylistRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                if (MemberCentSettlementOrderListActivity.this==null||MemberCentSettlementOrderListActivity.this.isFinishing()) {
                    return null;
                }
                layout_pulltorefreshlistview.onRefreshComplete();//刷新停止
                MemberCentSumaryListResponse orderesponsedata = PraseUtils.parseJson(result, MemberCentSumaryListResponse.class);
                // Dropping orderesponse makes the result below take the first-page branch, and
                // pull-up is enabled again for the new list.
                if (islean) {//重置数据
                    orderesponse=null;
                    orderListAdpter.updateData(null);//更新适配器数据
                    layout_pulltorefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
                }
                if (orderesponsedata.isSuccess()) {
                    // First page: the response itself becomes the accumulator. This branch also
                    // runs for a paging load when no earlier page was stored.
                    if (orderesponse==null) {
                        contralSuccessViewShow();//显示主现显示界面
                        orderesponse=orderesponsedata;
                        orderListAdpter.updateData(orderesponse.getJsdjh());//更新适配器数据

                        // An empty first page shows a no-data message built from the formatted
                        // filter dates, hides the error buttons and allows only pull-down.
                        if (null==orderesponse.getJsdjh()||orderesponse.getJsdjh().isEmpty()) {//没有数据
                            String rqsshow = VeDate.getHotelDate(sumarylistRequest.getKsrq(), false, false, false);
                            String rqzshow = VeDate.getHotelDate(sumarylistRequest.getJsrq(), false, false, false);
                            String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(rqsshow, rqzshow);//无订单时的提示文案
                            contralFailViewShow(orderNoDataPromot,1);//显示只有标题的View
                            contentErrorLayout.setButtonsVisible(false);
                            layout_pulltorefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }else if(orderesponsedata.getJsdjh() != null && !orderesponsedata.getJsdjh().isEmpty()) {
                        orderesponse.getJsdjh().addAll(orderesponsedata.getJsdjh());
                        orderListAdpter.updateData(orderesponse.getJsdjh());//更新适配器数据
                        layout_pulltorefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
                    }else {
                        layout_pulltorefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToastUtils.Toast_default("数据已经加载完毕！");
                    }
                } else {
                    // A server-side failure replaces the screen only on a fresh load. A failed
                    // page leaves the current rows as they are.
                    if (islean) {
                        contralFailViewShow(orderesponsedata.getRtp(), 2);
                        orderListAdpter.updateData(null);//更新适配器数据
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                if (MemberCentSettlementOrderListActivity.this==null||MemberCentSettlementOrderListActivity.this.isFinishing()) {
                    return;
                }
                // The refresh indicator stops in every case, but the network error view appears
                // only on a fresh load.
                layout_pulltorefreshlistview.onRefreshComplete();
                if (islean) {
                    contralFailViewShow(msg, 0);
                }
            }
        });
    }

    /**
     * 刷新筛选按钮显示
     */
    private void refreshScreenViewShow() {
        boolean isscreen=true;
        String ksrq = sumarylistRequest.getKsrq();
        String jsrq = sumarylistRequest.getJsrq();
        // The notice on the filter button is hidden only when both dates equal the defaults from
        // initRequest. For example, after the user confirms a changed start date, the notice is
        // shown.
        if (startdate.equals(ksrq)&&enddate.equals(jsrq)) {
            isscreen=false;
        }
        layout_topview.setRighttextNoticeShow(isscreen);
    }

    /**
     * 有结果情况下显示主页面布局
     */
    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    /**
     * 失败时,控制错误信息界面的显示
     */
    public void contralFailViewShow(String rtp, int status) {
        // Status 0 means a network failure, 1 no data and 2 a server error. Any other value leaves
        // the layout unchanged.
        if (status==0) {//网络请求失败
            contentErrorLayout.setButtonsVisible(false);
            // With a connection, the message offers a refresh. Without one, it shows a button
            // labelled "去设置" that calls CommonlyLogic.jumpActivity.
            if (CommonlyLogic.isNetworkConnected(this)) {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, getResources().getString(R.string.refresh_data), rtp);
            } else {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", rtp);
                contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(MemberCentSettlementOrderListActivity.this);
                    }
                });
            }
        } else if (status == 1) {//无数据
            // The buttons are made visible here, though the empty-list path in doRequestNetWork
            // hides them again right after this call.
            contentErrorLayout.setButtonsVisible(true);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, rtp);
        } else if (status == 2) {//服务器问题
            contentErrorLayout.setButtonsVisible(false);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), rtp);
        }
    }

    /**
     * 订单选中变化与删除订单的回调
     */
    MemberCentSettlementOrderInter orderInter=new MemberCentSettlementOrderInter() {

        // The adapter passes a list whenever its selection changes. Both the bottom total and the
        // list used for payment follow it.
        @Override
        public void refreshcheckedmembercentsettlementorder(List<MemberCentSumaryinfos> jsdjh) {
            refreshBottomPriceViewShow(jsdjh);//刷新底部价格显示
        }

        @Override
        public void deletemembercentsettlementorder(MemberCentSumaryinfos sumaryinfo) {
            // Deletion goes to the server first, and the list is reloaded only after the server
            // confirms it.
            doMemberCentCancelSumaryRequest(sumaryinfo);
        }
    };


    /**
     * 删除订单请求交互
     * @param sumaryinfo
     */
    private void doMemberCentCancelSumaryRequest(MemberCentSumaryinfos sumaryinfo){
        // Only the record's jsdh is sent with the cancel request.
        String jsdh = sumaryinfo.getJsdh();
        MemberCentCancelSumaryRequest cancelSumaryRequest=new MemberCentCancelSumaryRequest();
        cancelSumaryRequest.setJsdh(jsdh);
        RequestForJson requestForJson=new RequestForJson(VeApplication.getAppTravelType());
        ProgressDialog progressDialog=new ProgressDialog(this,true,true);
        progressDialog.startNetWork(requestForJson.cancelSumaryOrder(cancelSumaryRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                BaseResponse baseResponse = PraseUtils.parseJson(result,BaseResponse.class);
                // On success, the whole list reloads from offset 0 with the current filter.
                // Otherwise, the server's rtp text is shown in a toast.
                if (baseResponse.isSuccess()) {
                    doRequestNetWork(true);
                }else{
                    ToastUtils.Toast_default(baseResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * 点击底部按钮
     */
    GroupButton.OnItemsClickListener buttonlistener=new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View view, GroupButton.ButtonConfig entity) {
            String title = entity.getTitle();
            // The button is identified by its title text, so this resource must match the title
            // set in initWidget.
            if (title.equals(getResources().getString(R.string.membercentsettlementorderlistactivity_layout_bootomtv))) {
                jumpToPayActivity();//点击跳转到支付页面
            }
        }
    };

    /**
     * 刷新底部价格显示
     * @param jsdjh
     */
    private void refreshBottomPriceViewShow(List<MemberCentSumaryinfos> jsdjh){
        // Stored before the total is computed, so the records sent to payment are the ones this
        // total covers.
        this.jsdjh=jsdjh;
        if (jsdjh!=null&&!jsdjh.isEmpty()) {
            double hkje = 0;//需自行支付的金额
            // Sums qkje with Arith.add, skipping any amount that fails to parse. For example,
            // "100.5" and "50" give 150.5, which FormatUtils.formatPrice then formats; an "abc"
            // alongside them adds nothing.
            for (int i = 0; i < jsdjh.size(); i++) {
                MemberCentSumaryinfos memberCentSumaryinfos = jsdjh.get(i);
                String qkje = memberCentSumaryinfos.getQkje();//欠款金额
                try {
                    Double aDouble = Double.valueOf(qkje);
                    hkje = Arith.add(hkje, aDouble);
                } catch (Exception e) {

                }
            }
            bottompriceinfo.setPrice(FormatUtils.formatPrice(hkje));//设置价格显示
        }else{
            // A null or empty list resets the price to the placeholder.
            bottompriceinfo.setPrice("--");
        }
        bottompricefragment.refreshBootomPriceViewShow(bottompriceinfo);//设置底部布局
    }

    /**
     * 点击跳转到支付activity
     */
    private void jumpToPayActivity(){
        // Each stored record becomes one OrderInfo, with jsdh as ddbh, qkje as ddje, and fixed
        // cpbh and ddlx values. All of them go with SceneType and Introduce to WXPayEntryActivity.
        if (jsdjh != null && !jsdjh.isEmpty()) {
            String SceneType = "81";
            String Introduce = "待还款订单";
            ArrayList<OrderInfo> payinfos=new ArrayList<OrderInfo>();
            for (int i = 0; i < jsdjh.size(); i++) {
                MemberCentSumaryinfos memberCentSumaryinfos = jsdjh.get(i);
                OrderInfo orderinfo=new OrderInfo();
                orderinfo.setCpbh("0000");
                orderinfo.setDdbh(memberCentSumaryinfos.getJsdh());//订单编号
                orderinfo.setDdje(memberCentSumaryinfos.getQkje());//订单金额
                orderinfo.setDdlx("00002");//订单类型
                payinfos.add(orderinfo);
            }
            Intent intent=new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("SceneType",SceneType);
            intent.putExtra("Introduce",Introduce);
            intent.putExtra("OrderInfos",payinfos);
            startActivity(intent);
        }else{
            // With no records, only a toast is shown and no screen starts.
            ToastUtils.Toast_default(getResources().getString(R.string.membercentsettlementorderlistactivity_layout_submitordernotice));
        }
    }
}
