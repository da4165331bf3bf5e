/*
 * Shows a member's used, total and available agreement credit from the cached login data and links
 * to related lists. initWidget first writes 0.0 into all three values so they stay zero when no
 * member is cached, then overwrites them from the member. The top bar's right text and the orders
 * row each open another screen.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 协议欠款界面
 *
 */
@ContentView(R.layout.membercent_agree_money_layout)
public class MemberCentAgreeMoneyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.membercent_agree_topview)
    TopView topView;
    @ViewInject(R.id.membercent_agree_money_tv)
    TextView money_tv;//已用授信额度
    @ViewInject(R.id.membercent_agree_maxmoney_tv)
    TextView maxmoney_tv;//授信额度
    @ViewInject(R.id.membercent_agree_canuse_money_tv)
    TextView canuse_money_tv;//可用额度
    @ViewInject(R.id.membercent_agree_orders_layout)
    RelativeLayout orders_layout;
    @ViewInject(R.id.membercent_agree_summarys_layout)
    RelativeLayout summarys_layout;
    @ViewInject(R.id.membercent_agree_money_layout_line)
    View money_layout_line;

    @Override
    public void initWidget() {
        initTopView();
        SetViewUtils.setView(money_tv, "0.0");
        SetViewUtils.setView(maxmoney_tv, "0.0");
        SetViewUtils.setView(canuse_money_tv, "0.0");

        // Used and total are shown as the member's raw strings, while the available value is
        // computed from their parsed numbers.
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        if (vipMember != null) {
            String dhked = vipMember.getDhked();
            SetViewUtils.setView(money_tv, dhked);
            String zdqked = vipMember.getZdqked();
            SetViewUtils.setView(maxmoney_tv, zdqked);
            double zdkqedprice = 0.0;
            // An unparsable or null string leaves the value at 0.0 instead of failing; for example
            // total 5000 and used 1200.5 give 3799.5, while an unparsable used value makes
            // available equal the total.
            try {
                zdkqedprice = Double.valueOf(zdqked);
            } catch (Exception e) {
            }
            double dhkedprice = 0.0;
            try {
                dhkedprice = Double.valueOf(dhked);
            } catch (Exception e) {
            }
            // The difference is shown through String.valueOf, so a whole amount appears with a
            // trailing .0, such as 5000.0.
            double sub = Arith.sub(zdkqedprice, dhkedprice);
            SetViewUtils.setView(canuse_money_tv, String.valueOf(sub));
        }
        isShowOrderReword();
        orders_layout.setOnClickListener(this);
        summarys_layout.setOnClickListener(this);
    }

    /**
     * Always hides the summaries row and its divider, so that row's branch in onClick is not
     * reached while it stays hidden.
     */
    private void isShowOrderReword() {
        SetViewUtils.setVisible(summarys_layout, false);
        SetViewUtils.setVisible(money_layout_line, false);
    }

    private void initTopView() {
        topView.setTitle("协议欠款");
        topView.setRighttext("明细");
        // The right-hand text acts as the button, and execute opens the debt detail list.
        topView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                startActivity(new Intent(MemberCentAgreeMoneyActivity.this, MemberCentDebetListActivity.class));
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_agree_orders_layout:
                startActivity(new Intent(this, MemberCentNoReimbursementActivity.class));
                break;

            case R.id.membercent_agree_summarys_layout:
                startActivity(new Intent(this, MemberCentSettlementOrderListActivity.class));
                break;
            default:
                break;
        }

    }
}
