/*
 * Shows the logged-in member's balance from the login cache and links to a detail list and a
 * recharge screen. On back press it hands the shown balance back to the caller. initWidget fills
 * price_tv and onBackPressed later reads it, so the returned "money" value is whatever text that
 * view holds.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <b>功能：</b>账户余额<br>
 */


@ContentView(R.layout.membercentaccountbalanceactivity_layout)
public class MemberCentAccountBalanceActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.member_cent_mymoneybag_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_mymoneybag_price_tv)
    TextView price_tv;
    @ViewInject(R.id.member_cent_mymoneybag_recharge)
    RelativeLayout recharge;


    @Override
    public void initWidget() {
        initTopview();
        // A null balance is shown as "0", so the back result then carries "0". getVipMember is
        // called twice here and must return a non-null member.
        SetViewUtils.setView(price_tv, CacheLoginMemberInfo.getVipMember().getYck() == null ? "0" : CacheLoginMemberInfo.getVipMember().getYck());
        recharge.setOnClickListener(this);
    }

    private void initTopview(){
        topView.setTitle("账户余额");
        topView.setRighttext("明细");
        // The right-side text of the top bar opens the wallet detail list without expecting a
        // result.
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                startActivity(new Intent(MemberCentAccountBalanceActivity.this,MemberCentWalletListActivity.class));
            }
        });
    }

    /**
     * The result is set before super.onBackPressed() finishes the screen; the caller receives result
     * code 101 with the displayed balance text under "money".
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("money",price_tv.getText().toString());
        setResult(101,intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_cent_mymoneybag_recharge:
                // Passes "YYCJ" with the value 2 to the deposit screen, which decides what that
                // value means.
                startActivity(new Intent(this, MemberCentPreDepositActivity.class).putExtra("YYCJ",2));
                break;
        }
    }
}
