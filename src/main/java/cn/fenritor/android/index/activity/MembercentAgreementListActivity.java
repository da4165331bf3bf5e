/*
 * Shows agreement products in three tabs, each a MembercentAgreementFragment built with its own
 * code string: "0100" for flights, "0300" for hotels and "0000" for everything else. initWidget
 * sets the title and then hands the fragments and their tab titles to the tool button through a
 * CommonFragmentAdapter. A tab click stores the clicked view's id in currentPager.
 */
package cn.fenritor.android.index.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MembercentAgreementFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_agreement_layout)
public class MembercentAgreementListActivity extends BaseActivity {
    @ViewInject(R.id.membercent_agreement_toolbutton)
    HorizontalScrollToolButtom toolbutton;
    /**
     * Each fragment is created with the activity, so the same three instances back the tabs for
     * the activity's whole life.
     */
    MembercentAgreementFragment planFragment= new MembercentAgreementFragment("0100");
    MembercentAgreementFragment hotelFragment= new MembercentAgreementFragment("0300");
    MembercentAgreementFragment otherFragment= new MembercentAgreementFragment("0000");
    int currentPager;
    @ViewInject(R.id.membercent_agreement_topview)
    TopView topView;
    @Override
    public void initWidget() {

        topView.setTitle("协议产品");
        initToolButton();
    }
    private void initToolButton(){
        // The fragment list and the title list are matched by position, so adding, removing or
        // reordering a tab has to change both lists in the same way.
        ArrayList<Fragment> fragments= new ArrayList<Fragment>();
        fragments.add(planFragment);
        fragments.add(hotelFragment);
        fragments.add(otherFragment);
        ArrayList<String> titles=new ArrayList<>();
        titles.add("机票");
        titles.add("酒店");
        titles.add("其他");
        toolbutton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPager=v.getId();
            }
        });
    }
    boolean isFirst=true;

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst){
        }
    }
}
