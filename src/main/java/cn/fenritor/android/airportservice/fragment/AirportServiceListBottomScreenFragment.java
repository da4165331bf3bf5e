/*
 * Drives the bottom bar of the airport-service product list, which holds a filter button and a
 * price-sort toggle. Both actions cast the host to AirportServiceListActivity, so the fragment
 * works only inside that activity. Filtering opens the screen activity with the list fragment's
 * current request. Sorting reorders the activity's product list in place and then asks it to
 * refresh its adapter. The host can also reset the sort label and show the filter-active marker.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceScreenActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述:   机场接送列表 底部 筛选与排序
 */
public class AirportServiceListBottomScreenFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.airport_service_list_bottom_screen_lly)
    LinearLayout screen_lly;
    @ViewInject(R.id.airport_service_list_bottom_sort_lly)
    LinearLayout sort_lly;
    @ViewInject(R.id.airport_service_list_bottom_sort_tv)
    TextView sort_tv;
    @ViewInject(R.id.airport_service_list_bottom_screen_sign)
    ImageView screen_sign;
    /**
     * Request code used when starting the filter screen.
     */
    private final int TUMP_SCREEN = 151;
    /**
     * Sort direction passed to SortUtils on the next tap; it alternates between 1 and 2.
     */
    int tag = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_list_bottom_screen_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screen_lly.setOnClickListener(this);
        sort_lly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.airport_service_list_bottom_screen_lly:
                Intent intent = new Intent(getActivity(), AirportServiceScreenActivity.class);
                intent.putExtra("GetAirSerProductRequest", ((AirportServiceListActivity)getActivity()).listDataFragment.getRequest());
                startActivityForResult(intent, TUMP_SCREEN);
                break;
            case R.id.airport_service_list_bottom_sort_lly:
                sort_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.price_color));
                // The sort uses tag before it flips. Trace: the first tap sorts with 1, shows the
                // low-to-high label and sets tag to 2; the next tap sorts with 2, shows the
                // high-to-low label and sets tag back to 1.
                SortUtils.sortAirSerDataByPrice(((AirportServiceListActivity) getActivity()).getAirSerProducts(),tag);
                if(1==tag){
                    SetViewUtils.setView(sort_tv,"价格从低到高");
                    tag = 2;
                }else if(2==tag){
                    SetViewUtils.setView(sort_tv,"价格从高到低");
                    tag = 1;
                }
                ((AirportServiceListActivity) getActivity()).refreshAdapter();
                break;
        }
    }

    /**
     * 筛选条件显示标志
     */
    public void setScreenSignIsShow(boolean isShow) {
        SetViewUtils.setVisible(screen_sign,isShow);
    }

    /**
     * 恢复价格排序默认显示情况
     */
    public void recoveryPriceSortDefaultShow() {
        // Resetting tag to 1 makes the next tap sort the same way as a first tap, and the label
        // and white text return to the unsorted look.
        tag=1;
        SetViewUtils.setView(sort_tv,"按价格排序");
        sort_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }
}
