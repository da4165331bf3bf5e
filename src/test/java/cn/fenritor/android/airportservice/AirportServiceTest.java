/*
 * Drives the airport-service screens under Robolectric. Most tests sign in, start one activity,
 * then open each screen the previous tap launched, so a single test can walk search, list,
 * product, form, order and refund in the order a member would. A child screen's result is passed
 * to its caller through receiveResult with the launched intent, and the caller's state is checked
 * only after that. Request fields are read back through posted(call).get(field), and answer(call,
 * reply) swaps one call's reply, as the unpaid case does by editing DETAIL's stored reply.
 * openList is the shared way in: it sets a location, waits for the nearby place, searches and
 * returns the product list.
 */
package cn.fenritor.android.airportservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.fenritor.android.airportservice.activity.AirportServiceChooseReasonActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceProductDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceScreenActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.TrainTestBase;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Airport services: search by airport, the product list (sort, service-type filter), details, the order form, orders, cancel and refund. */
public class AirportServiceTest extends TrainTestBase {

    /**
     * Name of the order-detail call; the unpaid-order test reads its stored reply with
     * data(DETAIL) and serves an edited copy with answer(DETAIL, ...).
     */
    private static final String DETAIL = "AIRSER_B2G_getOrderDetail";

    @Test
    public void theSearchListsTheProductsOfTheNearestAirport() {
        signIn();
        // Started before any location is set, the search shows the locate failure; submitting
        // without an airport only toasts, and the null from nextStarted() shows that no list was
        // launched.
        AirportServiceSearchActivity unlocated = start(AirportServiceSearchActivity.class);
        waitShows(unlocated, "定位失败!");
        click(unlocated.findViewById(R.id.airport_service_search_submit_button));
        assertEquals("请选择使用机场", toast());
        assertNull(nextStarted());

        AirportServiceListActivity list = openList();
        // The list gets the chosen airport and today's date as intent extras; PEK is what the
        // position set in openList resolves to here.
        CityContent airport = (CityContent) list.getIntent().getSerializableExtra("CHOOSE_CITY");
        assertEquals("PEK", airport.getCityCode());
        assertEquals(LocalDate.now().toString(), list.getIntent().getStringExtra("CHOOSE_DATE"));
        String shown = texts(list);
        // The expected row keeps its fields apart with line breaks, so this one check covers a
        // product's name, opening hours, security side, duration and price in that order.
        assertTrue(shown, shown.contains("国内贵宾休息室\n营业时间:06:00-22:00\n安检前后:国内安检后\n使用时长:3小时\n¥200"));
        assertTrue(shown, shown.contains("快速安检通道"));

        // The sort bar switches to price low-to-high, and the index comparison requires the
        // boarding-pass service to come before the fast lane after sorting.
        click(list.findViewById(R.id.airport_service_list_bottom_sort_lly));
        shown = texts(list);
        assertTrue(shown, shown.contains("价格从低到高"));
        assertTrue(shown, shown.indexOf("代办登机牌") < shown.indexOf("快速安检通道"));
    }

    @Test
    public void theListIsFilteredByServiceType() {
        signIn();
        AirportServiceListActivity list = openList();
        click(list.findViewById(R.id.airport_service_list_bottom_screen_lly));
        // The filter screen is started from the intent the list launched, so its result can go
        // back to the list under that same request.
        Intent asked = nextStarted();
        AirportServiceScreenActivity screen = start(AirportServiceScreenActivity.class, asked);
        waitShows(screen, "机场快速通道");
        tapRow(screen, "机场快速通道");
        click(screen.findViewById(R.id.airport_service_screen_activity_submitbutton));
        // The list only learns the chosen type once the filter screen's result code and intent are
        // handed back here; the pause gives it time to apply them.
        shadowOf(list).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(500);
        // The request the list fragment sends now carries the chosen type's code, and the filter
        // mark on the bottom bar becomes visible.
        assertEquals("05000701", list.listDataFragment.getRequest().getCplx());
        assertTrue(list.findViewById(R.id.airport_service_list_bottom_screen_sign).isShown());
        // only the products of that kind stay
        waitFor("filtered", () -> !texts(list).contains("代办登机牌"));
        assertTrue(texts(list), texts(list).contains("快速安检通道"));
        assertFalse(texts(list), texts(list).contains("国内贵宾休息室"));
    }

