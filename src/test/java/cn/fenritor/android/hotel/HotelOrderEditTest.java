package cn.fenritor.android.hotel;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelOrderSuccessActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.member.activity.MemberCentChooseCouponsListActivity;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order form of a hotel room: guests per room, the price, the arrival time, and the order that is sent. */
public class HotelOrderEditTest extends HotelTestSupport {

    /** The form for the online-paid plan with breakfast of 全季酒店, one night from today. */
    private HotelOrderEditActivity orderForm() {
        return orderForm(1);
    }

    private HotelOrderEditActivity orderForm(int nights) {
        return orderForm(nights, "全季酒店(市中心店)");
    }

    /** The same plan of the hotel named, for that many nights from today. */
    private HotelOrderEditActivity orderForm(int nights, String hotel) {
        HotelSearchAcitivity search = start(HotelSearchAcitivity.class);
        waitShows(search, "目的地酒店");
        for (int i = 1; i < nights; i++) {
            click(search.findViewById(R.id.hotel_search_screen_fragment_night_plus));
        }
        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        HotelListActivity list = follow(HotelListActivity.class);
        waitShows(list, hotel);
        click(tappable(list, hotel));
        HotelRoomListActivity rooms = follow(HotelRoomListActivity.class);
        waitShows(rooms, "高级大床房");
        tap(rooms, "高级大床房");
        click(tappable(rooms, "含双早(在线付)").findViewById(R.id.hotel_room_list_group_item_submit_img));
        HotelOrderEditActivity form = follow(HotelOrderEditActivity.class);
        waitShows(form, "18点之前");
        return form;
    }

    /** The order total the bottom bar shows. */
    private double total(HotelOrderEditActivity form) {
        return Double.parseDouble(texts(form).split("订单合计\n¥")[1].split("\n")[0]);
    }

