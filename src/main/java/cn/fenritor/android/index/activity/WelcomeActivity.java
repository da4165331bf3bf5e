/*
 * Runs the launch screen: it checks storage and location permissions, starts background requests
 * that cache platform settings and home images, and then shows either a first-run guide pager or a
 * timed welcome ad before routing the user onward. onCreate loads database data and calls
 * initWelcome once storage access is granted, either at once or from onRequestPermissionsResult.
 * initWelcome starts the requests and the push tag setup, then reaches initBootPage directly below
 * Android M or through the location permission result. Every ad, skip or countdown path ends in
 * initwelcomelogin, which tries an automatic B2C or B2G login, and goToNextActivity then picks the
 * next screen from the login state and push data. The push fields, countdown_time, the Timer task
 * and two main-thread Handlers are the state these steps share.
 */
package cn.fenritor.android.index.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.fenritor.android.approval.entity.ApprovalMyApprovalListinfo;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetMemberRanksRequest;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.AppUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.ViewPaperAdapter;
import cn.fenritor.android.index.entity.WebParma;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.index.response.B2CWebParamsResponse;
import cn.fenritor.android.index.response.B2GHomebackgroundResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * 欢迎界面
 *
 */
public class WelcomeActivity extends Activity {
    /**
     * Guide views are bound only in the first-start branch of initBootPage, and initAdvData relies
     * on them being bound before it runs.
     */
    private ViewPager mViewPager;
    private ViewPaperAdapter vpAdapter;
    private Button mBtnGo, jumpbtn;
    private RadioGroup radiogroup;
    /**
     * Holds one dot per guide page; setChecked indexes it by the RadioGroup's child count, and
     * that count matches the array length only when the dots were actually added.
     */
    private RadioButton[] arrRadioButton = null;
    /**
     * The push flags and order data below are read from preferences by initJpushJumpData and are
     * used later by jumpToJgJumpActivity when the launch came from a push.
     */
    private boolean sfkzz, ispend;
    private String bpmid, ddlx, ddbh, tpljdz;
    /**
     * Defaults to 0 when no push model was stored; jumpToJgJumpActivity uses route "1" for 2 and
     * route "2" for any other value.
     */
    private int model;
    /**
     * Set when either the stored preference flag or the launching intent's extra says the launch
     * came from a push.
     */
    private boolean isJPush;
    ImageView bg_img;

    ImageView welcome_adv_img;
    /**
     * Timer ticks run on a background thread, so they post here to reach the UI thread: what 1
     * refreshes the countdown label and what 2 starts the login and navigation flow.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The value shown is the one already decremented by the tick, so the first tick
                // shows "跳过  4秒" when counting down from 5.
                time_tv.setText("跳过  " + String.valueOf(countdown_time) + "秒");
            } else if (msg.what == 2) {
                initwelcomelogin();
            }
            super.handleMessage(msg);
        }
    };
    TextView time_tv;
    LinearLayout jumptime_layout;
    /**
     * A TimerTask can be scheduled only once, so the welcome ad path must schedule task at most
     * once, or the Timer throws IllegalStateException.
     */
    Timer timer = new Timer();
    /**
     * With ticks 1 s apart starting after 1 s, the value goes 5→4→3→2→1→0 on ticks one to five,
     * and the sixth tick sees 0 and posts what=2, so the flow starts about 6 s after the ad
     * appears.
     */
    private long countdown_time = 5;

