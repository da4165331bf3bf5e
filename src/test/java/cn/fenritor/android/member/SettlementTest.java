/*
 * Checks the on-account side of a personal member: the arrears shown in the member centre, the
 * orders not yet settled, settlements made from them and deleted, and paying settlements at the
 * cashier. Each test first logs in through loginPersonal, which runs the real B2C login logic and
 * waits until the login cache reports a member. The arrears figures, order sums and settlement
 * amounts come from the back end's canned answers. A test can replace one answer before logging
 * in, as the departure-time test does.
 */
package cn.fenritor.android.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.member.activity.MemberCentAgreeMoneyActivity;
import cn.fenritor.android.member.activity.MemberCentDebetListActivity;
import cn.fenritor.android.member.activity.MemberCentNoReimbursementActivity;
import cn.fenritor.android.member.activity.MemberCentSettlementOrderListActivity;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;

/** A personal member who may book on account: the arrears, the orders not yet settled, and paying a settlement. */
public class SettlementTest extends MemberTestSupport {

    /**
     * Logs the personal member in through MemberLoginLogic itself rather than the test base's
     * login, and blocks until CacheLoginMemberInfo says someone is logged in.
     */
    private void loginPersonal() {
        // The database is loaded first, before the login logic runs.
        loadDatabase();
        MemberLoginRequest request = new MemberLoginRequest();
        request.setYhm("13912345678");
        request.setYhmm("abc123");
        // The callback is left empty; the wait below, not the callback, decides when the login is
        // done.
        MemberLoginLogic.doLogin(request, 1, Robolectric.buildActivity(Activity.class).setup().get(), "B2C",
                new MemberLoginLogic.LoginCallBack() {
                    @Override
                    public void execut(boolean isSuccess) {
                    }
                });
        waitFor("login", CacheLoginMemberInfo::isLogin);
        // Takes the screen the login starts off the queue, so later next() calls in the test find
        // only the screens the test itself starts.
        nextStarted();
    }

    /**
     * The member centre shows the arrears; the orders not yet settled add up as they are checked, and
     * the checked ones make a settlement (none checked: the member is asked to choose).
     */
    @Test
    public void unsettledOrdersMakeASettlement() {
        loginPersonal();
        final IndexActivity home = start(IndexActivity.class);
        click(home.findViewById(R.id.index_bottom_menu_vip_layout));
        // The member centre loads the arrears after the bottom tab is shown, so the test waits for
        // the sum rather than asserting at once.
        waitFor("the arrears", () -> texts(home).contains("￥2989.5"));
        tap(home, "协议欠款");
        MemberCentAgreeMoneyActivity arrears = follow(MemberCentAgreeMoneyActivity.class);
        // 2010.5 is 5000.00 less the 2989.50 owed.
        assertShows(arrears, "2989.50", "5000.00", "2010.5");
        tap(arrears, "未报销订单");
        final MemberCentNoReimbursementActivity orders = start(MemberCentNoReimbursementActivity.class,
                next(MemberCentNoReimbursementActivity.class));
        waitFor("the orders", () -> texts(orders).contains("上海虹桥-广州南 G99"));
        assertShows(orders, "广州-上海 CZ3523", "¥1260.00", "上海虹桥宾馆 高级大床房 2晚", "¥936.00", "合计：¥0");
        click(orders.findViewById(R.id.membercent_noreim_submit_btn));
        // Submitting with no order checked only shows this toast.
        waitForToast("请选择需要结算的订单");
        tap(orders, "广州-上海 CZ3523");
        tap(orders, "上海虹桥宾馆 高级大床房 2晚");
        // The flight and the hotel add up: 1260.00 + 936.00 = 2196.
        assertShows(orders, "合计：¥2196");
        tap(orders, "全选");
        // With all three orders checked the sum is 2989.5, so the train order alone is 2989.5 −
        // 2196 = 793.5.
        assertShows(orders, "合计：¥2989.5");
        tap(orders, "全选");
        // A second 全选 clears every check, including the two set one by one.
        assertShows(orders, "合计：¥0");
        tap(orders, "上海虹桥-广州南 G99");
        click(orders.findViewById(R.id.membercent_noreim_submit_btn));
        // Only the train order is checked, so the settlement made is the 793.5 one that the list
        // shows below.
        waitForToast("结算单已生成");
        // the order settled leaves the orders not yet settled, and its settlement stands in 结算订单
        waitFor("the order settled gone", () -> !texts(orders).contains("上海虹桥-广州南 G99"));
        assertShows(orders, "广州-上海 CZ3523", "上海虹桥宾馆 高级大床房 2晚");
        final MemberCentSettlementOrderListActivity list = start(MemberCentSettlementOrderListActivity.class);
        waitShows(list, "793.5", "2196.00", "580.00");
        // deleted, it leaves the list and its order is unsettled again
        click(inRowOf(list.getWindow().getDecorView(), "793.5", R.id.membercentsettlementorderlistadpter_item_delete));
        waitFor("the settlement deleted", () -> !texts(list).contains("793.5"));
        assertShows(list, "2196.00", "580.00");
        // A fresh unsettled-orders screen is started, so its list is loaded again after the
        // delete.
        final MemberCentNoReimbursementActivity again = start(MemberCentNoReimbursementActivity.class);
        waitShows(again, "上海虹桥-广州南 G99", "广州-上海 CZ3523");
        // a sample settlement deleted leaves too
        click(inRowOf(list.getWindow().getDecorView(), "580.00", R.id.membercentsettlementorderlistadpter_item_delete));
        waitFor("the sample deleted", () -> !texts(list).contains("580.00"));
        assertShows(list, "2196.00");
    }

