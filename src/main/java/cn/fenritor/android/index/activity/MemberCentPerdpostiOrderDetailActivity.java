/*
 * Hosts MemberCentPerdpostiOrderInfoFragment to show one deposit-account record and titles the
 * page by scene. initJumpData copies the YYCJ scene and the optional DepositBill, CZDX and TXDX
 * extras. initBindFragment then forwards them under the same keys as fragment arguments before the
 * title is set.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.android.index.fragment.MemberCentPerdpostiOrderInfoFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_per_dposti_order_detail_layout)
public class MemberCentPerdpostiOrderDetailActivity extends BaseActivity {

    @ViewInject(R.id.member_cent_per_deposeit_order_detail_topview)
    private TopView topview;

    private int yycj;
    private DepositBill bill;
    private CZDX czdx;
    private TXDX txdx;

    MemberCentPerdpostiOrderInfoFragment orderInfoFragment = new MemberCentPerdpostiOrderInfoFragment();

    @Override
    public void initWidget() {
        initJumpData();
        initBindFragment();
        initTopView();
    }

    private void initJumpData() {
        // A missing YYCJ defaults to 1, which gives the consumption title.
        yycj = getIntent().getIntExtra("YYCJ", 1);
        bill = (DepositBill) getIntent().getSerializableExtra("DepositBill");
        czdx = (CZDX) getIntent().getSerializableExtra("CZDX");
        txdx = (TXDX) getIntent().getSerializableExtra("TXDX");
    }

    private void initBindFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("YYCJ", yycj);
        bundle.putSerializable("DepositBill", bill);
        bundle.putSerializable("CZDX", czdx);
        bundle.putSerializable("TXDX", txdx);
        // The arguments are set before the transaction commits, so the fragment can read them when
        // it is created; replace swaps out any fragment already in the container.
        orderInfoFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.member_cent_per_deposeit_order_detail_content, orderInfoFragment).commit();
    }

    private void initTopView() {
        // Scenes 1 to 4 map to the consumption, refund, top-up and withdrawal titles; any other
        // value leaves the title unset.
        if (1 == yycj) {
            topview.setTitle("消费明细");
        } else if (2 == yycj) {
            topview.setTitle("退款明细");
        } else if (3 == yycj) {
            topview.setTitle("充值明细");
        } else if (4 == yycj) {
            topview.setTitle("提现明细");
        }
    }
}
