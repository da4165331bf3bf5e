/*
 * Hosts a travel web page in an embedded WebView. The page is chosen by the integer MODEL intent
 * extra. initWidget reads the intent extras first, then shows a loading dialog, builds the URL in
 * formUrl and only then loads it in initView, so that order must be kept. The loading dialog
 * closes when the first page finishes. The page talks back through TravelH5QuerySearchInterface,
 * registered as "javaInterface". That interface can close this screen, open a detail page, open
 * the booking-success screen, log in, share, or record browse history. Models 4 and 5 show the top
 * bar, and model 5 also gets a share button.
 */
package cn.fenritor.android.travel.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.commonly.utils.skin.AndroidBug5497Workaround;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MarketingListinfos;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *功能描述：旅游H5查询
 */
@ContentView(R.layout.travel_h5_query_search_activity)
public class TravelH5QuerySearchActivity extends BaseActivity{
    /**
     * Injected by the xUtils annotation once the content view is set, so it is non-null by the
     * time initWidget runs.
     */
    @ViewInject(R.id.tbsContent)
    WebView tbsContent;
    @ViewInject(R.id.travelh5toview)
    TopView travelh5toview;
    @ViewInject(R.id.state_layout)
    LinearLayout state_layout;
    /**
     * The full address built by formUrl. It is loaded in initView and reused by the host check in
     * isTrustedHost and by loadUrl.
     */
    private String url;
    // 路线编号
    private String xlbh;

    // 最低价格
    private String zdjg;

    /**
     * Page selector from the MODEL extra, defaulting to 0. 0 is the search page, 1 route detail, 2
     * itinerary, 3 group notice, and 4 and 5 the activity pages taken from the URL extra.
     */
    int model;
    private String requesturl;
    private CustomDialog lodingDialog;
    private MarketingListinfos markitem;
    View staue;

