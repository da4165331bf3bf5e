/*
 * Shows the selectable transport modes in a grid and can reset them to a default. onViewCreated
 * takes the route-screen response from TravelCache, builds a TravelTrafficWayAdapter on it and
 * attaches it to the injected grid. defaultView, called from outside, marks only the first
 * category as chosen. It then clears the adapter's choice list, passes that list to the hosting
 * TravelRouteScreenActivity and clears the adapter's cached traffic-way data.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.android.travel.adapter.TravelTrafficWayAdapter;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelTrafficWayFragment extends BaseFragment {
    @ViewInject(R.id.travel_traffic_fragment_gridView)
    ScrollViewForGridView gridView;

    private View view;
    public TravelTrafficWayAdapter adapter;
    TravelGetTripBasicDataResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_traffic_way_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (TravelCache.getInstance().travelRouteScreenResponse != null) {
            response = TravelCache.getInstance().travelRouteScreenResponse;
        }
        // An empty response keeps the adapter and defaultView from ever seeing a null response.
        if (response == null) {
            response = new TravelGetTripBasicDataResponse();
        }
        adapter = new TravelTrafficWayAdapter(response, getActivity());
        gridView.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新显示
     */
    public void defaultView() {
        // The categories come from the same response object the adapter was built on, so flag
        // changes here show up after notifyDataSetChanged.
        ArrayList<Category> categories = response.getJtgjjh();
        if (categories != null && !categories.isEmpty()) {
            for (Category category : categories) {
                category.setChoose(false);
            }
            // With three categories, the flags end as true, false, false.
            categories.get(0).setChoose(true);
            //重新加入交通方式数据并刷新界面显示
            adapter.getChooses().clear();
            ((TravelRouteScreenActivity) getActivity()).refreshWidget(adapter.getChooses());
            adapter.notifyDataSetChanged();
        }
        // This runs even when the category list is null or empty.
        adapter.clearCacheTrafficWayData();
    }
}
