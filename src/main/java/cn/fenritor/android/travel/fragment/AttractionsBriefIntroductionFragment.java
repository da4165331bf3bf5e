/*
 * Fills the scenic spot or route summary header with the formatted route name, schedule tag,
 * formatted price and theme tags, all taken from a trip product detail response. It also stores
 * the shown title in TravelCache as productLineName. onCreateView binds the views, so initView
 * must only be called after it.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景区/线路 简介
 */
public class AttractionsBriefIntroductionFragment extends BaseFragment {
    @ViewInject(R.id.attractions_brief_introduction_price_tv)
    TextView price_tv;
    @ViewInject(R.id.attractions_brief_introduction_titel)
    TextView title_tv;
    @ViewInject(R.id.attractions_brief_introduction_schedule_content)
    TextView schedule_tv;
    @ViewInject(R.id.travel_attractions_details_flowlayout)
    FlowLayout flowLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.attractions_brief_introduction_fragment, container, false);
        // Injection binds the @ViewInject fields to this inflated view; initView uses those
        // fields, so it must run after this.
        x.view().inject(AttractionsBriefIntroductionFragment.this, view);
        return view;
    }


    /**
     * 初始化景区/线路 简介 数据
     */
    public void initView(GetTripProductDetailResponse response){
        SetViewUtils.setView(title_tv, TravelLogic.formatRouteName(response.getXlmc()));
        SetViewUtils.setView(schedule_tv, response.getLybq());
        SetViewUtils.setView(price_tv, FormatUtils.formatPrice(response.getZdjg()));
        String ztmc = response.getZtmc();
        // A blank or null theme name hides the tag layout; otherwise TravelLogic builds tags from
        // the theme string using the theme text style layout.
        if (StringUtils.isNotBlank(ztmc)){
            SetViewUtils.setVisible(flowLayout, true);
            TravelLogic.addFlowLayoutView(flowLayout,R.layout.travel_product_theme_text_style , ztmc, getActivity());
        }else {
            SetViewUtils.setVisible(flowLayout, false);
        }
        // The title is read back from the view rather than from the response, so the cache holds
        // the formatted route name the user saw.
        TravelCache.getInstance().productLineName = title_tv.getText().toString();
    }
}
