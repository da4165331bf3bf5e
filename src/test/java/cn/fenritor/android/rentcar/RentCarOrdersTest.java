/*
 * Drives the car orders screens: the order lists with the counts in their tab titles, a ride's
 * detail and its cancel through the reason screen, a refund's detail, and the filter screen. Every
 * test starts from a company account logged in from the welcome screen. One test switches to a
 * personal member before opening the list. The list, detail, reason and filter screens are started
 * by hand from the intents the previous screen started. Results are passed back to the list with
 * receiveResult, since Robolectric runs no real back stack. The back end's canned answers supply
 * the orders, and one test replaces an answer to drop a field.
 */
package cn.fenritor.android.rentcar;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectReasonActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
/**
 * The car orders as the member centre opens them: both lists with their counts, a ride's detail
 * with its driver and the cancel that asks for a reason, and a refund's detail.
 */
public class RentCarOrdersTest extends ScreenTestBase {

    /**
     * Runs before every test, so even the personal-member test is first logged in as the company
     * account.
     */
    @Before
    public void login() {
        login(WelcomeActivity.class, "张三");
    }

    /**
     * Opens the list directly, without going through the member centre.
     */
    private RentCarOrderListActivity ordersList() {
        return start(RentCarOrderListActivity.class);
    }

    /** 我的订单 → 用车订单, back, and 用车订单 again: the list opened a second time shows its orders too. */
    @Test
    public void ordersListOpenedAgainShowsItsOrders() {
        MemberCentAllordersActivity all = start(MemberCentAllordersActivity.class);
        // Opened twice from one member centre screen; the second pass fails if the list only loads
        // its orders the first time it is opened.
        for (int opened = 1; opened <= 2; opened++) {
            tap(all, "用车订单");
            RentCarOrderListActivity orders = follow(RentCarOrderListActivity.class);
            waitShows(orders, "司机已接单", "首汽约车·接机");
            // Back must finish the list, so the next tap starts a new list rather than reusing
            // this one.
            orders.onBackPressed();
            assertTrue(orders.isFinishing());
        }
    }