    /** A company order waiting to be used is marked 服务完成: it reads done and offers nothing more. */
    @Test
    public void aCompanyOrderMarkedServedReadsDone() throws Exception {
        signIn();
        AirportServiceOrderListActivity orders = start(AirportServiceOrderListActivity.class);
        waitShows(orders, "待使用");
        tapRow(orders, "待使用");
        AirportServiceOrderDetailsActivity order = follow(AirportServiceOrderDetailsActivity.class);
        waitShows(order, "服务完成");
        // The finish button first asks for confirmation in a dialog; only 确定 sends the finish call
        // for this order, after which the status reads 已完成.
        click(shown(order, "服务完成"));
        assertTrue(texts(dialog()).contains("确定已使用该服务？"));
        tap(dialog(), "确定");
        waitShows(order, "已完成");
        assertEquals("JC2612140001", posted("AIRSER_B2G_confirmServiceFinish").get("ddbh"));
        String shown = texts(order);
        // A finished order must no longer show the finish button, the refund button or its earlier
        // status.
        assertFalse(shown, shown.contains("服务完成") || shown.contains("退款") || shown.contains("待使用"));
    }

    @Test
    public void aProductIsBookedAndItsOrderShown() throws Exception {
        signIn();
        AirportServiceListActivity list = openList();
        tapRow(list, "代办登机牌");
        AirportServiceProductDetailsActivity product = follow(AirportServiceProductDetailsActivity.class);
        String shown = texts(product);
        assertTrue(shown, shown.contains("北京--首都国际机场--代办登机牌\n价格(元/人):\n50.0"));
        assertTrue(shown, shown.contains("服务开始前2小时可免费取消"));
        click(shown(product, "立即预订"));
        AirportServiceOrderEditActivity form = follow(AirportServiceOrderEditActivity.class);
        // Waiting for the fee row ensures the prices have loaded before the total is read.
        waitShows(form, "¥5.0x1人");
        // ¥50 a person and the ¥5 service fee
        assertTrue(texts(form).contains("订单合计：\n¥55.0"));
        // a second user, picked from the travellers
        tap(form, "使用人信息");
        // The traveller picker is opened from the intent the form launched, a second person is
        // ticked, and its result is handed back so the form holds two users.
        Intent pick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(pick);
        settle();
        tapRow(travellers, "李娜");
        tap(travellers, "确定");
        shadowOf(form).receiveResult(pick, shadowOf(travellers).getResultCode(), shadowOf(travellers).getResultIntent());
        // the contact typed in its own screen
        click(form.findViewById(R.id.contact_fragment_lineral));
        // The contact screen is not run: a Contact built here comes back as its RESULT_OK result
        // under the contactinfo extra.
        Contact contact = new Contact();
        contact.setName("王芳");
        contact.setPhone("13712345678");
        contact.setEml("wangfang@example.cn");
        shadowOf(form).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("contactinfo", contact));
        // The flight number is entered through the form's dialog; see typeFlightNumber.
        typeFlightNumber(form, "MU5101");
        click(shown(form, "提交订单"));
        AirportServiceOrderDetailsActivity order = follow(AirportServiceOrderDetailsActivity.class);
        waitShows(order, "待使用");
        // The create call carries the product's hcid, the second user's name under the ~1 entry
        // and the flight number typed.
        assertEquals("HC0502001", posted("AIRSER_B2G_createOrder").get("hcid"));
        assertEquals("李娜", posted("AIRSER_B2G_createOrder").get("khjh.khdx~1.khxm"));
        assertEquals("MU5101", posted("AIRSER_B2G_createOrder").get("hbcch"));
        // the order and, once refunded, its refund name the product, its rule, the users, the contact, the flight and the amount booked
        String booked = "北京--首都国际机场--代办登机牌\n";
        // The departure shown on the order is the syrq and sysj values sent in the create call,
        // joined by a space, so the check holds whatever day the form defaulted to.
        String flight = "航班号\nMU5101\n起飞时间\n" + posted("AIRSER_B2G_createOrder").get("syrq") + " " + posted("AIRSER_B2G_createOrder").get("sysj");
        // Two users at ¥50 plus ¥5 fee each give ¥110; the appointment code is 83 followed by the
        // value recorded under # for the create call.
        assertShows(order, booked, flight, "姓名\n张三\n", "姓名\n李娜\n", "服务预约码\n83" + posted("AIRSER_B2G_createOrder").get("#"), "服务开始前2小时可免费取消", "王芳", "wangfang@example.cn", "¥110");
        // paid by the company when booked: at the booking's own time
        assertShows(order, "支付时间\n" + posted("AIRSER_B2G_createOrder").get("now"));
        // A refund needs a reason on its own screen and then a confirmation dialog before the
        // refund detail opens.
        click(shown(order, "退款"));
        AirportServiceChooseReasonActivity reason = follow(AirportServiceChooseReasonActivity.class);
        tapRow(reason, "行程变更");
        click(shown(reason, "确定"));
        tap(dialog(), "确定");
        AirportServiceReturnOrderDetailsActivity refund = follow(AirportServiceReturnOrderDetailsActivity.class);
        waitShows(refund, "退款中");
        // the users' ¥100 is refunded, not the ¥10 of service fees
        assertShows(refund, booked, flight, "姓名\n张三\n", "姓名\n李娜\n", "王芳", "服务开始前2小时可免费取消", "应退金额:\n¥100");

