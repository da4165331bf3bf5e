/*
 * Shows a tabbed pager with one DAY page per day for entering expense details. initWidget reads
 * the chosen days and cities, builds count + 1 fragments with their titles, and makes one empty
 * traffic, stay and other holder for each page. It then attaches the adapter, tab strip and page
 * listener. The save-and-add button moves to the next page, and each page change resizes the pager
 * with resetHeight and records currentPosition.
 */
package cn.fenritor.android.approval.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalUnderDayDeatilFragmentAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalLiveTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalOtherTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTrafficTravleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderDayDeatilFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Day-by-day expense detail screen whose pages are TravelAndApprovalUnderDayDeatilFragment
 * instances.
 */
@ContentView(R.layout.travelandapproval_addpricedetail_layout)
public class TravelAndApprovalAddPriceDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addpricedetail_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_addpricedetail_title_tv)
    TextView title_tv;
    @ViewInject(R.id.travelandapproval_addpricedetail_toolbutton)
    CustomPagerSlidingTabStrip toolbutton;
    @ViewInject(R.id.travelandapproval_addpricedetail_saveandadd_btn)
    SubmitButton saveandadd_btn;
    @ViewInject(R.id.travelandapproval_addpricedetail_save_btn)
    SubmitButton save_btn;
    @ViewInject(R.id.travelandapproval_addpricedetail_viewpager)
    ViewPagerForScrollView viewpager;

    /**
     * Filled by initToolButton before the adapter is built; the adapter receives these same lists.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    List<String> titles = new ArrayList<String>();

    TravelAndApprovalUnderDayDeatilFragmentAdapter fragmentAdapter;
    /**
     * Days chosen on the calling screen, read from the choosed extra.
     */
    public ArrayList<DayData> choosed;
    CityContent startCity, endCity;

    /**
     * Per-page holders, one at each index from 0 to count, filled in initWidget.
     */
    List<TravelAndApprovalTrafficTravleinfos> trafficTravleinfoses = new ArrayList<TravelAndApprovalTrafficTravleinfos>();
    List<TravelAndApprovalLiveTravelinfos> liveTravelinfoses = new ArrayList<TravelAndApprovalLiveTravelinfos>();
    List<TravelAndApprovalOtherTravelinfos> otherTravelinfoses = new ArrayList<TravelAndApprovalOtherTravelinfos>();
    /**
     * Number of pages minus one; every loop here runs count + 1 times.
     */
    int count;

    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;


    @Override
    public void initWidget() {
        // The fragments and titles must exist before the adapter is created below, so this order
        // matters.
        initJumpData();
        initTopView();
        initToolButton();
        iteminfoses = new TravelAndApprovalTravelIteminfos();
        for (int i = 0; i < count + 1; i++) {
            TravelAndApprovalTrafficTravleinfos trafficitem = new TravelAndApprovalTrafficTravleinfos();
            TravelAndApprovalLiveTravelinfos liveitem = new TravelAndApprovalLiveTravelinfos();
            TravelAndApprovalOtherTravelinfos otheritem = new TravelAndApprovalOtherTravelinfos();
            trafficTravleinfoses.add(trafficitem);
            liveTravelinfoses.add(liveitem);
            otherTravelinfoses.add(otheritem);
        }
        fragmentAdapter = new TravelAndApprovalUnderDayDeatilFragmentAdapter(getSupportFragmentManager(), this,
                fragments, titles);
        viewpager.setAdapter(fragmentAdapter);
        toolbutton.setViewPager(viewpager);
        // Keeping count + 1 pages off screen keeps every page's fragment alive while the user
        // switches days.
        viewpager.setOffscreenPageLimit(count + 1);
        viewpager.setOnPageChangeListener(pagerchangerlist);

        saveandadd_btn.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    private void initToolButton() {
        for (int i = 0; i < count + 1; i++) {
            // Each fragment gets its page index and the pager, so it can refer to its own day.
            TravelAndApprovalUnderDayDeatilFragment fragment = new TravelAndApprovalUnderDayDeatilFragment(i, viewpager);
            fragments.add(fragment);
            // Titles count from one; count 2 gives DAY1, DAY2 and DAY3.
            titles.add("DAY" + (i + 1));
        }
    }

    private void initJumpData() {
        choosed = (ArrayList<DayData>) getIntent().getSerializableExtra("choosed");
        startCity = (CityContent) getIntent().getSerializableExtra("startCity");
        endCity = (CityContent) getIntent().getSerializableExtra("endCity");
    }

    private void initTopView() {
        topView.setTitle("添加费用明细");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Advances one page; on the last page ViewPager clamps the index, so the page stays
            // put but is still resized.
            case R.id.travelandapproval_addpricedetail_saveandadd_btn:
                viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                viewpager.resetHeight(viewpager.getCurrentItem());
                currentPosition = viewpager.getCurrentItem();
                break;
        }
    }

    private boolean hasEdit() {
        return false;
    }

    ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Cleared by the first scroll movement, so isFirst is true only until the user first
            // swipes.
            isFirst = false;
        }

        @Override
        public void onPageSelected(int position) {
            // ViewPagerForScrollView is resized to the selected page, and the page index is kept
            // for later use.
            viewpager.resetHeight(position);
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public int currentPosition = 0;
    TravelAndApprovalTravelIteminfos iteminfoses;
    public boolean isFirst = true;

}
