/*
 * Runs a two-tab car booking search screen, with a special-car tab and a transfer-service tab, and
 * keeps both tabs in step with the shared SpecialCache singleton. initWidget builds the two
 * fragments and schedules delayed prompts. The first onResume copies the chosen passenger and
 * member ids into the cached search requests, checks that passenger for repeat orders, and looks
 * up the nearest place from the app's stored coordinates, then pushes each result into both
 * fragments. Public methods such as sysTravleInfo, getTripStandard and checkB2GContral let other
 * code sync the vehicle type and gate navigation to the model lists on the cached trip standard.
 * onDestroy clears SpecialCache, so cached search state lasts only as long as this screen.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelSearchFragmentAdapter;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.rentcar.entity.YC_GKFS;
import cn.fenritor.android.rentcar.fragment.SpecialCarServiceFragment;
import cn.fenritor.android.rentcar.fragment.TransferServiceFragment;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.QueryRepeatOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;
import cn.fenritor.android.rentcar.response.QueryRepeatOrderResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the xUtils ContentView annotation, and the ViewInject fields below are
 * filled from views in that layout.
 */
@ContentView(R.layout.special_car_search_layout)
public class RentCarSpecialCarSearchActivity extends BaseActivity {

    /**
     * Tab strip that hosts the ViewPager for both fragments; showTipsCustomDialog switches it back
     * to tab 0.
     */
    @ViewInject(R.id.special_car_search_toolbuttom)
    private HorizontalScrollToolButtom  special_car_search_toolbuttom;
    @ViewInject(R.id.special_car_search_topview)
    TopView topView;
    /**
     * Latest repeat-order result, set only in the success callback of requesqueryRepeatOrder. It
     * stays null until that request succeeds, so onCancelRentOrder does nothing before then.
     */
    public QueryRepeatOrderResponse response;
    /**
     * Banner text that startAlphaAnimation makes blink while a trip is in progress.
     */
    @ViewInject(R.id.tv_tig)
    TextView tv_tig;
    /**
     * Container for the banner, shown or hidden according to the repeat-order result.
     */
    @ViewInject(R.id.tv_tig_lly)
    RelativeLayout tv_tig_lly;

    /**
     * Both fragments are created in initWidget. Most methods below use them without a null check,
     * so they must run after initWidget.
     */
    public SpecialCarServiceFragment serviceFragmen;
    public TransferServiceFragment transferServiceFragment;
    RentCarTravelInfo travelInfo;
    /**
     * First nearby place returned by the location lookup. showCarStandardDialog uses its city
     * code, and it stays null until the lookup succeeds.
     */
    Dzdx location;
    /**
     * One request object is reused: ywlx is set once in initWidget, and the coordinates are filled
     * on each first-pass resume.
     */
    GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();

    /**
     * Read from the "IsChangeTo" extra; when true, the tips dialog appears 500 ms after setup.
     */
    boolean isChangeTo = false;
    /**
     * Guards the one-time setup in onResume. loginedRequ sets it back to true so that setup runs
     * again after a login.
     */
    boolean isFirstIn = true;

