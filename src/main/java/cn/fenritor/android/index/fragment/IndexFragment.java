/*
 * Builds the home screen: a timed banner carousel at the top and a set of hexagon menu tiles that
 * open the app's feature screens. onActivityCreated loads the banner bitmaps, builds the carousel
 * once, and then calls getData, which rebuilds the tiles from the stored positions or seeds
 * default ones. A global layout listener calls getData again on later layout passes, and getData
 * throttles these calls by time. A background thread pages the carousel every five seconds, and
 * pressing a tile pauses it through canChange. onDestroyView undoes the listener, the thread and
 * the shared tile list so that a recreated view starts fresh.
 */
package cn.fenritor.android.index.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.SDCardUtils;
import cn.fenritor.android.libary.customview.Viewpagers;
import cn.fenritor.android.libary.customview.adv.FixedSpeedScroller;
import cn.fenritor.android.libary.customview.index.SexangleImageView;
import cn.fenritor.android.libary.customview.index.SexangleViewGroup;
import cn.fenritor.android.libary.customview.index.ViewInfo;
import cn.fenritor.android.member.activity.MemberCenterActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.x;

public class IndexFragment extends BaseFragment {
    /**
     * Makes the layout listener ignore its first callback after the view is created; onDestroyView
     * resets it to true.
     */
    boolean first = true;
    /**
     * Five seconds in milliseconds; getData uses it to build its skip window around the last
     * refresh.
     */
    private static final long TIMES = 5 * 1000;
    /**
     * Time of the last getData call, whether or not it rebuilt the tiles; it is the base for both
     * throttle checks.
     */
    private long lastRefreshTime = 0;
    private Viewpagers mViewPager;
    private List<View> views = null;
    private ImageView[] imageViews = null;
    private int currentPage = 0;
    private LinearLayout bottom;
    /**
     * False while a tile is held down; the carousel thread skips page changes while it is false.
     */
    private boolean canChange = true;
    private List<ViewInfo> infos;// 菜单
    private SexangleImageView sexangleImageView;
    private RelativeLayout mainLayout;
    private SexangleViewGroup sexangleViewGroup;
    private List<Bitmap> bitmaps;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private Thread advThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// 创建视图
        // Inflated without a parent, so the layout's root layout parameters are not applied until
        // the fragment attaches it.
        View view = inflater.inflate(R.layout.index_fragment, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {// 创建完成
        super.onActivityCreated(savedInstanceState);
        // Must run before initViewpagers, which reads bitmaps without a null check.
        getBitmap();
        mainLayout = (RelativeLayout) getView().findViewById(R.id.mainLayout);
        initViewpagers();
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    //当键盘弹出隐藏的时候会 调用此方法。
                    @Override
                    public void onGlobalLayout() {
                        // The first layout pass after attaching is skipped so that it does not
                        // rebuild the tiles that getData(false) below has just built.
                        if (first) {
                            first = !first;
                        } else {
                            // Each later layout pass asks for a forced refresh, which getData
                            // drops if another call came less than 500 ms earlier.
                            getData(true);
                        }
                    }
                });
        // Both branches set the same background resource, so the stored company id does not change
        // the result.
        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        if ("SZMGW".equals(compid)) {
            mainLayout.setBackgroundResource(R.mipmap.index_szmgw_bg);
        } else {
            mainLayout.setBackgroundResource(R.mipmap.index_szmgw_bg);
        }

