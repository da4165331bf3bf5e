/*
 * Shows the detail of one rental-car order whose number arrives in the "OrderId" intent extra.
 * initWidget wires the title bar, pull-to-refresh and retry button, places the fragments into
 * their layout slots and makes the first request. Each successful load stores the parsed response
 * in a field and hands it to refreshView, which fills the fragments and calls initcommitlayout to
 * build the price rows, bottom total and action buttons. The button listener, createOrder and the
 * pay and confirm requests all read that stored response, and a cancel result from the reason
 * screen or a confirmed finish starts a reload.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailCarManFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailDriverFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailRuleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailstateFragmnt;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.RentCarApplyRefundRequest;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.request.RentCargetRefundPriceRequest;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 租车订单详情acitvity
 *
 */
@ContentView(R.layout.rent_car_orderdetail_layout)
public class RentCarOrderDetailActivity extends BaseActivity {

    /**
     * The pull-to-refresh container; both request callbacks call onRefreshComplete on it so the
     * refresh indicator stops on success and on failure.
     */
    @ViewInject(R.id.pulltorefresh_scrollview)
    PullToRefreshScrollView pullToRefreshScrollView;

    @ViewInject(R.id.rentcar_orderdetail_topview)
    TopView topView;

    /**
     * Switches between the loaded content and the error view; its retry button and the pull
     * gesture both lead to refreshOrderDetail.
     */
    @ViewInject(R.id.rentcar_orderdetail_content_layout)
    private ContentErrorLayout content_layout;

    /**
     * The state fragment, built with the argument 1 and placed into state_layout; it receives the
     * whole response on every refresh.
     */
    RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(1);

    /**
     * Gets MODEL 2 and isShowService true through arguments set in initWidget before the fragment
     * transaction commits.
     */
    RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
    // 车主信息
    RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment = new RentCarOrderDetailCarManFragment();
    // 联系人信息
    RentCarOrderDetailCarManFragment contactInfoFrament = new RentCarOrderDetailCarManFragment();
    // 司机信息
    RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment =
        new RentCarOrderDetailDriverFragment();
    // 付款信息
    CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();
    //底部价格显示frament
    CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
    /**
     * One instance shared by every refresh: initcommitlayout replaces its buttons and click
     * listener each time, but sets its title and price only on some branches.
     */
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    /**
     * Replaced by a new instance before each launch of the reason screen, so every launch carries
     * its own order number, version and force flag.
     */
    CARB2CCancelSpecialOrderRequest cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
    