    @Override
    public void initWidget() {
        AndroidBug5497Workaround.assistActivity(this);
        initJumpData();
        initLodingDialog();
        setSwipeBackEnable(false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run after initJumpData, which fills model, xlbh, zdjg and requesturl, and before
        // initView, which loads url.
        formUrl(model);
        initView();
        // Model 4 always gets the top bar. Model 5 gets it only when a MarketingListinfos extra
        // was passed, because the share action reads its fields.
        if (model == 4 || (model == 5 && markitem != null)) {
            travelh5toview.setVisibility(View.VISIBLE);
            if (model == 5) {
                travelh5toview.setTitle("活动中心");
            }else if (model == 4) {
                travelh5toview.setTitle("活动详情");
            }
            if (model == 5) {
                travelh5toview.setRightStoreButtonBg(R.mipmap.travel_share);
                travelh5toview.setStoreButton(new TopView.Dobutton() {
                    @Override
                    public void execute() {
                        // Shares the activity's hdmc, bz, dbtp and heurl values from the marketing
                        // item passed in the intent.
                        SharedUtils.showShareNomal(TravelH5QuerySearchActivity.this, markitem.getHdmc(), markitem.getBz(), markitem.getDbtp(), markitem.getHeurl());
                    }
                });
            }
        }
    }

    /**
     * 功能描述：读取跳转参数
     */
    private void initJumpData() {
        // A missing MODEL extra yields 0, which selects the public search page.
        model = getIntent().getIntExtra("MODEL", 0);
        xlbh = getIntent().getStringExtra("XLBH");
        zdjg = getIntent().getStringExtra("ZDJG");
        requesturl = getIntent().getStringExtra("URL");
        markitem = (MarketingListinfos) getIntent().getSerializableExtra("MARKETINGLISTINFO");
    }

    /**
     * 功能描述：初始化并显示加载对话框
     */
    private void initLodingDialog() {
        lodingDialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.travel_loading_dialog, null);
        ImageView img = (ImageView) view.findViewById(R.id.loading_img);
        Glide.with(this).load(R.mipmap.page_loading).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        view.findViewById(R.id.loading_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lodingDialog.setContentView(view);
        lodingDialog.setType(1);
        // The dialog is shown right away and stays up until onPageFinished dismisses it, or until
        // back on the dialog finishes the activity.
        lodingDialog.showDialog();
        lodingDialog.setOnKeyListener(keylistener);
    }
    
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean b = false;
            // Pressing back while the loading dialog is up closes the whole screen instead of just
            // the dialog. Returning true consumes the key.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && lodingDialog != null && lodingDialog.isShowing()) {
                finish();
                b = true;
            }
            return b;
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initView() {
        // The status bar filler view is added only on API 19 and above, and only for models 0 to
        // 3, which have no top bar.
        if (Build.VERSION.SDK_INT >= 19 && model != 5 && model != 4) {
            staue = StatusBarUtil.createStatusBarView(TravelH5QuerySearchActivity.this, getResources().getColor(R.color.topview_bg));
            state_layout.addView(staue);
        }
        WebSettings webSettings = tbsContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        TravelH5QuerySearchInterface searchinterface = new TravelH5QuerySearchInterface();
        // Exposes the public methods of TravelH5QuerySearchInterface that carry
        // @JavascriptInterface to page scripts under the name javaInterface.
        tbsContent.addJavascriptInterface(searchinterface, "javaInterface");
        // Loading starts before the remaining settings and clients below are applied.
        tbsContent.loadUrl(url);
        LogUtils.e("loadUrl------", url);
        // 滚动条隐藏
        tbsContent.setVerticalScrollBarEnabled(false);
        tbsContent.setHorizontalScrollBarEnabled(false);

        tbsContent.getSettings().setDomStorageEnabled(true);
        tbsContent.requestFocus();
        tbsContent.getSettings().setUseWideViewPort(true);
        tbsContent.getSettings().setLoadWithOverviewMode(true);
        // Enable Database
        tbsContent.getSettings().setDatabaseEnabled(true);

        // Enable support zoom function.
        tbsContent.getSettings().setSupportZoom(true);
        tbsContent.getSettings().setBuiltInZoomControls(true);

        // Disable saved password and form data.
        tbsContent.getSettings().setSavePassword(false);
        tbsContent.getSettings().setSaveFormData(false);
        // Enable app cache function
        tbsContent.getSettings().setAppCacheEnabled(true);
        // The geolocation database is kept in the app-private "database" directory, created if
        // absent.
        String appCachePath = getApplicationContext().getDir("database", 0).getPath();
        tbsContent.getSettings().setGeolocationDatabasePath(appCachePath);
        
        tbsContent.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose host matches this page or the configured service address stay inside
                // this WebView.
                if (isTrustedHost(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    // Any other link is handed to an external viewer through ACTION_VIEW. If no
                    // activity can handle it, the exception is swallowed and nothing opens.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                // Returning true in both branches means the WebView never navigates on its own.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                try {
                    // Dismissal happens on every page finish, but only acts while the dialog is
                    // still showing, so later navigations do nothing here.
                    super.onPageFinished(webView, s);
                    if (lodingDialog != null && lodingDialog.isShowing()) {
                        lodingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
        tbsContent.setWebChromeClient(new MyWbChromeClient());
    }

    /**
     * Compares only hosts, ignoring case. A link with no host, such as a relative or scheme-only
     * link, returns false and is sent outside.
     */
    private boolean isTrustedHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(url).getHost())
                || host.equalsIgnoreCase(Uri.parse(String.valueOf(SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ))).getHost());
    }

    /**
     * Builds url from the configured service address plus "/webs/travel/" and a page name chosen
     * by model. For models 0 to 4 it then appends signing and city query parameters. For example,
     * model 1 with xlbh "L100" and zdjg "1999" yields
     * ".../webs/travel/detail.jsp?channel=ANDROID&xlbh=L100&zdjg=1999&ptlx=..." followed by the
     * member and sign fields.
     */
    private void formUrl(int model) {
        String str = "SSO_SIGN_SECRET_PLACEHOLDER";
        String hyid = null;
        String clkid = null;
        // One timestamp is used both as the time parameter and inside the MD5 input, so the two
        // always match.
        String time = VeDate.getStringTodayA();
        StringBuilder url_sb = new StringBuilder();
        url_sb.append(SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ));
        url_sb.append("/webs/travel/");
        if (model == 0) {// 首页进来，公共查询
            url_sb.append("search.jsp?channel=ANDROID");
        } else if (1 == model){// 详情制定产品

            // Both route number and lowest price must be non-blank. Otherwise only the
            // "/webs/travel/" base remains, followed by the common parameters.
            if (StringUtils.isNotBlank(xlbh) && StringUtils.isNotBlank(zdjg)) {
                url_sb.append("detail.jsp?channel=ANDROID");
                url_sb.append("&xlbh=" + xlbh);
                url_sb.append("&zdjg=" + zdjg);
            }
        } else if (2 == model){// 行程单
            if (StringUtils.isNotBlank(xlbh)) {
                url_sb.append("include/tripTravelLtinerary.jsp?channel=ANDROID");
                url_sb.append("&xlbh=" + xlbh);
            }
        } else if (3 == model){// 出团须知

            // Model 3 reads its own TH extra here rather than in initJumpData.
            String th = getIntent().getStringExtra("TH");

            if (StringUtils.isNotBlank(th)) {
                url_sb.append("include/tripNoticeTheGroup.jsp?channel=ANDROID");
                url_sb.append("&th=" + th);
            }
        } else if (4 == model || 5 == model){//活动中心
            // Activity pages discard the service-address prefix and start from the URL extra
            // instead.
            url_sb = new StringBuilder();
            if (!TextUtils.isEmpty(requesturl)) {
                url_sb.append(requesturl);
                LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
                if (vipMember != null) {
                    hyid = vipMember.getHyid();
                }

                // Chooses "&" or "?" so that hyid joins the URL's existing query correctly.
                if (requesturl.contains("?")) {
                    url_sb.append("&hyid=" + hyid);
                } else {
                    url_sb.append("?hyid=" + hyid);
                }

                url_sb.append("&qd=ANDROID");
                // 旅游类型
                String getapptraveltype = VeApplication.getAppTravelType();
                url_sb.append("&qqly=" + getapptraveltype);
                // 3 android
                url_sb.append("&hdly=3");
                url_sb.append("&channel=ANDROID");
            }
        }