    @Override
    public void initWidget() {
        // The phone button dials the number stored under PropertiesUtil.PHONE in shared
        // preferences.
        topView.setRightBtnListener2(R.mipmap.auvgo_icon_phone_blue, new TopView.TitleCheckBtnClickListener() {
            public void onClick() {
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), RentCarSpecialCarSearchActivity.this);
            }
        });
        ViewPagerForScrollView viewPager = special_car_search_toolbuttom.getBottomView();
        ArrayList<String> icatorStr = new ArrayList();
        ArrayList<Fragment> contentViews = new ArrayList<Fragment>();
        // Each fragment receives the pager and its own index. The order in contentViews must match
        // the labels added below: index 0 is the special-car tab and index 1 is the transfer tab.
        serviceFragmen = new SpecialCarServiceFragment(viewPager, 0);
        contentViews.add(serviceFragmen);
        transferServiceFragment = new TransferServiceFragment(viewPager, 1);
        contentViews.add(transferServiceFragment);
        icatorStr.add("专车快车");
        icatorStr.add("接送服务");
        // JUMP_TO selects the starting tab, and any value of 2 or more maps to tab 1. For example,
        // JUMP_TO=3 opens the transfer tab, while the default 0 opens the special-car tab.
        int jump = getIntent().getIntExtra("JUMP_TO", 0);
        isChangeTo = getIntent().getBooleanExtra("IsChangeTo", false);
        special_car_search_toolbuttom.setDefaultCurrent(jump >= 2 ? 1 : jump);
        special_car_search_toolbuttom.setAdapter(new HotelSearchFragmentAdapter(icatorStr, contentViews));
        nearPlaceRequest.setYwlx("1");
        // isChangeTo is read when the runnable runs, 500 ms later, so the dialog opens after the
        // screen is up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isChangeTo) {
                    showTipsCustomDialog();
                }
            }
        }, 500);

        // The vehicle type is synced only for the "B2G" travel type when a travelInfo extra is
        // present. Its cllx must parse as an int, or parseInt throws inside the posted runnable.
        travelInfo = (RentCarTravelInfo) getIntent().getSerializableExtra("travelInfo");
        if ("B2G".equals(VeApplication.getAppTravelType()) && travelInfo != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sysTravleInfo(Integer.parseInt(travelInfo.getCllx()), travelInfo.getClsx());
                }
            }, 500);
        }
        // The coupon dialog data is fetched by default; a caller passes false in the extra to skip
        // it.
        boolean isShowCouponsDialog = getIntent().getBooleanExtra("isShowCouponsDialog", true);
        if (isShowCouponsDialog) {
            CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "1000", "2", null);
        }
    }

    /**
     * Syncs only the vehicle type; the empty model string means no item lists are refreshed.
     */
    public void sysTravleType(int cllx) {
        sysTravleInfo(cllx, "");
    }

    /**
     * Writes cllx as a string into both cached search requests so that later searches use it, and
     * pushes it to both tabs. Model items refresh only for a non-blank cpxh. For example,
     * sysTravleType(2) sets cllx "2" on both requests and refreshes only the type views.
     */
    public void sysTravleInfo(int cllx, String cpxh) {
        serviceFragmen.refreshTravleType(cllx);
        SpecialCache.getInstance().getProductListRequest().setCllx(String.valueOf(cllx));
        SpecialCache.getInstance().getSearchCarProductListRequest().setCllx(String.valueOf(cllx));
        if (org.apache.commons.lang.StringUtils.isNotBlank(cpxh)) {
            serviceFragmen.refreshTravleItems(cpxh);
            if (transferServiceFragment != null) {
                transferServiceFragment.refreshTravleItems(cpxh);
            }
        }
        if (transferServiceFragment != null) {
            transferServiceFragment.refreshTravleType(cllx);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared at once, so a later resume skips the passenger, order and location setup below.
        if (isFirstIn) {
            isFirstIn = false;
            // Passenger setup needs a logged-in user with a contact at index 0. The location
            // lookup further down runs either way.
            if (CacheLoginMemberInfo.isLogin()) {
                Contact c = CacheData.getVipContact(0);
                if (c != null) {
                    // That contact becomes the sole chosen passenger in the shared cache.
                    List<Contact> chokesContac = new ArrayList<Contact>();
                    chokesContac.add(c);
                    SpecialCache.getInstance().setChoosesContact(chokesContac);
                    // 查询乘车人是否有进行中或未支付的订单
                    requesqueryRepeatOrder(c.getPhone());
                    // For "B2G", hyid and clkid go into both product requests, and ckid is also
                    // filled from clkid. The top bar also gets a button that opens the
                    // car-standard dialog.
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        LoginResponse ylr = CacheLoginMemberInfo.getVipMember();
                        if (ylr != null) {
                            SpecialCache.getInstance().getSearchCarProductListRequest().setHyid(ylr.getHyid());
                            SpecialCache.getInstance().getSearchCarProductListRequest().setClkid(ylr.getClkid());
                            SpecialCache.getInstance().getProductListRequest().setHyid(ylr.getHyid());
                            SpecialCache.getInstance().getProductListRequest().setClkid(ylr.getClkid());
                            SpecialCache.getInstance().getSearchCarProductListRequest().setCkid(ylr.getClkid());
                            SpecialCache.getInstance().getProductListRequest().setCkid(ylr.getClkid());
                        }
                        topView.setRightButtontext("用车标准");
                        topView.setDobutton(new TopView.Dobutton() {
                            @Override
                            public void execute() {
                                showCarStandardDialog();
                            }
                        });
                    } else if ("B2B".equals(VeApplication.getAppTravelType())) {
                    } else if ("B2C".equals(VeApplication.getAppTravelType())) {
                        // For "B2C", only a member login fills hyid, and clkid is left unset.
                        if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                            LoginResponse ylr = CacheLoginMemberInfo.getVipMember();
                            SpecialCache.getInstance().getSearchCarProductListRequest().setHyid(ylr.getHyid());
                            SpecialCache.getInstance().getProductListRequest().setHyid(ylr.getHyid());
                        }
                    }
                    // After 1000 ms the chosen passenger is pushed to both tabs. For "B2G" users
                    // who fail booleanisYuDingren, the choose icons are hidden in the special tab
                    // and in all four transfer sub-fragments.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sysChoosePerson();
                            if ("B2G".equals(VeApplication.getAppTravelType()) && !CommonlyLogic.booleanisYuDingren()) {
                                serviceFragmen.setChooseImgGone();
                                transferServiceFragment.maf.setChooseImgGone();
                                transferServiceFragment.saf.setChooseImgGone();
                                transferServiceFragment.mtf.setChooseImgGone();
                                transferServiceFragment.stf.setChooseImgGone();
                            }

                        }
                    }, 1000);
                }
            }
            // The coordinates are taken from VeApplication at the moment of the first resume and
            // sent as strings.
            nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
            nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs the lookup after 200 ms. While it loads, the placeholder text appears
                    // only if no departure point is set yet, so an existing choice is not
                    // overwritten.
                    HotelLogic.getNearPlace(RentCarSpecialCarSearchActivity.this, true, false, nearPlaceRequest, new HotelInter.LocationCallBack() {
                        @Override
                        public void loading() {
                            if (serviceFragmen.searchConditionFragment.departurePoi == null) {
                                serviceFragmen.refreshLocationView(null, "定位中...");
                            }
                        }

                        @Override
                        public void requestSuccess(BaseResponse bse) {
                            if (bse instanceof GetNearPlaceResponse) {
                                GetNearPlaceResponse res = (GetNearPlaceResponse) bse;
                                List<Dzdx> dzdxList = res.getDzjh();
                                // Only the first entry is used. A null or empty list leaves
                                // location and every view unchanged.
                                if (dzdxList != null && !dzdxList.isEmpty()) {
                                    Dzdx dzdx = dzdxList.get(0);
                                    if (dzdx != null) {
                                        location = dzdx;
                                        SpecialCache cache = SpecialCache.getInstance();
                                        cache.setLoactionResponse(dzdx);
                                        // The city code also goes into the shared B2G standard
                                        // request, so later standard checks use the located city.
                                        CacheB2GData.standardRequest.setCsbh(dzdx.getCsbh());
                                        serviceFragmen.refreshLocationView(dzdx, "");
                                        transferServiceFragment.refreshNearbySite(dzdx);
                                    }
                                }
                            }
                        }

                        @Override
                        public void requestFail() {
                            // Failure shows the failure text in the special-car tab even if a
                            // departure point was already set.
                            serviceFragmen.refreshLocationView(null, "定位失败");
                        }
                    });
                }
            }, 200);
        }
        /**
         * 记录是否第一次进入  如果第一次进入弹出用车标准
         */
        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType() && CacheData.isFirstEnterCar) {
            // The flag is cleared before posting, so the standard dialog opens once per process.
            // It needs search type 1, and the check runs on every resume.
            CacheData.isFirstEnterCar = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCarStandardDialog();
                }
            }, 800);
        }
    }

    /**
     * 显示用车标准
     */
    private void showCarStandardDialog() {
        // Falls back to a fixed city code when no location has been found, and always uses today's
        // date.
        GetTripStandardRequest request = new GetTripStandardRequest();
        if (location != null && org.apache.commons.lang.StringUtils.isNotBlank(location.getCsbh())) {
            request.setCsbh(location.getCsbh());
        } else {
            request.setCsbh("10458");
        }
        request.setYcrq(VeDate.getStringDateShort());
        // Passenger id and erk are sent only when at least one contact has been chosen.
        if (SpecialCache.getInstance().getChoosesContact() != null && !SpecialCache.getInstance().getChoosesContact().isEmpty()) {
            request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }
        // On success the clbz of the first gkjh entry is shown. A non-success reply, an empty list
        // or a network failure shows nothing.
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripStandard(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetTripStandardResponse res = PraseUtils.parseJson(json, GetTripStandardResponse.class);
                if (res.isSuccess()) {
                    if (res.getGkjh() != null && !res.getGkjh().isEmpty()) {
                        YC_GKFS service = res.getGkjh().get(0);
                        showDialog(service.getClbz());
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /**
     * Builds the standard dialog. A tap on the root view dismisses it, while the empty listener on
     * clbz_lly consumes taps on the text so they do not close it.
     */
    private void showDialog(String clbz) {
        final PromotDialog carStandardDialog = new PromotDialog(this);
        View standardDialogView = LayoutInflater.from(this).inflate(R.layout.car_standard_dialog_style, null);
        LinearLayout clbz_lly = (LinearLayout) standardDialogView.findViewById(R.id.car_standard_dialog_style_clbz_lly);
        TextView clbz_tv = (TextView) standardDialogView.findViewById(R.id.car_standard_dialog_style_clbz_tv);
        ImageView dismiss_iv = (ImageView) standardDialogView.findViewById(R.id.car_standard_dialog_cancle_iv);
        standardDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carStandardDialog.dismiss();
            }
        });
        clbz_lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // SetViewUtils puts the standard text into the text view.
        SetViewUtils.setView(clbz_tv, clbz);
        carStandardDialog.setContentView(standardDialogView);
        carStandardDialog.showDialog();
    }

    /**
     * Queries, by passenger phone number, whether that passenger has an order in progress or
     * unpaid; the result is kept in response.
     */
    public void requesqueryRepeatOrder(String phone) {
        QueryRepeatOrderRequest request = new QueryRepeatOrderRequest();
        request.setCksj(phone);
        new ProgressDialog(RentCarSpecialCarSearchActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CARqueryRepeatOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, QueryRepeatOrderResponse.class);
                if (response.isSuccess()) {
                    // sfcz "1" shows the blinking in-progress banner. "2" hides the banner and
                    // opens a dialog that can go to the order. Any other value hides the banner,
                    // and a non-success reply shows rtp as a toast.
                    if ("1".equals(response.getSfcz())) {
                        SetViewUtils.setView(tv_tig, getString(R.string.zhengzaijinxingdexingcheng));
                        SetViewUtils.setVisible(tv_tig_lly, true);
                        startAlphaAnimation();
                    } else if ("2".equals(response.getSfcz())) {
                        SetViewUtils.setVisible(tv_tig_lly, false);
                        final CustomDialog dialog = new CustomDialog(RentCarSpecialCarSearchActivity.this);
                        dialog.setMessage("您有一个未支付订单，需先完成支付，才能继续呼叫接驾车辆。");
                        dialog.setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                // Order types 100001 to 100004 open the pickup-and-drop-off detail
                                // screen; all other types open the special-car order detail. Both
                                // get Interface_type 1 and the order number.
                                if ("100001".equals(response.getDdlx()) || "100002".equals(response.getDdlx()) || "100003".equals(response.getDdlx()) || "100004".equals(response.getDdlx())) {
                                    // 接送
                                    intent.setClass(RentCarSpecialCarSearchActivity.this, RentCarMeetSendOrderDetailActivity.class);
                                } else {
                                    // 专车
                                    intent.setClass(RentCarSpecialCarSearchActivity.this, RentCarOrderDetailActivity.class);
                                }
                                intent.putExtra("Interface_type", 1);
                                intent.putExtra("OrderId", response.getDdbh());
                                RentCarSpecialCarSearchActivity.this.startActivity(intent);
                            }
                        });
                        dialog.setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.showDialog();
                    } else {
                        SetViewUtils.setVisible(tv_tig_lly, false);
                    }
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    public void startAlphaAnimation() {
        // Fades from fully visible to invisible over 1500 ms, then reverses with no end, so one
        // blink cycle takes 3 seconds.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1500);// 设置动画持续时间
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        tv_tig.startAnimation(alphaAnimation);
    }

    /**
     * Pushes the first chosen contact to both tabs. For "B2G", the standard request's ckbh and
     * ygzj change only when that contact's empId is non-blank and differs from the current ckbh.
     */
    public void sysChoosePerson() {
        List<Contact> mlist = SpecialCache.getInstance().getChoosesContact();
        if (mlist != null && !mlist.isEmpty()) {
            Contact c = mlist.get(0);
            serviceFragmen.refreshChoosePerson(c);
            transferServiceFragment.refreshChoosePerson(c);
            if (c != null && "B2G".equals(VeApplication.getAppTravelType()) && org.apache.commons.lang.StringUtils.isNotBlank(c.getEmpId()) && !c.getEmpId().equals(CacheB2GData.standardRequest.getCkbh())) {
                CacheB2GData.standardRequest.setCkbh(c.getEmpId());
                CacheB2GData.standardRequest.setYgzj(c.getErk());
            }
        }
    }

    /**
     * Opens the reserved-order screen for the cached repeat order, with TYPE 1 when yclx is "0"
     * and 2 otherwise; it does nothing before a response exists.
     */
    public void onCancelRentOrder(View v) {
        if (response != null) {
            Intent intent = new Intent(RentCarSpecialCarSearchActivity.this, RentCarReservedAvtivity.class);
            intent.putExtra("OrderID", response.getDdbh());
            intent.putExtra("TYPE", "0".equals(response.getYclx()) ? 1 : 2);
            startActivity(intent);
        }
    }

    /**
     * Resets the guard and calls onResume directly, so the passenger, order and location setup and
     * the standard-dialog check run again after login; then both tabs refresh their member views.
     */
    public void loginedRequ() {
        isFirstIn = true;
        onResume();
        serviceFragmen.refreshVipView();
        transferServiceFragment.refreshVipView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared cache, so the next search screen starts with no passenger, location or
        // request fields.
        SpecialCache.getInstance().cleanAll();
    }

    /**
     * type 1 builds the standard request from the special product list request, and type 2 from
     * the car product list request. Both read get(0) of the chosen contacts, so at least one
     * contact must be chosen. Only type 1 falls back to today's date when ycsj is blank.
     */
    public void getTripStandard(final int type, final String lx) {
        GetTripStandardRequest request = new GetTripStandardRequest();
        if (1 == type) {
            SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
            request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            request.setCsbh(productListRequest.getCfcs());
            if (org.apache.commons.lang.StringUtils.isNotBlank(productListRequest.getYcsj())) {
                request.setYcrq(productListRequest.getYcsj().substring(0, 10));
            } else {
                request.setYcrq(VeDate.getStringDateShort());
            }
            request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        } else if (2 == type) {
            SearchCarProductListRequest productListRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
            request.setCsbh(productListRequest.getCfcs());
            request.setYcrq(productListRequest.getYcsj().substring(0, 10));
            request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
            request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
        }
        // Only "B2G" sends the request. The callback either refreshes the standard display in all
        // five views and clears isAdoptControl, or sets isAdoptControl and opens the model list
        // that matches type.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SearchLogic.getTripStandard(this, request, new MemberLoginLogic.LoginCallBack() {

                @Override
                public void execut(boolean isLogin) {
                    boolean isBoo = checkB2GContral(type, lx);
                    if (!isBoo) {
                        refreshTripStandardshow();
                        SpecialCache.getInstance().isAdoptControl = false;
                    } else {
                        SpecialCache.getInstance().isAdoptControl = true;
                        if (1 == type) {
                            Intent intent = new Intent(RentCarSpecialCarSearchActivity.this, RentCarSpecialModelListActivity.class);
                            RentCarSpecialCarSearchActivity.this.startActivity(intent);
                        } else if (2 == type) {
                            Intent intent = new Intent(RentCarSpecialCarSearchActivity.this, RentCarModelListActivity.class);
                            RentCarSpecialCarSearchActivity.this.startActivity(intent);
                        }
                    }

                }
            });
        }
    }

    /**
     * Refreshes the special tab and the four transfer sub-fragments, which are the same five views
     * whose choose icons onResume can hide.
     */
    private void refreshTripStandardshow() {
        serviceFragmen.refreshTripStandardshow();
        transferServiceFragment.maf.refreshTripStandardshow();
        transferServiceFragment.saf.refreshTripStandardshow();
        transferServiceFragment.mtf.refreshTripStandardshow();
        transferServiceFragment.stf.refreshTripStandardshow();
    }

    /**
     * Passes when the travel type is not "B2G", when no standard is cached, or when sfqm is "1".
     * Otherwise city, time and product type must all pass, because && binds tighter than ||. For
     * example, with sfqm "0" and a failing city check the result is false.
     */
    public boolean checkB2GContral(int type, String cplx) {
        return !"B2G".equals(VeApplication.getAppTravelType()) || CacheB2GData.tripStandardResponse == null || "1".equals(CacheB2GData.tripStandardResponse.getSfqm()) || CacheB2GData.tripStandardResponse.currentCityCanUser(true) && CacheB2GData.tripStandardResponse.timeIsCanUser(true, type) && CacheB2GData.tripStandardResponse.currentProductTypeCanUser(true, cplx);
    }

    /**
     * The left button keeps the current tab, and the right button switches to tab 0, the
     * special-car tab.
     */
    public void showTipsCustomDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("您的用车时间太近，建议使用专车！");
        dialog.setLeftButton("继续预订", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("去订专车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                special_car_search_toolbuttom.setCurrentItem(0);
            }
        });
        dialog.showDialog();
    }

}
