/*
 * Shows three pages for one scenic spot (tickets, nearby scenic spots, nearby hotels) in a
 * ViewPager kept in step with a ToolButton tab strip. It also drives paging for the two list pages
 * through the activity's pull-to-refresh container. onCreateView injects the views first, then
 * builds the pager and its listeners. A tab click moves the pager, reloads that page from offset 0
 * from SceneryDetailsCacheUtils.response, and installs a refresh listener. That listener adds
 * count to the shared start offset and asks the current list fragment for the next page while that
 * fragment's total is larger than the offset.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类说明：景点详情父级
 */
public class SceneryDetailsFatherPageFragment extends BaseFragment {
    /**
     * The child pages are created once in initViewPager and kept here, so the click and refresh
     * listeners can call their request methods and read their total fields directly.
     */
    public SceneryDetailsNearHotelFragment sceneryDetailsNearHotelFragment;
    public TicketSceneryDetailsGroupFragment sceneryDetailsTicketFragment;
    public SceneryDetailsNearSceneryFragment sceneryDetailsNearSceneryFragment;
    private ArrayList<Fragment> fragmentList;
    /**
     * Paging offset shared by both list tabs; each pull adds count, so with count 20 the requests
     * go 20, 40, 60. A tab click reloads from 0 and resets this field.
     */
    int start = 0;
    /**
     * Page size: each pull adds this to start.
     */
    final int count = 20;
    /**
     * Copied from the current list fragment on each pull, then compared with start; tab 0 never
     * updates it.
     */
    int total;
    /**
     * Filled by x.view().inject in onCreateView and null until then.
     */
    @ViewInject(R.id.scenery_details_toolbutton)
    public ToolButton toolButton;
    @ViewInject(R.id.scenery_details_viewpage)
    private ViewPagerForScrollView viewpage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scenery_details_father_page_fragment, container, false);
        // Must run before initViewPager, which dereferences toolButton and viewpage straight away.
        x.view().inject(this, view);
        initViewPager();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initViewPager() {
        fragmentList = new ArrayList<Fragment>();
        // Tabs are added in the same order as fragmentList and the type index given to each child,
        // so tab position, page position and child index all mean 0 tickets, 1 nearby spots, 2
        // hotels.
        toolButton.addTextTab("景区门票");
        toolButton.addTextTab("附近景点");
        toolButton.addTextTab("附近酒店", false);
        toolButton.setTextWarpContent(true);

        // The second argument is the index under which each child registers its root view with
        // viewpage through setObjectForPosition.
        sceneryDetailsTicketFragment = new TicketSceneryDetailsGroupFragment(viewpage, 0);
        sceneryDetailsNearSceneryFragment = new SceneryDetailsNearSceneryFragment(viewpage, 1);
        sceneryDetailsNearHotelFragment = new SceneryDetailsNearHotelFragment(viewpage, 2);
        fragmentList.add(sceneryDetailsTicketFragment);
        fragmentList.add(sceneryDetailsNearSceneryFragment);
        fragmentList.add(sceneryDetailsNearHotelFragment);
        CommonFragmentAdapter mAdapter = new CommonFragmentAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        viewpage.setAdapter(mAdapter);
        // A limit equal to the page count (3) keeps every page alive, so no child's view is
        // destroyed and rebuilt while the user swipes between tabs.
        viewpage.setOffscreenPageLimit(fragmentList.size());
        toolButton.setCurrentItem(0);
        viewpage.setCurrentItem(0);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll callback with the page being scrolled, so the pager's
                // height follows that page.
                viewpage.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes only move the tab highlight here. Reloading and the pull-mode change
                // happen only in the click listener below.
                toolButton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpage.setCurrentItem(toolButton.getCurrentPosition());
                // Reset so that the first pull after a tab click asks for offset 20, not the
                // previous tab's offset plus 20.
                start = 0;
                // 0 景区门票 1 附近景点 2 附近酒店
                if (0 == toolButton.getCurrentPosition()) {
                    ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.DISABLED);
                    // The ticket page does no paging, so pulling is disabled and the page is
                    // rebuilt from the cached details response.
                    sceneryDetailsTicketFragment.recommendFragment.HotScenicRequest(SceneryDetailsCacheUtils.response);
                } else if (1 == toolButton.getCurrentPosition()) {
                    ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    // Offset 0 with isAdd false gives a fresh first page for this tab.
                    sceneryDetailsNearSceneryFragment.requestSceneryNet(SceneryDetailsCacheUtils.response, 0, false);
                } else if (2 == toolButton.getCurrentPosition()) {
                    ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    sceneryDetailsNearHotelFragment.requestgetHotelList(SceneryDetailsCacheUtils.response, 0, false);
                }
                ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // Worked example with total 45: 0→20, 45>20 requests offset 20; 20→40,
                        // 45>40 requests 40; 40→60, 45≤60 so the toast shows. start keeps growing
                        // on later pulls even though nothing is requested.
                        start += count;
                        if (1 == toolButton.getCurrentPosition()) {
                            total = sceneryDetailsNearSceneryFragment.total;
                        } else if (2 == toolButton.getCurrentPosition()) {
                            total = sceneryDetailsNearHotelFragment.total;
                        }
                        if (total > start) {
                            if (1 == toolButton.getCurrentPosition()) {
                                sceneryDetailsNearSceneryFragment.requestSceneryNet(SceneryDetailsCacheUtils.response, start, true);
                            } else if (2 == toolButton.getCurrentPosition()) {
                                sceneryDetailsNearHotelFragment.requestgetHotelList(SceneryDetailsCacheUtils.response, start, true);
                            }
                        } else {
                            // Nothing is requested on this path, so no response callback will call
                            // onRefreshComplete. The posted runnable ends the pull indicator
                            // instead.
                            ToastUtils.Toast_default("数据已加载完成");
                            new Handler().postAtTime(new Runnable() {
                                @Override
                                public void run() {
                                    ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                                }
                            }, 1000);

                        }
                    }
                });
            }
        });
    }
}
