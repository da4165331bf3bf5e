/*
 * Shows an order-list filter screen. The title bar reads "订单筛选". The filter fragment placed in the
 * container depends on apptraveltype: one for "B2G" and another for "B2C". Tapping
 * restore-defaults closes the screen with result code 301.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.b2cfragment.FlightB2COrderListScreenFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GOrderListScreenFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flight_orderlist_search_layout)
public class FlightOrderLisScreeningActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.flight_orderlist_search_topview)
    TopView search_topview;
    @ViewInject(R.id.plane_orderlistingscreen_restoredefaults_lineral)
    LinearLayout restoredefaults_lineral;
    @ViewInject(R.id.plane_orderlistingscreen_restoredefaults)
    TextView restoredefaults;
    /**
     * 开始时间
     */
    private static final int STARTTIMEREQUEST = 121;
    /**
     * 结束时间
     */
    private static final int ENDTIMEREQUEST = 120;

    private static final String CHOOSE_DATE = "CHOOSE_DATE";
    FlightB2GOrderListScreenFragment b2gorderscreenFragment = new FlightB2GOrderListScreenFragment();
    FlightB2COrderListScreenFragment b2corderscreenFragment = new FlightB2COrderListScreenFragment();

    @Override
    public void initWidget() {
        search_topview.setTitle("订单筛选");
        restoredefaults.setOnClickListener(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Any value other than "B2G" or "B2C" commits no transaction and leaves the container
        // empty.
        if ("B2G".equals(apptraveltype)) {
            fragmentTransaction.replace(R.id.plane_orderlistingscreen_restoredefaults_lineral, b2gorderscreenFragment).commit();
        } else if ("B2C".equals(apptraveltype)) {
            fragmentTransaction.replace(R.id.plane_orderlistingscreen_restoredefaults_lineral, b2corderscreenFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plane_orderlistingscreen_restoredefaults:// 恢复默认点击
                Intent intent = new Intent();
                // Returns result code 301 with an Intent that carries no extras, then finishes. No
                // filter values are passed back from here.
                setResult(301, intent);
                finish();
                break;

        }
    }
}