    /** The arrears' 明细 list shows each order's departure time on its out-date line, not its booking time. */
    @Test
    public void arrearsListShowsDepartureTime() throws Exception {
        // The canned answer is replaced before login; its booking time (ydsj) and departure time
        // (cfdatetime) differ, so the row shows which one the list reads.
        answer("COMM_B2C_queryDebtOrder", "{\"sts\": \"1\", \"count\": \"1\", \"qkdjh\": [{\"ywdh\": \"DD2027010500007\", \"cpbh\": \"0100\","
                + " \"cpmx\": \"国内机票\", \"ydsj\": \"2027-01-05 09:15:00\", \"cfdatetime\": \"2027-01-20 07:40\", \"cjr\": \"陈晓明\","
                + " \"hcmc\": \"北京-成都 CA4101\", \"qkje\": \"1380.00\", \"qkzt\": \"1\", \"zhhkr\": \"2027-02-28\"}]}");
        loginPersonal();
        MemberCentAgreeMoneyActivity arrears = start(MemberCentAgreeMoneyActivity.class);
        tap(arrears, "明细");
        final MemberCentDebetListActivity list = start(MemberCentDebetListActivity.class, next(MemberCentDebetListActivity.class));
        waitShows(list, "北京-成都 CA4101");
        View outdate = inRowOf(list.getWindow().getDecorView(), "北京-成都 CA4101", R.id.membercent_debet_item_outdate_tv);
        // The out-date line must hold cfdatetime exactly, not ydsj.
        assertEquals("2027-01-20 07:40", ((TextView) outdate).getText().toString());
    }

    /** A settlement checked is paid at the cashier, for the sum it owes. */
    @Test
    public void settlementIsPaid() {
        loginPersonal();
        final MemberCentSettlementOrderListActivity list = start(MemberCentSettlementOrderListActivity.class);
        waitFor("the settlements", () -> texts(list).contains("2196.00"));
        assertShows(list, "2026-12-10", "580.00", "2026-11-25", "待结款");
        tap(list, "结算");
        // 结算 with nothing checked shows the notice toast and, as the next line checks, starts no
        // screen.
        waitForToast(list.getString(R.string.membercentsettlementorderlistactivity_layout_submitordernotice));
        assertEquals(null, nextStarted());
        View root = list.getWindow().getDecorView();
        click(inRowOf(root, "2196.00", R.id.membercentsettlementorderlistadpter_item_checkimg));
        click(inRowOf(root, "580.00", R.id.membercentsettlementorderlistadpter_item_checkimg));
        // Two settlements checked: 2196.00 + 580.00 = 2776.
        assertShows(list, "2776");
        tap(list, "结算");
        Intent pay = next(WXPayEntryActivity.class);
        // The cashier is opened with scene type 81 and one OrderInfo per settlement checked, the
        // 2196.00 one first.
        assertEquals("81", pay.getStringExtra("SceneType"));
        @SuppressWarnings("unchecked")
        ArrayList<OrderInfo> infos = (ArrayList<OrderInfo>) pay.getSerializableExtra("OrderInfos");
        assertEquals(2, infos.size());
        assertEquals("JS2026121000003", infos.get(0).getDdbh());
        assertEquals("2196.00", infos.get(0).getDdje());
    }
}
