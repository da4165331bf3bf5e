package cn.fenritor.android.visa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.visa.adapter.VisaListProductAadapter;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.activity.VisaReserveSuccessActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The visa job from the home screen's visa entry: hot countries and this month's offers, a
 * country's products by visa kind, a product's detail, the order form (travellers, courier and
 * address from the address book, the travel date, the total) and the order it places, for a
 * company traveller and for a personal member.
 */
public class VisaBookingTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "张三");
    }

    /** The order form as a product's detail opens it. */
    private VisaEditOrderinfoActivity form() {
        final VisaInfoDetailActivity detail = start(VisaInfoDetailActivity.class, new Intent().putExtra("qzid", "QZ0001").putExtra("gysid", "GYS001"));
        waitFor("detail", () -> texts(detail).contains("5-7个工作日"));
        tap(detail, "立即预订");
        final VisaEditOrderinfoActivity form = start(VisaEditOrderinfoActivity.class, next());
        waitFor("form", () -> texts(form).contains("提交订单"));
        return form;
    }

    /** Picks the courier in its list, which opens the address book, and there the address shown with this name. */
    private void courierAndAddress(VisaEditOrderinfoActivity form, int courier, String name) {
        click(form.findViewById(R.id.visa_fillinfo_selectdispatch_layout));
        Dialog couriers = ShadowDialog.getLatestDialog();
        ListView list = couriers.findViewById(R.id.dispatch_info_listview);
        list.performItemClick(list.getChildAt(courier), courier, courier);
        idle(300);
        Intent toAddress = next(AddressInfoListActivity.class);
        AddressInfoListActivity book = start(AddressInfoListActivity.class, toAddress);
        settle();
        tapRow(book, name);
        assertTrue(book.isFinishing());
        shadowOf(form).receiveResult(toAddress, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        idle(300);
    }

    @Test
    public void visaIsChosenOnTheHomeScreenAndBooked() throws Exception {
        final VisaMainActivity home = start(VisaMainActivity.class);
        waitFor("hot countries", () -> texts(home).contains("澳大利亚"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("日本\n299"));
        assertTrue(shown, shown.contains("日本单次旅游签证（北京领区）\n¥399\n中青旅签证中心\n¥299\n节省"));
        // The country list opens from the row below the hot countries and from the title's search.
        tap(home, "更多国家 >");
        next(VisaNewSelectCountryActivity.class);
        tap(home, "搜索国家/地区");
        next(VisaNewSelectCountryActivity.class);

        tap(home, "日本");
        Intent toList = next();
        assertEquals(VisaListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("JPN", toList.getStringExtra("arriveCountryId"));
        final VisaListActivity list = start(VisaListActivity.class, toList);
        waitFor("products", () -> texts(list).contains("共3条"));
        shown = texts(list);
        assertTrue(shown, shown.contains("旅游签证\n单次旅游签证\n北京领区\n¥299"));
        assertTrue(shown, shown.contains("商务签证\n商务签证\n上海领区\n¥450"));

        // not the first product listed: its own detail opens, and the form books it at its own price
        tap(list, "三年多次往返签证");
        tap(list, "三年多次往返签证（北京领区）");
        Intent toDetail = next();
        assertEquals(VisaInfoDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("QZ0003", toDetail.getStringExtra("qzid"));
        assertEquals("GYS002", toDetail.getStringExtra("gysid"));
        final VisaInfoDetailActivity detail = start(VisaInfoDetailActivity.class, toDetail);
        waitFor("detail", () -> texts(detail).contains("7-10个工作日"));
        assertShows(detail, "日本-旅游签证", "日本三年多次往返签证（北京领区）", "国旅签证中心");

        tap(detail, "立即预订");
        final VisaEditOrderinfoActivity form = start(VisaEditOrderinfoActivity.class, next());
        waitFor("form", () -> texts(form).contains("提交订单"));
        courierAndAddress(form, 0, "李晓梅");
        // the visa (699) and its service fee (150), and the courier (20)
        assertShows(form, "日本三年多次往返签证（北京领区）", "顺丰快递", "李晓梅  139 2233 4455", "北京市朝阳区建国门外大街1号国贸写字楼2座15层", "订单合计：\n¥869.0");
        // The book opens again on the address chosen.
        click(form.findViewById(R.id.visa_fillinfo_dispatch_address_layout));
        AddressInfoListActivity again = start(AddressInfoListActivity.class, next(AddressInfoListActivity.class));
        settle();
        assertShows(again, "配送地址", "张三", "李晓梅");

        // The travel date: from today up to the last day the product is valid for.
        click(form.findViewById(R.id.visa_fillinfo_travel_date));
        Intent toCalendar = next(CalendarActivity.class);
        assertEquals("2099-12-31", toCalendar.getStringExtra("maxDate"));
        CalendarActivity calendar = start(CalendarActivity.class, toCalendar);
        assertShows(calendar, "选择旅行日期");
        Calendar travel = Calendar.getInstance();
        travel.add(Calendar.DATE, 5);
        click(day(calendar, travel));
        assertTrue(calendar.isFinishing());
        shadowOf(form).receiveResult(toCalendar, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        idle(300);
        assertShows(form, VeDate.getHotelDate(VeDate.dateToStr(travel.getTime()), false, false, false));
        // a second applicant from the contacts
        tap(form, "选择联系人");
        Intent toContacts = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity pick = start(SelectCommonContactsActivity.class, toContacts);
        settle();
        click(tappable(pick, "李娜"));
        click(tappable(pick, "确定"));
        shadowOf(form).receiveResult(toContacts, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle(1000);

        tap(form, "提交订单");
        Intent toDone = next();
        assertEquals(VisaReserveSuccessActivity.class.getName(), toDone.getComponent().getClassName());
        final String booked = "QZ261214" + posted("VISA_B2G_createOrder").get("#");
        assertEquals(booked, toDone.getStringExtra("ddbh"));
        final VisaReserveSuccessActivity done = start(VisaReserveSuccessActivity.class, toDone);
        waitFor("order", () -> texts(done).contains(booked));
        // the product booked and its two applicants, at its own total: (699 + 150) x 2 + 20
        assertShows(done, "预订成功", "日本三年多次往返签证（北京领区）", "订单状态：\n待支付", "订单号：\n" + booked, "签证人数：\n2人", "服务商：\n国旅签证中心", "去支付", "1718");

        // The order's detail: still to be paid, and it may be cancelled or refunded.
        VisaOrderDetailActivity order = start(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", booked));
        settle();
        assertShows(order, "待支付", booked, "取消", "申请退款", "支付", "1718");
        // and what was booked: the product, each applicant, the travel date and the courier's address
        assertShows(order, "日本三年多次往返签证（北京领区）", "张三\n李娜\n", "出行日期：\n" + VeDate.dateToStr(travel.getTime()), "国贸写字楼2座15层", "李晓梅  139 2233 4455");
        // nothing sent back yet: no return number (not the contact's phone)
        assertEquals("", ((TextView) order.findViewById(R.id.order_detail_distribution_fragment_distribution_back_num_tv)).getText().toString());
        // from the product's supplier; of the kind booked, with no approvers, as none were posted
        assertShows(order, "服务商：\n国旅签证中心", "1".equals(posted("VISA_B2G_createOrder").get("cllx")) ? "|因公" : "|因私");
        assertFalse(texts(order), texts(order).contains("陈总"));

        // A second booking's form shows the date picked last, and posts the date it shows.
        VisaEditOrderinfoActivity second = form();
        assertShows(second, VeDate.getHotelDate(VeDate.dateToStr(travel.getTime()), false, false, false));
        courierAndAddress(second, 0, "李晓梅");
        tap(second, "提交订单");
        next(VisaReserveSuccessActivity.class);
        assertEquals(VeDate.dateToStr(travel.getTime()), posted("VISA_B2G_createOrder").get("cfrq"));
    }

    /** The visa home turned with the phone (made anew): the hot countries of the continent shown are listed again. */
    @Test
    public void hotCountriesShowOnTheTurnedHomeScreen() {
        ActivityController<VisaMainActivity> turned = Robolectric.buildActivity(VisaMainActivity.class).setup();
        waitShows(turned.get(), "日本\n299");
        turned.recreate();
        settle();
        waitShows(turned.get(), "日本\n299", "韩国\n180");
    }

    /** A company traveller books, from the list, a product that names no service fee: the form opens at the visa's price. */
    @Test
    public void productWithoutServiceFeeIsBookedFromTheList() throws Exception {
        answer("VISA_B2G_searchProductList@JPN", data("VISA_B2G_searchProductList@JPN").replace("\"ygfwf\": \"150\", \"ysfwf\": \"150\"", "\"ygfwf\": \"\", \"ysfwf\": \"\""));
        VisaListActivity list = start(VisaListActivity.class, new Intent().putExtra("arriveCountryId", "JPN").putExtra("arriveCountryName", "日本").putExtra("style", 0));
        waitShows(list, "共3条");
        tap(list, "三年多次往返签证");
        click(inRowOf(list.getWindow().getDecorView(), "三年多次往返签证（北京领区）", R.id.visa_product_order_submitbtn));
        VisaEditOrderinfoActivity form = follow(VisaEditOrderinfoActivity.class);
        assertShows(form, "三年多次往返签证（北京领区）", "订单合计：\n¥699.0");
    }

    /** A personal member (B2C) pays no service fee, sees offers as 优惠, books and sees the orders. */
    @Test
    public void personalMemberBooksAVisa() throws Exception {
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        final VisaMainActivity home = start(VisaMainActivity.class);
        waitFor("hot countries", () -> texts(home).contains("澳大利亚"));
        assertShows(home, "日本单次旅游签证（北京领区）\n¥399\n中青旅签证中心\n¥299\n优惠");
        // a country with no answers of its own in the stand-in: its product, detail, share and form name it
        tap(home, "法国");
        VisaListActivity list = follow(VisaListActivity.class);
        assertEquals("FRA", list.getIntent().getStringExtra("arriveCountryId"));
        tap(list, "单次旅游签证");
        tap(list, "法国单次旅游签证（北京领区）");
        VisaInfoDetailActivity detail = follow(VisaInfoDetailActivity.class);
        assertShows(detail, "法国-旅游签证", "法国单次旅游签证（北京领区）");
        click(detail.findViewById(R.id.top_view_right_img));
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("法国单次旅游签证（北京领区）", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("法国 旅游签证 北京领区"));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/visa_FRA.png"));
        tap(detail, "立即预订");
        VisaEditOrderinfoActivity form = follow(VisaEditOrderinfoActivity.class);
        assertShows(form, "法国单次旅游签证（北京领区）", "陈晓明", "订单合计：\n¥680.0");
        assertFalse(texts(form).contains("服 务 费"));
        courierAndAddress(form, 0, "周慧");
        assertShows(form, "周慧  136 0000 1111", "订单合计：\n¥700.0");
        tap(form, "提交订单");
        VisaReserveSuccessActivity done = follow(VisaReserveSuccessActivity.class);
        String booked = "QZ261214" + posted("VISA_B2C_createOrder").get("#");
        assertShows(done, "预订成功", "订单状态：\n待支付", booked);
        tap(done, "去支付");
        Intent pay = next(WXPayEntryActivity.class);
        assertEquals(booked, ((OrderInfo) ((ArrayList<?>) pay.getSerializableExtra("OrderInfos")).get(0)).getDdbh());

        // The booking is listed first, beside the sample orders: product, applicants, date and its own amount.
        VisaOrderListActivity orders = start(VisaOrderListActivity.class);
        waitFor("orders", () -> texts(orders).contains("普通订单(3)"));
        assertShows(orders, "退款订单(1)", "法国单次旅游签证（北京领区）\n待支付\n旅行\n日期\n" + posted("VISA_B2C_createOrder").get("cfrq") + "\n·\n办理\n人数\n1人\n¥700\n");
        assertTrue(texts(orders).indexOf("法国单次旅游签证") < texts(orders).indexOf("日本单次旅游签证（北京领区）\n待支付\n旅行\n日期\n2027-01-20"));
        tapRow(orders, "法国单次旅游签证（北京领区）");
        VisaOrderDetailActivity order = follow(VisaOrderDetailActivity.class);
        assertEquals(booked, order.getIntent().getStringExtra("ddbh"));
        assertShows(order, "法国单次旅游签证（北京领区）", "¥700");
    }

    /** Visa and service fee count per traveller, the courier once; no courier, no order. */
    @Test
    public void formTotalsFeesPerTravellerAndNeedsACourier() {
        VisaEditOrderinfoActivity form = form();
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥499.0"));
        tap(form, "提交订单");
        assertEquals("请选择快递", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        click(form.findViewById(R.id.visa_fill_info_add_img));
        assertTrue(texts(form), texts(form).contains("¥100.0x2人"));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥998.0"));
        courierAndAddress(form, 1, "张三");
        assertTrue(texts(form), texts(form).contains("EMS"));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥1013.0"));
        click(form.findViewById(R.id.visa_fill_info_down_img));
        assertTrue(texts(form), texts(form).contains("订单合计：\n¥514.0"));
    }

    /** Travellers are chosen from the contacts below the list; each one counts in the total. */
    @Test
    public void travellersAreChosenFromTheContacts() {
        VisaEditOrderinfoActivity form = form();
        tap(form, "选择联系人");
        Intent toContacts = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity pick = start(SelectCommonContactsActivity.class, toContacts);
        waitFor("contacts", () -> texts(pick).contains("李娜"));
        click(tappable(pick, "李娜"));
        click(tappable(pick, "确定"));
        shadowOf(form).receiveResult(toContacts, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle(300);
        assertShows(form, "张三", "李娜\n13912345678", "¥100.0x2人", "订单合计：\n¥998.0");
    }

    /** A personal member asks for an order's refund: whose visa, and why. */
    @Test
    public void personalMemberAppliesForARefund() throws Exception {
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        VisaOrderDetailActivity order = start(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "QZ2611020005"));
        settle();
        tap(order, "申请退款");
        CommonRefundReasonActivity refund = follow(CommonRefundReasonActivity.class);
        assertShows(refund, "申请退款", "请选择需要退款的人", "张三");
        tap(refund, "提交申请");
        assertEquals("请选择退款人", ShadowToast.getTextOfLatestToast());
        click(refund.findViewById(R.id.ticket_person_check_box));
        click(refund.findViewById(R.id.ticket_refund_reason_fragment_layout));
        tapRow(dialog(), "行程取消");
        assertShows(refund, "退款原因\n行程取消");
        idle(1000);
        tap(refund, "提交申请");
        waitFor("refund asked", () -> texts(ShadowDialog.getLatestDialog()).contains("退票申请已提交"));
        String refunded = posted("VISA_B2C_applyRefund").get("tpdh");
        // The order reads the refund asked, and offers it no more; the refunds tab lists it, and its detail is its own.
        order = start(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "QZ2611020005"));
        waitShows(order, "退款中");
        assertFalse(texts(order), texts(order).contains("申请退款"));
        VisaOrderListActivity orders = start(VisaOrderListActivity.class);
        waitShows(orders, "退款订单(2)");
        tap(orders, "退款订单(2)");
        // the refund's row, by the time it was asked
        tapRow(orders, posted("VISA_B2C_applyRefund").get("sqsj"));
        VisaOrderRefundDetailActivity detail = follow(VisaOrderRefundDetailActivity.class);
        assertEquals(refunded, detail.getIntent().getStringExtra("ddbh"));
        waitShows(detail, "英国旅游签证（北京领区）", "退款中", refunded, "出行日期：\n2026-12-01", "¥1180");
    }

    @Test
    public void productsAreFilteredByKindAndDistrict() {
        Intent toList = new Intent().putExtra("arriveCountryId", "JPN").putExtra("arriveCountryName", "日本").putExtra("style", 0);
        final VisaListActivity list = start(VisaListActivity.class, toList);
        waitFor("products", () -> texts(list).contains("共3条"));
        tap(list, "筛选");
        Intent toScreen = next();
        assertEquals(VisaScreenActivity.class.getName(), toScreen.getComponent().getClassName());
        assertEquals("JPN", toScreen.getStringExtra("countryId"));
        final VisaScreenActivity screen = start(VisaScreenActivity.class, toScreen);
        waitFor("kinds and districts", () -> texts(screen).contains("送签地"));
        tapRow(screen, "签证类型");
        tap(screen, "商务签证");
        tapRow(screen, "送签地");
        tap(screen, "上海领区");
        assertTrue(texts(screen), texts(screen).contains("签证类型\n商务签证"));
        tap(screen, "确定");
        assertEquals(VisaScreenActivity.SCREEB_CODE, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        assertEquals("10025002", chosen.getStringExtra("qzlx"));
        assertEquals("上海领区", chosen.getStringExtra("sqd"));
        shadowOf(list).receiveResult(toScreen, VisaScreenActivity.SCREEB_CODE, chosen);
        // only the kind and district chosen
        waitFor("filtered products", () -> texts(list).contains("共1条"));
        assertShows(list, "商务签证\n商务签证\n上海领区\n¥450");
        assertFalse(texts(list), texts(list).contains("北京领区"));
        assertEquals("10025002", list.bottomFragment.filterRequest.getQzlx());
        assertEquals("上海领区", list.bottomFragment.filterRequest.getLqhf());
    }

    /** A grouped product row's badge names the visa kind of its code, as the kind list does (商务签证 10025002, 探亲签证 10025003). */
    @Test
    public void productRowsNameTheirVisaKind() {
        String[][] kinds = {{"10025002", "商务"}, {"10025003", "探亲"}, {"10025004", "留学"}};
        ArrayList<VisaListDivideInfos> rows = new ArrayList<>();
        for (String[] kind : kinds) {
            VisaListDivideInfos row = new VisaListDivideInfos();
            row.setQzlx(kind[0]);
            row.setFzmc("日本签证");
            row.setXsj("450");
            rows.add(row);
        }
        VisaListProductAadapter adapter = new VisaListProductAadapter(Robolectric.buildActivity(Activity.class).setup().get(), rows);
        for (int i = 0; i < kinds.length; i++) {
            TextView badge = adapter.getView(i, null, null).findViewById(R.id.visa_travel_img);
            assertEquals(kinds[i][0], kinds[i][1], badge.getText().toString());
        }
    }

    /** A country with no visa kinds is filtered by its district alone. */
    @Test
    public void districtAloneIsChosenWhereNoKindIsOffered() throws Exception {
        answer("VISA_B2G_getVisaType", "{\"sts\":\"1\",\"qzlxjh\":[]}");
        VisaScreenActivity screen = start(VisaScreenActivity.class, new Intent().putExtra("countryId", "JPN"));
        waitShows(screen, "送签地");
        tapRow(screen, "送签地");
        tap(screen, "上海领区");
        tap(screen, "确定");
        assertEquals("上海领区", shadowOf(screen).getResultIntent().getStringExtra("sqd"));
    }
}