        String str = SharedPreferencesUtils.get("HOME_B2GPAGE_ICON");
        // A stored URL or path for the header icon is loaded asynchronously with the xUtils image
        // loader; without one the built-in logo is used.
        if (StringUtils.isNotBlank(str)) {
            try {
                ImageView imageView = (ImageView) getView().findViewById(R.id.index_icon_img);
                x.image().bind(imageView, str);
            } catch (Exception e) {
                Log.e("设置主界面图片异常", e.toString());
            }
        } else {
            getView().findViewById(R.id.index_icon_img).setBackgroundResource(R.mipmap.icon_index_zglt_log);
        }
        getData(false);
    }

    /**
     * Reads the banner paths stored under the keys HOME_B2GPAGE_BG0 to HOME_B2GPAGE_BG99 and
     * decodes each one from disk in key order. Empty keys are skipped, so stored keys 0, 2 and 5
     * produce three banners in that order. It replaces the list on each call.
     */
    public void getBitmap() {
        bitmaps = new ArrayList();
        for (int i = 0; i < 100; i++) {
            String path = SharedPreferencesUtils.get("HOME_B2GPAGE_BG" + i);
            if (!TextUtils.isEmpty(path)) {
                Bitmap bitmap = SDCardUtils.getDiskBitmap(path);
                bitmaps.add(bitmap);
            }
        }
    }

    /**
     * 初始化菜单位置
     */
    public void getData(boolean fouce) {
        // Carousel setup is tied to loadFirst, so calling it on every refresh only builds the
        // pager once for each view lifecycle.
        initViewpagers();
        // The refresh is skipped when a forced call comes within 500 ms of the last one, or when
        // any call comes between 4200 and 5100 ms after it (elapsed + 800 > 5000 and elapsed <
        // 5100). For example, an elapsed time of 4500 ms is skipped. A skip still moves
        // lastRefreshTime forward, so a burst of layout passes keeps pushing the next rebuild
        // later.
        if ((fouce && System.currentTimeMillis() - lastRefreshTime < 500)
                || ((System.currentTimeMillis() - lastRefreshTime + 800) > TIMES && System.currentTimeMillis() - lastRefreshTime < TIMES + 100)) {
            lastRefreshTime = System.currentTimeMillis();
            return;
        } else {
            // On a rebuild the existing group is emptied, and so is the list kept by
            // ViewListHelper's singleton, so that stale tiles are not kept.
            if (sexangleViewGroup != null) {
                sexangleViewGroup.removeAllViews();
                SexangleViewGroup.ViewListHelper.getInstance().viewList.clear();
            } else {
                sexangleViewGroup = new SexangleViewGroup(getActivity());
                mainLayout.addView(sexangleViewGroup);
            }
            // Stored tile positions come back in their saved order; an empty or missing result
            // means nothing has been stored yet, so defaults are seeded.
            infos = VeDbUtils.findAllPosByNumber();
            if (infos == null || infos.isEmpty()) {
                initDefaultPosition();
            } else {
                for (int i = 0; i < infos.size(); i++) {
                    if (infos.get(i) != null) {
                        ViewInfo info = infos.get(i);
                        // The travel-documents tile is shown only in B2G mode with a logged-in
                        // member. This value is set on the copy that was just read and is not
                        // written back here.
                        if ("差旅单据".equals(info.getName())) {
                            info.setIsshow("B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.isLogin() ? 1 : 0);
                        }
                        addViews(info);
                    }
                }
            }
        }
        lastRefreshTime = System.currentTimeMillis();
    }


    /**
     * Recomputes whether the travel-documents tile is shown, for example after login state
     * changes, and saves it so the rebuild in getData reads the new value from the database.
     */
    public void refreshShow() {
        if (sexangleViewGroup != null && sexangleViewGroup.getChildCount() > 0) {
            for (int i = 0; i < sexangleViewGroup.getChildCount(); i++) {
                SexangleImageView sexangleImageView = (SexangleImageView) sexangleViewGroup.getChildAt(i);
                String name = sexangleImageView.getInfo().getName();
                if ("差旅单据".equals(name)) {
                    if (CacheLoginMemberInfo.isLogin() && "B2G".equals(VeApplication.getAppTravelType()))
                        sexangleImageView.getInfo().setIsshow(1);
                    else sexangleImageView.getInfo().setIsshow(0);
                    VeDbUtils.updatePosition(sexangleImageView.getInfo());
                    // getData rebuilds the tile group, so the children being looped over are
                    // replaced when this runs.
                    getData(false);
                }
            }
        }
    }

    /**
     * 无菜单数据时的初始化方法
     */
    private void initDefaultPosition() {
        // Seeds 13 tile records, each carrying its loop index as the last argument, saves them,
        // and then reads them back in stored order. The travel-documents entry starts hidden and
        // is shown only in B2G mode, without the login check that getData applies.
        for (int i = 0; i < 13; i++) {
            ViewInfo info = null;
            if (i == 0) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 1) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 2) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 3) {
                info = new ViewInfo(2, 1, "hotel", "酒店", i);
            } else if (i == 4) {
                info = new ViewInfo(1, 1, "train", "火车票", i);
            } else if (i == 5) {
                info = new ViewInfo(6, 0, "notice", "", i);
            } else if (i == 6) {
                info = new ViewInfo(0, 1, "plane", "机票", i);
            } else if (i == 7) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 8) {
                info = new ViewInfo(5, 1, "travel", "旅游", i);
            } else if (i == 9) {
                info = new ViewInfo(9, 1, "car", "用车", i);
            } else if (i == 10) {
                info = new ViewInfo(8, 1, "bus", "汽车票", i);
            } else if (i == 11) {
                info = new ViewInfo(4, 1, "person", "个人中心", i);
            } else if (i == 12) {
                info = new ViewInfo(3, 0, "manage", "差旅单据", i);
                if ("B2G".equals(VeApplication.getAppTravelType()))
                    info.setIsshow(1);
            }
            DbManager xDbManager = VeApplication.getXDbManager(1);
            try {
                // A failed save is only printed, so the read-back below can return fewer than 13
                // tiles.
                xDbManager.save(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        infos = VeDbUtils.findAllPosByNumber();

        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i) != null) {
                addViews(infos.get(i));
            }
        }
    }

    /**
     * 添加菜单到ViewGroup
     */
    private void addViews(ViewInfo viewInfo) {
        // The field is overwritten on every call, so after a rebuild it refers only to the last
        // tile added.
        sexangleImageView = new SexangleImageView(getActivity(), viewInfo);
        sexangleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sexangleViewGroup.addView(sexangleImageView);
        // All tiles share one click listener, which picks the target screen from the tile's tag.
        sexangleImageView.setOnMyClickListener(clickListener);
        sexangleImageView.setIsClickListener(new SexangleImageView.IsClickListener() {
            @Override
            public void onClick(boolean flag) {
                // Pressing a tile stops the carousel from changing pages until the tile is
                // released.
                if (flag) {
                    canChange = false;
                    Log.w(getActivity().getLocalClassName(), "六边形点击了");
                } else {
                    // Release is handled 500 ms later on the main thread's Handler, so the
                    // carousel resumes only after that delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canChange = true;
                            if (getActivity() != null)
                                Log.w(getActivity().getLocalClassName(), "六边形松开了");
                            // Moves the last refresh time back by ten seconds, giving an elapsed
                            // time of about 10 s. That is outside both skip windows in getData, so
                            // the next layout pass rebuilds the tiles.
                            lastRefreshTime = System.currentTimeMillis() - TIMES - 5000;
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Matches the clicked tile's tag against fixed keys. Train, hotel, travel and car open their
     * screens only when the matching IndexCache flag is set and otherwise show a "not yet open"
     * toast. Bus always shows that toast, and tags that match no key do nothing.
     */
    SexangleImageView.OnMyClickListener clickListener = new SexangleImageView.OnMyClickListener() {
        @Override
        public void onClick(View v) {
            // Each clicked view must have a tag set, because toString is called on it directly.
            String str = v.getTag().toString();
            if ("plane".equals(str)) {
                Intent intent = new Intent(getActivity(), FlightTicketSearchActivity.class);
                startActivity(intent);
            } else if ("train".equals(str)) {
                if (IndexCache.isOpenTrain)
                    startActivity(new Intent(getActivity(), TrainQueryActivity.class));
                else ToastUtils.Toast_default("此功能尚未开放");
            } else if ("hotel".equals(str)) {
                if (IndexCache.isOpenHotel)
                    startActivity(new Intent(getActivity(), HotelSearchAcitivity.class));
                else ToastUtils.Toast_default("此功能尚未开放");
            } else if ("manage".equals(str)) {
                startActivity(new Intent(getActivity(), TravelAndApprovalWaitApprovalActivity.class));
            } else if ("person".equals(str)) {
                startActivity(new Intent(getActivity(), MemberCenterActivity.class));
            } else if ("flight".equals(str)) {
                startActivity(new Intent(getActivity(), FlightDynamicSearchActivity.class));
            } else if ("online".equals(str)) {
                Intent intent = new Intent(getActivity(), FlightCheckInSearchActivity.class);
                startActivity(intent);
            } else if ("travel".equals(str)) {
                if (IndexCache.isOpenTravel)
                    getActivity().startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
                else ToastUtils.Toast_default("此功能尚未开放");
            } else if ("ticket".equals(str)) {
                getActivity().startActivity(new Intent(getActivity(), TicketQueryActivity.class));
            } else if ("visa".equals(str)) {
                getActivity().startActivity(new Intent(getActivity(), VisaMainActivity.class));
            } else if ("car".equals(str)) {
                if (IndexCache.isOpenCar)
                    getActivity().startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class));
                else ToastUtils.Toast_default("此功能尚未开放");
            } else if ("bus".equals(str)) {
                ToastUtils.Toast_default("此功能尚未开放");
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (layoutListener != null) {
            // The listener was added to the activity's decor view, so it has to be removed
            // explicitly or it would outlive this view and keep calling getData.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }
        first = true;
        if (advThread != null) {
            // The carousel thread returns when it is interrupted. If the interrupt arrives while
            // it is not sleeping, the interrupted flag makes its next sleep throw at once.
            advThread.interrupt();
            advThread = null;
        }
        if (sexangleViewGroup != null) {
            // The tile list held by the singleton helper is cleared so that a recreated view
            // starts with no leftover entries.
            SexangleViewGroup.ViewListHelper.getInstance().viewList.clear();
            sexangleViewGroup = null;
        }
        // Resetting loadFirst makes the next onActivityCreated build a new carousel for the new
        // view.
        loadFirst = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Route data and the nearby city are fetched only while no trip basic data has been cached
        // yet.
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
            refreshPlace();
        }
    }

    /**
     * Looks up the city nearest to the stored longitude (Jd) and latitude (Wd) and stores the
     * first match in the ticket and travel caches. Loading and failure callbacks do nothing.
     */
    private void refreshPlace() {
        final CityContent currentCity = new CityContent();
        GetNearPlaceRequest getNearPlaceRequest = new GetNearPlaceRequest();
        getNearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
        getNearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
        getNearPlaceRequest.setYwlx("1");
        HotelLogic.getNearPlace(getActivity(), getNearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse getNearPlaceResponse = (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> arrayList = getNearPlaceResponse.getDzjh();
                    if (arrayList != null && !arrayList.isEmpty()) {
                        Dzdx item = arrayList.get(0);
                        if (item != null) {
                            currentCity.setCityName(item.getCsmc());
                            currentCity.setCityId(item.getCsbh());
                            currentCity.setCityCode(item.getCsbh());
                            // The same CityContent object is stored here and in TravelCache, so
                            // the fallback values set below also appear in the ticket cache.
                            TicketDataCache.getInstance().cityContent = currentCity;
                            // If the first match has no city name or id, a fixed default city name
                            // and id are used.
                            if (StringUtils.isBlank(currentCity.getCityName())
                                    || StringUtils.isBlank(currentCity.getCityId())) {
                                currentCity.setCityName("上海");
                                currentCity.setCityId("10621");
                                currentCity.setCityCode("10621");
                            }
                                TravelCache.getInstance().cityContent = currentCity;
                        }
                    }
                }
            }

            @Override
            public void requestFail() {
            }
        });
    }

    /**
     * Builds one full-size ImageView page for each banner bitmap and a matching 20x20 indicator
     * dot, with the first dot marked current, and then starts the timed paging. With no bitmaps it
     * does nothing, and no thread is started.
     */
    public void initViewpagers() {
        if (loadFirst) {//第一次加载
            loadFirst = false;
			/* 加载图片 */
            if (!bitmaps.isEmpty()) {
                Log.d(getActivity().getLocalClassName(), "initViewpagers()加载");
                views = new ArrayList<View>();
                LinearLayout rlAdv = (LinearLayout) getView().findViewById(R.id.rlAdv);
                bottom = (LinearLayout) rlAdv.findViewById(R.id.bottom);
                mViewPager = (Viewpagers) rlAdv.findViewById(R.id.mViewPager);
                for (int i = 0; i < bitmaps.size(); i++) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bitmaps.get(i));
                    views.add(imageView);
                }
                /* 加载底部监听小圆点图片 */
                imageViews = new ImageView[views.size()];
                for (int i = 0; i < views.size(); i++) {
                    ImageView imageView = new ImageView(getActivity());
                    ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(20, 20);
                    imageView.setLayoutParams(layoutParam);
                    imageViews[i] = imageView;
                    if (i == 0) {
                        imageViews[i].setBackgroundResource(R.mipmap.feature_point_cur);
                    } else {
                        imageViews[i].setBackgroundResource(R.mipmap.feature_point);
                    }
                    bottom.addView(imageViews[i]);
                }
                setAdapter();//开启轮训
            }
        }
    }

    /**
     * Replaces ViewPager's private mScroller field through reflection with a FixedSpeedScroller,
     * so that page changes animate over a set duration. It then wires the dots to page selection
     * and starts the paging thread. It has to be called on the main thread because the Handler
     * binds to the calling thread's Looper.
     */
    @SuppressLint("HandlerLeak")
    public void setAdapter() {//轮训适配器
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(mViewPager, scroller);
            scroller.setmDuration(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPager.setAdapter(new AdvAdapter());
        // Manual swipes also update currentPage, so automatic paging continues from the page the
        // user chose.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                for (int i = 0; i < views.size(); i++) {
                    if (i == position) {
                        imageViews[i].setBackgroundResource(R.mipmap.feature_point_cur);
                    } else {
                        imageViews[i].setBackgroundResource(R.mipmap.feature_point);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The background thread only works out the next index; this handler runs setCurrentItem on
        // the main thread.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mViewPager.setCurrentItem(msg.what);
                super.handleMessage(msg);
            }
        };
        advThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs until the thread is interrupted when the view is destroyed.
                // currentPage is shared with onPageSelected without synchronisation.
                while (true) {
                    try {
                        Thread.sleep(5000);//不用太快
                        // Advances one page and wraps past the end. With three banners,
                        // currentPage 2 becomes 3, which is above 2, so it wraps to 0.
                        currentPage = currentPage + 1;
                        if (currentPage > (views.size() - 1)) {
                            currentPage = 0;
                        }
                        // Going back to the first page uses a 100 ms scroll instead of 500 ms, so
                        // the long jump back over every page is quick.
                        if (currentPage == 0) {
                            scroller.setmDuration(100);
                        } else {
                            scroller.setmDuration(500);
                        }
                        // While a tile is held, the index still advances but no page change is
                        // sent.
                        if (canChange) {
                            mHandler.sendEmptyMessage(currentPage);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        advThread.start();
    }

    /**
     * Serves the prebuilt banner views directly. Each page's key object is the view itself, which
     * is why isViewFromObject compares by identity. It uses the container-as-View overloads of
     * PagerAdapter.
     */
    class AdvAdapter extends PagerAdapter {//ViewPager适配器
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the view held at that position in the list, which is the same object
         * instantiateItem added.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returns no saved state, so the pager does not restore its page position from this
            // adapter.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Set by setAdapter and read by the paging thread to change the scroll duration before each
     * page change.
     */
    private FixedSpeedScroller scroller;
    /**
     * True until initViewpagers first runs for the current view; onDestroyView sets it back to
     * true.
     */
    boolean loadFirst = true;
}
