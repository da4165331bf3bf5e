package cn.fenritor.android.visa;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.activity.VisaReserveSuccessActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * Choosing a country from the bundled country list, a product list the server refuses, and the
 * visa orders: both lists, an order's detail and its cancel, a refund's detail.
 */
public class VisaOrdersTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "张三");
    }

    @Test
    public void countryIsFoundByRegionOrPinyin() throws Exception {
        final VisaNewSelectCountryActivity choose = start(VisaNewSelectCountryActivity.class);
        waitFor("regions", () -> texts(choose).contains("大洋洲"));
        assertTrue(texts(choose), texts(choose).contains("马来西亚"));
        tap(choose, "欧洲");
        assertTrue(texts(choose), texts(choose).contains("意大利"));

        ((EditText) choose.findViewById(R.id.visa_selectvcountry_edit)).setText("yingguo");
        idle(300);
        tap(choose, "英国");
        Intent toList = next();
        assertEquals(VisaListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("GBR", toList.getStringExtra("arriveCountryId"));
        assertEquals("英国", toList.getStringExtra("arriveCountryName"));

        ((EditText) choose.findViewById(R.id.visa_selectvcountry_edit)).setText("xyz");
        idle(300);
        assertTrue(texts(choose), texts(choose).contains("没有结果"));

        answer("VISA_B2G_searchProductList@GBR", "{\"sts\":\"2\",\"rtp\":\"该领区暂停受理\"}");
        final VisaListActivity list = start(VisaListActivity.class, toList);
        waitFor("refusal", () -> texts(list).contains("该领区暂停受理"));
    }

    @Test
    public void ordersAreListedCancelledAndRefundsShown() throws Exception {
        ActivityController<VisaOrderListActivity> list = Robolectric.buildActivity(VisaOrderListActivity.class).setup();
        final VisaOrderListActivity orders = list.get();
        waitFor("orders", () -> texts(orders).contains("普通订单(2)"));
        String shown = texts(orders);
        assertTrue(shown, shown.contains("退款订单(1)"));
        assertTrue(shown, shown.contains("日本单次旅游签证（北京领区）\n待支付\n旅行\n日期\n2027-01-20\n·\n办理\n人数\n1人\n¥519"));
        assertTrue(shown, shown.contains("已出签"));

        tapRow(orders, "英国旅游签证（北京领区）");
        VisaOrderDetailActivity issued = follow(VisaOrderDetailActivity.class);
        assertEquals("QZ2611020005", issued.getIntent().getStringExtra("ddbh"));
        // its own order: country and product, state, date, persons and amount of its row
        waitShows(issued, "英国旅游签证（北京领区）", "已出签", "出行日期：\n2026-12-01", "签证人数：\n1人", "¥1280");
        tapRow(orders, "日本单次旅游签证（北京领区）");
        Intent toOrder = next();
        assertEquals(VisaOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals("QZ2612140001", toOrder.getStringExtra("ddbh"));
        final VisaOrderDetailActivity order = start(VisaOrderDetailActivity.class, toOrder);
        waitFor("order", () -> texts(order).contains("中青旅签证中心"));
        settle();
        shown = texts(order);
        assertTrue(shown, shown.contains("待支付"));
        // a private (因私) order lists no approvers
        assertTrue(shown, shown.contains("|因私") && !shown.contains("陈总"));
        assertTrue(shown, shown.contains("张三"));
        tap(order, "取消");
        final Map<String, String> read = posted("VISA_B2G_queryOrderDetail");
        tap(dialog(), "确定");
        // The cancel is sent for the order tapped; once the back end takes it, the order is read anew.
        waitFor("order read again", () -> posted("VISA_B2G_queryOrderDetail") != read);
        assertEquals("QZ2612140001", posted("VISA_B2G_cancelOrder").get("ddbh"));
        // read back cancelled, with nothing more to pay, cancel or refund; 已取消 lists it alone
        waitShows(order, "已取消");
        assertFalse(texts(order), texts(order).contains("申请退款"));
        filterBy(list, "已取消");
        waitShows(orders, "普通订单(1)", "日本单次旅游签证（北京领区）\n已取消");
        assertFalse(texts(orders), texts(orders).contains("英国旅游签证"));

        // The issued visa is received: it reads done and is offered to be received no more.
        tap(issued, "收到签证");
        tap(dialog(), "确定");
        waitShows(issued, "已完成");
        assertEquals("QZ2611020005", posted("VISA_B2G_receiveVisa").get("ddbh"));
        assertFalse(texts(issued), texts(issued).contains("收到签证"));

        tap(orders, "退款订单(1)");
        tapRow(orders, "韩国单次旅游签证（北京领区）");
        Intent toRefund = next();
        assertEquals(VisaOrderRefundDetailActivity.class.getName(), toRefund.getComponent().getClassName());
        assertEquals("TP2610150002", toRefund.getStringExtra("ddbh"));
        final VisaOrderRefundDetailActivity refund = start(VisaOrderRefundDetailActivity.class, toRefund);
        waitFor("refund", () -> texts(refund).contains("已退款"));
        shown = texts(refund);
        assertTrue(shown, shown.contains("韩国单次旅游签证（北京领区）"));
        assertTrue(shown, shown.contains("280"));
    }

    /** An order with no invoice data: its detail shows the order, not a crash. */
    @Test
    public void orderWithoutInvoiceShowsItsDetail() throws Exception {
        answer("VISA_B2G_queryOrderDetail", data("VISA_B2G_queryOrderDetail").replaceAll(",\\s*\"fpdx\": \\{[^}]*\\}", ""));
        VisaOrderDetailActivity order = start(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "QZ2612140001"));
        waitShows(order, "日本单次旅游签证（北京领区）", "待支付", "¥519");
    }

    /** An invoice whose delivery fee is left out: the booked screen and the order still show the amount and their buttons. */
    @Test
    public void invoiceWithoutDeliveryFeeStillShowsThePriceBar() throws Exception {
        answer("VISA_B2G_queryOrderDetail", data("VISA_B2G_queryOrderDetail").replace("\"fppsf\": \"0\", ", ""));
        VisaReserveSuccessActivity done = start(VisaReserveSuccessActivity.class, new Intent().putExtra("ddbh", "QZ2612140001"));
        waitShows(done, "去支付", "519");
        VisaOrderDetailActivity order = start(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "QZ2612140001"));
        waitShows(order, "申请退款", "519");
    }

    /** The list's 筛选 with the state chosen, its answer handed back to the list. */
    private void filterBy(ActivityController<VisaOrderListActivity> list, String state) {
        VisaOrderListActivity orders = list.get();
        tap(orders, "筛选");
        list.pause();
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        click(tappable(filter, "订单状态"));
        tapRow(dialog(), state);
        click(tappable(filter, "确定"));
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        list.resume();
    }

    /** 我的订单 → 签证订单, back, and 签证订单 again: the list opened a second time shows its orders too. */
    @Test
    public void ordersListOpenedAgainShowsItsOrders() {
        MemberCentAllordersActivity all = start(MemberCentAllordersActivity.class);
        for (int opened = 1; opened <= 2; opened++) {
            tap(all, "签证订单");
            VisaOrderListActivity orders = follow(VisaOrderListActivity.class);
            waitShows(orders, "日本单次旅游签证（北京领区）", "英国旅游签证（北京领区）");
            orders.onBackPressed();
            assertTrue(orders.isFinishing());
        }
    }
}
