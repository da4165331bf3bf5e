/*
 * Shows the detail page of a product comparison: initWidget places one data fragment into the
 * activity's data container and then sets up the title bar, whose right button is labelled for
 * sharing and shows a toast when pressed.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelProductContrastDetailsDataFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_product_contrast_details_activity)
public class TravelProductContrastDetailsActivity extends BaseActivity {


    @ViewInject(R.id.travel_product_contrast_details_topview)
    TopView topView;
    @ViewInject(R.id.travel_product_contrast_details_data_lly)
    LinearLayout data_linrarl;
    TravelProductContrastDetailsDataFragment detailsDataFragment;
    private FragmentManager fragmentManager;

    @Override
    public void initWidget() {
        detailsDataFragment=new TravelProductContrastDetailsDataFragment();
        fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // The fragment is created on the line above, so isAdded is false here and the replace
        // always runs. Any views already in the container are cleared first, because replace swaps
        // out fragments but not plain child views.
        if (!detailsDataFragment.isAdded()){
            if(data_linrarl.getChildCount()>0){
                data_linrarl.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_product_contrast_details_data_lly,detailsDataFragment);
        }
        // commit is asynchronous, so the fragment's view appears on a later main-thread pass,
        // after initTopview has already run.
        fragmentTransaction.commit();
        initTopview();
    }

    private void initTopview() {
        topView.setRightButtontext("分享");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                ToastUtils.Toast_default("分享成功");
            }
        });
    }


}
