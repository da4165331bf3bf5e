/*
 * Shows the detail screen of a flight change order, loading it by the order number from the
 * launching intent and building the base-info fragment, the optional invoice/delivery and travel
 * sections, the price breakdown and the bottom action buttons from the server response. The first
 * resume starts the load. Confirm, cancel, approve, stop-approval and send-for-approval each
 * reload through doendorseRequest when they succeed, and the error view's retry button does the
 * same. The parsed response, the static domestic/international flag in CacheFlightCommonData and
 * the order-type code orderdetailOthderDdlx are shared state that the action handlers read, so
 * they rely on a successful load having happened first. The back key, the swipe gesture and the
 * top bar all leave through goBack.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.fragment.FlightOrderEndorseDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightConfirmEndorseRequest;
import cn.fenritor.android.flight.request.FlightGetchangeOrderByNoRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelEndorseTicketOrderRequest;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;

/**
 * @功能描述: 机票改签订单详情>
 **/
public class FlightOrderEndorseDetailActivity extends OrderDetailActivity {
    /**
     * Holds the "whatflag" extra. Value 1 clears other instances of this activity on start and
     * makes goBack ask the plane order list for a forced refresh.
     */
    private int type;
    public String jumpclassname;
    /**
     * Created in the constructor so it already exists when the parent's initView receives it and
     * when network callbacks read its refreshScrollView.
     */
    FlightOrderEndorseDetailBaseInfoFragment baseinfoFragment;
    /**
     * BPMID extra, passed unchanged to the approve call.
     */
    private String bmpid;
    /**
     * IS_PEND extra. Together with spmodel 2 it adds the pass and fail buttons.
     */
    private boolean is_pend;
    /**
     * CZLX extra. Value 1 adds the go-to-next-order button in any mode.
     */
    private int czlx;

    public FlightOrderEndorseDetailActivity() {
        baseinfoFragment = new FlightOrderEndorseDetailBaseInfoFragment();
    }

    /**
     * MODEL extra, default 1. Value 2 hides the cancel/confirm/pay/send buttons and allows the
     * approval buttons instead.
     */
    private int spmodel;
    /**
     * IS_KZZ extra. Together with spmodel 2 it adds the stop-approval button.
     */
    private boolean is_kzz;

    @ViewInject(R.id.flightorderendorsedetailactivity_topview)
    TopView topview;

    /**
     * Order number from the "cno" extra. It is the key of the load request and the value getDDBH
     * returns.
     */
    private String cno;
    /**
     * Makes onResume load only once, so returning from payment or other screens does not reload by
     * itself.
     */
    private boolean isfirst = true;

