/*
 * Shows the details of one travel route product, identified by xlbh, and lets the user book it,
 * add it to a local comparison list, or collect it as a favourite on the server. initWidget wires
 * the listeners, reads the route number and places the carousel, introduction and score fragments.
 * onResume fetches the details only once, but refreshes the comparison badge and button every
 * time. A successful reply is stored in TravelCache and, when it differs from the cached one,
 * initUI fills the fragments and builds four pager pages kept in step with the ToolButton tabs.
 * Collecting runs through setCollectProductRequestParams and then collectProduct, which share
 * collectProductRequest and the isCollection flag.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.AttractionDetails;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.android.travel.fragment.AttractionsBriefIntroductionFragment;
import cn.fenritor.android.travel.fragment.AttractionsDetailsDisplayTextFragment;
import cn.fenritor.android.travel.fragment.TravelDetailsFragment;
import cn.fenritor.android.travel.fragment.TravelScoreFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetTripProductDetailRequest;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_attractions_details_activity)
public class TravelAttractionsDetailsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.attractions_details_content_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.attractions_details_success_rly)
    RelativeLayout success_relativel;
    @ViewInject(R.id.attractions_details_add_contrast_lly)
    LinearLayout add_contrast_linearl;
    @ViewInject(R.id.attractions_details_add_contrast_img)
    ImageView contrast_img;
    @ViewInject(R.id.attractions_details_start_booking_btn)
    SubmitButton startBooking_btn;
    @ViewInject(R.id.attractions_details_topview)
    TopView topView;
    @ViewInject(R.id.attractions_details_adv_carousel_lly)
    LinearLayout advCarousel_linearl;
    @ViewInject(R.id.attractions_details_brief_introduction_lly)
    LinearLayout briefIntroduction_linearl;
    @ViewInject(R.id.attractions_details_score_lly)
    LinearLayout score_linear;
    @ViewInject(R.id.attractions_details_collection_lly)
    LinearLayout collection_linearl;
    @ViewInject(R.id.attractions_details_collection_img)
    ImageView collection_img;
    @ViewInject(R.id.attractions_details_inside_tool_button)
    ToolButton insideToolButton;
    @ViewInject(R.id.attractions_details_viewpager)
    ViewPager viewPager;
    /**
     * Rebuilt by initUI with four pages whose order must match the tab order set in
     * initToolButton.
     */
    private ArrayList<Fragment> fragmentList;
    @ViewInject(R.id.travel_attractions_details_contrast_layout)
    FrameLayout contrast_btn;
    @ViewInject(R.id.travel_attractions_details_contrast_number)
    TextView contrast_number;
    FragmentManager fragmentManager;
    /**
     * Route number taken from the "cpbh" extra when TYPE is 3, otherwise from TravelCache; used
     * for the detail request, the comparison database and the collect request.
     */
    private String xlbh;
    GetTripProductDetailRequest request;
    /**
     * Set by every parsed detail reply, successful or not, and stays null until the first reply
     * arrives; the comparison and collection clicks do nothing while it is null.
     */
    GetTripProductDetailResponse response;
    /**
     * Replaced in initUI; its first URL becomes the thumbnail sent when collecting.
     */
    ArrayList<String> image_list = new ArrayList<>();
    /**
     * Makes onResume fetch the details only on the first resume; later fetches come only from the
     * error layout's left button.
     */
    boolean isFirst = true;
    AdvFragment advFragment = new AdvFragment();
    AttractionsBriefIntroductionFragment briefFragment = new AttractionsBriefIntroductionFragment();
    TravelScoreFragment scoreFragment = new TravelScoreFragment(0);
    /**
     * Seeded from the reply's sfsc field and flipped only after the server confirms a collect or
     * cancel.
     */
    private boolean isCollection = false;
    /**
     * Re-read from the database on every onResume and toggled locally on each comparison click.
     */
    private boolean isContrast = false;
    CollectProductRequest collectProductRequest;
    int type;
    String lowestPrice;

    /**
     * Sets up listeners and fragments. loadData runs first so request already carries xlbh when
     * initData sends it.
     */
    @Override
    public void initWidget() {
        startBooking_btn.setOnClickListener(this);
        loadData();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // Each fragment is placed only if not yet added; any child views already in its container
        // are removed first so only the fragment's view shows there.
        if (!advFragment.isAdded()) {
            if (advCarousel_linearl.getChildCount() > 0) {
                advCarousel_linearl.removeAllViews();
            }
            trans.replace(R.id.attractions_details_adv_carousel_lly, advFragment);
        }
        if (!briefFragment.isAdded()) {
            if (briefIntroduction_linearl.getChildCount() > 0) {
                briefIntroduction_linearl.removeAllViews();
            }
            trans.replace(R.id.attractions_details_brief_introduction_lly, briefFragment);
        }
        if (!scoreFragment.isAdded()) {
            if (score_linear.getChildCount() > 0) {
                score_linear.removeAllViews();
            }
            trans.replace(R.id.attractions_details_score_lly, scoreFragment);
        }
        // One commit applies all three replacements together.
        trans.commit();


        topView.setBackgroundResource(R.color.transparent);
        topView.setTittleLeftImgBackground(R.mipmap.travel_product_details_arrow_left);
        topView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                finish();
            }
        });
        topView.setRightButtonBg(R.mipmap.travel_product_details_right_img);
        topView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
            }
        });

        // The left error button retries by calling initData again; the right one closes the
        // screen.
        contentErrorLayout.init(success_relativel, 1);
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                initData();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null,  new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                finish();
            }
        });

        initToolButton(insideToolButton);
        collection_linearl.setOnClickListener(this);
        add_contrast_linearl.setOnClickListener(this);
    }

    /**
     * Shows the floating comparison badge with the number of stored histories, for example 3
     * histories give the text "3"; a null or empty list hides it. The click listener is set only
     * when the badge is visible.
     */
    private void initContrastLayout() {
        ArrayList<TravelContrastProductHistory> histories = TravelLogic.getContrastProductHistory();
        if (histories != null && histories.size() > 0) {
            contrast_btn.setVisibility(View.VISIBLE);
            SetViewUtils.setView(contrast_number, String.valueOf(histories.size()));
            contrast_btn.setOnClickListener(this);
        } else {
            contrast_btn.setVisibility(View.GONE);
        }
    }

    /**
     * True when the database already holds a comparison entry for this xlbh.
     */
    private boolean isHasAddContrast() {
        return VeDbUtils.isHasAddContrast(xlbh);
    }

    /**
     * Any TYPE other than 3, including the default 0 when the extra is missing, takes the cached
     * routeNumber. Writing xlbh back means later reads of routeNumber see this product even when
     * it came from the intent.
     */
    private void loadData() {
        request = new GetTripProductDetailRequest();
        Intent intent = getIntent();
        type = intent.getIntExtra("TYPE", 0);
        if (type == 3) {
            xlbh = intent.getStringExtra("cpbh");
        } else {
            xlbh = TravelCache.getInstance().routeNumber;
        }

        TravelCache.getInstance().routeNumber = xlbh;
        request.setXlbh(xlbh);
    }

    /**
     * Comparison state is refreshed on every resume because the stored list may have changed while
     * this screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            initData();
            isFirst = false;
        }
        initContrastLayout();
        isContrast = isHasAddContrast();
        refreshContrastButton();
    }

    /**
     * Sends the request XML through RequestForJson for the app's travel type, with a progress
     * dialog around the call.
     */
    private void initData() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String Json) {
                        response = PraseUtils.parseJson(Json, GetTripProductDetailResponse.class);
                        if (response.isSuccess()) {
                            // initUI runs only when nothing is cached or the new reply is not
                            // equal to the cached one; an equal reply leaves the views as they are
                            // but still shows the success view.
                            if (TravelCache.getInstance().response == null
                                    || !TravelCache.getInstance().response.equals(response)) {
                                TravelCache.getInstance().response = response;
                                initUI();
                            }
                            contentErrorLayout.setSuccessViewShow();
                            topView.setBackgroundTransparent(true);
                        } else {
                            // A failure reply shows its rtp text in the error layout and makes the
                            // top bar opaque so it stays readable over the error view.
                            contentErrorLayout.setFailViewShow(response.getRtp());
                            topView.setBackgroundTransparent(false);
                            contentErrorLayout.setOtherButtonOnclickListener("", null);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error,
                                          String msg, ProgressDialog dialog) {
                        // A network failure shows the library's message the same way as a failure
                        // reply.
                        contentErrorLayout.setFailViewShow(msg);
                        topView.setBackgroundTransparent(false);
                    }
                });
    }

    /**
     * Turns the stored reply into the carousel, the introduction, the score block and four text or
     * itinerary pages, then attaches them to the pager.
     */
    private void initUI() {
        image_list = TravelLogic.getPictureUrls(response.getPic());
        advFragment.initImgView(1, image_list);
        // Only the exact string "1" marks the product as collected; any other value, including
        // null, means not collected.
        isCollection = "1".equals(response.getSfsc());
        refreshCollectionButton();

        briefFragment.initView(response);

        //评分
        scoreFragment.refreshView(response.getXlzp(), response.getCyrs(), response.getHpl());

        fragmentList = new ArrayList<Fragment>();

        //预订须知
        ArrayList<AttractionDetails> ydxz_list = new ArrayList<>();
        // Each section is added only when its text is not blank, in the fixed order shown, so a
        // page can end up with fewer sections or an empty list, for example when none of the three
        // texts is set.
        if (StringUtils.isNotBlank(response.getYdxz())) {
            AttractionDetails ydxz = new AttractionDetails();
            ydxz.setTittle("预订须知");
            ydxz.setContent(response.getYdxz());
            ydxz_list.add(ydxz);
        }
        if (StringUtils.isNotBlank(response.getTtgz())) {
            AttractionDetails tggz = new AttractionDetails();
            tggz.setTittle("退改规则");
            tggz.setContent(response.getTtgz());
            ydxz_list.add(tggz);
        }
        if (StringUtils.isNotBlank(response.getWxtx())) {
            AttractionDetails wxtx = new AttractionDetails();
            wxtx.setTittle("温馨提醒");
            wxtx.setContent(response.getWxtx());
            ydxz_list.add(wxtx);
        }
        AttractionsDetailsDisplayTextFragment bookingNotesFragment = new AttractionsDetailsDisplayTextFragment(ydxz_list);
        //行程详情
        ArrayList<TravelInfo> travelInfos = response.getXcxxjh();
        TravelDetailsFragment travelDetailsFragment = new TravelDetailsFragment(travelInfos);

        //产品特色
        ArrayList<AttractionDetails> cpts_list = new ArrayList<>();
        if (StringUtils.isNotBlank(response.getXlts())) {
            AttractionDetails cpts = new AttractionDetails();
            cpts.setTittle("线路特色");
            cpts.setContent(response.getXlts());
            cpts_list.add(cpts);
        }
        AttractionsDetailsDisplayTextFragment productCharacteristicFragment = new AttractionsDetailsDisplayTextFragment(cpts_list);
        //服务项目
        ArrayList<AttractionDetails> fwxm_list = new ArrayList<>();

        if (StringUtils.isNotBlank(response.getFwxm())) {
            AttractionDetails fwxm = new AttractionDetails();
            fwxm.setTittle("服务项目");
            fwxm.setContent(response.getFwxm());
            fwxm_list.add(fwxm);
        }
        if (StringUtils.isNotBlank(response.getBhxm())) {
            AttractionDetails bhxm = new AttractionDetails();
            bhxm.setTittle("不含项目");
            bhxm.setContent(response.getBhxm());
            fwxm_list.add(bhxm);
        }
        AttractionsDetailsDisplayTextFragment serviceItemsFragment = new AttractionsDetailsDisplayTextFragment(fwxm_list);


        // This order must match the tab order in initToolButton, since tab positions and page
        // positions are used as each other's index.
        fragmentList.add(bookingNotesFragment);
        fragmentList.add(travelDetailsFragment);
        fragmentList.add(productCharacteristicFragment);
        fragmentList.add(serviceItemsFragment);


        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count, here 4, keeps every page alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight to follow a swipe; the tab click listener handles the
                // opposite direction.
                insideToolButton.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Adds the four tabs in page order, the last with its own colour settings, and starts on the
     * first tab.
     */
    private void initToolButton(ToolButton toolButton) {
        toolButton.addTextTab("预订须知");
        toolButton.addTextTab("行程详情");
        toolButton.addTextTab("产品特色");
        toolButton.addTextTab("服务项目", false, Color.parseColor("#FF7E13"));
        toolButton.setCurrentItem(0);
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the pager to whichever tab the ToolButton now reports as current.
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The intent is only used by the comparison list case below.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.attractions_details_start_booking_btn:
                //开始预订
                executeJump();
                break;
            case R.id.attractions_details_add_contrast_lly:
                if (response != null) {
                    // Adding stores a history built from the reply's xlbn, name, lowest price and
                    // the current date string; removing deletes by xlbh. Both the button image and
                    // the badge count are refreshed afterwards.
                    if (!isContrast) {
                        isContrast = true;
                        //添加到对比栏
                        TravelContrastProductHistory history = new TravelContrastProductHistory(
                                response.getXlbn(), response.getXlmc(), response.getZdjg(),
                                VeDate.getStringDate());
                        VeDbUtils.saveOrUpdateTravelContrastProduct(history);
                    } else {
                        isContrast = false;
                        VeDbUtils.deleteContrastProduct(xlbh);
                    }
                    refreshContrastButton();
                    initContrastLayout();
                }
                break;
            case R.id.attractions_details_collection_lly:
                // In B2C, collecting needs a member login, and without one the login entry screen
                // opens instead. B2G collects with no check. Other channel values do nothing here.
                // The click is ignored until a response has loaded.
                if (response == null) {
                    break;
                }
                if ("B2C".equals(apptraveltype)) {
                    if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                        collectProductRequest = new CollectProductRequest();
                        if (isCollection) {
                            setCollectProductRequestParams(2);
                        } else {
                            setCollectProductRequestParams(1);
                        }

                    } else {
                        jumpToWXEntryActivity();
                    }
                } else if ("B2G".equals(apptraveltype)) {
                    collectProductRequest = new CollectProductRequest();
                    if (isCollection) {
                        setCollectProductRequestParams(2);
                    } else {
                        setCollectProductRequestParams(1);
                    }

                }
                break;
            // Opens the comparison list screen.
            case R.id.travel_attractions_details_contrast_layout:
                intent.setClass(this, TravelProductContrastListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * type 1 builds a collect request and type 2 a cancel request, then sends it. The B2C channel
     * identifies the product with cpid and B2G with cpbh; any other channel sets neither.
     */
    private void setCollectProductRequestParams(int type) {
        collectProductRequest.setCplx("0700");//0700--旅游   0200--酒店
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            collectProductRequest.setCpid(xlbh);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            collectProductRequest.setCpbh(xlbh);
        }
        // The route name is passed through TravelLogic.formatRouteNameParam before being sent.
        collectProductRequest.setCpmc(TravelLogic.formatRouteNameParam(response.getXlmc()));
        if (1 == type) {//收藏
            collectProductRequest.setCzlx("A");//A--收藏  D--取消收藏
            // The thumbnail is set only when at least one picture URL exists, along with the
            // lowest price.
            if (image_list != null && image_list.size() > 0) {
                collectProductRequest.setTbtp(image_list.get(0));
            }
            collectProductRequest.setZdj(response.getZdjg());
        } else if (2 == type) {//取消收藏
            collectProductRequest.setCzlx("D");
        }
        collectProduct(type);
    }

    /**
     * type is final so the callback can read it. The local response below shadows the field, so
     * the stored product reply stays untouched.
     */
    private void collectProduct(final int type) {
        ProgressDialog dialog = new ProgressDialog(this, false);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_collectProduct(collectProductRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String Json) {
                        BaseResponse response = PraseUtils.parseJson(Json, BaseResponse.class);
                        // isCollection changes only on a successful reply, so after a failure the
                        // next tap repeats the same operation.
                        if (response.isSuccess()) {
                            if (1 == type) {
                                ToastUtils.Toast_default("收藏成功");
                                isCollection = true;
                            } else if (2 == type) {
                                ToastUtils.Toast_default("取消收藏");
                                isCollection = false;
                            }
                            refreshCollectionButton();
                        } else {
                            // A failure reply shows the server's emg text.
                            ToastUtils.Toast_default(response.getEmg());
                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常,请重试!");
                    }
                });
    }

    /**
     * Sends an unlogged B2C user to the login entry screen, passing TravelQuerySearchActivity as
     * the class to open for B2G.
     */
    private void jumpToWXEntryActivity() {
        Intent in = new Intent(this, B2CEntryActivity.class);
        in.putExtra("type", 0);//0---点击登陆   1---点击预定  2---点击询价
        in.putExtra("model", 0);//入场方式
        in.putExtra("B2G_JUMP", TravelQuerySearchActivity.class);
        startActivity(in);
    }

    /**
     * B2C users who are logged in go straight to order editing; otherwise the entry screen gets
     * type 1 and both target classes. Other channels do nothing here.
     */
    private void executeJump() {
        //开始预订
        if ("B2C".equals(VeApplication.getAppTravelType())) {//B2C渠道
            if (CacheLoginMemberInfo.isLogin()) {
                startActivity(new Intent(this, TravelOrderEditActivity.class));
            } else {
                Intent intent = new Intent(this, B2CEntryActivity.class);
                intent.putExtra("type", 1);//0---点击登陆   1---点击预定  2---点击询价
                intent.putExtra("B2C_JUMP", TravelOrderEditActivity.class);
                intent.putExtra("B2G_JUMP", TravelQuerySearchActivity.class);
                startActivity(intent);
            }
        }

    }

    /**
     * Opens order editing with no login or channel check.
     */
    public void excuteJumpNotVip() {
        Intent intent = new Intent(this, TravelOrderEditActivity.class);
        startActivity(intent);
    }

    /**
     * Any request code counts; only a result intent whose RESULT extra is 2 opens order editing,
     * while a null intent or missing extra (default 0) does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.getIntExtra("RESULT", 0) == 2) {
                excuteJumpNotVip();
            }
        }
    }

    /**
     * Chooses the collected or not collected image from isCollection.
     */
    private void refreshCollectionButton() {
        if (isCollection) {
            collection_img.setImageResource(R.mipmap.travel_has_collection);
        } else {
            collection_img.setImageResource(R.mipmap.travel_collection);
        }
    }

    /**
     * Chooses the in-comparison or add-to-comparison image from isContrast.
     */
    private void refreshContrastButton() {
        if (isContrast) {
            contrast_img.setImageResource(R.mipmap.contrast_choose);
        } else {
            contrast_img.setImageResource(R.mipmap.travel_add_contrast);
        }
    }

}
