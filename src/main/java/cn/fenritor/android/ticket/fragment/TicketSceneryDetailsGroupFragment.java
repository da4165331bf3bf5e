/*
 * Hosts three child fragments: ticket types, booking info and recommendations. Each goes into its
 * own LinearLayout, all in one child transaction started from onViewCreated. When built with the
 * two-argument constructor, it registers its root view with the ViewPagerForScrollView under the
 * given type. After adding the children it turns focus off on its own root view.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 票型/预订信息/景区推荐父fragment
 */
public class TicketSceneryDetailsGroupFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_group_fragment,container,false);
        x.view().inject(this,view);
        // The framework recreates fragments through the public no-argument constructor. viewPager
        // is then null and registration is skipped.
        if(viewPager!=null){
            viewPager.setObjectForPosition(view,type);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        refeshFauseAble(false);
    }

    @ViewInject(R.id.ticket_scenery_details_group_fragment_ticket_type_layout)
    LinearLayout ticket_type_layout;
    @ViewInject(R.id.ticket_scenery_details_group_fragment_book_info_layout)
    LinearLayout book_info_layout;
    @ViewInject(R.id.ticket_scenery_details_group_fragment_recommend_layout)
    LinearLayout recommend_layout;
    /**
     * Public so a host can reach the children. Each initData call replaces them with new
     * instances.
     */
    public TicketSceneryDetailsFragment detailsFragment;
    public TicketSceneryDetailsBookInfoFragment infoFragment;
    public TicketSceneryDetailsRecommendFragment recommendFragment;

    private int type;
    private ViewPagerForScrollView viewPager;

    public TicketSceneryDetailsGroupFragment() {
    }

    public TicketSceneryDetailsGroupFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type = type;
    }

    private void initData() {

        FragmentTransaction fragmentTransaction;
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        detailsFragment = new TicketSceneryDetailsFragment();
        // A newly built fragment is never added yet, so each branch always runs.
        if (!detailsFragment.isAdded()) {
            // Clears leftover child views in the container before the replace.
            if(ticket_type_layout.getChildCount()>0){
                ticket_type_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.ticket_scenery_details_group_fragment_ticket_type_layout, detailsFragment);
        }

        infoFragment = new TicketSceneryDetailsBookInfoFragment();
        if (!infoFragment.isAdded()) {
            if(book_info_layout.getChildCount()>0){
                book_info_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.ticket_scenery_details_group_fragment_book_info_layout, infoFragment);
        }
        recommendFragment = new TicketSceneryDetailsRecommendFragment();
        if (!recommendFragment.isAdded()) {
            if(recommend_layout.getChildCount()>0){
                recommend_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.ticket_scenery_details_group_fragment_recommend_layout, recommendFragment);
        }
        // commit only schedules the transaction. The children's views are created later, not when
        // initData returns, so calling getData on detailsFragment right away would find no
        // adapter.
        fragmentTransaction.commit();
    }

    /**
     * 设置根视图是否可获取焦点
     */
    public void refeshFauseAble(boolean isCan){
        // getView() returns the root from onCreateView, so this must only be called after the view
        // exists, as it is from onViewCreated.
        getView().setFocusableInTouchMode(isCan);
        getView().setFocusable(isCan);
    }
}
