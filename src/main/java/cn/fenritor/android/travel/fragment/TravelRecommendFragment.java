/*
 * Shows a three-tab list of special trip products: a ToolButton tab strip above a
 * ViewPagerForScrollView whose pages are three RecommendGridView fragments. Selecting a page, by
 * swiping or by tapping a tab, sends a request for that tab through one shared request object. The
 * product list of a successful reply goes to the grid of the tab that asked. The departure city is
 * read from TravelCache at creation and can be changed with updateRequestCityId, which reloads the
 * tab last requested.
 */
package cn.fenritor.android.travel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class TravelRecommendFragment extends BaseFragment {

    ViewPagerForScrollView viewPager;
    ToolButton button;
    CommonFragmentAdapter adapter;
    ArrayList<Fragment> list;
    /**
     * Tab of the last request, reused by updateRequestCityId to reload the same tab.
     */
    int curruntPosition;

    RecommendGridView recommendGridView1;
    RecommendGridView recommendGridView2;
    RecommendGridView recommendGridView3;

    /**
     * One request object is reused for every call. getSecialTripData overwrites its tjlx and
     * updateRequestCityId its cfcs, and all other fields carry over between calls.
     */
    GetSpecialTripProductListRequest request;

    String csid;

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.travel_recommend_fragment, container, false);
        viewPager = (ViewPagerForScrollView) rootView.findViewById(R.id.travel_recommend_view_pager);
        button = (ToolButton) rootView.findViewById(R.id.travel_recommend_tool_button);
        request = new GetSpecialTripProductListRequest();

        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());

        // The first tab is loaded here because initView attaches the page listener only after
        // selecting page 0, so no onPageSelected call fires for it.
        getSecialTripData(0);
        getTitle();

        initView();

        return rootView;
    }

    private void initView() {
        list = new ArrayList<>();
        // Grids are built with 1-based numbers while pages and request positions are 0-based; the
        // list order decides which grid sits at each position.
        recommendGridView1 = new RecommendGridView(1, viewPager);
        recommendGridView2 = new RecommendGridView(2, viewPager);
        recommendGridView3 = new RecommendGridView(3, viewPager);


        list.add(recommendGridView1);
        list.add(recommendGridView2);
        list.add(recommendGridView3);
        adapter = new CommonFragmentAdapter(getFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        button.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Lets the pager fit its height to the page being scrolled.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {

                button.setCurrentItem(position);
                // Every selection fetches again, including tabs that were already loaded.
                getSecialTripData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the pager here fires onPageSelected, which then syncs the tab and loads
                // its data.
                viewPager.setCurrentItem(button.getCurrentPosition());
            }
        });
    }

    /**
     * Tab order must match the grid order in initView, because tab and page positions are used as
     * the same index.
     */
    private void getTitle() {
        button.addTextTab("限时甩卖", false, Color.parseColor("#FF9444"));
        button.addTextTab("特价");
        button.addTextTab("热门推荐", R.color.white, false);
    }

    private void getSecialTripData(final int position) {
        // The type code is the position plus one appended to "20020": position 0 gives "200201"
        // and position 2 gives "200203".
        request.setTjlx("20020" + (position + 1));
        curruntPosition = position;

        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {

                Log.i("json", json);

                GetSpecialTripProductListResponse response = PraseUtils.parseJson(json, GetSpecialTripProductListResponse.class);

                // An unsuccessful reply leaves the grid showing its previous data.
                if (response.isSuccess()) {
                    // position is the value captured when the call began, so the reply lands in
                    // the grid that asked even if the user has switched tabs since.
                    if (position == 0) {
                        recommendGridView1.refreshData(response.getCpjh());
                    } else if (1 == position) {
                        recommendGridView2.refreshData(response.getCpjh());
                    } else if (2 == position) {
                        recommendGridView3.refreshData(response.getCpjh());
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String strMsg, ProgressDialog pd) {

            }
        });
    }

    /**
     * The new city stays on the shared request for later tab switches; only the tab last requested
     * is reloaded now.
     */
    public void updateRequestCityId(String cityId) {

        request.setCfcs(cityId);

        getSecialTripData(curruntPosition);

    }
}