    @Test
    public void ordersRefundsAndTheirDetails() {
        final RentCarOrderListActivity list = ordersList();
        // The tab titles carry the counts from the back end: three ordinary orders and one refund;
        // the wait ends only once both lists have loaded.
        waitFor("orders", () -> texts(list).contains("普通订单(3)"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("退款订单(1)"));
        assertTrue(shown, shown.contains("司机已接单\n首汽约车·专车\n预估金额:\n¥52.00"));
        assertTrue(shown, shown.contains("待派车\n首汽约车·接机\n应付金额:\n¥88"));

        tap(list, "司机已接单");
        Intent toRide = next();
        assertEquals(RentCarOrderDetailActivity.class.getName(), toRide.getComponent().getClassName());
        // The detail is told which ride to load only through the OrderId extra.
        assertEquals("YC2612140001", toRide.getStringExtra("OrderId"));
        final RentCarOrderDetailActivity ride = start(RentCarOrderDetailActivity.class, toRide);
        waitFor("ride", () -> texts(ride).contains("京B·8K261"));
        shown = texts(ride);
        assertTrue(shown, shown.contains("司机已接单\n因公\n订单编号:\nYC2612140001"));
        assertTrue(shown, shown.contains("王师傅\n13911112222"));
        tap(ride, "取消");
        Intent toReason = next();
        assertEquals(RentCarSelectReasonActivity.class.getName(), toReason.getComponent().getClassName());
        // The reason screen gets the order's ffgz value as an extra, checked here as "0".
        assertEquals("0", toReason.getStringExtra("ffgz"));

        // The list is still alive under the detail, so its refund tab is tapped directly; the
        // refund row then opens its own detail keyed by the tgorder extra.
        tap(list, "退款订单(1)");
        tap(list, "退款中");
        Intent toRefund = next();
        assertEquals(RentCarMeetSendRefundOrderDetailActivity.class.getName(), toRefund.getComponent().getClassName());
        assertEquals("TGJS2611200003", toRefund.getStringExtra("tgorder"));
        final RentCarMeetSendRefundOrderDetailActivity refund = start(RentCarMeetSendRefundOrderDetailActivity.class, toRefund);
        waitFor("refund", () -> texts(refund).contains("TGJS2611200003"));
        shown = texts(refund);
        assertTrue(shown, shown.contains("退款详情\n") && shown.contains("退款中"));
        assertTrue(shown, shown.contains("CA1831"));
        assertTrue(shown, shown.contains("¥128"));
    }

    /** A refund whose amount the back end leaves out is listed all the same, without an amount. */
    @Test
    public void aRefundWithoutItsAmountIsListed() throws Exception {
        // The refund's amount field (ythjje) is cut out of the canned answer, so the row must
        // still build with an empty amount that is followed straight by the car type.
        answer("CAR_B2G_getCancelOrder", data("CAR_B2G_getCancelOrder").replace(", \"ythjje\": \"128\"", ""));
        final RentCarOrderListActivity list = ordersList();
        waitShows(list, "退款订单(1)");
        tap(list, "退款订单(1)");
        waitShows(list, "退款中\n首汽约车·送机\n应退金额:\n车型\n舒适型\n");
    }

    /** 筛选 by state and rider's phone (a wrong number refused, then the right one): only the finished ride stays, and it opens its own detail. */
    @Test
    public void aFilterKeepsItsOwnRidesAndEachOpensItsOwn() {
        final RentCarOrderListActivity list = ordersList();
        waitShows(list, "普通订单(3)");
        // Two passes through the filter: first a 10-digit phone, which is refused, then an
        // 11-digit one, each time with the state set to 已完成.
        for (String phone : new String[] {"1380000000", "13800000000"}) {
            tap(list, "筛选");
            Intent toFilter = next(OrderListScreenActivity.class);
            // A new filter screen is opened on each pass, from the intent the list started for
            // that pass.
            OrderListScreenActivity filter = open(toFilter);
            click(tappable(filter.findViewById(R.id.order_list_screen_order_type_fragment_type)));
            tapRow(dialog(), "已完成");
            type(filter, R.id.rent_car_condition_fragment_name, phone);
            click(tappable(filter, "确定"));
            // Only the first pass has fewer than 11 digits, so only it expects the refusal toast.
            if (phone.length() < 11) {
                assertEquals("手机号码输入有误", toast());
            }
            // The filter's result is handed back to the list by hand, on the refused pass as well
            // as the accepted one.
            shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        }
        // After the filter only the finished ride remains, so the ordinary tab counts 1 and the
        // other two states are gone.
        waitShows(list, "普通订单(1)");
        String shown = texts(list);
        assertFalse(shown, shown.contains("司机已接单") || shown.contains("待派车"));
        tap(list, "已完成");
        final RentCarOrderDetailActivity ride = start(RentCarOrderDetailActivity.class, next(RentCarOrderDetailActivity.class));
        waitShows(ride, "YC2612010007");
        assertTrue(texts(ride), texts(ride).contains("已完成\n因公"));
        assertTrue(texts(ride), texts(ride).contains("国家会议中心"));
    }

    /**
     * A personal member's orders carry his name; an unpaid ride is cancelled from its detail with a
     * reason, and a refund opens its detail.
     */
    @Test
    public void personalMemberCancelsARideAndSeesARefund() {
        // Logs in again as a personal member after the company login from the setup, so the list
        // loads the personal member's orders.
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        final RentCarOrderListActivity list = ordersList();
        waitFor("orders", () -> texts(list).contains("待支付"));
        assertTrue(texts(list), texts(list).contains("陈晓明"));
        tap(list, "待支付");
        final RentCarOrderDetailActivity ride = start(RentCarOrderDetailActivity.class, next(RentCarOrderDetailActivity.class));
        waitFor("ride", () -> texts(ride).contains("YC2612140001"));
        // Taps the last of the views that show 取消 on the detail.
        tapLast(ride, "取消");
        final RentCarSelectReasonActivity reason = start(RentCarSelectReasonActivity.class, next(RentCarSelectReasonActivity.class));
        waitFor("reasons", () -> texts(reason).contains("行程有变，暂不需要用车"));
        tap(reason, "行程有变，暂不需要用车");
        click(reason.findViewById(R.id.rentcar_select_reason_submit));
        assertTrue(reason.isFinishing());
        // The reason screen closes itself and reports the cancel through a true CANCEL_RESULT
        // extra in its result.
        assertTrue(shadowOf(reason).getResultIntent().getBooleanExtra("CANCEL_RESULT", false));

        // Back on the list the test started, the refund tab opens the refund's detail, which must
        // carry the member's name too.
        tap(list, "退款订单(1)");
        tap(list, "退款中");
        final RentCarMeetSendRefundOrderDetailActivity refund = start(RentCarMeetSendRefundOrderDetailActivity.class, next(RentCarMeetSendRefundOrderDetailActivity.class));
        waitFor("refund", () -> texts(refund).contains("TGJS2611200003"));
        assertTrue(texts(refund), texts(refund).contains("陈晓明"));
    }
}