        // 首页进来，公共查询，路线详情，行程单，出团须知，活动详情
        if (model == 0 || 1 == model || 2 == model || 3 == model || 4 == model) {
            // 平台类型
             url_sb.append("&ptlx=" + VeApplication.getAppTravelType());

            // Reads the cached VIP member again so that clkid is also available for the signature.
            LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
            if (vipMember != null) {
                hyid = vipMember.getHyid();
                clkid = vipMember.getClkid();
            }
           
            url_sb.append("&hyid=" + hyid);
            url_sb.append("&clkid=" + clkid);
            url_sb.append("&time=" + time);
            // The signature is the MD5 of hyid, clkid, the constant string and time concatenated
            // in that order. The same values are sent in clear alongside it, and changing this
            // order changes the hash.
            String encryptstr = Md5Encrypt.md5(hyid + clkid + str + time);

            url_sb.append("&EncryptStr=" + encryptstr);
            url_sb.append("&source=sso");

            // 城市
            CityContent currentCity = HotelSearchLogic.getCurrentCity();
            // City number and name are appended only when the hotel search logic has a current
            // city.
            if (currentCity != null) {
                url_sb.append("&csbh=" + currentCity.getCityId());
                url_sb.append("&csmc=" + currentCity.getCityName());
            }
        }

        // Model 5 skips the block above, so its URL carries no ptlx, signature or city parameters.
        url = url_sb.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the loading dialog is showing, any key press finishes the activity, and handling
        // then continues below.
        if (lodingDialog != null && lodingDialog.isShowing()) {
            finish();
        }

        // Back walks the WebView history first. Only when there is no earlier page does the
        // default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && tbsContent.canGoBack()) {
            tbsContent.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every method here is called from page scripts through the javaInterface name.
     */
    public class TravelH5QuerySearchInterface {
        /**
         * @description 返回主页面（关闭当前查询页）
         */
        @JavascriptInterface
        public void backToMain() {
            finish();
        }