    @ViewInject(R.id.rentcar_orderdetail_state_layout)
    LinearLayout state_layout;
    @ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
    public LinearLayout ruleinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_address_layout)
    LinearLayout address_layout;
    @ViewInject(R.id.rentcar_orderdetail_carman_layout)
    LinearLayout carman_layout;
    @ViewInject(R.id.rentcar_orderdetail_contact_layout)
    LinearLayout contact_layout;
    @ViewInject(R.id.rentcar_orderdetail_driver_layout)
    LinearLayout driver_layout;
    @ViewInject(R.id.rentcar_orderdetail_payinfo_layout)
    LinearLayout payinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_insurance_layout)
    LinearLayout insurance_layout;
    @ViewInject(R.id.rentcar_orderdetail_sure_layout)
    LinearLayout sure_layout;
    /**
     * Shown only when the response has a non-blank Qxyy, which is written into cancle_reason_tv.
     */
    @ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
    LinearLayout cancle_reason_lly;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
    TextView cancle_reason_tv;
    /**
     * Its visibility is recomputed on every load by refreshView from Sfykj and Ddzt.
     */
    @ViewInject(R.id.act_rent_car_special_order_details_price_promot_tv)
    TextView price_promot_tv;

    public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment = new RentCarOrderDetailRuleFragment();
    /**
     * Shown or hidden by refreshConductTrip from the order status Ddzt.
     */
    @ViewInject(R.id.tv_tig_lly)
    RelativeLayout tv_tig_lly;
    /**
     * Order number from the "OrderId" extra; every request built here sends it as Ddbh, and it is
     * null when the extra is missing.
     */
    private String Orid;
    /**
     * 返回的Response
     */
    RentCarOrderDetailResponse response;

    /**
     * Request code for the reason screen; onActivityResult reloads only for results that come back
     * with this code.
     */
    private static final int JUMP_CANCEL_REASON = 100;

    /**
     * Sets up the views and fragments, then loads the order; Orid has to be read first because the
     * final refreshOrderDetail call sends it.
     */
    @Override
    public void initWidget() {
        // 租车规则区域暂不显示
        SetViewUtils.setVisible(ruleinfo_layout, false);
        Orid = getIntent().getStringExtra("OrderId");
        // Ties the error layout to the scroll view, so a failed load can show its error view in
        // place of the content.
        content_layout.init(pullToRefreshScrollView, 1);
        topView.setTitle("订单详情");
        topView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // Routed through onFinish so the title-bar back button behaves the same as the
                // hardware back key.
                onFinish();
            }
        });
        // The home button image is sized as 35 by 35 dp, converted to pixels for the current
        // screen density.
        topView.setRightButtonBg(R.mipmap.home, ScreenUtils.dip2px(this, 35),
            ScreenUtils.dip2px(this, 35));
        topView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // Asks for confirmation before leaving; the left button goes home and the right
                // one only closes the dialog.
                final CustomDialog dialog = new CustomDialog(RentCarOrderDetailActivity.this);
                dialog.setMessage("您是否确定返回首页？");
                dialog.setLeftButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						dialog.dismiss();
                        // Opens IndexActivity with index 1; this activity is not finished here.
                        startActivity(new Intent(RentCarOrderDetailActivity.this, IndexActivity.class)
                            .putExtra("index", 1));

                    }
                });
                dialog.setRightButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						dialog.dismiss();
                    }
                });
                dialog.showDialog();
            }
        });
        topView.setRightStoreButtonBg(R.mipmap.travel_share);
        topView.setStoreButton(new TopView.Dobutton() {

            @Override
            public void execute() {
				// Shares an image of the current screen through the shared helper.
				SharedUtils.shareimgwithCurrentImage(RentCarOrderDetailActivity.this);
            }

        });
        // Pulling the list down repeats the same request as the first load.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshOrderDetail();
            }
        });
        // The retry button on the error view reloads the order the same way.
        content_layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                refreshOrderDetail();
            }
        });
        // Arguments have to be attached before the transaction below commits, so each fragment can
        // read them when it is created.
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", 2);
        bundle.putBoolean("isShowService", true);// 是否显示服务
        briefInfoFragment.setArguments(bundle);

        Bundle payInfo = new Bundle();
        bundle.putInt("TYPE", 0);
        payInfoFragment.setArguments(payInfo);
        // Puts every fragment into its layout slot; refreshView later fills them through their own
        // refreshView methods, so they must be in place before any response arrives.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt)
            .replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)
            .replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment)
            .replace(R.id.rentcar_orderdetail_contact_layout, contactInfoFrament)
            .replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment)
            .replace(R.id.rentcar_orderdetail_payinfo_layout, payInfoFragment)
            .replace(R.id.rentcar_orderdetail_sure_layout, commonBottomPriceFragment).commit();
        // First load; later loads come from pull-to-refresh, the retry button, a cancel result or
        // a confirmed finish.
        refreshOrderDetail();
    }

    /**
     * 请求接口刷新订单详情
     */
    private void refreshOrderDetail() {
        // Builds the detail request with Orid as Ddbh and sends it as XML through RequestForJson
        // for the current app travel type, behind a progress dialog.
        RentCarOrderDetailRequest request = new RentCarOrderDetailRequest();
        request.setDdbh(Orid);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
            .car_queryOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                pullToRefreshScrollView.onRefreshComplete();
                // Stored in the field even when the result is not a success; the button handlers,
                // createOrder, jumpToPayActivity and doConfirmFinishRequest all read this latest
                // value.
                response = PraseUtils.parseJson(json, RentCarOrderDetailResponse.class);
                if (response.isSuccess()) {
                    content_layout.setSuccessViewShow();
                    // Caches the order version, which the cancel and refund requests read back
                    // through getVesion.
                    CacheRentCat.getInstance().setVesion(response.getVersion());
                    refreshView(response);
                } else {
                    // For a server-side failure the error view shows the server's Rtp message,
                    // with the retry buttons hidden.
                    content_layout.setButtonsVisible(false);
                    content_layout.setFailViewShowMesage(R.mipmap.system_wrong,
                        getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                pullToRefreshScrollView.onRefreshComplete();
                // A transport failure while a connection exists shows the exception image with a
                // refresh hint; with no connection it shows the no-network image and a "去设置"
                // button that calls CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(RentCarOrderDetailActivity.this)) {
                    content_layout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    content_layout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    content_layout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(RentCarOrderDetailActivity.this);
                            }

                        });
                   
                }
            }
        });
    }

    /**
     * 刷新界面
     */
    private void refreshView(RentCarOrderDetailResponse response) {
        // The price hint shows only when Sfykj is not "1" and Ddzt is neither "105" nor "106". For
        // example, Sfykj "0" with Ddzt "101" shows it, while Ddzt "105" hides it whatever Sfykj
        // is.
        if (!("1".equals(response.getSfykj())) && !("105".equals(response.getDdzt()))
            && !("106".equals(response.getDdzt()))) {
            SetViewUtils.setVisible(price_promot_tv, true);
        } else {
            SetViewUtils.setVisible(price_promot_tv, false);
        }
        refreshConductTrip(response.getDdzt());
        // The cancel-reason row is shown or hidden on every load, so a reason from an earlier load
        // does not stay visible.
        if(StringUtils.isNotBlank(response.getQxyy())){
            SetViewUtils.setVisible(cancle_reason_lly, true);
            SetViewUtils.setView(cancle_reason_tv, response.getQxyy());
        }else{
            SetViewUtils.setVisible(cancle_reason_lly, false);
        }
            // These fragments receive the whole response; the contact fragment reuses the
            // car-owner fragment class but is given only Lxr and Lxrsj.
            rentCarOrderDetailstateFragmnt.refreshView(response);
            briefInfoFragment.refreshView(response);
            rentCarOrderDetailCarManFragment.refreshView(response);
            contactInfoFrament.refreshView(response.getLxr(), response.getLxrsj());
            // The driver block appears only when Sjxm is non-blank, and the driver fragment is
            // refreshed only in that case.
            if (StringUtils.isNotBlank(response.getSjxm())) {
                SetViewUtils.setVisible(driver_layout, true);
                rentCarOrderDetailDriverFragment.refreshView(response);

            } else {
                SetViewUtils.setVisible(driver_layout, false);
            }
            // The insurance area stays hidden on every load.
            insurance_layout.setVisibility(View.GONE);
            // Payment details show only when Zfzt is "1"; payInfoFragment then gets type 0 and the
            // list made by formatPayInfo.
            if ("1".equals(response.getZfzt())) {
                SetViewUtils.setVisible(payinfo_layout, true);
                payInfoFragment.refreshView(0, response.formatPayInfo());
            } else {
                SetViewUtils.setVisible(payinfo_layout, false);
            }
            // Builds the bottom price bar and buttons last, after the fragments have been filled.
            initcommitlayout(response);
        

    }
    
    /**
     * The tip layout is hidden for Ddzt "101", "105", "106" and "113", and shown for any other
     * value, including null.
     */
    public void refreshConductTrip(String ddzt){
    	if("101".equals(ddzt) || "105".equals(ddzt) || "106".equals(ddzt) || "113".equals(ddzt)){
    		SetViewUtils.setVisible(tv_tig_lly, false);
    	}else{
    		SetViewUtils.setVisible(tv_tig_lly, true);
    	}

    }

    /**
     * Does nothing until a response has loaded. It opens RentCarReservedAvtivity with the loaded
     * order number, and TYPE is 1 when Yclx is "0" and 2 otherwise; for example, Yclx "1" or null
     * gives 2.
     */
    public void onCancelRentOrder(View v) {
        if (response != null) {
            Intent intent = new Intent(this, RentCarReservedAvtivity.class);
            intent.putExtra("OrderID", response.getDdbh());
            intent.putExtra("TYPE", "0".equals(response.getYclx()) ? 1 : 2);
            startActivity(intent);
        }
    }
    
    /**
     * With Interface_type anything but 1 (a missing extra reads as 0), opens the order list before
     * finishing; with 1 it only finishes.
     */
    private void onFinish(){
        int Interface_type = getIntent()
            .getIntExtra("Interface_type", 0);
        if(1 != Interface_type){
            Intent intent = new Intent(
                RentCarOrderDetailActivity.this,
                RentCarOrderListActivity.class);
            startActivity(intent);
        }
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onFinish; returning true for every key marks each key event as
        // handled, so the default back handling never runs here.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            	onFinish();
                break;

            default:
                break;
        }
        return true;
    }
    
    /**
     * Builds the price rows for the bottom fragment, then the action buttons, then the bottom
     * title and price. Each amount read with parseDouble or parseInt must hold a number on the
     * branch that reads it, or the parse throws.
     */
    public void initcommitlayout(RentCarOrderDetailResponse response){
        ArrayList<PriceInfo>dataList = new ArrayList<PriceInfo>();
        // For Ddzt "106", rows appear only when Sxf is non-blank and Zfzt is "1"; otherwise the
        // fragment gets null data.
        if("106".equals(response.getDdzt())){
            if (StringUtils.isNotBlank(response.getSxf())&&"1".equals(response.getZfzt())) {
                PriceInfo zfje = new PriceInfo();
                zfje.setName("支付金额");
                // The paid amount comes from Sfje when Sfykj is "1" and from Dbje otherwise.
                double zfje_d = 0;
                if("1".equals(response.getSfykj())){
                    zfje_d = Double.parseDouble(response.getSfje());
                }else{
                    zfje_d = Double.parseDouble(response.getDbje());
                }
                zfje.setTotoalPrice(zfje_d);
                dataList.add(zfje);
                PriceInfo thje = new PriceInfo();
                // The refund row is labelled as already refunded when Tkzt is "1" and as due
                // otherwise.
                if("1".equals(response.getTkzt())){
                    thje.setName("已退金额");
                }else{
                    thje.setName("应退金额");
                }
                // The refund is the paid amount minus Sxf, stored as a negative value. For
                // example, Dbje "100" and Sxf "20" give a pay row of 100.0 and a refund row of
                // -80.0.
                thje.setTotoalPrice(-(zfje_d - Double.parseDouble(response.getSxf())));
                dataList.add(thje);
                commonBottomPriceFragment.refreshPriceData(dataList,"实付金额:");
                
            }else{
                commonBottomPriceFragment.refreshPriceData(null);
            }
        }else{
            // 添加租车订单详情的底部视图数据
            if (StringUtils.isNotBlank(response.getYcf())&&Double.parseDouble(response.getYcf())>0) {
                // The car-fee row is added only when Ycf is non-blank and greater than zero; its
                // name, total and detail items depend on Ffgz, Zfzt, Sfykj and Ddzt.
                PriceInfo ycf = new PriceInfo();
                ArrayList<PriceItem>priceItems = new ArrayList<PriceItem>();
                ycf.setName("用车费");
                // With Ffgz "0" and Zfzt "1", Ddzt "105" uses Sfje with the detail items from
                // changeToPriceItems, and "113" renames the row to the penalty and uses Wyje. Any
                // other status leaves the total unset here.
                if ("0".equals(response.getFfgz())) {
                    if("1".equals(response.getZfzt())){
                        if("105".equals(response.getDdzt())){
                            ycf.setTotoalPrice(Double.parseDouble(response.getSfje()));
                            ycf.setFjjh(response.changeToPriceItems());
                        }else if("113".equals(response.getDdzt())){
                            ycf.setName("违约金");
                            ycf.setTotoalPrice(Double.parseDouble(response.getWyje()));
                        }
                    }else{
                        // With Ffgz "0" and Zfzt not "1", status "113" shows the penalty Wyje and
                        // every other status shows Ycf.
                        if("113".equals(response.getDdzt())){
                            ycf.setName("违约金");
                            ycf.setTotoalPrice(Double.parseDouble(response.getWyje()));
                        }else{
                            ycf.setName("用车费");
                            ycf.setTotoalPrice(Double.parseDouble(response.getYcf()));
                        }
                    }
                } else {
                    // With Ffgz not "0", Sfykj "0" and Zfzt "1", any status except "105" gets one
                    // detail item of Cfbl units at Ycf each.
                    if ("0".equals(response.getSfykj())&&"1".equals(response.getZfzt())) {
                        if(!"105".equals(response.getDdzt())){
                        PriceItem ycfmx = new PriceItem();
                        ycfmx.setNumber(Integer.parseInt(response.getCfbl()));
                        ycfmx.setUnitPrice(response.getYcf());
                        priceItems.add(ycfmx);
                        ycf.setFjjh(priceItems);
                        // For example, Ycf "50" and Cfbl "2" give a total of 100.0, with one
                        // detail line of number 2 and unit price "50".
                        ycf.setTotoalPrice(Double.parseDouble(response.getYcf()) * Integer.parseInt(response.getCfbl()));
                        }else{
                            // Status "105" shows Ycf as the total and takes its detail items from
                            // changeToPriceItems.
                            ycf.setTotoalPrice(Double.parseDouble(response.getYcf()));
                            ycf.setFjjh(response.changeToPriceItems());
                        }
                    } else {
                        // In the remaining cases the total is Ycf, and detail items are added only
                        // for Ddzt "105".
                        ycf.setTotoalPrice(Double.parseDouble(response.getYcf()));
                        if("105".equals(response.getDdzt())){
                            ycf.setFjjh(response.changeToPriceItems());
                        }
                    }
                }
                dataList.add(ycf);
            }
            // The service-fee row is added only when Fwf is non-blank and positive.
            if (StringUtils.isNotBlank(response.getFwf())&&Double.parseDouble(response.getFwf())>0) {
                PriceInfo fwf = new PriceInfo();
                fwf.setName("服务费");
                fwf.setTotoalPrice(Double.parseDouble(response.getFwf()));
                dataList.add(fwf);
            }
            commonBottomPriceFragment.refreshPriceData(dataList,"合计:");
        }
        
        // Buttons are added in a fixed order, cancel, pay, refund and confirm finish, each only
        // when its flag (Sfkqx, Sfkzf, Sfktd, Sfqr) equals "1".
        ArrayList<GroupButton.ButtonConfig>buttonConfigs_list = new ArrayList<GroupButton.ButtonConfig>();
        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
        if("1".equals(response.getSfkqx())){
        buttonConfig.setTitle("取消");
        buttonConfigs_list.add(buttonConfig);
        }
        GroupButton.ButtonConfig buttonConfig2 = new GroupButton.ButtonConfig();
        if("1".equals(response.getSfkzf())){
        buttonConfig2.setTitle("支付");
        buttonConfigs_list.add(buttonConfig2);
        }
        GroupButton.ButtonConfig buttonConfig3 = new GroupButton.ButtonConfig();
        if("1".equals(response.getSfktd())){
        buttonConfig3.setTitle("退款");
        buttonConfigs_list.add(buttonConfig3);
        }
        GroupButton.ButtonConfig buttonconfig4 = new GroupButton.ButtonConfig();
        if("1".equals(response.getSfqr())){
        buttonconfig4.setTitle("确认完成");
        buttonConfigs_list.add(buttonconfig4);
        }
        
        // The view-refund-order button needs Ffgz other than "0" and a non-blank Tgdh.
        if (!"0".equals(response.getFfgz()) && StringUtils.isNotBlank(response.getTgdh())) {
            GroupButton.ButtonConfig buttonconfig5 = new GroupButton.ButtonConfig();
            buttonconfig5.setTitle("查看退款单");
            buttonConfigs_list.add(buttonconfig5);
        }
        // The new list replaces the previous buttons, so buttons from an earlier load do not
        // remain.
        bottomPriceInfo.setButtons(buttonConfigs_list);
        // Dispatches on the button title text, so each title here must match exactly the text used
        // when the button was built.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // Cancel opens the reason screen for a result: MODEL 1 with force "false" when
                // Ffgz is "0", otherwise MODEL 4 with force left unset.
                if(config.getTitle().equals("取消")){
                    Intent intent = new Intent(
                        RentCarOrderDetailActivity.this,
                        RentCarSelectReasonActivity.class);
                    cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
                    cancelSpecialOrderRequest.setDdbh(Orid);
                    if ("0".equals(response.getFfgz())) {
                        intent.putExtra("MODEL", 1);
                        cancelSpecialOrderRequest.setForce("false");
                    }else{
                        intent.putExtra("MODEL", 4);
                    }
                    // The version comes from the cache written on the last successful load.
                    cancelSpecialOrderRequest.setVersion(CacheRentCat
                        .getInstance().getVesion());
                    intent.putExtra("ffgz", response.getFfgz());
                    // The car type extra is passed only when the app travel type is "B2G".
                    if("B2G".equals(VeApplication.getAppTravelType())){
                        intent.putExtra("cllx", response.getCllx());
                    }
                    intent.putExtra(
                        "CARB2CCancelSpecialOrderRequest",
                        cancelSpecialOrderRequest);
                    startActivityForResult(intent, JUMP_CANCEL_REASON);
                        
                    
                }else if(config.getTitle().equals("退款")){
                    // Refund uses the same reason screen and request type, always with MODEL 1 and
                    // force "false", whatever Ffgz holds.
                    Intent intent = new Intent(
                        RentCarOrderDetailActivity.this,
                        RentCarSelectReasonActivity.class);
                    cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
                    cancelSpecialOrderRequest.setDdbh(Orid);
                    cancelSpecialOrderRequest.setForce("false");
                    cancelSpecialOrderRequest.setVersion(CacheRentCat
                        .getInstance().getVesion());
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("ffgz", response.getFfgz());
                    if("B2G".equals(VeApplication.getAppTravelType())){
                        intent.putExtra("cllx", response.getCllx());
                    }
                    intent.putExtra("CARB2CCancelSpecialOrderRequest",
                        cancelSpecialOrderRequest);
                    startActivityForResult(intent, JUMP_CANCEL_REASON);
                    
                }else if(config.getTitle().equals("确认完成")){
                    // Confirm finish asks first; only on confirmation is the finish request sent.
                    showsurecancledialog(2);
                }else if (config.getTitle().equals("支付")) {
                    createOrder();
                }else if(config.getTitle().equals("再次用车")){
                    // Builds departure and arrival points from the loaded order and opens the
                    // special-car search with model 3.
                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(response.getCfxxdz());
                    departPoi.setPnm(response.getCfdmc());
                    departPoi.setCsbh(response.getCfcs());
                    departPoi.setCnm(response.getCfcsmc());
                    departPoi.setLon(response.getCfjd());
                    departPoi.setLat(response.getCfwd());
                    // 将gcj02坐标转化为百度坐标
                    if(StringUtils.isNotBlank(response.getCfjd())&&StringUtils.isNotBlank(response.getCfwd())){
					// Converts the GCJ-02 longitude and latitude to BD-09 only when both are
					// non-blank; the result is used only when it has exactly two elements,
					// longitude first.
					Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getCfjd()),
						Double.parseDouble(response.getCfwd()));
                    if (loca != null && loca.length == 2) {
                        departPoi.setBdjd(String.valueOf(loca[0]));
                        departPoi.setBdwd(String.valueOf(loca[1]));
                    }
                    }
                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(response.getDdxxdz());
                    arrivePoi.setPnm(response.getMddmc());
					//以下为设置传过来的坐标
                    departPoi.setCsbh(response.getMdcs());
                    departPoi.setCnm(response.getMdcsmc());
                    arrivePoi.setLon(response.getMdjd());
                    arrivePoi.setLat(response.getMdwd());
                    // 将gcj02坐标转化为百度坐标
                    if(StringUtils.isNotBlank(response.getMdjd())&&StringUtils.isNotBlank(response.getMdwd())){
					// The same conversion for the destination coordinates.
					Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getMdjd()),
						Double.parseDouble(response.getMdwd()));
                    if (loca != null && loca.length == 2) {
                        arrivePoi.setBdjd(String.valueOf(loca[0]));
                        arrivePoi.setBdwd(String.valueOf(loca[1]));
                    }
                    }
                    // 跳转 到租车列表页面
                    Intent intent = new Intent(RentCarOrderDetailActivity.this,
                        RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("departPoi", departPoi);
                    intent.putExtra("arrivePoi", arrivePoi);
                    intent.putExtra("model", 3);
                    startActivity(intent);
                    // This activity finishes after the search screen starts.
                    finish();
                }else if(config.getTitle().equals("查看退款单")){
                    // Opens the refund order by Tgdh with Interface_type 1.
                    Intent intent = new Intent(
                        RentCarOrderDetailActivity.this,
                        RentCarRefundOrderDetailActivity.class);
                    intent.putExtra("tgorder", response.getTgdh());
                    intent.putExtra("Interface_type",1);
                    startActivity(intent);
                    
                }
                    
            }
        });
        bottomPriceInfo.setIsviewheightmatch_parent(true);
            // Picks the bottom title and amount. Ddzt "106" always shows Sxf; the other branches
            // set a pair only when the guarding amount is non-blank and positive, so a pair from
            // an earlier load can stay on the shared object.
            if("106".equals(response.getDdzt())){
                bottomPriceInfo.setTitle("实付金额:");
                bottomPriceInfo.setPrice(response.getSxf());
        }else{
            if ("0".equals(response.getFfgz())) {
                // With Ffgz "0" and Zfzt "1", a positive Sfje shows the paid amount, which is Wyje
                // for Ddzt "113" and Sfje otherwise.
                if("1".equals(response.getZfzt())){
                    if (StringUtils.isNotBlank(response.getSfje()) && Double.parseDouble(response.getSfje())>0) {
                        bottomPriceInfo.setTitle("实付金额:");
                        if("113".equals(response.getDdzt())){
                            bottomPriceInfo.setPrice(response.getWyje());
                        }else{
                            bottomPriceInfo.setPrice(response.getSfje());
                        }
                    }
                }else if("105".equals(response.getDdzt())){
                    // Unpaid status "105" shows Sfje as the amount due.
                    if (StringUtils.isNotBlank(response.getSfje()) && Double.parseDouble(response.getSfje())>0) {
                        bottomPriceInfo.setTitle("应付金额:");
                        bottomPriceInfo.setPrice(response.getSfje());
                    }
                }else if("113".equals(response.getDdzt())){
                    // Unpaid status "113" is guarded by Sfje but shows Wyje as the amount due.
                    if (StringUtils.isNotBlank(response.getSfje()) && Double.parseDouble(response.getSfje())>0) {
                        bottomPriceInfo.setTitle("应付金额:");
                        bottomPriceInfo.setPrice(response.getWyje());
                    }
                }else if (StringUtils.isNotBlank(response.getYgje()) && Double.parseDouble(response.getYgje())>0) {
                    // Any other unpaid status shows the estimate. For example, Zfzt "0", Ddzt
                    // "101" and Ygje "35.5" give the estimate title with price "35.5".
                    bottomPriceInfo.setTitle("预估金额:");
                    bottomPriceInfo.setPrice(response.getYgje());
                }
            } else {
                // With Ffgz not "0" and Sfykj "1", a paid order shows Sfje and an unpaid one shows
                // Ygje as the amount due.
                if ("1".equals(response.getSfykj()) ) {
                    if("1".equals(response.getZfzt())){
                        if (StringUtils.isNotBlank(response.getSfje()) && Double.parseDouble(response.getSfje())>0) {
                            bottomPriceInfo.setTitle("实付金额:");
                            bottomPriceInfo.setPrice(response.getSfje());
                        }
                    }else{
                        if (StringUtils.isNotBlank(response.getYgje()) && Double.parseDouble(response.getYgje())>0) {
                            bottomPriceInfo.setTitle("应付金额:");
                            bottomPriceInfo.setPrice(response.getYgje());
                        }
                    }
                } else {
                    // With Sfykj not "1", a paid order shows Sfje for Ddzt "105" and Dbje for any
                    // other status; an unpaid order shows the estimate Ygje.
                    if("1".equals(response.getZfzt())){
                        if("105".equals(response.getDdzt())){
                            if (StringUtils.isNotBlank(response.getSfje()) && Double.parseDouble(response.getSfje())>0) {
                                bottomPriceInfo.setTitle("实付金额:");
                                bottomPriceInfo.setPrice(response.getSfje());
                            }
                        }else{
                            if (StringUtils.isNotBlank(response.getDbje()) && Double.parseDouble(response.getDbje())>0) {
                                bottomPriceInfo.setTitle("支付金额:");
                                bottomPriceInfo.setPrice(response.getDbje());
                            }
                            
                        }
                    }else{
                        if (StringUtils.isNotBlank(response.getYgje()) && Double.parseDouble(response.getYgje())>0) {
                            bottomPriceInfo.setTitle("预估金额:");
                            bottomPriceInfo.setPrice(response.getYgje());
                        }
                    }
                }
            }
        }
        // Hands the title, price and buttons to the bottom fragment.
        commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    
    }
    
    
   /**
    * Picks the amount to pay from the loaded response and passes it to jumpToPayActivity.
    */
   private void createOrder(){ 
	   if ("0".equals(response.getFfgz())) {
            // Ffgz is written to PayCache only on this branch. The amount is Sfje for Ddzt "105",
            // Wyje for "113" and Ygje for any other status.
            PayCache.getInstance().ffgz = response.getFfgz();
            if("105".equals(response.getDdzt())){
                jumpToPayActivity(response.getSfje());
            }else if("113".equals(response.getDdzt())){
                jumpToPayActivity(response.getWyje());
            }else{
                jumpToPayActivity(response.getYgje());
            }
        } else if ("1".equals(response.getSfykj())) {
            // With Ffgz not "0" and Sfykj "1", the estimate is paid.
            jumpToPayActivity(response.getYgje());
        } else {
            new CustomDialog(RentCarOrderDetailActivity.this);
            // Fwf counts as 0 when blank, but Ycf must hold a number. For example, Fwf "10" and
            // Ycf "50" give 10 + 50 × 2 = 110.0 through the Arith helpers, passed on as "110.0".
            double ddje = 0;
            double fwf = 0;
            if (StringUtils.isNotBlank(response.getFwf())) {
                fwf = Double.parseDouble(response.getFwf());
            }
            if ("1".equals(response.getSfykj())) {
                ddje = Arith.add(fwf, Double.parseDouble(response.getYcf()));
            } else {
                ddje = Arith.add(fwf, Arith.mul(Double.parseDouble(response.getYcf()), 2));
            }
            jumpToPayActivity(String.valueOf(ddje));
        }
   }
   
   /**
    * Wraps the order in a one-element OrderInfo list and opens WXPayEntryActivity; this activity
    * stays open.
    */
   private void jumpToPayActivity(String ddje){
	    Intent intent = new Intent();
	    ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
	    OrderInfo orderInfo = new OrderInfo();
	    // Product and order-type codes are fixed values; the amount is the string chosen by
	    // createOrder.
	    orderInfo.setCpbh("1000");
	    orderInfo.setDdbh(response.getDdbh());
	    orderInfo.setDdlx("10001");
	    orderInfo.setDdje(ddje);
	    orderInfos.add(orderInfo);
		Bundle bundle = new Bundle();
		// The car type is added only for the "B2G" travel type.
		if("B2G".equals(VeApplication.getAppTravelType())){
		    bundle.putString("CLLX", response.getCllx());
		}
		bundle.putSerializable("OrderInfos", orderInfos);
		// YCLX is Yclx plus one, so "0" becomes 1; Yclx must be an integer string or parseInt
		// throws.
		int YCLX = Integer.parseInt(response.getYclx())+1;
		bundle.putInt("YCLX", YCLX);
		intent.setClass(RentCarOrderDetailActivity.this,WXPayEntryActivity.class);
		bundle.putString("SceneType", "12");
		intent.putExtras(bundle);
		startActivity(intent);
   }

    // 取消订单成功dialog
    public void showcancledialog2() {
        // Builds a centered dialog from its own layout, whose submit button only dismisses it;
        // doApplyRefundRequest shows it after a successful request.
        final CustomDialog dialog2 = new CustomDialog(RentCarOrderDetailActivity.this);
        View dialogView2 = LayoutInflater.from(RentCarOrderDetailActivity.this).inflate(
            R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
        dialog2.setContentView(dialogView2);
        dialog2.setType(0);
        dialog2.setGravity(Gravity.CENTER);

        final Button sure_btn = (Button) dialogView2.findViewById(R.id.orderdetail_dialog_submit_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.showDialog();
    }

    /**
     * Acts only when the returned intent is non-null and the request code is JUMP_CANCEL_REASON;
     * the result code is not checked.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null != data){
            switch (requestCode) {
                case JUMP_CANCEL_REASON:
                    // A missing CANCEL_RESULT extra reads as false, so nothing is reloaded.
                    boolean cancelRsult = data.getBooleanExtra("CANCEL_RESULT", false);
                    if(cancelRsult){
                        refreshOrderDetail();
                    }
                    break;
    
                default:
                    break;
            }
        }
        
	}
    
    /**
     * 弹框提示
     */
    private void showsurecancledialog(final int type) {
        // Type 1 asks about cancelling and type 2 about confirming finish; any other type shows an
        // empty message and does nothing on confirm.
        String msg = "";
        if (type == 1) {
            msg = "是否确定取消该订单？";
        } else if (type == 2) {
            msg = "是否确认完成服务？";
        }
        HotelLogic.callSimplePormoDialog(RentCarOrderDetailActivity.this, msg, "确定", new HotelInter.SimpleDialogCallBack() {
            @Override
            public void execut(CustomDialog dialog) {
                // Type 1 opens the reason screen with MODEL 2, leaving force and ffgz unset.
                if (type == 1) {
                    Intent intent = new Intent(RentCarOrderDetailActivity.this, RentCarSelectReasonActivity.class);
                    cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
                    cancelSpecialOrderRequest.setDdbh(Orid);
                    cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
                    intent.putExtra("MODEL", 2);
                    intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
                    startActivityForResult(intent, JUMP_CANCEL_REASON);
                } else if (type == 2) {
                    doConfirmFinishRequest();
                }

                // The dialog is closed after either action has been started.
                dialog.dismiss();
            }
        });
    }
    
    /**
     * 确认完成
     */
    private void doConfirmFinishRequest() {
        // Sends Orid and the version of the loaded response, not the cached one, so the response
        // field must be set before this runs.
        final RentCargetRefundPriceRequest request = new RentCargetRefundPriceRequest();
        request.setDdbh(Orid);
        request.setVersion(response.getVersion());
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
            .car_confirmServiceFinish(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // This local response only shadows the field, so the field keeps the order detail
                // that was loaded last.
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                // Success reloads the order so the new status and buttons show; server and
                // transport failures show the same toast.
                if (response.isSuccess()) {
                    refreshOrderDetail();
                } else {
                    ToastUtils.Toast_default("确认服务完成失败，请重试！");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("确认服务完成失败，请重试！");
            }
        });
    }
    
    /**
     * Sends only the order number; on success it shows the success dialog and then reloads, and
     * any failure shows a toast.
     */
    private void doApplyRefundRequest() {
        final RentCarApplyRefundRequest request = new RentCarApplyRefundRequest();
        request.setDdbh(Orid);
        String requestXml = request.toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
            .car_applyRefundOrder(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response.isSuccess()) {
                    showcancledialog2();
                    refreshOrderDetail();
                } else {
                    ToastUtils.Toast_default("申请退单失败，请重试！");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("申请退单失败，请重试！");
            }
        });
    }

}
