/*
 * Lists the products saved for comparison and lets the user clear them. initWidget puts a data
 * fragment and a bottom button fragment into their containers in one transaction, then wires the
 * title bar. Its right button asks for confirmation before deleting every stored comparison
 * record, and its back button closes the screen. The public methods pass queries through to the
 * data fragment and let other code hide the bottom bar. Both fragment fields are built with the
 * activity, so they exist before initWidget runs and are never reassigned.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.fragment.TravelProductContrastListBottomButtonFragment;
import cn.fenritor.android.travel.fragment.TravelProductContrastListDataFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_product_contrast_list_activity)
public class TravelProductContrastListActivity extends BaseActivity {
    @ViewInject(R.id.travel_product_contrast_list_data_lly)
    LinearLayout contrast_list_data_lianearl;
    @ViewInject(R.id.travel_product_contrast_list_bottom_button_lly)
    LinearLayout contrast_list_bottom_button_lianearl;
    @ViewInject(R.id.travel_product_contrast_list_topview)
    TopView topView;
    private FragmentManager fm;
    /**
     * Public and created at construction, so getHistoryDatas, hasChoosedNumber and the clear
     * action all work on this same instance.
     */
    public TravelProductContrastListDataFragment listDataFragment = new TravelProductContrastListDataFragment();
    TravelProductContrastListBottomButtonFragment bottomButtonFragment = new TravelProductContrastListBottomButtonFragment();

    @Override
    public void initWidget() {
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (!listDataFragment.isAdded()) {
            if (contrast_list_data_lianearl.getChildCount() > 0) {
                contrast_list_data_lianearl.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_product_contrast_list_data_lly, listDataFragment);
        }
        if (!bottomButtonFragment.isAdded()) {
            if (contrast_list_bottom_button_lianearl.getChildCount() > 0) {
                contrast_list_bottom_button_lianearl.removeAllViews();
            }
            // The bottom container is made visible whenever its fragment is added here.
            // refreshBottomButtonGone is the only other place in this class that changes its
            // visibility.
            contrast_list_bottom_button_lianearl.setVisibility(View.VISIBLE);
            fragmentTransaction.replace(R.id.travel_product_contrast_list_bottom_button_lly, bottomButtonFragment);
        }
        // Both replacements go through one commit, so the two fragments are attached together.
        fragmentTransaction.commit();
        initTopView();
    }

    private void initTopView() {
        topView.setRightButtontext("清空");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                final CustomDialog dialog = new CustomDialog(TravelProductContrastListActivity.this);
                dialog.setMessage("确认要清空全部产品吗");
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed first. Then the rows are deleted from the
                        // database, the list fragment redraws and updates its empty-state image,
                        // and finally the bottom bar is hidden because no products remain.
                        dialog.dismiss();
                        VeDbUtils.deleteAll(TravelContrastProductHistory.class);
                        listDataFragment.refreshView();
                        listDataFragment.refreshNoProductImg();
                        refreshBottomButtonGone();
                    }
                });
                dialog.showDialog();
            }
        });
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    /**
     * Passes straight through to the data fragment and returns whatever list that fragment holds.
     */
    public ArrayList<TravelContrastProductHistory> getHistoryDatas() {
        return listDataFragment.getHistoryDatas();
    }

    public void refreshBottomButtonGone() {
        contrast_list_bottom_button_lianearl.setVisibility(View.GONE);
    }

    public int hasChoosedNumber() {
        return listDataFragment.hasChoosedNumber();
    }

}