    @Override
    public void initWidget() {
        // Reads the intent extras that the load request and the button logic depend on.
        initView();

        // Routes the swipe-back gesture through goBack, so it sets the result and the list refresh
        // flags the same way the back key does.
        setSwipeBackInterface(new SwipeBackInterface() {

            @Override
            public boolean finishActivity() {
                goBack();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        // Only the first resume loads the order. Later refreshes come from the action callbacks
        // and the error view's retry button.
        if (isfirst) {
            isfirst = false;
            doendorseRequest();
        }
        super.onResume();
    }

    /**
     * Latest parsed detail response, null until the first load returns. Confirm, cancel, approve
     * and stop-approval read it without a null check, so they depend on their buttons only
     * appearing after a load.
     */
    private FlightGetChangeOrderByNumRes parseendorseorderJson;

    /**
     * Switches to the content view, sends the order number as XML through a ProgressDialog, and on
     * success hands the parsed response to refreshFragmentData. A network failure shows the error
     * layout with code 0. A server-side failure shows it with code 2 and the server's rtp text, or
     * a default text meaning "failed to get order detail data". Both error layouts retry through
     * commonbuttonlayoutInterface.
     */
    public void doendorseRequest() {
        contralSuccessViewShow();
        FlightGetchangeOrderByNoRequest bynorequest = new FlightGetchangeOrderByNoRequest();
        bynorequest.setDdbh(cno);
        String endorserequestxml = bynorequest.toXML();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(
                VeApplication.getAppTravelType()).getchangeOrderByNo(endorserequestxml),new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public void onFailure(HttpException error, String tipManager,
                                          ProgressDialog dialog) {
                        // The pull-to-refresh view is completed on both the failure and the
                        // success path, so it never stays in its refreshing state.
                        contralFailViewShow(tipManager, 0, commonbuttonlayoutInterface);
                        if (baseinfoFragment.refreshScrollView != null) {
                            baseinfoFragment.refreshScrollView.onRefreshComplete();
                        }
                    }

                    @Override
                    public String onSuccess(String result) {
                        // Drops the result once the activity is finishing, so views of a closing
                        // screen are not updated.
                        if (FlightOrderEndorseDetailActivity.this == null
                                || FlightOrderEndorseDetailActivity.this.isFinishing()) {
                            return null;
                        }
                        if (baseinfoFragment.refreshScrollView != null) {
                            baseinfoFragment.refreshScrollView.onRefreshComplete();
                        }
                        parseendorseorderJson = PraseUtils.parseJson(result, FlightGetChangeOrderByNumRes.class);
                        // Stores cno as the response's order number, because confirm, cancel,
                        // approve, stop and send-for-approval read the number from the response
                        // object.
                        parseendorseorderJson.setOrn(cno);
                        if (parseendorseorderJson.isSuccess()) {
                            refreshFragmentData();
                        } else {
                            String mgs = TextUtils.isEmpty(parseendorseorderJson.getRtp()) ? "订单详数据获取失败" : parseendorseorderJson.getRtp();
                            contralFailViewShow(mgs, 2, commonbuttonlayoutInterface);
                        }
                        return null;
                    }
                });
    }

    private OrderDetailDistribution distribution;
    /**
     * Does nothing when the response has no base info. On the first call it builds the layout
     * through the parent's initView(fragment, ...), and on later calls it updates it through
     * refreshView. It then fills the bottom price bar and its buttons and refreshes the base-info
     * fragment.
     */
    protected void refreshFragmentData() {
        FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
        FlightOrderDeliveryAndInvoiceInfo fppsxx = parseendorseorderJson.getFppsxx();
        if (jbxx != null) {
            String ddlx = jbxx.getDdlx();
            // The static flag is set to international when ddlx is "0". The same flag picks the
            // order-type code here and the product and scene codes in payEndorseOrder and
            // doapprovel.
            CacheFlightCommonData.flightisinternational = "0".equals(ddlx);
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02003";
            } else {
                orderdetailOthderDdlx = "01003";
            }

            // Builds the invoice/delivery section only when delivery info exists and its method is
            // not the "no delivery needed" value "无需配送".
            if (fppsxx != null&&!"无需配送".equals(fppsxx.getPsfs())) {
                distribution = new OrderDetailDistribution();
                distribution.setFptt(fppsxx.getFptt());
                distribution.setFplx(fppsxx.getFplx());
                distribution.setFpmx(fppsxx.getFpmx());
                distribution.setNsrsbh(fppsxx.getNsrsb());
                distribution.setSjr(fppsxx.getSjr());
                distribution.setSjdz(fppsxx.getSjdz());
                distribution.setSjrdh(fppsxx.getSjrdh());
                distribution.setPsfs(fppsxx.getPsfs());
                distribution.setKd(fppsxx.getKd());
                distribution.setYjpsf(fppsxx.getYjpsf());
            }


            // In B2G mode a travel section is built from the clxx block and the passenger list,
            // but it is shown only when cllx is "1".
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                OrderDetailTravel detailtravel = new OrderDetailTravel();
                FlightOrderDetailTravelInfo clxx = parseendorseorderJson.getClxx();
                if (clxx != null) {
                    detailtravel.setClsx(clxx.getCcsx());
                    detailtravel.setQysph(clxx.getQysph());
                    detailtravel.setXmmc(clxx.getXmmc());
                    detailtravel.setWbyy(clxx.getWbyysm());
                    ArrayList<Contact> contacts = new ArrayList<Contact>();
                    List<FlightChangeOrderPassengerInfo> cjrjh = parseendorseorderJson.getCjrjh();

                    // Each passenger becomes one Contact carrying exactly one ID document, built
                    // from zjlx and zjhm.
                    if (cjrjh != null && !cjrjh.isEmpty()) {
                        int size = cjrjh.size();
                        for (int i = 0; i < size; i++) {
                            FlightChangeOrderPassengerInfo flightOrderDetailPassengerInfo = cjrjh.get(i);
                            Contact contact = new Contact();
                            contact.setName(flightOrderDetailPassengerInfo.getCjrxm());
                            contact.setEmpId(flightOrderDetailPassengerInfo.getCjrid());
                            contact.setPassengertype(flightOrderDetailPassengerInfo.getCjrlx());
                            ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
                            ZJDX zjdx = new ZJDX();
                            zjdx.setZjlx(flightOrderDetailPassengerInfo.getZjlx());
                            zjdx.setZjhm(flightOrderDetailPassengerInfo.getZjhm());
                            zjjh.add(zjdx);
                            contact.setZjjh(zjjh);
                            contact.setPhone(flightOrderDetailPassengerInfo.getCjrsj());
                            contact.setWbsx(flightOrderDetailPassengerInfo.getWbsxdm());
                            contact.setWbsxmc(flightOrderDetailPassengerInfo.getWbsxsm());
                            contact.setCct(flightOrderDetailPassengerInfo.getCbzxdm());
                            contact.setCmc(flightOrderDetailPassengerInfo.getCbzxmc());
                            String bxdj = flightOrderDetailPassengerInfo.getBxdj();
                            String bxfs = flightOrderDetailPassengerInfo.getBxfs();
                            contacts.add(contact);
                        }
                    }
                    detailtravel.setDatas(contacts);
                }

                // cllx defaults to "2", and only a stored value of "1" switches to "1". For
                // example, getCllx "1" passes detailtravel with the flag true to initView, while
                // null or "3" passes null and false.
                String cllx = "2";
                if (jbxx != null) {
                    String savecllx = jbxx.getCllx();
                    if ("1".equals(savecllx)) {
                        cllx = "1";
                    }
                }
                // isfirstrefreshViewShow chooses between building the parent layout once and
                // refreshing it on later loads.
                if (isfirstrefreshViewShow) {
                    if ("1".equals(cllx)) {
                        initView(baseinfoFragment, true, distribution, detailtravel, true);
                    } else {
                        initView(baseinfoFragment, true, distribution, null, false);
                    }
                } else {
                    if ("1".equals(cllx)) {
                        refreshView(distribution, detailtravel);
                    } else {
                        refreshView(distribution, null);
                    }
                }
            } else if ("B2C".equals(VeApplication.getAppTravelType())) {
                if (isfirstrefreshViewShow) {
                    initView(baseinfoFragment, true, distribution, null, false);
                } else {
                    refreshView(distribution, null);
                }
            }
            BottomPriceInfo bootompriceInfo = new BottomPriceInfo();
            String ddzt = jbxx.getDdzt();
            // An international order pending review ("待审核") hides the price and shows that status
            // text instead. A domestic order in the same state still shows its price.
            if ("待审核".equals(ddzt) && CacheFlightCommonData.flightisinternational) {
                bootompriceInfo.setIsshowprice(false);
                bootompriceInfo.setPricenotice("待审核");
            } else {
                // The breakdown and the price dialog are only set up when the payable amount does
                // not format to "0". For example, a yfje of "0" leaves the price bar with the
                // amount and no breakdown.
                String yfje = jbxx.getYfje();
                bootompriceInfo.setPrice(FormatUtils.formatPrice(yfje));
                if (!"0".equals(FormatUtils
                        .formatPrice(yfje))) {
                    PriceDetailedBen priceben = new PriceDetailedBen();
                    // Fills priceben with the fare difference, the change fee and the service fee
                    // taken from the response.
                    FlightCommonLogic.initEndorseDetailPriceInfo(parseendorseorderJson, priceben);
                    ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
                    String gqjpcj = priceben.getGqjpcj();
                    // Each item is added only when its raw string is non-empty and does not format
                    // to "0". Double.valueOf parses the raw string, not the formatted one.
                    if (!TextUtils.isEmpty(gqjpcj) && !"0".equals(FormatUtils.formatPrice(gqjpcj))) {
                        PriceInfo gqjpsxfinfo = new PriceInfo();
                        gqjpsxfinfo.setName("差价费");
                        gqjpsxfinfo.setTotoalPrice(Double.valueOf(gqjpcj));
                        priceInfos.add(gqjpsxfinfo);
                    }

                    String gqjpgqf = priceben.getGqjpgqf();
                    if (!TextUtils.isEmpty(gqjpgqf) && !"0".equals(FormatUtils.formatPrice(gqjpgqf))) {
                        PriceInfo gqjpgqfinfo = new PriceInfo();
                        gqjpgqfinfo.setName("改签费");
                        gqjpgqfinfo.setTotoalPrice(Double.valueOf(gqjpgqf));
                        priceInfos.add(gqjpgqfinfo);
                    }

                    String gqjpfwf = priceben.getGqjpfwf();
                    if (!TextUtils.isEmpty(gqjpfwf) && !"0".equals(FormatUtils.formatPrice(gqjpfwf))) {
                        PriceInfo gqjpfwfinfo = new PriceInfo();
                        gqjpfwfinfo.setName("服务费");
                        gqjpfwfinfo.setTotoalPrice(Double.valueOf(gqjpfwf));
                        priceInfos.add(gqjpfwfinfo);
                    }

                    // The missed-flight fee ("误机费") comes from the base info rather than from
                    // priceben.
                    FlightGetChangeOrderBaseInfo baseinfo = parseendorseorderJson.getJbxx();
                    if (baseinfo != null) {
                        String wjf = baseinfo.getWjf();
                        if (!TextUtils.isEmpty(wjf) && !"0".equals(FormatUtils.formatPrice(wjf))) {
                            PriceInfo wjfinfo = new PriceInfo();
                            wjfinfo.setName("误机费");
                            wjfinfo.setTotoalPrice(Double.valueOf(wjf));
                            priceInfos.add(wjfinfo);
                        }
                    }

                    // The delivery fee comes from the invoice/delivery block, independent of
                    // whether the delivery section was built above.
                    FlightOrderDeliveryAndInvoiceInfo info = parseendorseorderJson.getFppsxx();
                    if (info != null) {
                        String yjpsf = info.getYjpsf();
                        if (!TextUtils.isEmpty(yjpsf) && !"0".equals(FormatUtils.formatPrice(yjpsf))) {
                            PriceInfo gqjppsfinfo = new PriceInfo();
                            gqjppsfinfo.setName("配送费");
                            gqjppsfinfo.setTotoalPrice(Double.valueOf(yjpsf));
                            priceInfos.add(gqjppsfinfo);
                        }
                    }
                    // Items appear in the order difference, change fee, service fee, missed-flight
                    // fee, delivery fee, under the total label "改签合计:".
                    priceFragment.refreshPriceData(priceInfos, "改签合计:");
                    priceFragment.setUserPriceInfoDialog(true);
                }
            }


            // Outside approval mode, each server flag equal to "1" adds one button in the fixed
            // order cancel, confirm, pay, send for approval. The titles must match the strings
            // compared in bootombuttononclick.
            ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
            if(spmodel!=2) {
                String sfkqx = jbxx.getSfkqx();//取消
                if ("1".equals(sfkqx)) {
                    GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
                    config.setTitle("取消");
                    buttons.add(config);
                }

                String sfkqr = jbxx.getSfkqr();//确认
                if ("1".equals(sfkqr)) {
                    GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
                    config.setTitle("确认");
                    buttons.add(config);
                }
                String sfkzf = jbxx.getSfkzf();//支付

                if ("1".equals(sfkzf)) {
                    GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
                    config.setTitle("支付");
                    buttons.add(config);
                }
                String sfkss = jbxx.getSfkss();//送审

                if ("1".equals(sfkss)) {
                    GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
                    config.setTitle("送审");
                    buttons.add(config);
                }
            }
            // In approval mode, a pending order gets fail and pass buttons.
            // isfirstshowpassorunpass becomes true after a successful approve or stop, so the
            // reload that follows leaves these buttons out.
            if (spmodel == 2 && is_pend&&!isfirstshowpassorunpass) {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
            }
            // The stop-approval button follows the same rule, gated by IS_KZZ instead of IS_PEND.
            if (spmodel == 2 && is_kzz&&!isfirstshowpassorunpass) {
                buttons.add(new GroupButton.ButtonConfig("终止审批"));
            }
            if (czlx == 1) {
                buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
            }
            bootompriceInfo.setButtons(buttons);
            bootompriceInfo.setOscl(bootombuttononclick);
            refreshBootomPriceViewShow(bootompriceInfo);

            // On the first load the fragment has just been handed to initView, and its data
            // refresh is posted 300 ms later on the main thread. Later loads refresh it at once.
            if (isfirstrefreshViewShow) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        baseinfoFragment.refreshBaseFragmentViewShow(parseendorseorderJson);
                    }
                }, 300);

            } else {
                baseinfoFragment.refreshBaseFragmentViewShow(parseendorseorderJson);
            }

            // From here on, loads take the refreshView branch above.
            if (isfirstrefreshViewShow) {
                isfirstrefreshViewShow = false;
            }
        }
    }

    /**
     * True until the first successful load has built the parent layout.
     */
    private boolean isfirstrefreshViewShow = true;
    /**
     * Never set back to false here, so once an approval action succeeds the approval buttons stay
     * hidden for the rest of this activity's life.
     */
    private boolean isfirstshowpassorunpass = false;

    /**
     * Retry action of the error layout: it reruns the full load.
     */
    ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {

        @Override
        public void doButtonOnclick() {
            doendorseRequest();
        }
    };

    /**
     * Reads all the intent extras the screen depends on and sets the title. It also clears the
     * shared flight search cache data and routes the top bar's back button through goBack.
     */
    private void initView() {
        setTitleValue(getResources().getString(R.string.flight_orderendorsedetail_topview));
        cno = getIntent().getStringExtra("cno");
        type = getIntent().getIntExtra("whatflag", 0);
        jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
        // BPMID is read as a Serializable and cast, so the extra must be a String or absent.
        bmpid = (String) getIntent().getSerializableExtra("BPMID");
        is_pend = getIntent().getBooleanExtra("IS_PEND",false);
        is_kzz = getIntent().getBooleanExtra("IS_KZZ",false);
        czlx = getIntent().getIntExtra("CZLX",0);
        // With whatflag 1, VeApplication.clean_acitivitys is called with this class before the
        // screen continues.
        if (type == 1) {
            VeApplication.clean_acitivitys(FlightOrderEndorseDetailActivity.class);
        }
        spmodel =  getIntent().getIntExtra("MODEL", 1);
        CacheFlightCommonData.clearn_Searchdata();

        setDoBack(new TopView.Dobutton() {

            @Override
            public void execute() {
                goBack();
            }
        });
    }

    /**
     * Dispatches on the button's title text, so the titles set in refreshFragmentData and these
     * comparisons must stay identical. "确认出票" also leads to payment, though no button with that
     * title is created in this class.
     */
    GroupButton.OnItemsClickListener bootombuttononclick = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View view, final GroupButton.ButtonConfig config) {
            if (config.getTitle().equals("取消")) {
                cancleEndorseOrder();
            } else if (config.getTitle().equals("确认")) {
                confirmEndorseOrder();
            } else if (config.getTitle().equals("支付") || config.getTitle().equals("确认出票")) {
                payEndorseOrder();
            } else if (config.getTitle().equals("送审")) {
                doapprovel(false);
            } else if (config.getTitle().equals("通过")) {
                checkApprove(true);
            } else if (config.getTitle().equals("不通过")) {
                checkApprove(false);
            } else if (config.getTitle().equals("终止审批")) {
                stopApprove();
            } else if (config.getTitle().equals
			   (getResources().getString(R.string.travelandapprovaltonextorder))) {
                // The next-order button compares against the same string resource it was created
                // with, so both follow the current locale.
                TravelLogic.toNextApproveOrder(FlightOrderEndorseDetailActivity.this, cno);
            }
        }
    };

    /**
     * Asks the user to confirm with the payable amount; for example, a yfje of "120" shows
     * "本次改签将产生¥120,是否确认改签?". On confirm it sends the order number, reloads on success, or
     * otherwise returns the server text or "确认改签失败!" to the ProgressDialog.
     */
    private void confirmEndorseOrder() {
        final String yfje = parseendorseorderJson.getJbxx().getYfje();
        String notice = "本次改签将产生\u00a5" + yfje;
        FlightCommonLogic.showNoticeInfoDialog(this, "提示", notice + ",是否确认改签?", new FlightNoticeDialogInterface() {

            @Override
            public void confirm() {
                FlightConfirmEndorseRequest orderrequest = new FlightConfirmEndorseRequest();
                orderrequest.setDdbh(parseendorseorderJson.getOrn());
                new ProgressDialog(FlightOrderEndorseDetailActivity.this, true, true).startNetWork(new RequestForJson(
                        VeApplication.getAppTravelType()).confirmEndorseService(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public void onFailure(HttpException error, String tipManager,
                                                  ProgressDialog dialog) {

                            }

                            @Override
                            public String onSuccess(String result) {
                                String mesg = null;
                                BaseResponse parseJson = PraseUtils.parseJson(result, BaseResponse.class);
                                if (parseJson.isSuccess()) {
                                    doendorseRequest();
                                } else {
                                    mesg = parseJson.getRtp() == null ? "确认改签失败!" : parseJson.getRtp();
                                }
                                return mesg;
                            }
                        });

            }

            @Override
            public void cancel() {

            }
        });
    }
    /**
     * Sends the agree or reject decision with the order-type code, order number and BPMID through
     * TravelLogic. On success, while the activity is still open, it hides the approval buttons,
     * reloads the order and refreshes the parent's approval fragment.
     */
    protected void checkApprove(boolean isagree) {
        TravelLogic.approveOrder(this, isagree,
                new ResultImpl() {
                    @Override
                    public void onResult(boolean isSucc) {
                        if(FlightOrderEndorseDetailActivity.this!=null && !FlightOrderEndorseDetailActivity.this.isFinishing()) {
                            if (isSucc) {
                                isfirstshowpassorunpass=true;
                                doendorseRequest();
                                refreshApprovalFragment();
                            }
                        }
                    }
                }
                ,orderdetailOthderDdlx,parseendorseorderJson.getOrn(),bmpid);
    }

    /**
     * Same flow as checkApprove, but ends the approval process and does not need the BPMID.
     */
    private void stopApprove() {
        TravelLogic.stopApproveOrder(orderdetailOthderDdlx,parseendorseorderJson.getOrn(), this, new ResultImpl() {
            @Override
            public void onResult(boolean isSucc) {
                if(FlightOrderEndorseDetailActivity.this!=null && !FlightOrderEndorseDetailActivity.this.isFinishing()) {
                    if (isSucc) {
                        isfirstshowpassorunpass=true;
                        doendorseRequest();
                        refreshApprovalFragment();
                    }
                }

            }
        });
    }

    /**
     * Builds a single OrderInfo from the loaded order when its base info exists; otherwise the
     * list stays empty. The product and order codes, scene type ("4" or "41") and description
     * follow the international flag. It then opens WXPayEntryActivity.
     */
    private void payEndorseOrder() {
        ArrayList<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
        if (parseendorseorderJson != null) {
            FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
            if (jbxx != null) {
                OrderInfo orderInfo = new OrderInfo();
                String ddje = jbxx.getYfje();
                orderInfo.setDdbh(parseendorseorderJson.getOrn());
                if (CacheFlightCommonData.flightisinternational) {
                    orderInfo.setCpbh("0200");
                    orderInfo.setDdlx("02003");
                } else {
                    orderInfo.setCpbh("0100");
                    orderInfo.setDdlx("01003");
                }
                orderInfo.setDdje(ddje);
                orderInfoList.add(orderInfo);
            }
        }
        String sceneType = "4";
        String Introduce = "机票改签订单";
        if (CacheFlightCommonData.flightisinternational) {
            sceneType = "41";
            Introduce = "国际机票改签订单";
        }
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra("SceneType", sceneType);
        intent.putExtra("Introduce", Introduce);
        intent.putExtra("OrderInfos", orderInfoList);
        // CLLX is "1" only when the loaded base info says "1". A missing response, missing base
        // info or any other value sends "2".
        if (parseendorseorderJson != null) {
            FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
            if (jbxx != null) {
                String clx = jbxx.getCllx();
                if ("1".equals(clx)) {
                    intent.putExtra("CLLX", "1");
                } else {
                    intent.putExtra("CLLX", "2");
                }
            } else {
                intent.putExtra("CLLX", "2");
            }
        } else {
            intent.putExtra("CLLX", "2");
        }
        startActivity(intent);
    }

    /**
     * Sets result code 200 with an intent and finishes. For whatflag 1 it also sets
     * PlaneOrderListActivity's static isneedqzrefresh and qzrefreshIndex 2, which that screen
     * reads later.
     */
    protected void goBack() {
        Intent intent=new Intent();
        intent.putExtra("", "");
        setResult(200, intent);
        finish();
        if (type == 1) {
            PlaneOrderListActivity.isneedqzrefresh=true;
            PlaneOrderListActivity.qzrefreshIndex=2;
        }
    }

    /**
     * The back key goes through goBack and is consumed. Every other key goes to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Order-type code, empty until a load with base info sets "02003" or "01003". It is returned
     * by getDDLX and sent with approve, stop and send-for-approval requests.
     */
    String orderdetailOthderDdlx="";
    @Override
    public String getDDLX() {
        return orderdetailOthderDdlx;
    }

    /**
     * Returns the number from the intent, not the one in the response; the two match because
     * doendorseRequest copies cno into the response.
     */
    @Override
    public String getDDBH() {
        return cno;
    }

    /**
     * Asks the user to confirm cancelling the change request, then sends the order number. On
     * success it reloads; otherwise it returns the server text or "取消改签失败" to the ProgressDialog.
     */
    protected void cancleEndorseOrder() {
        FlightCommonLogic.showNoticeInfoDialog(this, "提示", "您确认取消改签申请吗?", new FlightNoticeDialogInterface() {

            @Override
            public void confirm() {
                FlightCancelEndorseTicketOrderRequest request = new FlightCancelEndorseTicketOrderRequest();
                request.setDdbh(parseendorseorderJson.getOrn());
                new ProgressDialog(FlightOrderEndorseDetailActivity.this, true, true).startNetWork(new RequestForJson(
                        VeApplication.getAppTravelType()).cancelEndorseTicketOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public void onFailure(HttpException error, String tipManager,
                                                  ProgressDialog dialog) {

                            }

                            @Override
                            public String onSuccess(String result) {
                                String mesg = null;
                                BaseResponse parseJson = PraseUtils.parseJson(result, BaseResponse.class);
                                if (parseJson.isSuccess()) {
                                    doendorseRequest();
                                } else {
                                    mesg = parseJson.getRtp() == null ? "取消改签失败" : parseJson.getRtp();
                                }
                                return mesg;
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
    }
    /**
     * Wraps this order, when loaded, as the single related order with its type code and number. It
     * opens the shared approval view with "31" for international or "1" otherwise. The callback
     * reloads on refresh and keeps the send-approve interface for later approver selection.
     */
    protected void doapprovel(boolean isneedvalidateTravel) {
        List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
        if (parseendorseorderJson != null) {
            RelatedOrderInfo itemsinfo = new RelatedOrderInfo();
            itemsinfo.setOtp(orderdetailOthderDdlx);
            itemsinfo.setOno(parseendorseorderJson.getOrn());
            orderinfolist.add(itemsinfo);
        }
        CommonlyLogic.showApprovalViewShow(this,
                CacheFlightCommonData.flightisinternational ? "31" : "1", "1",
                isneedvalidateTravel, orderinfolist, null, null, new OrderDetailInterface() {

                    @Override
                    public void refreshViewRequest() {
                        doendorseRequest();
                    }

                    @Override
                    public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                        thisapproveinterface = approveinterface;
                    }
                });
    }
    private CommonSendApproveInterface thisapproveinterface;
    /**
     * Forwards the chosen approvers to the interface captured by doapprovel. It does nothing if
     * the approval view has not handed one over yet.
     */
    public void refreshSendApproveChoosePeople(
            List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
        if (thisapproveinterface != null) {
            thisapproveinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result of the approver chooser: reads the "CHOOSES" list, converts it, and forwards it
        // only when the result is non-empty. A null intent is skipped, and the parent always
        // receives the result afterwards.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (intent != null) {
                ArrayList<Contact> clmmx = (ArrayList<Contact>) intent.getExtras().getSerializable("CHOOSES");
                List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
                        .changeClkMXToApproverPeople(clmmx);
                if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
                    refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


}