        // 机场服务订单 lists it first, being refunded
        AirportServiceOrderListActivity orders = start(AirportServiceOrderListActivity.class);
        waitShows(orders, "代办登机牌", "退款订单(2)");
        shown = texts(orders);
        // The tab counts include the order just booked and the refund just asked for.
        assertTrue(shown, shown.contains("普通订单(3)\n退款订单(2)"));
        String when = posted("AIRSER_B2G_createOrder").get("syrq") + " " + posted("AIRSER_B2G_createOrder").get("sysj");
        // One list row runs product, departure, contact, status and total together; it must be
        // found and must come before the lounge order, so the new refund is listed first.
        int refunding = shown.indexOf(booked + "起飞时间:\n" + when + "\n联系人：王芳\n退款中\n¥110\n");
        assertTrue(shown, refunding >= 0 && refunding < shown.indexOf("首都机场T3国内贵宾休息室"));
    }

    @Test
    public void aPaidOrderIsRefundedFromTheOrderList() throws Exception {
        signIn();
        AirportServiceOrderListActivity orders = start(AirportServiceOrderListActivity.class);
        waitShows(orders, "普通订单(2)", "退款订单(1)");
        String shown = texts(orders);
        assertTrue(shown, shown.contains("待使用\n¥210.0"));
        assertTrue(shown, shown.contains("退款订单(1)"));
        assertTrue(shown, shown.contains("退款中\n¥210.0"));
        tapRow(orders, "待使用");
        AirportServiceOrderDetailsActivity order = follow(AirportServiceOrderDetailsActivity.class);
        waitShows(order, "退款");
        click(shown(order, "退款"));
        AirportServiceChooseReasonActivity reason = follow(AirportServiceChooseReasonActivity.class);
        // Waiting for the ¥210 amount ensures the refundable sum has loaded before any reason is
        // picked.
        waitShows(reason, "¥210");
        // 其他原因 with nothing typed is refused; typed, it is the reason sent
        tapRow(reason, "其他原因");
        click(shown(reason, "确定"));
        assertEquals("请先输入其他原因！", toast());
        ((EditText) reason.findViewById(R.id.airport_service_choose_otherreason_edit)).setText("改乘高铁");
        click(shown(reason, "确定"));
        assertTrue(texts(dialog()).contains("您即将执行退款操作？"));
        tap(dialog(), "确定");
        AirportServiceReturnOrderDetailsActivity refund = follow(AirportServiceReturnOrderDetailsActivity.class);
        waitShows(refund, "退款中");
        assertFalse(texts(refund), texts(refund).contains("航班号")); // booked without a flight
        // The refund call sends the typed text as its reason, not the row label 其他原因, for the
        // order JC2612140001.
        assertEquals("改乘高铁", posted("AIRSER_B2G_applyRefundOrder").get("tdyy"));
        assertEquals("JC2612140001", posted("AIRSER_B2G_applyRefundOrder").get("ddbh"));
    }

    /** The connection lost while a refund is asked, or while its amount is read: the member is told so, and stays on the refund screen. */
    @Test
    public void aLostConnectionOnTheRefundScreenIsShown() throws Exception {
        signIn();
        // The order screen is opened straight from an order number, without going through the
        // list.
        AirportServiceOrderDetailsActivity order = start(AirportServiceOrderDetailsActivity.class,
                new Intent().putExtra("OrderNumber", "JC2612140001"));
        waitShows(order, "退款");
        click(shown(order, "退款"));
        // The launched intent is kept so the reason screen can be opened a second time below.
        Intent toReason = next(AirportServiceChooseReasonActivity.class);
        AirportServiceChooseReasonActivity reason = open(toReason);
        waitShows(reason, "¥210");
        // Stopping the server only after the amount has loaded leaves the refund request as the
        // call that fails.
        BackEndServer.stop();
        tapRow(reason, "行程变更");
        click(shown(reason, "确定"));
        tap(dialog(), "确定");
        waitForToast("网络异常,请重试");
        // After the failure the reason screen stays open and no refund detail is launched.
        assertFalse(reason.isFinishing());
        assertNull(nextStarted());

        // Resetting toasts ensures the next wait matches only the toast raised by reopening.
        ShadowToast.reset();
        // Reopened while the server is still stopped, the amount request fails as well, so no
        // refundable amount appears.
        AirportServiceChooseReasonActivity again = open(toReason);
        waitForToast("网络异常,请重试");
        assertFalse(texts(again), texts(again).contains("应退金额"));
    }

    @Test
    public void anUnpaidOrderIsCancelledButNotRefunded() throws Exception {
        String unpaid = data(DETAIL);
        // Each pair sets one field of the stored detail reply through with(...); the edited reply
        // is served for DETAIL before signing in, so the order opens unpaid and may be cancelled.
        for (String[] f : new String[][] {{"zfzt", "0"}, {"ddzt", "101"}, {"ddztzw", "待支付"}, {"sfkqx", "1"}, {"sfkzf", "1"}}) {
            unpaid = with(unpaid, f[0], f[1]);
        }
        answer(DETAIL, unpaid);
        signIn();
        AirportServiceOrderDetailsActivity order = start(AirportServiceOrderDetailsActivity.class,
                new Intent().putExtra("OrderNumber", "JC2612150007"));
        waitShows(order, "待支付");
        String shown = texts(order);
        // An unpaid order shows cancel and pay side by side and offers no refund.
        assertTrue(shown, shown.contains("取消\n支付"));
        assertFalse(shown, shown.contains("退款"));
        click(shown(order, "取消"));
        assertTrue(texts(dialog()).contains("确定取消该订单？"));
        tap(dialog(), "确定");
        settle();
        assertEquals("JC2612150007", posted("AIRSER_B2G_cancelOrder").get("ddbh"));
    }

    @Test
    public void aFailedProductSearchShowsTheServersMessage() throws Exception {
        // The product-list call answers with a failing sts and a message; the list must show that
        // message beside the app's serviceerror text.
        answer("AIRSER_B2G_getAirSerProductList", "{\"sts\":\"-1\",\"rtp\":\"该机场暂未开通机场服务\"}");
        signIn();
        AirportServiceListActivity list = openList();
        waitShows(list, "该机场暂未开通机场服务");
        assertTrue(texts(list).contains(app.getString(R.string.serviceerror)));
    }

    @Test
    public void aPersonalMemberBooksUpToThePayStepAndSeesTheOrder() throws Exception {
        // A personal member: the map library and local database are set up and a B2C login is made
        // from a bare activity in place of signIn().
        VeApplication.init_baiduMap();
        loadDatabase();
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");

        AirportServiceListActivity list = openList();
        tapRow(list, "国内贵宾休息室");
        AirportServiceProductDetailsActivity product = follow(AirportServiceProductDetailsActivity.class);
        click(shown(product, "立即预订"));
        AirportServiceOrderEditActivity form = follow(AirportServiceOrderEditActivity.class);
        waitShows(form, "陈晓明");
        // the company traveller's service-fee row is not shown to a personal member
        assertFalse(texts(form).contains("¥10.0x1人"));
        // the lounge needs no flight: booked without one, its order names none
        click(shown(form, "提交订单"));
        AirportServiceOrderDetailsActivity order = follow(AirportServiceOrderDetailsActivity.class);
        String number = order.getIntent().getStringExtra("OrderNumber");
        // The new order number is JC261216 followed by four digits.
        assertTrue(number, number.matches("JC261216\\d{4}"));
        waitShows(order, "待支付");
        assertShows(order, "陈晓明", "订单合计：", "¥210", "支付");
        assertFalse(texts(order), texts(order).contains("航班号"));
        click(shown(order, "支付"));
        // Paying launches the pay entry activity, which is checked by class name only and not run.
        assertEquals(WXPayEntryActivity.class.getName(), next().getComponent().getClassName());

        AirportServiceOrderListActivity orders = start(AirportServiceOrderListActivity.class);
        // Personal orders go through the B2C call names, so the departure is read from
        // AIRSER_B2C_createOrder.
        String when = posted("AIRSER_B2C_createOrder").get("syrq") + " " + posted("AIRSER_B2C_createOrder").get("sysj");
        waitShows(orders, "普通订单(2)", "北京--首都国际机场--国内贵宾休息室\n起飞时间:\n" + when + "\n联系人：陈晓明\n待支付\n¥210\n");

        // not paid, so the member may cancel it
        click(shown(order, "取消"));
        assertTrue(texts(dialog()).contains("确定取消该订单？"));
        tap(dialog(), "确定");
        settle();
        assertEquals(number, posted("AIRSER_B2C_cancelOrder").get("ddbh"));
    }

    /** Types the flight number in the form's flight search dialog and confirms it. */
    private void typeFlightNumber(AirportServiceOrderEditActivity form, String number) {
        click(form.findViewById(R.id.airport_service_order_info_fragment_flight_number_lly));
        Dialog search = dialog();
        ((EditText) search.findViewById(R.id.select_hangzhanlou_search)).setText(number);
        // The dialog closes through its cancel_topview view, and waitShows then confirms that the
        // typed number reached the form.
        click(search.findViewById(R.id.cancel_topview));
        waitShows(form, number);
    }

    /**
     * At Beijing Capital airport, once the phone has found its place (as the app's start locates it):
     * the search finds the airport and lists its products.
     */
    private AirportServiceListActivity openList() {
        // A position near Capital airport is set and the app's locating step is run, which must
        // finish (nearPlaceResponse set) before the search opens; otherwise the search shows the
        // locate failure seen in the first test.
        LocationClient.setFix(40.08, 116.58, 30f, "北京市顺义区首都机场");
        VeApplication.doLocation(located -> { });
        waitFor("located", () -> VeApplication.nearPlaceResponse != null);
        AirportServiceSearchActivity search = start(AirportServiceSearchActivity.class);
        waitShows(search, "首都国际机场");
        click(search.findViewById(R.id.airport_service_search_submit_button));
        AirportServiceListActivity list = follow(AirportServiceListActivity.class);
        // The pause lets the product list load before callers read it.
        idle(500);
        return list;
    }
}