    /**
     * Runs on the Timer thread and touches no views; it only changes the counter and posts
     * messages to handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (countdown_time == 0) {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
                // Cancelling the task stops further ticks, so what=2 is posted only once from
                // here. A tap on the skip layout cancels the task first and calls initwelcomelogin
                // only if the task was still pending, so the flow starts only once.
                task.cancel();
            } else {
                countdown_time--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }
    };
    /**
     * Both ad requests reuse this object; the ad position is set only for the B2C and B2G travel
     * types, and any other type sends the request with no position set.
     */
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断是不是从启动页重新开启的App，如果是，不执行这个Activity而是直接finish();
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // requestWindowFeature must run before setContentView, or Android throws an
            // AndroidRuntimeException.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_welcome);
            // Push data is read before the permission check, so it is ready whether the flow
            // continues now or later from the permission callback.
            initJpushJumpData();
            // When this returns false, a storage permission request is pending, and the storage
            // branch of onRequestPermissionsResult repeats these three steps once access is
            // granted.
            if (checkSdcardPermission()) {
                VeApplication.loadDbdataCount = 0;
                VeApplication.loadDbData();
                initWelcome();
            }
        }
    }

    /**
     * 获取极光推送跳转的数据
     */
    private void initJpushJumpData() {
        // Either source is enough to mark the launch as push-driven; neither one can clear a flag
        // that is already set.
        boolean ccisJPush = SharedPreferencesUtils.getBoolean("isJPush");
        boolean getisJPush = getIntent().getBooleanExtra("isJPush", false);
        if (ccisJPush || getisJPush) {
            isJPush = true;
        }
        LogUtils.e("isJPush------------", isJPush);
        if (isJPush) {
            sfkzz = SharedPreferencesUtils.getBoolean("isJPush_IS_KZZ");
            ispend = SharedPreferencesUtils.getBoolean("isJPush_IS_PEND");
            bpmid = SharedPreferencesUtils.get("isJPush_BPMID", "");
            model = SharedPreferencesUtils.getInteger("isJPush_MODEL", 0);

            ddlx = SharedPreferencesUtils.get("isJPush_DDLX");
            ddbh = SharedPreferencesUtils.get("isJPush_DDBH");
            //清空数据
            SharedPreferencesUtils.put("isJPush", false);
        }
        // Runs on every launch, push or not, and replaces the stored approval list with an empty
        // one.
        List<ApprovalMyApprovalListinfo> ddfzjh = new ArrayList<ApprovalMyApprovalListinfo>();
        SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST", ddfzjh);
    }

    /**
     * 初始化欢迎界面
     */
    private void initWelcome() {
        // These calls start asynchronous requests whose callbacks write caches later; the boot
        // page flow below does not wait for any of them.
        saveHomeBack();
        getWebParams();
        IndexLogic.getParaComps(WelcomeActivity.this, VeApplication.getAppTravelType());
        // Registers the stored company ID as the single push tag, through mHandler.
        setTag(SharedPreferencesUtils.get("COMPID"));
        // From Android M onward, location and phone-state access must be granted at runtime; on
        // older versions the install-time grant lets the boot page and map setup run at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkBauduPermission();
        } else {
            initBootPage();
            VeApplication.init_baiduMap();
        }


    }

    /**
     * 初始化引导页
     */

    private void initBootPage() {
        if (CommonlyLogic.isFirstStart()) {
            // Both branches bind the background, ad and countdown views here, and that must happen
            // before any ad callback shows or hides them.
            initBgShow(false);
            mViewPager = (ViewPager) findViewById(R.id.guide_adv_viewpager);
            mBtnGo = (Button) findViewById(R.id.guide_adv_go);
            jumpbtn = (Button) findViewById(R.id.guide_adv_jump);
            radiogroup = (RadioGroup) findViewById(R.id.guide_adv_radiogroup);
            jumpbtn.setVisibility(View.VISIBLE);
            initAdvDataRequest();
        } else {
            initBgShow(false);
            // The welcome ad request starts 200 ms later on the main looper, after the background
            // view has been shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initWelcomeAdvDataRequest();
                }
            }, 200);

        }

    }

    /**
     * 欢迎界面广告位置
     */
    private void initWelcomeAdvDataRequest() {
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            advitiseRequest.setGgwbh("ASMS-0000-C-AZ-2");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            advitiseRequest.setGgwbh("ASMS-0000-G-AZ-2");
        }
        advitiseRequest.setCfrq(VeDate.getStringDate());
        // A non-empty ad list shows the first ad, reveals the skip control and starts the
        // countdown; a null or empty list goes straight to the login flow.
        cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(this, advitiseRequest, new AdvitiseResult() {

            @Override
            public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                if (ggjh != null && !ggjh.isEmpty()) {
                    SetViewUtils.setVisible(bg_img, false);
                    SetViewUtils.setVisible(welcome_adv_img, true);
                    welcome_adv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    org.xutils.image.ImageOptions imageOptions = TravelLogic.getFailedImg();
                    // Only the first returned ad is displayed, even if several come back.
                    x.image().bind(welcome_adv_img, ggjh.get(0).getGgtpdz(), imageOptions);
                    SetViewUtils.setVisible(jumptime_layout, true);
                    // The first tick fires after 1 s, then one tick each second until the task is
                    // cancelled.
                    timer.schedule(task, 1000, 1000);
                    jumptime_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After the task has cancelled itself at zero, cancel() returns false,
                            // and the same holds for a second tap, so a late or repeated tap does
                            // not start the flow again.
                            if (task.cancel()) {
                                initwelcomelogin();
                            }
                        }
                    });
                } else {
                    initwelcomelogin();
                }
            }
        }, 3000);


    }

    /**
     * 第一次使用广告页面
     */

    private void initAdvDataRequest() {
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            advitiseRequest.setGgwbh("ASMS-0000-C-AZ-3");
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            advitiseRequest.setGgwbh("ASMS-0000-G-AZ-3");
        }
        advitiseRequest.setCfrq(VeDate.getStringDate());
        cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(this, advitiseRequest, new AdvitiseResult() {

            @Override
            public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                // Only null skips the guide; an empty list still reaches initAdvData, which then
                // builds zero pages and leaves the skip button as the only way forward.
                if (ggjh != null) {
                    SetViewUtils.setVisible(bg_img, false);
                    initAdvData(ggjh);
                } else {
                    initwelcomelogin();
                }
            }
        });
    }

    /**
     * 引导页跳转
     *
     * @param classOfT
     */

    private void initwelcomelogin(Class classOfT) {

        // Branches on the auto-login preference, which defaults to true: when it is off and the
        // app is not B2G-only, the user is logged out and moves on after 200 ms; when it is on, a
        // login is tried per travel type; when it is off for a B2G-only app, the user moves on
        // after 2000 ms.
        if (!SharedPreferencesUtils.getBoolean("ISAUTOLOGIN", true) && !CommonlyLogic.isJustB2G()) {
            IndexLogic.doLoginOutRequest(this);
            goToNextActivity(200, classOfT);
        } else if (SharedPreferencesUtils.getBoolean("ISAUTOLOGIN", true)) {
            // B2C logs out any current session before trying the stored credentials.
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                IndexLogic.doLoginOutRequest(this);
                checkAutoLoginB2C(classOfT);
            } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                // The member ranks request is started without waiting for it; the auto-login below
                // runs in parallel, and the ranks are cached whenever the response arrives.
                RequestLogic.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMemberRanks(new GetMemberRanksRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }

                    @Override
                    public String onSuccess(String json) {
                        // Skips parsing once the activity is finishing, so a late response after
                        // navigation changes nothing.
                        if (!isFinishing()) {
                            GetMemberRanksResponse response = PraseUtils.parseJson(json, GetMemberRanksResponse.class);
                            if (response.isSuccess()) {
                                // Ranks are stored only when the list is non-empty, so an empty
                                // reply leaves any earlier cached value in place.
                                if (response.getZjjh() != null && !response.getZjjh().isEmpty()) {
                                    SharedPreferencesUtils.putObject("EMP_BRANKS", response);
                                }
                            }
                        }
                        return null;
                    }
                });
                checkAutoLoginB2G(classOfT);

            }
        } else {
            goToNextActivity(2000, classOfT);
        }
    }

    private void initwelcomelogin() {

        // A null target lets goToNextActivity choose the screen from the login state and push
        // data.
        initwelcomelogin(null);

    }

    private void checkBauduPermission() {
        // All three permissions must already be granted; if any one is missing, all three are
        // requested again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            initBootPage();
            VeApplication.init_baiduMap();
        } else {
            // The outcome arrives in onRequestPermissionsResult under MY_PERMISSIONS_LOCATION,
            // which then runs initBootPage.
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_LOCATION);
        }
        // The push message permission name is built from the app's package name and is requested
        // with the same request code as location, so its result lands in the same switch case.
        String jupush = AppInfoUtils.getAppInfo().getPackageName() + ".permission.JPUSH_MESSAGE";
        if (ActivityCompat.checkSelfPermission(this, jupush)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{jupush}, MY_PERMISSIONS_LOCATION);
        }

    }

    private boolean checkSdcardPermission() {
        // Returns true only when both storage permissions are granted or the device is below
        // Android M; false means a request has just been issued and the caller must not continue.
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_EXTERNAL_STORAGE);
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * These request codes tell the two permission flows apart in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_LOCATION = 201;
    private static final int MY_PERMISSIONS_EXTERNAL_STORAGE = 202;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    boolean isok = true;
                    // isok ends true only if every returned entry is PERMISSION_GRANTED; one
                    // denial among three results is enough to take the denial path.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            isok = false;
                            continue;
                        }
                    }
                    if (isok) {
                        initBootPage();
                        VeApplication.init_baiduMap();
                    } else {
                        // A denial still opens the boot page, but the city is cached through
                        // cacheCtityByPro instead of starting the map SDK.
                        initBootPage();
                        ToastUtils.Toast_default("定位权限被拒绝!");
                        VeApplication.cacheCtityByPro();
                    }
                } else {
                    initBootPage();
                    ToastUtils.Toast_default("定位权限被拒绝!");
                    VeApplication.cacheCtityByPro();
                }
                // Returns here so the location case does not fall through into the storage case.
                return;
            }
            case MY_PERMISSIONS_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    boolean isok = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            isok = false;
                            continue;
                        }
                    }
                    // A storage grant repeats the same database load and initWelcome call that
                    // onCreate skipped.
                    if (isok) {
                        VeApplication.loadDbdataCount = 0;
                        VeApplication.loadDbData();
                        initWelcome();
                    } else {
                        ToastUtils.Toast_default("SD访问权限被拒绝!,请开启此程序的SD卡访问权限");
                        // Without storage access the launch cannot continue, so the activity
                        // closes after the toast.
                        finish();
                    }
                } else {
                    ToastUtils.Toast_default("SD访问权限被拒绝!,请开启此程序的SD卡访问权限");
                    finish();
                }
            }
        }
    }

    /**
     * 设备注册
     */
    private void equipmentRegistration() {
        // Used when B2C auto-login fails or has no credentials; each outcome sets the travel type
        // to B2C and opens IndexActivity, after 1000 ms on success or on a network failure and
        // after 4000 ms when the server reports failure.
        new ProgressDialog(this, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).equipmentRegistration(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        CacheLoginMemberInfo.cancellationLogin(WelcomeActivity.this);
                        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
                        goToNextActivity(1000, IndexActivity.class);
                    }

                    @Override
                    public String onSuccess(String json) {
                        LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
                        if (response.isSuccess()) {
                            SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
                            // A successful reply is stored as the VIP member and the login status
                            // is set to member, so IndexActivity opens logged in.
                            CacheLoginMemberInfo.setVipMember(response);
                            CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, WelcomeActivity.this);
                            goToNextActivity(1000, IndexActivity.class);
                        } else {
                            CacheLoginMemberInfo.cancellationLogin(WelcomeActivity.this);
                            SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
                            goToNextActivity(4000, IndexActivity.class);
                        }
                        return null;
                    }
                });
    }

    /**
     * 获取平台参数
     */
    private void getWebParams() {
        // Fills static flight and train settings from the platform parameter list, matching each
        // entry by its code.
        RequestLogic.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getWebParams(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (!isFinishing()){
                    B2CWebParamsResponse b2CWebParamsResponse = PraseUtils.parseJson(json,B2CWebParamsResponse.class);
                    if (b2CWebParamsResponse.isSuccess()){
                        ArrayList<WebParma> fcts = b2CWebParamsResponse.getFcts();
                        if (fcts != null && !fcts.isEmpty()) {
                            for (WebParma item : fcts) {
                                if ("9016".equals(item.getPcd())) {
                                    // Any pv2 that is blank or not numeric gives a fee of 0.0; for
                                    // example, an empty or all-space pv2 sets flightShippingFee to
                                    // 0.0.
                                    if (org.apache.commons.lang.StringUtils.isNotBlank(item.getPv2())) {
                                        if (CheckColumn.isNumeric(item.getPv2())) {
                                            CacheFlightB2CData.flightShippingFee = Double.parseDouble(item.getPv2());
                                        } else {
                                            CacheFlightB2CData.flightShippingFee = 0d;
                                        }
                                    } else {
                                        CacheFlightB2CData.flightShippingFee = 0d;
                                    }
                                } else if ("1002".equals(item.getPcd())) {
                                    // Stores pv1 as the train booking explanation code; the last
                                    // matching entry wins if the code appears twice.
                                    CacheFlightB2CData.TrainBookingExpalain_Code = item.getPv1();
                                }
                            }
                        }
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
     * 跳转到下个页面
     *
     * @param millis
     */
    private void goToNextActivity(final long millis, final Class classOfT) {
        // Posts the navigation to the main looper after millis ms: an explicit class opens with
        // MODEL 4 and URL extras, a logged-in user goes to the push target or IndexActivity, and
        // anyone else goes to the B2C or B2G entry screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();

                if (null != classOfT) {
                    intent.setClass(WelcomeActivity.this, classOfT);
                    intent.putExtra("MODEL", 4);
                    intent.putExtra("URL", tpljdz);
                    startActivity(intent);
                    finish();
                } else if (CacheLoginMemberInfo.isLogin()) {
                    if (isJPush) {
                        // jumpToJgJumpActivity finishes this activity in every case, so on a false
                        // result IndexActivity is still started from the finishing activity.
                        boolean jumpSuccess = jumpToJgJumpActivity(intent);
                        if (!jumpSuccess) {
                            intent.setClass(WelcomeActivity.this, IndexActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        intent.setClass(WelcomeActivity.this, IndexActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Any travel type other than B2C opens the B2G entry screen.
                    if ("B2C".equals(VeApplication.getAppTravelType())) {
                        intent.setClass(WelcomeActivity.this, B2CEntryActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(WelcomeActivity.this, B2GEntryActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }
        }, millis);

    }

    /**
     * 初始化极光推送信息
     *
     * @param intent
     * @return
     */
    private boolean jumpToJgJumpActivity(Intent intent) {
        if (!isJPush) {
            intent.putExtra("IS_KZZ", sfkzz);
            model = 2;
        }
        // IS_PEND is always sent as false here, whatever was stored.
        intent.putExtra("IS_PEND", false);
        intent.putExtra("BPMID", bpmid);
        // Order type "06001" forces MODEL 3; any other type forwards the stored model, for example
        // the default 0, which also picks route "2" below.
        if ("06001".equals(ddlx)) {
            intent.putExtra("MODEL", 3);
        } else {
            intent.putExtra("MODEL", model);
        }
        boolean jumpTo;
        if (2 == model) {
            jumpTo = CommonlyLogic.jumpTo(this, "1", ddlx, ddbh, isJPush, intent);
        } else {
            jumpTo = CommonlyLogic.jumpTo(this, "2", ddlx, ddbh, isJPush, intent);
        }

        // Finishing here, before the result is returned, means the caller never has to close the
        // screen itself.
        finish();
        return jumpTo;
    }


    /**
     * 存储首页背景图片
     */
    private void saveHomeBack() {
        SharedPreferencesUtils.put("BAIDU_AK", "YOUR_BAIDU_AK");
        // Caches the service phone and app title, then caches three images (logo, background and
        // share code) under DB_PATH, downloading each one only if it is not already on disk.
        RequestLogic.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHomebackground(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (!isFinishing()) {
                    B2GHomebackgroundResponse b2GHomebackgroundResponse = PraseUtils.parseJson(json, B2GHomebackgroundResponse.class);
                    if (!b2GHomebackgroundResponse.isSuccess()) {
                        // A server failure returns the response's rtp text to the callback instead
                        // of null and skips all caching.
                        return b2GHomebackgroundResponse.getRtp();
                    } else {
                        if (org.apache.commons.lang.StringUtils.isNotBlank(b2GHomebackgroundResponse.getKfdh())) {
                            SharedPreferencesUtils.put(PropertiesUtil.PHONE, b2GHomebackgroundResponse.getKfdh());
                        }
                        if (org.apache.commons.lang.StringUtils.isNotBlank(b2GHomebackgroundResponse.getBt())) {
                            SharedPreferencesUtils.put(PropertiesUtil.APP_NAME, b2GHomebackgroundResponse.getBt());
                        }
                        if (StringUtils.isNotBlank(b2GHomebackgroundResponse.getKfdh())) {
                            SharedPreferencesUtils.put(PropertiesUtil.PHONE, b2GHomebackgroundResponse.getKfdh());
                        }
                        // When access is missing this call also issues a new storage request, and
                        // the image caching is skipped.
                        if (checkSdcardPermission()) {
                            String lur = b2GHomebackgroundResponse.getLogo();
                            if (!TextUtils.isEmpty(lur)) {
                                // The cache file name is the key prefix plus the server path with
                                // its slashes removed; for example, "/img/a.png" becomes
                                // "HOME_B2GPAGE_ICONimga.png".
                                String saveName = "HOME_B2GPAGE_ICON" + lur.replaceAll("\\/", "");
                                File lurfile = new File(DBManager.DB_PATH + "/HOME_B2GPAGE_ICON/" + saveName);
                                // A file already on disk is recorded under the key at once;
                                // otherwise the download gets the directory, file name,
                                // NAMESPACE-prefixed URL and the same key.
                                if (!lurfile.exists()) {
                                    AppUtils.setIndexImageDonwload(DBManager.DB_PATH + "/HOME_B2GPAGE_ICON/", saveName, SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE) + lur, "HOME_B2GPAGE_ICON");
                                } else {
                                    SharedPreferencesUtils.put("HOME_B2GPAGE_ICON", DBManager.DB_PATH + "/HOME_B2GPAGE_ICON/" + saveName);
                                }
                            }

                            String pur = b2GHomebackgroundResponse.getBjtp();
                            if (!TextUtils.isEmpty(pur)) {
                                // Same naming rule as the logo, with the prefix HOME_B2GPAGE_BG0,
                                // stored under the HOME_B2GPAGE_BG folder.
                                String saveName = "HOME_B2GPAGE_BG0" + pur.replaceAll("\\/", "");
                                File lurfile = new File(DBManager.DB_PATH + "/HOME_B2GPAGE_BG/" + saveName);
                                if (!lurfile.exists()) {
                                    AppUtils.setIndexImageDonwload(DBManager.DB_PATH + "/HOME_B2GPAGE_BG/", saveName, SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE) + pur, "HOME_B2GPAGE_BG0");
                                } else {
                                    SharedPreferencesUtils.put("HOME_B2GPAGE_BG0", DBManager.DB_PATH + "/HOME_B2GPAGE_BG/" + saveName);
                                }
                            }

                            String ewm = b2GHomebackgroundResponse.getEwm();
                            if (!TextUtils.isEmpty(ewm) && !TextUtils.isEmpty(ewm)) {
                                // Same naming rule again, giving the share code image its own
                                // folder and preference key.
                                String saveName = "APP_B2GSHARE_EWM" + ewm.replaceAll("\\/", "");
                                File lurfile = new File(DBManager.DB_PATH + "/APP_B2GSHARE_EWM/" + saveName);
                                if (!lurfile.exists()) {
                                    AppUtils.setIndexImageDonwload(DBManager.DB_PATH + "/APP_B2GSHARE_EWM/", saveName, SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE) + ewm, "APP_B2GSHARE_EWM");
                                } else {
                                    SharedPreferencesUtils.put("APP_B2GSHARE_EWM", DBManager.DB_PATH + "/APP_B2GSHARE_EWM/" + saveName);
                                }
                            }
                        } else {
                            return null;
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the background, ad and countdown views, shows the background, and shows the countdown
     * layout only when asked; both callers pass false.
     */
    private void initBgShow(boolean isShowTump) {
        SharedPreferencesUtils.get("APP_B2GSTART_BG");
        bg_img = (ImageView) findViewById(R.id.welcom_bg_img);
        welcome_adv_img = (ImageView) findViewById(R.id.welcom_adv_img);
        SetViewUtils.setVisible(bg_img, true);
        time_tv = (TextView) findViewById(R.id.welcom_bg_jumptime_tv);
        jumptime_layout = (LinearLayout) findViewById(R.id.welcom_bg_jumptime_layout);
        SetViewUtils.setVisible(jumptime_layout, isShowTump);
    }

    /**
     * After 200 ms, logs in with the stored card number, username and the MD5 of the stored
     * password; a missing value or a failed login clears the login and opens the B2G entry screen,
     * while success goes to classOfT.
     */
    private void checkAutoLoginB2G(final Class<Activity> classOfT) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                String cardNo = SharedPreferencesUtils.get("CARDNO");
                if (StringUtils.isNotBlank(cardNo)) {
                    String userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
                    String passWord = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
                    if (StringUtils.isNotBlank(passWord) && StringUtils.isNotBlank(userName)) {
                        MemberLoginRequest request = new MemberLoginRequest();
                        request.setClkh(cardNo);
                        request.setYhm(userName);
                        request.setYhmm(Md5Encrypt.md5(passWord));
                        MemberLoginLogic.login(WelcomeActivity.this, true, request, "B2G", new MemberLoginLogic.LoginCallBack() {

                            @Override
                            public void execut(boolean isSuccess) {
                                if (!isSuccess) {
                                    CacheLoginMemberInfo.cancellationLogin(WelcomeActivity.this);
                                    goToNextActivity(200, B2GEntryActivity.class);
                                } else {
                                    //成功登录
                                    goToNextActivity(200, classOfT);
                                }
                            }
                        });
                    } else {
                        CacheLoginMemberInfo.cancellationLogin(WelcomeActivity.this);
                        goToNextActivity(200, B2GEntryActivity.class);
                    }
                } else {
                    goToNextActivity(200, B2GEntryActivity.class);
                }

            }
        }, 200);

    }


    /**
     * B2C needs only a username and password; a failed login or missing credentials falls back to
     * equipmentRegistration instead of an entry screen.
     */
    public void checkAutoLoginB2C(final Class<Activity> classOfT) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
                String passWord = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
                if (StringUtils.isNotBlank(passWord) &&StringUtils.isNotBlank(userName)) {
                    MemberLoginRequest request = new MemberLoginRequest();
                    request.setYhm(userName);
                    request.setYhmm(Md5Encrypt.md5(passWord));
                    MemberLoginLogic.doLogin(request, 4, WelcomeActivity.this, VeApplication.getAppTravelType(), new MemberLoginLogic.LoginCallBack() {

                        @Override
                        public void execut(boolean isSuccess) {
                            if (!isSuccess) {
                                equipmentRegistration();
                            } else {
                                //成功登录
                                goToNextActivity(200, classOfT);
                            }
                        }
                    });

                } else {
                    equipmentRegistration();
                }
            }
        }, 200);

    }

    private void setTag(String tag) {
        // Holds a single tag, the value passed in, and its insertion order is kept.
        Set<String> tagSet = new LinkedHashSet<String>();
        tagSet.add(tag);

        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    /**
     * The message codes that tell mHandler whether to set the alias or the tags.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * Runs on the main thread and forwards each request to JPush, giving the tags call and the
     * alias call their own result callbacks.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    //调用 JPush 接口来设置alias。
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    //调用 JPush 接口来设置tags。
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    break;
            }
        }
    };
    // 设置 tag 的回调
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    //如果成功，那么说明 tag 已经设置成功。
                    logs = "Set tag and alias success";
                    LogUtils.d(logs);
                    break;
                // Per the logged text, code 6002 is a timeout to retry after 60 s; it is only
                // logged and nothing is retried here.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.d(logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.d(logs);
            }
        }
    };
    // 设置 alias 的回调接口
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {


        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    //如果成功，那么说明 alias 已经设置成功。
                    logs = "Set tag and alias success";
                    LogUtils.d(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.d(logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.d(logs);

            }
            // Unlike the tag callback, the alias result is also shown to the user as a toast,
            // whatever the code.
            ToastUtils.Toast_default(logs);
        }

    };

    //向导页
    private void initAdvData(List<VisaAdavitiseinfos> ggjh) {
        // Builds one page per ad, each loading its image with the shared fallback options.
        ArrayList<View> views = new ArrayList<>();
        if (ggjh != null) {
            for (int i = 0; i < ggjh.size(); i++) {
                View view1 = View.inflate(this, R.layout.guide_item_view, null);
                ImageView welcom_url_img = (ImageView) view1.findViewById(R.id.welcom_url_img);
                org.xutils.image.ImageOptions imageOptions = TravelLogic.getFailedImg();
                x.image().bind(welcom_url_img, ggjh.get(i).getGgtpdz(), imageOptions);
                views.add(view1);
            }

        }

        // With three ads, three dots are added and the first is checked; with one ad or none, no
        // dots are added, the RadioGroup stays empty, and setChecked does nothing.
        arrRadioButton = new RadioButton[views.size()];
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                arrRadioButton[i] = new RadioButton(this);
                arrRadioButton[i].setButtonDrawable(R.drawable.dots_selector);
                if (i == 0) {
                    arrRadioButton[i].setChecked(true);
                }
                radiogroup.addView(arrRadioButton[i]);
            }
        }
        vpAdapter = new ViewPaperAdapter(views);
        // Setting the offscreen limit to the page count keeps every guide page alive, so swiping
        // back does not reload images.
        mViewPager.setOffscreenPageLimit(views.size());
        mViewPager.setAdapter(vpAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last page shows the Go button and hides skip; for example, with three
                // pages, position 2 gives 2 + 1 == 3.
                if ((position + 1) == mViewPager.getAdapter().getCount()) {
                    if (mBtnGo.getVisibility() != View.VISIBLE) {
                        mBtnGo.setVisibility(View.VISIBLE);
                        mBtnGo.startAnimation(AnimationUtils.loadAnimation(WelcomeActivity.this, android.R.anim.fade_in));
                    }
                    if (jumpbtn.getVisibility() == View.VISIBLE) {
                        jumpbtn.setVisibility(View.GONE);
                        jumpbtn.startAnimation(AnimationUtils.loadAnimation(WelcomeActivity.this, android.R.anim.fade_out));
                    }
                } else {
                    // The visibility checks let each fade run only when the visibility really
                    // changes.
                    if (mBtnGo.getVisibility() != View.GONE) {
                        mBtnGo.setVisibility(View.GONE);
                        mBtnGo.startAnimation(AnimationUtils.loadAnimation(WelcomeActivity.this, android.R.anim.fade_out));
                    }
                    if (jumpbtn.getVisibility() == View.GONE) {
                        jumpbtn.setVisibility(View.VISIBLE);
                        jumpbtn.startAnimation(AnimationUtils.loadAnimation(WelcomeActivity.this, android.R.anim.fade_in));
                    }
                }
                setChecked(position);
            }
        });
        // Skip and Go both start the same login and navigation flow.
        jumpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initwelcomelogin();
            }
        });
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initwelcomelogin();
            }
        });

    }

    private void setChecked(int position) {

        // Walks the RadioGroup's children, not the array, so with no dots added no index is
        // touched.
        for (int i = 0; i < radiogroup.getChildCount(); i++) {
            if (i == position)
                arrRadioButton[i].setChecked(true);
            else
                arrRadioButton[i].setChecked(false);
        }
    }

}
