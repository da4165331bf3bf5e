/*
 * Builds a tabbed recommendation panel: a ToolButton tab strip over a ViewPagerForScrollView that
 * holds four child fragments (hotel, travel, ticket and visa). The order of the first three pages
 * depends on whether the stored "COMPID" preference equals "WLMQRH", and visa is always the fourth
 * page. onCreateView injects the views, and then onViewCreated runs initView, which needs those
 * injected views. Selecting a page or a tab keeps the strip and the pager in step, clears the data
 * of every child and reloads only the visible page. The first onResume starts a delayed load of
 * page 0.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.ticket.fragment.TicketHotRecommendFragment;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.visa.fragment.VisaMainMonthTreatFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexlRecommendFragment extends BaseFragment {
    /**
     * Set by x.view().inject in onCreateView, so this is null until that call.
     */
    @ViewInject(R.id.index_recommend_tool_button)
    ToolButton toolButton ;
    @ViewInject(R.id.index_recommend_view_pager)
    ViewPagerForScrollView viewPager;

    /**
     * Each child is built in initView with its page number (1 to 4) and the pager. refreshData and
     * clearnAllData call these fields directly, so they fail if initView has not run yet.
     */
    IndexHotellRecommendFragmnet hotellRecommendFragmnet ;
    TicketHotRecommendFragment ticketHotRecommendFragment ;
    TravelHotProductFragment travelHotProductFragment;
    VisaMainMonthTreatFragment visaMainMonthTreatFragment ;

    ArrayList<Fragment> list;
    CommonFragmentAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View  view = inflater.inflate(R.layout.indexl_recommend_fragment,container,false);
        // Injection has to come before initView, which uses toolButton and viewPager.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // getTitle adds the tabs in the same order as the pages added below. Tab index and page
        // index stay equal only while both use the same COMPID branch.
        getTitle();
        list = new ArrayList<>();
        // With COMPID "WLMQRH" the pages go travel, ticket, hotel. Otherwise they go hotel,
        // travel, ticket.
        if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
            travelHotProductFragment = new TravelHotProductFragment(1,viewPager);
            ticketHotRecommendFragment = new TicketHotRecommendFragment(2,viewPager);
            hotellRecommendFragmnet = new IndexHotellRecommendFragmnet(3,viewPager);
            list.add(travelHotProductFragment);
            list.add(ticketHotRecommendFragment);
            list.add(hotellRecommendFragmnet);
        }else{
            hotellRecommendFragmnet = new IndexHotellRecommendFragmnet(1,viewPager);
            travelHotProductFragment = new TravelHotProductFragment(2,viewPager);
            ticketHotRecommendFragment = new TicketHotRecommendFragment(3,viewPager);
            list.add(hotellRecommendFragmnet);
            list.add(travelHotProductFragment);
            list.add(ticketHotRecommendFragment);
        }
        // Visa is added outside the branch, so it is index 3 in both orders.
        visaMainMonthTreatFragment = new VisaMainMonthTreatFragment(4,viewPager);
        list.add(visaMainMonthTreatFragment);
        adapter = new CommonFragmentAdapter(getActivity().getSupportFragmentManager(), list);
        // The limit equals the list size (4), so every page stays alive and switching tabs does
        // not rebuild any child.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        toolButton.setCurrentItem(0);

        // The listener is set after setCurrentItem(0), so the first page gets no onPageSelected
        // call. onResume does that first load instead.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Order on each selection: move the tab highlight, clear all children and reload
                // the chosen one, then resize the pager to that page.
                toolButton.setCurrentItem(position);
                refreshData(position);
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        toolButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This only moves the pager. When the position changes, onPageSelected above does
                // the syncing and loading.
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
            }
        });
    }

    /**
     * Clears all four children and then reloads only the one at position. It maps position to
     * fragment with the same COMPID test as initView, for example position 1 is ticket for
     * "WLMQRH" and travel otherwise. Position 3 is always visa. Any other position only clears.
     */
    private void refreshData(int position) {
        travelHotProductFragment.clanData();
        ticketHotRecommendFragment.clanData();
        hotellRecommendFragmnet.clanData();
        visaMainMonthTreatFragment.clanData();
        if (position==0) {
            if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                travelHotProductFragment.refreshView();
            }else{
                hotellRecommendFragmnet.refreshView(false, 0);
            }
        } else if (1 == position) {
            if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                ticketHotRecommendFragment.refreshData(true);
            }else{
                travelHotProductFragment.refreshView();
            }
        } else if (2==position) {
            if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                hotellRecommendFragmnet.refreshView(false, 0);
            }else{
                ticketHotRecommendFragment.refreshData(true);
            }
        } else if (3==position){
            visaMainMonthTreatFragment.doRequest();
        }
    }
    /**
     * Makes sure the delayed first load runs only on this instance's first resume.
     */
    boolean isFirst = true ;
    @Override
    public void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false ;
            // Loads page 0 500 ms after the first resume. It picks the fragment with the same
            // COMPID test used for page 0 in refreshData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                        travelHotProductFragment.refreshView();
                    }else{
                        hotellRecommendFragmnet.refreshView(false
                                , 0);
                    }
                }
            },500);
        }
    }

    private void getTitle() {
        // The labels must follow the page order in initView. The first tab gets the extra
        // R.color.topview_bg argument.
        if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))) {
            toolButton.addTextTab("旅游特卖",R.color.topview_bg);
            toolButton.addTextTab("热门景区");
            toolButton.addTextTab("精选酒店");
        }else{
            toolButton.addTextTab("精选酒店",R.color.topview_bg);
            toolButton.addTextTab("旅游特卖");
            toolButton.addTextTab("热门景区");
        }
        toolButton.addTextTab("特惠签证",false);
        toolButton.setTextWarpContent(true);
    }

    /**
     * Clears every child and then reloads the current page. refreshData clears them all again
     * before it reloads.
     */
    public void clearnAllData(){
        travelHotProductFragment.clanData();
        ticketHotRecommendFragment.clanData();
        hotellRecommendFragmnet.clanData();
        visaMainMonthTreatFragment.clanData();
        refreshData(viewPager.getCurrentItem());    }
}