    @Test
    public void priceFollowsTheRoomsAndTheOrderIsSubmitted() {
        login();
        HotelOrderEditActivity form = orderForm();
        assertShows(form, "全季酒店(市中心店)", "住1晚", "高级大床房含双早(在线付)", "张三", "¥498", "¥20(¥20每间/夜)");
        assertShows(form, "出行保险");
        // a room more adds its night (498) and its service fee (20 a room and night); the guest's insurance stays
        double oneRoom = total(form);
        assertTrue(oneRoom >= 518);

        click(form.findViewById(R.id.hotel_order_edit_room_num_spinner));
        click(tappable(form, " 2  间"));
        assertEquals(oneRoom + 518, total(form), 0.001);
        click(tappable(form, "提交订单"));
        assertEquals("入住人不能为空,请完善你的入住人信息!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(form.findViewById(R.id.hotel_order_edit_room_num_spinner));
        click(tappable(form, " 1  间"));
        assertEquals(oneRoom, total(form), 0.001);

        click(form.findViewById(R.id.hotel_order_edit_arrivetime_value));
        tapRow(dialog(), "22点之前(20:00--22:00)");
        assertEquals("22点之前", ((TextView) form.findViewById(R.id.hotel_order_edit_arrivetime_value)).getText().toString());

        click(tappable(form, "提交订单"));
        Intent done = next(HotelOrderSuccessActivity.class);
        String number = done.getStringExtra("ORDER_NUMBER");
        assertTrue(number, number.startsWith("JD"));
        assertTrue(done.getBooleanExtra("BOOK_SUCCESS", false));
        assertTrue(form.isFinishing());

        HotelOrderSuccessActivity success = open(done);
        waitShows(success, number);
        assertShows(success, "下单成功", "待支付|因私", "预付房源，请尽快在30分钟之内完成支付", "去支付", "再次预订");
        // the order shows the arrival time booked
        assertShows(success, "22:00之前");
    }

    @Test
    public void aGuestNamedInLettersMustBeWrittenSurnameSlashName() {
        login("zhangsan");
        HotelOrderEditActivity form = orderForm();
        click(tappable(form, "提交订单"));
        assertEquals("入住人zhangsan英文姓名格式应为：姓/名,请完善你的入住人信息!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void eachNightOfTheStayIsCharged() throws Exception {
        // no insurance on offer: it comes in an answer of its own, and each total is read at once
        answer("COMM_B2G_getInsurance", "{\"sts\": \"1\", \"xzjh\": []}");
        login();
        HotelOrderEditActivity oneNight = orderForm(1);
        double one = total(oneNight);
        oneNight.finish();
        HotelOrderEditActivity twoNights = orderForm(2);
        assertShows(twoNights, "住2晚", "¥40(¥20每间/夜)");
        // the second night adds its room (498) and its service fee (20)
        assertEquals(one + 518, total(twoNights), 0.001);
    }

    @Test
    public void aPersonalMemberBooksUpToPaying() throws Exception {
        loadDatabase();
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        HotelCache.getInstance().cleanAllData();
        HotelOrderEditActivity form = orderForm(2, "如家快捷酒店(火车站店)");
        // a personal member is the guest and the contact, and asks for an invoice or not
        assertShows(form, "陈晓明", "139 1234 5678", "发票", "不需要");
        double due = total(form);
        click(tappable(form, "提交订单"));
        HotelOrderSuccessActivity success = follow(HotelOrderSuccessActivity.class);
        waitShows(success, "下单成功");
        assertShows(success, "下单成功", "待支付", "去支付");
        assertFalse(texts(success), texts(success).contains("因公"));

        HotelOrderListActivity orders = start(HotelOrderListActivity.class);
        waitShows(orders, "如家快捷酒店(火车站店)");
        assertShows(orders, "普通订单(3)", "待支付");
        // its row shows the stay booked
        java.util.Map<String, String> booked = posted("HOTEL_B2C_orderCreate");
        assertShows(orders, (booked.get("rzrq") + "日/" + booked.get("ldrq") + "日").replaceAll("\\d{4}-(\\d\\d)-", "$1月"));
        // and the amount of the form (rooms and the guest's insurance), as the detail and the cashier read it
        assertShows(orders, "¥\n" + java.math.BigDecimal.valueOf(due).stripTrailingZeros().toPlainString() + "\n");
        // its detail: the hotel booked at its own address, the plan, its night's price, the guest and the form's total
        click(tappable(orders, "如家快捷酒店(火车站店)"));
        HotelOrderDetailActivity detail = follow(HotelOrderDetailActivity.class);
        waitShows(detail, "站前路118号");
        assertShows(detail, "高级大床房", "双早", "¥498.0", "1间房/2间夜", "陈晓明", "订单合计：\n¥" + due);
        // 电话 dials the hotel booked
        click(detail.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_call));
        assertShows(dialog(), "确认拨打电话:010-63962299 吗?");
    }

    @Test
    public void fromTheLoginTwoRoomsInACityOfOnesChoiceUpToPaying() {
        HotelCache.getInstance().cleanAllData();
        IndexActivity home = companyHome("张三");
        tap(home.findViewById(R.id.index_product_menu_fragment_gridview), "酒店");
        HotelSearchAcitivity search = follow(HotelSearchAcitivity.class);
        click(search.findViewById(R.id.hotel_search_destination_city_layout));
        Intent request = next(CityListActivity.class);
        CityListActivity cities = open(request);
        ((EditText) cities.findViewById(R.id.city_infolist_fragment_search_edit)).setText("杭州");
        idle(200);
        click(tappable(cities, "杭州"));
        answer(search, request, cities);
        click(search.findViewById(R.id.hotel_search_screen_fragment_night_plus));
        assertShows(search, "目的地", "杭州", "入住日期", "2晚", "筛选");
        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        HotelListActivity list = follow(HotelListActivity.class);
        waitShows(list, "杭州酒店", "全季酒店(市中心店)");
        click(tappable(list, "全季酒店(市中心店)"));
        HotelRoomListActivity rooms = follow(HotelRoomListActivity.class);
        waitShows(rooms, "共2晚", "高级大床房");
        tap(rooms, "高级大床房");
        click(tappable(rooms, "含双早(在线付)").findViewById(R.id.hotel_room_list_group_item_submit_img));
        HotelOrderEditActivity form = follow(HotelOrderEditActivity.class);
        waitShows(form, "住2晚");
        double oneRoom = total(form);

        // two rooms: the second has no guest yet, and the order is refused until one is picked
        click(form.findViewById(R.id.hotel_order_edit_room_num_spinner));
        click(tappable(form, " 2  间"));
        click(tappable(form, "提交订单"));
        assertEquals("入住人不能为空,请完善你的入住人信息!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        ViewGroup guests = form.findViewById(R.id.hotel_order_edit_room_item_person_layout);
        click(guests.getChildAt(1).findViewById(R.id.hotel_order_edit_person_item_add_icon));
        Intent pick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(pick);
        settle();
        tap(travellers, "李娜");
        tap(travellers, "确定");
        answer(form, pick, travellers);
        // each room pays its two nights (498 each) and its service fee (20 a night)
        assertShows(form, "张三", "李娜", "¥80(¥20每间/夜)");
        assertEquals(oneRoom + 2 * 518, total(form), 0.001);
        String checkOut = HotelCache.getInstance().getCheckOutDay();
        idle(1000);
        click(tappable(form, "提交订单"));
        HotelOrderSuccessActivity success = follow(HotelOrderSuccessActivity.class);
        waitShows(success, "下单成功", "入住日期", "房间数", "去支付");
        // the order shows the stay and the rooms booked
        assertShows(success, "离店日期  \n" + checkOut + "\n", "入住晚数  \n2\n", "房间数  \n2\n");
        String due = texts(success).split("订单合计：\n¥")[1].split("\\.")[0];
        tap(success, "去支付");
        WXPayEntryActivity pay = follow(WXPayEntryActivity.class);
        waitShows(pay, "支付订单", "应付金额\n¥" + due, "确认支付");

        // its row and detail in 酒店订单 count its room-nights: 2 rooms of 2 nights
        click(home.findViewById(R.id.index_bottom_menu_server_layout));
        tap(home, "酒店订单");
        HotelOrderListActivity orders = follow(HotelOrderListActivity.class);
        waitShows(orders, "2间房/4间夜");
        click(tappable(orders, "2间房/4间夜"));
        waitShows(follow(HotelOrderDetailActivity.class), "2间房/4间夜");
    }

    /**
     * On business, the room of the guest whom the travel standard check names is marked as breaking
     * it, and not the room of another guest whose id is part of that one's (张三 CLK0001, 李娜 CLK00011).
     */
    @Test
    public void onlyTheRoomOfTheGuestOverTheStandardIsMarked() throws Exception {
        answer("COMM_B2G_getCompanySet", data("COMM_B2G_getCompanySet").replace("\"isYg\": \"0\"", "\"isYg\": \"1\""));
        String travellers = "COMM_B2G_frequentPassengerSearch";
        answer(travellers, data(travellers).replace("\"CLK0002\"", "\"CLK00011\""));
        answer("HOTEL_B2G_getViolation", "{\"sts\": \"1\", \"rzrjh\": [{\"clkid\": \"CLK00011\", \"sfwb\": \"1\","
                + " \"clbz\": \"超出住宿标准\", \"wbje\": \"98\", \"gkfs\": \"1\"}]}");
        login();
        // the company's settings (business trips allowed) arrive with the first search screen; the next one books 因公
        start(HotelSearchAcitivity.class).finish();
        settle();
        HotelOrderEditActivity form = orderForm();
        click(form.findViewById(R.id.hotel_order_edit_room_num_spinner));
        click(tappable(form, " 2  间"));
        pickGuest(form, 0, "张三");
        pickGuest(form, 1, "李娜");
        assertEquals("CLK0001 CLK00011", posted("HOTEL_B2G_getViolation").get("rzrjh.rzrdx.rzrid") + " "
                + posted("HOTEL_B2G_getViolation").get("rzrjh.rzrdx~1.rzrid"));
        ViewGroup guests = form.findViewById(R.id.hotel_order_edit_room_item_person_layout);
        assertTrue(guests.getChildAt(1).findViewById(R.id.hotel_order_edit_person_item_person_wb).isShown());
        assertFalse(guests.getChildAt(0).findViewById(R.id.hotel_order_edit_person_item_person_wb).isShown());
    }

    /** Picks the traveller as the guest of the room (0 the first) from the travellers list. */
    private void pickGuest(HotelOrderEditActivity form, int room, String name) {
        ViewGroup guests = form.findViewById(R.id.hotel_order_edit_room_item_person_layout);
        click(guests.getChildAt(room).findViewById(R.id.hotel_order_edit_person_item_add_icon));
        Intent pick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(pick);
        settle();
        tap(travellers, name);
        tap(travellers, "确定");
        answer(form, pick, travellers);
        settle();
    }

    @Test
    public void aChosenCouponIsTakenOffTheTotalOnce() {
        login();
        HotelOrderEditActivity form = orderForm();
        double before = total(form);
        tap(form, "出行优惠券最高立减50");
        Intent toCoupons = next(MemberCentChooseCouponsListActivity.class);
        MemberCentChooseCouponsListActivity coupons = start(MemberCentChooseCouponsListActivity.class, toCoupons);
        waitShows(coupons, "新客立减50");
        tap(coupons, "新客立减50");
        shadowOf(form).receiveResult(toCoupons, 100, shadowOf(coupons).getResultIntent());
        waitShows(form, "¥50 新客立减50");
        assertEquals(before - 50, total(form), 0.001);
    }
}
