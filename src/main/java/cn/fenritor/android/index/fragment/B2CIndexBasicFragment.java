/*
 * Builds the B2C home screen by placing three child fragments (an ad banner, a product menu and a
 * recommendation list) into their containers, then loads the banner content on the first resume.
 * onCreateView injects the views and calls initView, which queues each child only if it is not yet
 * added and commits them in one transaction. onResume asks for the ads of one fixed slot. If a
 * list comes back, the banner shows its images and a tap opens the linked page; otherwise a
 * bundled image is chosen by the stored company id. cleanRecommendData lets the host clear the
 * recommendation child.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页B2C界面
 */
public class B2CIndexBasicFragment extends BaseFragment {


    //广告图片的网络请求。
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();

    /**
     * Created once with this fragment and reused if the view is created again; initView's isAdded
     * checks depend on this same instance.
     */
    AdvFragment advFragment = new AdvFragment();

    @ViewInject(R.id.b2c_index_activity_adv_lly)
    LinearLayout adv_lly;

    @ViewInject(R.id.b2c_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;

    IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();

    @ViewInject(R.id.b2c_index_activity_recommend_lly)
    LinearLayout recommend_lly;

    IndexlRecommendFragment recommendFragment = new IndexlRecommendFragment();

    String appTravelType;

    private FragmentManager fragmentManager;

    /**
     * Makes onResume request the ads only on the first resume of this instance; later resumes keep
     * whatever the banner already shows.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2c_index_basic_fragment, container, false);
        // Must run before initView, which reads the injected containers; without it they would be
        // null there.
        x.view().inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        //缓存行程机票配置信息数据
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            // Runs only while the shared trip cache is still empty, so creating the view again
            // does not repeat the load.
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        appTravelType = VeApplication.getAppTravelType();
        // The children are hosted by the activity's fragment manager rather than this fragment's
        // child manager.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        advFragment.setShowBottom(false);
        if (!advFragment.isAdded()) {
            // Clears any plain views left in the container so that replace() leaves only the child
            // fragment's view in it.
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            transaction.replace(R.id.b2c_index_activity_adv_lly, advFragment);
        }

        if (!recommendFragment.isAdded()) {
            if (recommend_lly.getChildCount() > 0) {
                recommend_lly.removeAllViews();
            }
            transaction.replace(R.id.b2c_index_activity_recommend_lly, recommendFragment);
        }

        if (!productMenuFragment.isAdded()) {
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }
            transaction.replace(R.id.b2c_index_activity_product_menu_lly, productMenuFragment);
        }

        // Applies all queued replacements at once. Allowing state loss avoids the exception
        // commit() throws after the activity state is saved, but the change is then not kept in
        // that saved state.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFirst) {
            isFirst = false;
            // Slot code sent with the request to choose which ad set comes back.
            advitiseRequest.setGgwbh("ASMS-0000-C-AZ-1");
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {
                @Override
                public void getAdvResult(final List<VisaAdavitiseinfos> ggjh) {
                    if (ggjh != null) {
                        advFragment.initImgView(1, TravelLogic.getAdvUrls(ggjh));

                        // The listener is attached only when data arrived, and it closes over this
                        // list, so position indexes the same ads the banner was built from.
                        advFragment.setOnItemClicker(new AdvFragment.OnItemClicker() {
                            @Override
                            public void onItemClick(int position) {

                                // Ads with a blank link do nothing when tapped.
                                if (StringUtils.isNotBlank(ggjh.get(position).getTpljdz())) {

                                    Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
                                    // The web activity reads these extras: a fixed mode value and
                                    // the ad's link as the page to load.
                                    intent.putExtra("MODEL", 4);
                                    intent.putExtra("URL", ggjh.get(position).getTpljdz());
                                    startActivity(intent);

                                }
                            }
                        });
                    } else {
                        // No ad list, so a bundled image is used. Calling equals on the literals
                        // means a missing company id falls through to the generic image.
                        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
                        if ("LYBD".equals(compid)) {
                            advFragment.initDefaultImgResView(R.mipmap.badaindexadv);
                        } else if ("NJAXHK".equals(compid)) {//如果是ax 使用这里
                            advFragment.initDefaultImgResView(R.mipmap.index_njax_default_adv);
                        } else {
                            advFragment.initDefaultImgResView(R.mipmap.icon_index_default_adv);
                        }

                    }
                }
            });

        }
    }

    public void cleanRecommendData(){
        // Checked before use, since the call would otherwise go through a null field.
        if(recommendFragment != null){
            recommendFragment.clearnAllData();
        }
    }
}
