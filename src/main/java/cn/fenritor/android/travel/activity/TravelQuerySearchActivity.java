/*
 * Builds the travel home screen and seeds the shared TravelCache singleton. initWidget adds five
 * fragments in one transaction: search, advanced search, a banner given three image addresses,
 * menu and recommendations. It then requests route screening data only when the cache lacks it,
 * falls back to a fixed default city when no current city is cached, and stores the count of saved
 * comparison products. A scroll listener makes the title bar transparent at the top of the page
 * and solid once the page is scrolled. onResume calls TravelCache.cleanCacheRequest every time the
 * screen resumes.
 */
package cn.fenritor.android.travel.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.fragment.TravelMenuFragment;
import cn.fenritor.android.travel.fragment.TravelRecommendFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.fragment.TravelSeniorSearchFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_first_interface_activity)
public class TravelQuerySearchActivity extends BaseActivity {
    public TravelSearchFragment search;
    TravelSeniorSearchFragment seniorSearchFragment;
    TravelRecommendFragment recommendFragment;
    GetNearPlaceRequest nearPlaceRequest;
    AdvFragment advFragment;
    TravelMenuFragment menu;
    boolean isFirst = true;
    @ViewInject(R.id.travel_first_interface_senior_search_layout)
    LinearLayout senior_search_layout;
    @ViewInject(R.id.travel_first_interface_adv_layout)
    LinearLayout adv_linearl;
    @ViewInject(R.id.travel_first_interface_topview)
    LinearLayout topview_linearl;
    @ViewInject(R.id.travel_first_interface_topview_state)
    LinearLayout topview_state;
    @ViewInject(R.id.travel_first_interface_title_arrow)
    ImageView title_arrow;
/**
 * Holds the status bar spacer view. It stays null on API levels below 19, which is why the scroll
 * listener checks it before use.
 */
View staue;

    @SuppressLint("NewApi")
    @Override
    public void initWidget() {
        nearPlaceRequest = new GetNearPlaceRequest();
        // From API 19 a view made by StatusBarUtil is added to the top area so it can change
        // colour along with the title bar. Older devices get no such view.
        if (Build.VERSION.SDK_INT >= 19) {
            staue = StatusBarUtil.createTranslucentStatusBarView(this, 0);
            topview_state.addView(staue);
        }

        ArrayList<String> arr=new ArrayList<>();
        arr.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
        arr.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
        arr.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
        advFragment = new AdvFragment(1,arr);
        search = new TravelSearchFragment();
        seniorSearchFragment = new TravelSeniorSearchFragment();
        menu = new TravelMenuFragment();
        recommendFragment = new TravelRecommendFragment();
        // All five fragments are attached with add in a single commit, each into its own
        // container, so they appear together.
        getSupportFragmentManager().beginTransaction().add(R.id.travel_first_interface_search_layout, search)
                .add(R.id.travel_first_interface_senior_search_layout, seniorSearchFragment)
                .add(R.id.travel_first_interface_adv_layout,advFragment)
                .add(R.id.travel_first_interface_menu_layout, menu)
                .add(R.id.travel_first_interface_recommend_layout, recommendFragment).commit();
        // The route screening data is requested only when the cache holds no response yet;
        // otherwise the existing one is kept.
        if (TravelCache.getInstance().travelRouteScreenResponse==null){
            TravelLogic.cacheTravelRouteScreenData(this);
        }
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // Reads the view's current scroll offset rather than the y argument. At 0, or any
                // negative overscroll, the bar and status spacer are transparent; at 1 pixel or
                // more both take the topview_bg colour.
                if (TravelQuerySearchActivity.this.scrollView.getScrollY() <= 0) {
                    topview_linearl.setBackgroundResource(R.color.transparent);
                    if (staue != null) {
                    staue.setBackgroundResource(R.color.transparent);
                }
                }else
                {
                    topview_linearl.setBackgroundResource(R.color.topview_bg);
                    if (staue != null) {
                        staue.setBackgroundResource(R.color.topview_bg);
                    }
                }
            }
        });
        // When no current city is cached, a fixed default city with matching id and code is built.
        // Either way, the chosen city is stored in the cache's cityContent field, which is
        // separate from currenCity.
        CityContent cityContent=TravelCache.getInstance().currenCity;
        if (cityContent==null){
            cityContent=new CityContent();
            cityContent.setCityName("武汉");
            cityContent.setCityId("10458");
            cityContent.setCityCode("10458");
        }
        TravelCache.getInstance().cityContent=cityContent;
        // The title arrow acts as a back button and just closes the activity.
        title_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayList<TravelContrastProductHistory> historyResponseArrayList = TravelLogic.getContrastProductHistory();
        // A null history counts as zero products, so contrastProductNum is always set to a
        // non-negative number.
        TravelCache.getInstance().contrastProductNum = historyResponseArrayList != null ? historyResponseArrayList.size() :0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cleanCacheRequest runs on every resume, including the first one right after creation.
        TravelCache.getInstance().cleanCacheRequest();
        if (isFirst) {
            isFirst = false;
        }

    }

    private void refreshPlace() {
        final CityContent cityContent = new CityContent();
        nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
        nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
        nearPlaceRequest.setYwlx("1");
        HotelLogic.getNearPlace(this, nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {

            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> list = response.getDzjh();
                    if (list != null) {
                        Dzdx dzdx = list.get(0);
                        if (dzdx != null) {
                            cityContent.setCityName(dzdx.getCsmc());
                            cityContent.setCityId(dzdx.getCsbh());
                            cityContent.setCityCode(dzdx.getCsbh());
                            if (StringUtils.isBlank(cityContent.getCityName()) || StringUtils.isBlank(cityContent.getCityId())) {
                                cityContent.setCityName("上海");
                                cityContent.setCityId("10621");
                                cityContent.setCityCode("10621");
                            }
                            TicketDataCache.getInstance().cityContent = cityContent;
                            TravelCache.getInstance().cityContent = cityContent;
                        }
                    }
                }
            }

            @Override
            public void requestFail() {

            }
        });
    }

    @ViewInject(R.id.travel_query_scrollview)
    DefineScrollView scrollView;

    /**
     * Forwards the city id to the recommendation fragment. recommendFragment is only assigned in
     * initWidget, so this must not be called before initWidget runs.
     */
    public void updateRequestCityId(String cityId) {
        recommendFragment.updateRequestCityId(cityId);
    }
}
