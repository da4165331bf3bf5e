/*
 * Sets up a two-page screen in which a tool button with two tabs and a ViewPager with two
 * fragments are kept in step in both directions. initWidget sets the title and adds the tabs, then
 * calls initView, which builds the fragment list in the same order as the tabs, so index 0 and
 * index 1 mean the same content in both widgets. Swiping a page moves the tab highlight, and
 * clicking the tool button pages to the position the button reports.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.SendTravelItineraryFragment;
import cn.fenritor.android.member.fragment.TravelInfoFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_my_travel_info)
public class MytravelInfoActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.my_travel_info_topview)
    TopView my_travel_info_topview;
    @ViewInject(R.id.my_travel_info_toolbutton)
    ToolButton my_travel_info_toolbutton;
    @ViewInject(R.id.my_travel_viewpage)
    ViewPager my_travel_viewpage;

    private SendTravelItineraryFragment sendTravelItineraryFragment;
    private TravelInfoFragment travelInfoFragment;
    /**
     * Page order is fixed by the adds in initView: index 0 is the travel info fragment and index 1
     * is the send itinerary fragment, matching the tab order added in initWidget.
     */
    private ArrayList<Fragment> list = new ArrayList<Fragment>();


    @Override
    public void initWidget() {
        my_travel_info_topview.setTitle("我的差旅信息");
        my_travel_info_toolbutton.addTextTabImageIndi("差旅信息", R.mipmap.ic_current);
        my_travel_info_toolbutton.addTextTabImageIndi("发送行程", R.mipmap.ic_current);
        // The tab is set to 0 here and the pager to 0 in initView, so both start on the same
        // index.
        my_travel_info_toolbutton.setCurrentItem(0);
        initView();

    }

    private void initView() {
        sendTravelItineraryFragment=new SendTravelItineraryFragment();
        travelInfoFragment=new TravelInfoFragment();
        list.add(travelInfoFragment);
        list.add(sendTravelItineraryFragment);
        my_travel_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), list));
        // With only two pages, a limit of one keeps the neighbouring page, and so both fragments,
        // alive while the user switches between them.
        my_travel_viewpage.setOffscreenPageLimit(1);
        my_travel_viewpage.setCurrentItem(0);
        my_travel_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-to-tab direction of the sync; the click listener below handles
                // tab-to-page.
                my_travel_info_toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        my_travel_info_toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages to whatever index the tool button holds, so a tab added without a matching
                // fragment in the list would point past the adapter's last page.
                my_travel_viewpage.setCurrentItem(my_travel_info_toolbutton.getCurrentPosition());
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