        /**
         * @description 跳转旅游详情页
         * @param parmars 路线编号和最低价格，以逗号分隔
         */
        @JavascriptInterface
        public void jumptoTravelList(String parmars) {

            if (!TextUtils.isEmpty(parmars)) {
                // Expects "routeNumber,lowestPrice", for example "L100,1999". That opens a new
                // instance of this screen with MODEL 1. Input with any other comma count is
                // ignored.
                String[] split = parmars.split(",");
                if (split.length == 2) {
                    // Also overwrites this screen's own xlbh and zdjg fields before starting the
                    // new one.
                    xlbh = split[0];
                    zdjg = split[1];
                    Intent intent = new Intent(TravelH5QuerySearchActivity.this, TravelH5QuerySearchActivity.class);
                    intent.putExtra("XLBH", xlbh);
                    intent.putExtra("ZDJG", zdjg);
                    intent.putExtra("MODEL", 1);
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void createOrderSuceess(String orderNumber) {

            Intent intent = new Intent(TravelH5QuerySearchActivity.this, TravelBookSuccessActivity.class);
            // "D001,Paid" puts D001 into ddbh and Paid into promot_text. Without a comma, the
            // whole string becomes ddbh.
            if (orderNumber.contains(",")) {
                String[] arr = orderNumber.split(",");
                intent.putExtra("ddbh", arr[0]);
                intent.putExtra("promot_text", arr[1]);
            }else {
                intent.putExtra("ddbh", orderNumber);
            }
            startActivity(intent);
            // The current web page is closed after the success screen is started.
            finish();
        }

        @JavascriptInterface
        public void login(String data) {
            LogUtils.e("=====旅游登录回调========" + data);
            if (StringUtils.isNotBlank(data)) {
                MemberLoginRequest loginRequest = new MemberLoginRequest();
                // Parses "hyid=..&clkid=..&ptlx=..". A pair that does not split into exactly two
                // parts, such as "a=b=c" or "a=", is skipped, and unknown keys are ignored.
                String[] arrGroup = data.split("&");
                if (arrGroup != null && arrGroup.length > 0) {
                    for (String s : arrGroup) {
                        String[] arrValue = s.split("=");
                        if(arrValue != null && arrValue.length == 2){
                            if("hyid".equals(arrValue[0])){
                                loginRequest.setHyid(arrValue[1]);
                            }else if("clkid".equals(arrValue[0])){
                                loginRequest.setClkid(arrValue[1]);
                            }else if("ptlx".equals(arrValue[0])){// ptlx 决定登录时的服务类型
                                if ("B2G".equals(arrValue[1])) {
                                    // Any ptlx other than "B2G" is stored as "B2C" under
                                    // APPTRAVELTYPE.
                                    SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
                                }else {
                                    SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
                                }
                            }
                        }
                    }
                   // Runs after the whole string is parsed, passing
                   // VeApplication.getAppTravelType() as the type. The callback closes this screen
                   // only when that type is B2G, whether or not login succeeded.
                   MemberLoginLogic.doLogin(loginRequest, 5, TravelH5QuerySearchActivity.this, VeApplication.getAppTravelType(), new MemberLoginLogic.LoginCallBack() {
                       @Override
                       public void execut(boolean isSuccess) {
                           if ("B2G".equals(VeApplication.getAppTravelType())) {
                               TravelH5QuerySearchActivity.this.finish();
                           }
                       }
                   });
                }
            }
        }

        @JavascriptInterface
        public void share(String data) {
            LogUtils.e("=====旅游分享========" + data);
            if (StringUtils.isNotBlank(data)) {
                String title = "分享";
                String content = "分享";
                String onePics = "";
                String url = "";
                // Groups are separated by "||" and each splits at its first "=", so values may
                // themselves contain "=". For example "title=Trip||url=a?b=1" sets title "Trip"
                // and url "a?b=1".
                String[] arrGroup = data.split("\\|\\|");
                if (arrGroup != null && arrGroup.length > 0) {
                    for (String group : arrGroup) {
                        if (StringUtils.isNotBlank(group)) {
                            int index = group.indexOf("=");
                            // A group with no "=" leaves both slots null, so it matches no key and
                            // is skipped.
                            String[] arrValue = new String[2];
                            if (-1 != index) {
                                arrValue[0] = group.substring(0, index);
                                arrValue[1] = group.substring(index+1);
                            }
                            if(arrValue != null && arrValue.length == 2){
                                if("title".equals(arrValue[0])){
                                    title = arrValue[1];
                                }else if("content".equals(arrValue[0])){
                                    content = arrValue[1];
                                }else if("onePics".equals(arrValue[0])){
                                    onePics = arrValue[1];
                                }else if("url".equals(arrValue[0])){
                                    url = arrValue[1];
                                }
                            }
                        }
                    }
                    // Keys that were never sent keep their defaults: title and content "分享", and
                    // empty picture and url.
                    SharedUtils.showShareNomal(TravelH5QuerySearchActivity.this, title, content, onePics, url);
                }
            }
        }

        @JavascriptInterface
        public void scanHistory(String xlbh, String xlmc, String zdjg) {
            LogUtils.e("=====旅游历史存储========" + xlbh + " " + xlmc + " " + zdjg);
            // Records the viewed route under category "3" with an empty last argument.
            CommonlyLogic.storeBrowseHistory("3",xlbh,xlmc,zdjg,"");
          
        }
    }

    private class MyWbChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants location to every requesting origin without being remembered, because the
            // third argument is false.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Reloads the current url on the UI thread. JavascriptInterface calls arrive off that thread,
     * and the WebView must be touched on it.
     */
    private void loadUrl() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tbsContent.loadUrl(url);
                LogUtils.e("loadUrl------", url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Sets the cache mode to prefer cached content before the base class tears down the
        // activity.
        tbsContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        super.onDestroy();
    }
}
