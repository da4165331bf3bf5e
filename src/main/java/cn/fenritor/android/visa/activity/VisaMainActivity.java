/*
 * Builds the visa home screen: a top bar with a country-search title, an ad banner and four
 * content fragments stacked inside a scroll view. The banner starts from a fixed image list. On
 * the first resume it is refilled with ads fetched from the server, and tapping an ad opens its
 * link page. The top bar is transparent only while the scroll view sits at its top. Its right
 * button opens a small menu popup whose three entries are handled by this activity's onClick.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.fragment.HotVisaFragment;
import cn.fenritor.android.visa.fragment.VisaFlowFragment;
import cn.fenritor.android.visa.fragment.VisaMainMonthTreatFragment;
import cn.fenritor.android.visa.fragment.VisadegreeFragment;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_main_layout)
public class VisaMainActivity extends BaseActivity  implements View.OnClickListener{
    @ViewInject(R.id.visa_main_countrysearch_topview)
    TopView topview;
    @ViewInject(R.id.visa_main_scroll_view)
    DefineScrollView scrollView;
    /**
     * Placeholder images shown in the banner until the ad request returns; passed to AdvFragment
     * when it is created.
     */
    ArrayList<String> advlist = new ArrayList<String>();
    @ViewInject(R.id.visa_main_advertise_layout)
    LinearLayout advertise;
    AdvFragment advFragment;
    @ViewInject(R.id.visa_main_degreesearch_layout)
    LinearLayout degreeSearch;
    /**
     * The fragments are created with the activity and added to their containers once, in
     * initWidget.
     */
    VisadegreeFragment visadegreeFragment = new VisadegreeFragment();
    HotVisaFragment hotVisaFragment = new HotVisaFragment();
    VisaMainMonthTreatFragment visaMainMonthTreatFragment = new VisaMainMonthTreatFragment();
    VisaFlowFragment visaFlowFragment = new VisaFlowFragment();

    @ViewInject(R.id.visa_main_hotvisa_layout)
    LinearLayout hotVisa;
    @ViewInject(R.id.visa_main_monthtreat_layout)
    LinearLayout monthtreat;
    @ViewInject(R.id.visa_main_visaflow_layout)
    LinearLayout visaFlow;
    /**
     * Ad request whose position code is set in onResume from apptraveltype before it is sent.
     */
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();
    @Override
    public void initWidget() {
        // initTopView runs first, so the bar is transparent and has its buttons before the
        // fragments and scroll listener are set up.
        initTopView();
        advlist.add("http://pic.58pic.com/58pic/12/83/67/06m58PICPRs.jpg");
        advlist.add("http://upload.17u.net/uploadpicbase/image/201508261139493650.jpg");
        advlist.add("http://img1.gtimg.com/gd/pics/hv1/227/210/2155/140182652.jpg");
        advlist.add("http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1306/04/c1/21649889_1370332225275.jpg");
        advFragment = new AdvFragment(1, advlist);
        // All five fragments go into one transaction committed at the end. Each container is
        // emptied of existing child views before its fragment is added, so the fragment's view is
        // its only content.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!advFragment.isAdded()) {
            if (advertise.getChildCount() > 0) {
                advertise.removeAllViews();
            }
            transaction.add(R.id.visa_main_advertise_layout, advFragment);
        }
        if (!visadegreeFragment.isAdded()) {
            if (degreeSearch.getChildCount() > 0) {
                degreeSearch.removeAllViews();
            }
            transaction.add(R.id.visa_main_degreesearch_layout, visadegreeFragment);
        }
        if (!hotVisaFragment.isAdded()) {
            if (hotVisa.getChildCount() > 0) {
                hotVisa.removeAllViews();
            }
            transaction.add(R.id.visa_main_hotvisa_layout, hotVisaFragment);
        }
        if (!visaMainMonthTreatFragment.isAdded()) {
            if (monthtreat.getChildCount() > 0) {
                monthtreat.removeAllViews();
            }
            transaction.add(R.id.visa_main_monthtreat_layout, visaMainMonthTreatFragment);
        }
        if (!visaFlowFragment.isAdded()) {
            if (visaFlow.getChildCount() > 0) {
                visaFlow.removeAllViews();
            }
            transaction.add(R.id.visa_main_visaflow_layout, visaFlowFragment);
        }
        transaction.commit();
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView1, int x, int y, int oldx,
                                        int oldy) {
                // Uses the view's current scroll offset, not the y argument. The bar is
                // transparent only at offset 0, so any scroll down, even one pixel, gives it a
                // solid background.
                if (scrollView1.getScrollY() == 0) {
                    topview.setBackgroundTransparent(true);
                } else {
                    topview.setBackgroundTransparent(false);
                }
            }

        });
        // The extra defaults to true, so coupon dialog data is requested unless the caller passes
        // false.
        boolean isShowCouponsDialog= getIntent().getBooleanExtra("isShowCouponsDialog",true);
        if(isShowCouponsDialog){
            CommonlyLogic.getCouponseDialogDatas(VisaMainActivity.this,false,false,"","0900","2",null);
        }
    }
    /**
     * Lets the month-treat request and the ad request run only on the first resume, not each time
     * the user returns to this screen.
     */
    boolean isFirst=true;
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst=false;
            visaMainMonthTreatFragment.doRequest();
            // Exactly "B2G" selects one position code; any other value, including null, selects
            // the other.
            if ("B2G".equals(apptraveltype)) {
                advitiseRequest.setGgwbh("ASMS-0900-G-AZ-1");
            } else {
                advitiseRequest.setGgwbh("ASMS-0900-C-AZ-1");
            }
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(VisaMainActivity.this, advitiseRequest, new AdvitiseResult() {

                @Override
                public void getAdvResult(final List<VisaAdavitiseinfos> ggjh) {
                    // A null ad list leaves the placeholder banner from initWidget in place.
                    if(ggjh!=null) {
                        advFragment.initImgView(1, TravelLogic.getAdvUrls(ggjh));
                        advFragment.setOnItemClicker(new AdvFragment.OnItemClicker() {
                            @Override
                            public void onItemClick(int position) {
                                // The tapped position is used directly as an index into ggjh. A
                                // blank link makes the tap do nothing; otherwise the link page
                                // opens with MODEL 4.
                                if(StringUtils.isNotBlank(ggjh.get(position).getTpljdz())) {
                                    Intent intent = new Intent(VisaMainActivity.this, TravelH5QuerySearchActivity.class);
                                    intent.putExtra("MODEL", 4);
                                    intent.putExtra("URL", ggjh.get(position).getTpljdz());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void initTopView() {
        // The inflated layout becomes the bar's title view, and tapping the title opens the
        // country selection screen.
        View view = View.inflate(VisaMainActivity.this, R.layout.visa_main_countrysearch_fragment, null);
        // Starts transparent to match the scroll view's initial top position.
        topview.setBackgroundTransparent(true);
        topview.addTitleView(view);
        topview.setDoTitleButton(new TopView.Dobutton() {

            @Override
            public void execute() {
                //跳转到选择国家界面
                startActivity(new Intent(VisaMainActivity.this, VisaNewSelectCountryActivity.class));
            }

        });
        topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                onBackPressed();
            }

        });
        topview.setRightButton(R.mipmap.more);
        // Each tap builds and shows a new popup.
        topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                showPopwindow();
            }

        });
    }

    private void showPopwindow() {
        View popwindowview = View.inflate(this, R.layout.visa_main_showpopwindow_layout, null);
        //最后面两个参数是宽和高
        final PopupWindow popupWindow = new PopupWindow(popwindowview, ScreenUtils.dip2px(VisaMainActivity.this, 120), ScreenUtils.dip2px(VisaMainActivity.this, 140));
        //点击外面窗口消失
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // The background drawable, together with focusable and outside-touchable, lets the popup
        // close on outside touches and on back. The interceptor below also dismisses it on
        // ACTION_OUTSIDE and consumes that event.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        DisplayMetrics metric = new DisplayMetrics();
        //把相关的密度赋值给metric
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        //然后把屏幕的宽度和高度取出来
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        // UNSPECIFIED specs let the detached view report its natural size, so getMeasuredWidth is
        // usable before the popup is shown.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //让view生成高度和宽度
        popwindowview.measure(w, h);
        //这样我们就可以拿到测量值
        int popwondowWidth = popwindowview.getMeasuredWidth();
        int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // topview is measured the same way; only its measured height is used.
        topview.measure(w1, h1);
        int topviewHeight = topview.getMeasuredHeight();

        // The popup is pushed to the right edge and raised by a quarter of the bar height. On a
        // 1080px-wide screen with a 300px popup and a 160px bar, x is 780 and y is -40, offsets
        // from the bar's bottom-left corner.
        int x = (width - popwondowWidth);
        int y = -(topviewHeight / 4);
        //x,y是相对于topview的偏移量
        popupWindow.showAsDropDown(topview, x, y);
        // The three entries are looked up in the popup's own view after it is shown, and each
        // click is routed to onClick.
        LinearLayout myfavorate = (LinearLayout) popwindowview.findViewById(R.id.visamain_popwindow_myfavorate_layout);
        LinearLayout askphone = (LinearLayout) popwindowview.findViewById(R.id.visamain_popwindow_askphone_layout);
        LinearLayout mydegree = (LinearLayout) popwindowview.findViewById(R.id.visamain_popwindow_degree_layout);
        myfavorate.setOnClickListener(VisaMainActivity.this);
        askphone.setOnClickListener(VisaMainActivity.this);
        mydegree.setOnClickListener(VisaMainActivity.this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // intent stays null for the phone entry, which dials the number stored in shared
        // preferences under PropertiesUtil.PHONE instead of opening a screen.
        switch (v.getId()) {
            case R.id.visamain_popwindow_myfavorate_layout://我的收藏
                intent = new Intent(VisaMainActivity.this, MemberCentMyFavorateActivity.class);
                startActivity(intent);
                break;
            case R.id.visamain_popwindow_askphone_layout://咨询电话
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), VisaMainActivity.this);
                break;
            case R.id.visamain_popwindow_degree_layout://我的签证单
                // The order list is opened with tag 0.
                intent = new Intent(VisaMainActivity.this, VisaOrderListActivity.class);
                intent.putExtra("tag", 0);
                startActivity(intent);
                break;
        }
    }
}
