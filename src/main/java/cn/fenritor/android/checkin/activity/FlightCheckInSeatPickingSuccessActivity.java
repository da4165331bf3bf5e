/*
 * Shows the check-in success screen. The back key, the top view's back and "完成" buttons and the
 * continue button all call goBack, which calls VeApplication.cleanAcitivitysFromStack with this
 * activity and then finishes it. The continue button is shown and wired only when the incoming
 * flag is "0".
 */
package cn.fenritor.android.checkin.activity;

import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightcheckinseatpickingsuccessactivity_layout)
public class FlightCheckInSeatPickingSuccessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.flightcheckinseatpickingsuccessactivity_topview)
    TopView topview;
    @ViewInject(R.id.flight_checkinpicksuccess_continuecheckin)
    SubmitButton continuecheckin;
    String orderId;
    private String flag;

    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        topview.setTitle("值机成功");
        flag = getIntent().getStringExtra("flag");
        getIntent().getStringExtra("BDF");
        orderId = getIntent().getStringExtra("ORN");
        topview.setRighttext("完成");
        topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                goBack();
            }
        });
        topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                goBack();
            }
        });
        // The flag arrives from the seat picking screen, which passes on the value from its own
        // intent.
        if ("0".equals(flag)) {
            continuecheckin.setVisibility(View.VISIBLE);
            continuecheckin.setOnClickListener(this);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and routed to goBack; any other key gets the
        // default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Every exit path goes through here, so the stack cleanup runs before finish however the user
     * leaves.
     */
    protected void goBack() {
        VeApplication.cleanAcitivitysFromStack(this);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_checkinpicksuccess_continuecheckin:
                goBack();
                break;
            default:
                break;
        }
    }


}
