/*
 * Hosts the travel product list: initWidget puts an info fragment and a screen fragment into their
 * two containers in a single transaction. The other public methods are pass-throughs for other
 * code. Some update the title bar, and the rest forward to infoFragment. When a launched screen
 * returns result code 30, onActivityResult calls infoFragment.changeScreenConditionRequest.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelProductListInfoFragment;
import cn.fenritor.android.travel.fragment.TravelProductListScreenFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_product_list_activity)
public class TravelProductListActivity extends BaseActivity {

    @ViewInject(R.id.travel_product_list_topview)
    private TopView topview;
    @ViewInject(R.id.travel_product_list_screen_lly)
    LinearLayout screen_lineral;
    @ViewInject(R.id.travel_product_list_lly)
    LinearLayout list_lineral;
    private FragmentManager fm;
    final int  SCREEN_BACK = 20;
    public TravelProductListInfoFragment infoFragment = new TravelProductListInfoFragment();
    public TravelProductListScreenFragment screenFragment = new TravelProductListScreenFragment();

    @Override
    public void initWidget() {
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (!infoFragment.isAdded()) {
            if(list_lineral.getChildCount()>0){
                list_lineral.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_product_list_lly, infoFragment);
        }
        // Both containers are cleared of leftover child views before replace, since replace only
        // swaps fragments.
        if (!screenFragment.isAdded()){
            if(screen_lineral.getChildCount()>0){
                screen_lineral.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_product_list_screen_lly,screenFragment);
        }
        fragmentTransaction.commit();
    }

    public View getContrastView(){
        return infoFragment.getContrastView();
    }
    /**
     * Sets the subtitle to a count of the form 共N条, so num 12 gives 共12条. The String overload
     * below sets the main title instead.
     */
    public void refreshTopView(int num){
        topview.setTitleBelowText("共" + num + "条");
    }

    public void setTittleBelowTextGone(){
        topview.setTitleBelowTextGone();
    }

    public void refreshView(boolean b, int num) {
        infoFragment.refreshData(b, num);
    }

    public void refreshTopView(String titleText){
        topview.setTitle(titleText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch reads resultCode, not requestCode, so any launched screen that returns 30
        // triggers this. Every other result code is ignored.
        switch (resultCode){
            case 30:
                infoFragment.changeScreenConditionRequest();
                break;
        }
    }


    public void refreshListSortWay(String way) {
        infoFragment.refreshListSortWay(way);
    }

    public void refreshHasContrastProduct() {
        infoFragment.refreshHasContrastProduct();
    }
}
