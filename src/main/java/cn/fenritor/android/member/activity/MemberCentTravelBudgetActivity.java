/*
 * Hosts the travel budget fragment in its layout container under a fixed title. After the activity
 * is recreated, the FragmentManager may already hold the fragment in that container, so initWidget
 * reuses it and adds the newly constructed one only when none exists.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.MemberCentTravelBudgetFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员中心差旅预算
 */
@ContentView(R.layout.member_cent_travel_budget_activity)
public class MemberCentTravelBudgetActivity extends BaseActivity{

    @ViewInject(R.id.member_cent_travel_budget_activity_topview)
    TopView topView;

    @ViewInject(R.id.member_cent_travel_budget_fragment_lly)
    LinearLayout travel_budget_fragment_lly;

    /**
     * Replaced by the restored instance when one exists, so this field refers to the fragment that
     * is displayed.
     */
    MemberCentTravelBudgetFragment travelBudgetFragment = new MemberCentTravelBudgetFragment();
    @Override
    public void initWidget() {
        topView.setTitle("差旅预算");
        // Returning early keeps a second fragment from being added to the same container.
        android.support.v4.app.Fragment restored = getSupportFragmentManager().findFragmentById(R.id.member_cent_travel_budget_fragment_lly);
        if (restored instanceof MemberCentTravelBudgetFragment) {
            travelBudgetFragment = (MemberCentTravelBudgetFragment) restored;
            return;
        }
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm
                .add(R.id.member_cent_travel_budget_fragment_lly, travelBudgetFragment)
                .commit();
    }

}
