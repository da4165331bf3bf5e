/*
 * Hosts RentCarSelectPlaceFragment under a title that switches between choosing the pick-up place
 * and choosing the drop-off place.
 */
package cn.fenritor.android.rentcar.activity;

import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarSelectPlaceFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rentcar_select_place_layout)
public class RentCarSelectPlaceActivity extends BaseActivity {

    @ViewInject(R.id.rentcar_select_place_topview)
    TopView topView;

    @ViewInject(R.id.rentcar_select_place_under_layout)
    LinearLayout under_layout;

    public RentCarSelectPlaceFragment selectPlaceFragment = new RentCarSelectPlaceFragment();

    @Override
    public void initWidget() {
        // The default of 0 means a missing extra gives the pick-up title.
        int title = getIntent().getIntExtra("title",0);
        initTopview(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_select_place_under_layout,selectPlaceFragment).commit();
    }

    private void initTopview(int title) {
        // Only 0 selects the pick-up title; every other value, not just 1, gives the drop-off
        // title.
        topView.setTitle(title == 0 ? "选择上车地点" : "选择下车地点");
    }
}
