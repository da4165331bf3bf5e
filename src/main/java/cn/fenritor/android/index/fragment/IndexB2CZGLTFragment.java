/*
 * Builds a home screen from child fragments: an ad banner, a product menu and four recommendation
 * panels. initView runs from onViewCreated. It first makes sure travel route data is cached. It
 * then places the banner and the menu, each in its own transaction, and adds the four
 * recommendation panels in one shared transaction. On the first resume only, it requests ads with
 * a slot code chosen by travel type. The banner is then filled with the returned image URLs, or
 * with a bundled image when no result comes back.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexB2CZGLTFragment extends BaseFragment {
    @ViewInject(R.id.b2c_index_activity_adv_lly)
    LinearLayout adv_lly;//广告
    @ViewInject(R.id.b2c_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;//产品菜单
    String appTravelType;//B2C B2G B2B

    /**
     * One instance per fragment, reused across view recreation; the ad callback in onResume writes
     * into this same instance.
     */
    AdvFragment advFragment = new AdvFragment();
    private ArrayList<String> urllist;


    IndexZGLTProductMenuFragment productMenuFragment = new IndexZGLTProductMenuFragment();

    /**
     * Built once per fragment; its slot code and time are filled just before the single ad request
     * in onResume.
     */
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_b2c_zglt_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        // Route data is loaded only when the cache is empty, so later visits reuse it.
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        urllist = new ArrayList<>();
        appTravelType = VeApplication.getAppTravelType();
        // Used only for the recommendation panels and committed at the end of initView; the banner
        // and the menu use separate transactions.
        FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
        // The isAdded check skips a second replace when the view is rebuilt while the banner is
        // still attached; leftover views in the container are cleared before it is placed.
        if (!advFragment.isAdded()) {
            if (adv_lly.getChildCount() > 0)
                adv_lly.removeAllViews();
            getChildFragmentManager().beginTransaction().replace(R.id.b2c_index_activity_adv_lly, advFragment).commit();
        }

        if (!productMenuFragment.isAdded()) {
            if (product_menu_lly.getChildCount() > 0)
                product_menu_lly.removeAllViews();
            getChildFragmentManager().beginTransaction().replace(R.id.b2c_index_activity_product_menu_lly, productMenuFragment).commit();
        }

        // The four entries differ only in name and share the same list image and icon.
        ArrayList<IndexRecommend> recommends = new ArrayList<IndexRecommend>();
        //推荐的四个标题
        IndexRecommend flightRecommend = new IndexRecommend();
        flightRecommend.setName("特价机票");
        flightRecommend.setListImgRes(R.mipmap.index_recommend_adv);
        flightRecommend.setImgRes(R.mipmap.icon_index_recommon_hotel);
        recommends.add(flightRecommend);
        IndexRecommend hotelRecommend = new IndexRecommend();
        hotelRecommend.setName("特价酒店");
        hotelRecommend.setListImgRes(R.mipmap.index_recommend_adv);
        hotelRecommend.setImgRes(R.mipmap.icon_index_recommon_hotel);
        recommends.add(hotelRecommend);
        IndexRecommend travle = new IndexRecommend();
        travle.setName("旅游特卖");
        travle.setListImgRes(R.mipmap.index_recommend_adv);
        travle.setImgRes(R.mipmap.icon_index_recommon_hotel);
        recommends.add(travle);
        IndexRecommend special = new IndexRecommend();
        special.setName("各省专区");
        special.setListImgRes(R.mipmap.index_recommend_adv);
        special.setImgRes(R.mipmap.icon_index_recommon_hotel);
        recommends.add(special);
        // Checked once before the loop, so either all four panels are added or none are.
        boolean hasRecommends = getChildFragmentManager().findFragmentById(R.id.b2c_index_activity_recommend_lly) != null;
        for(IndexRecommend item:recommends){
            if (item != null && !hasRecommends) {
                IndexZGLTRecommendFragment recommendFragment = new IndexZGLTRecommendFragment();
                Bundle b = new Bundle();
                b.putSerializable("IndexRecommend", item);
                recommendFragment.setArguments(b);
                // Uses add rather than replace, so all four panels stack in the same container.
                // Panels already present in the container are kept and not added again.
                transaction1.add(R.id.b2c_index_activity_recommend_lly, recommendFragment);
            }
        }
        // Committed even when every panel was skipped, in which case the transaction is empty.
        transaction1.commit();

    }

    /**
     * Instance field, so the ad request runs once per fragment instance and not on each resume.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Only B2C and B2G set a slot code; for any other travel type the request goes out
            // without one.
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                advitiseRequest.setGgwbh("ASMS-0000-C-AZ-1");
            } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                advitiseRequest.setGgwbh("ASMS-0000-G-AZ-1");
            }
            // The request time is the current time to the minute.
            advitiseRequest.setCfrq(VeDate.getStringDateMinute());
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {
                @Override
                public void getAdvResult(List<VisaAdavitiseinfos> result) {
                    // A null result falls back to a single bundled image; a non-null list, even an
                    // empty one, is turned into URLs and passed on.
                    if (result != null) {
                        advFragment.initImgView(1, TravelLogic.getAdvUrls(result));
                    } else {
                        advFragment.initDefaultImgResView(R.mipmap.icon_index_zglt_adv);
                    }
                }
            });
        }
    }
}
