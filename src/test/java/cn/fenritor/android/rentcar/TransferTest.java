package cn.fenritor.android.rentcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.LocalDate;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderEditActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.request.RentCarCreateOrderRequest;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
/**
 * Airport pick-up (接机) on the search screen's transfer tab, as a flight's car link opens it
 * (JUMP_TO 2): the located airport to the located place, the car models in standard and luxury
 * service, the order form with its price, and the order it creates, listed first in 用车订单.
 */
public class TransferTest extends ScreenTestBase {

    @Before
    public void login() {
        LocationClient.setFix(39.9002, 116.3978, 30, "北京市东城区前门大街");
        login(WelcomeActivity.class, "张三");
    }

    @Test
    public void airportPickUpIsSearchedChosenAndOrdered() throws Exception {
        LocationClient.setFix(39.9996, 116.2752, 30, "北京市海淀区新建宫门路19号"); // at 颐和园: the place nearest is the arrival
        final RentCarSpecialCarSearchActivity search = start(RentCarSpecialCarSearchActivity.class, new Intent().putExtra("JUMP_TO", 2));
        waitFor("airport located", () -> texts(search).contains("北京首都国际机场T3航站楼"));
        idle(1200); // the passenger is filled in a second after the screen opens
        click(search.findViewById(R.id.plane_num_rly));
        Dialog flights = dialog();
        ((TextView) flights.findViewById(R.id.select_hangzhanlou_search)).setText("3U8896");
        tap(flights, "确定");
        // another passenger than the member, picked from the travellers
        click(search.findViewById(R.id.meet_plane_query_person_layout));
        Intent pick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity travellers = open(pick);
        settle();
        tap(travellers, "王强");
        shadowOf(search).receiveResult(pick, shadowOf(travellers).getResultCode(), shadowOf(travellers).getResultIntent());
        click(search.findViewById(R.id.meet_plane_query));
        Intent toModels = next();
        assertEquals(RentCarModelListActivity.class.getName(), toModels.getComponent().getClassName());

        final RentCarModelListActivity models = start(RentCarModelListActivity.class, toModels);
        waitFor("models", () -> texts(models).contains("大众朗逸或同级"));
        String shown = texts(models);
        assertTrue(shown, shown.contains("北京首都国际机场T3航站楼\n"));
        assertTrue(shown, shown.contains("标准服务\n豪华服务"));
        assertTrue(shown, shown.contains("经济型\n¥88"));
        assertTrue(shown, shown.contains("豪华型\n¥268"));

        // the luxury car (¥268), not the first one offered
        tap(models, "豪华服务");
        click(inRowOf(models.getWindow().getDecorView(), "奔驰E级或同级", R.id.list_info_child_item_book_btn));
        Intent toForm = next();
        assertEquals(RentCarOrderEditActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals("豪华型", ((CarModelInfo) toForm.getSerializableExtra("CarModelInfo")).getCxzmc());

        final RentCarOrderEditActivity form = start(RentCarOrderEditActivity.class, toForm);
        waitFor("form", () -> texts(form).contains("提交订单"));
        shown = texts(form);
        assertTrue(shown, shown.contains("航班落地后免费等待90分钟"));
        assertTrue(shown, shown.contains("王强"));
        assertTrue(shown, shown.contains("应付金额:\n¥268"));
        tap(form, "特殊需求");
        type(form, R.id.rent_car_order_edit_special_need_et, "请举牌接机");

        tap(form, "提交订单");
        Intent toOrder = next();
        assertEquals(RentCarMeetSendOrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        final String number = toOrder.getStringExtra("OrderId");
        assertTrue(number, number.matches("JS261216\\d{4}"));
        assertEquals("3U8896", posted("CAR_B2G_createOrder").get("hbcc"));
        assertEquals("王强", posted("CAR_B2G_createOrder").get("ckxm"));
        assertEquals("JS1000104", posted("CAR_B2G_createOrder").get("cpid"));
        assertEquals("北京市海淀区新建宫门路19号", posted("CAR_B2G_createOrder").get("ddxxdz")); // the located place's own address

        // 用车订单 lists it first, for its rider and amount; its detail is read by its number
        final RentCarOrderListActivity orders = start(RentCarOrderListActivity.class);
        waitFor("orders", () -> texts(orders).contains("王强"));
        shown = texts(orders);
        assertTrue(shown, shown.contains("普通订单(4)\n退款订单(1)\n下拉刷新\n待派车\n首汽约车·接机\n应付金额:\n¥268\n车型\n豪华型\n乘车人\n王强\n出发\n北京首都国际机场T3航站楼\n到达\n北京市海淀区新建宫门路19号\n"));
        tap(orders, "王强");
        Intent toDetail = next(RentCarMeetSendOrderDetailActivity.class);
        assertEquals(number, toDetail.getStringExtra("OrderId"));
        final RentCarMeetSendOrderDetailActivity order = start(RentCarMeetSendOrderDetailActivity.class, toDetail);
        waitFor("order", () -> texts(order).contains("待派车"));
        shown = texts(order);
        assertTrue(shown, shown.contains(number));
        assertTrue(shown, shown.contains("3U8896"));
        assertTrue(shown, shown.contains("航班动态"));
        assertTrue(shown, shown.contains("到达：\n北京市海淀区新建宫门路19号"));
        assertTrue(shown, shown.contains("乘车人信息\n姓名\n王强\n"));
        assertTrue(shown, shown.contains("航班落地后免费等待90分钟"));
        assertTrue(shown, shown.contains("请举牌接机"));
        assertTrue(shown, shown.contains("应付金额:\n¥268"));
        assertTrue(shown, shown.contains("取消"));
    }

    /** By flight number (the tab's default): the flight's arrival airport and time (MU5102 上海虹桥→北京首都, landing 11:10) become the pick-up. */
    @Test
    public void pickUpByFlightNumberTakesTheArrival() throws Exception {
        // The flight lands tomorrow, so its arrival is still ahead whatever the time of day.
        answer("Dynamic_B2G_quickSearch", data("Dynamic_B2G_quickSearch")
                .replace("\"ddrq\": \"${qfrq}\"", "\"ddrq\": \"" + LocalDate.now().plusDays(1) + "\""));
        final RentCarSpecialCarSearchActivity search = start(RentCarSpecialCarSearchActivity.class, new Intent().putExtra("JUMP_TO", 2));
        waitFor("airport located", () -> texts(search).contains("北京首都国际机场T3航站楼"));
        idle(1200);
        click(search.findViewById(R.id.plane_num_rly));
        final android.app.Dialog flights = dialog();
        ((android.widget.TextView) flights.findViewById(R.id.select_hangzhanlou_search)).setText("MU5102");
        waitFor("the flight found", () -> flights.findViewById(R.id.hzlitme_flight_dynami_Flight_number) != null);
        android.view.View row = flights.findViewById(R.id.hzlitme_flight_dynami_Flight_number);
        while (!row.isClickable()) {
            row = (android.view.View) row.getParent();
        }
        click(row);
        waitFor("flight taken", () -> texts(search).contains("MU5102    预计11:10到达"));
        // where it lands: 首都国际机场, at its arrival terminal
        assertTrue(texts(search), texts(search).contains("MU5102    预计11:10到达\n出发机场\n首都国际机场T2航站楼\n"));
        click(search.findViewById(R.id.meet_plane_query));
        final RentCarModelListActivity models = start(RentCarModelListActivity.class, next());
        waitFor("models", () -> texts(models).contains("大众朗逸或同级"));
        String shown = texts(models);
        assertTrue(shown, shown.contains("MU5102"));
        assertTrue(shown, shown.contains("11:10"));
    }

    /**
     * A personal member types a flight number that the flight search doesn't offer and books the
     * pick-up: the order takes the typed number, and its detail answers payable.
     */
    @Test
    public void personalMemberBooksAPickUpForATypedFlight() throws Exception {
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        final RentCarSpecialCarSearchActivity search = start(RentCarSpecialCarSearchActivity.class, new Intent().putExtra("JUMP_TO", 2));
        waitFor("airport located", () -> texts(search).contains("北京首都国际机场T3航站楼"));
        idle(1200);
        click(search.findViewById(R.id.plane_num_rly));
        Dialog flights = dialog();
        ((TextView) flights.findViewById(R.id.select_hangzhanlou_search)).setText("MU5137");
        tap(flights, "确定");
        waitFor("flight typed", () -> texts(search).contains("MU5137"));
        click(search.findViewById(R.id.meet_plane_query));
        final RentCarModelListActivity models = start(RentCarModelListActivity.class, next(RentCarModelListActivity.class));
        waitFor("models", () -> texts(models).contains("大众朗逸或同级"));
        assertTrue(texts(models), texts(models).contains("MU5137"));

        tap(models, "预订");
        final RentCarOrderEditActivity form = start(RentCarOrderEditActivity.class, next(RentCarOrderEditActivity.class));
        waitFor("form", () -> texts(form).contains("提交订单"));
        tap(form, "提交订单");
        Intent toOrder = next(RentCarMeetSendOrderDetailActivity.class);
        Field posted = RentCarOrderEditActivity.class.getDeclaredField("request");
        posted.setAccessible(true);
        assertEquals("MU5137", ((RentCarCreateOrderRequest) posted.get(form)).getHbcc());

        final RentCarMeetSendOrderDetailActivity order = start(RentCarMeetSendOrderDetailActivity.class, toOrder);
        waitFor("order", () -> texts(order).contains("待派车"));
        String shown = texts(order);
        assertTrue(shown, shown.contains(toOrder.getStringExtra("OrderId")));
        assertTrue(shown, shown.contains("MU5137"));
        assertTrue(shown, shown.contains("应付金额:\n¥88"));
        assertTrue(shown, shown.contains("取消"));
    }

    /** An order in approval whose approval is stopped, as the back end answers, offers 终止审批 no more. */
    @Test
    public void aStoppedApprovalIsNotOfferedAgain() {
        final RentCarMeetSendOrderDetailActivity order = start(RentCarMeetSendOrderDetailActivity.class,
                new Intent().putExtra("OrderId", "JS2612160001").putExtra("MODEL", 2).putExtra("IS_KZZ", true));
        waitShows(order, "终止审批");
        tap(order, "终止审批");
        tap(dialog(), "确定");
        waitForToast("终止审批成功");
        assertFalse(texts(order), texts(order).contains("终止审批"));
    }

    /** The ride form's order, once it has been submitted. */
    private RentCarCreateOrderRequest bookFirstModel(RentCarSpecialCarSearchActivity search, int query) throws Exception {
        click(search.findViewById(query));
        final RentCarModelListActivity models = start(RentCarModelListActivity.class, next(RentCarModelListActivity.class));
        waitFor("models", () -> texts(models).contains("预订"));
        tap(models, "预订");
        final RentCarOrderEditActivity form = start(RentCarOrderEditActivity.class, next(RentCarOrderEditActivity.class));
        waitFor("form", () -> texts(form).contains("提交订单"));
        tap(form, "提交订单");
        next(RentCarMeetSendOrderDetailActivity.class);
        Field posted = RentCarOrderEditActivity.class.getDeclaredField("request");
        posted.setAccessible(true);
        return (RentCarCreateOrderRequest) posted.get(form);
    }

    /** Picks the flight of this number among those the flight dialog finds for it. */
    private void pickFlight(RentCarSpecialCarSearchActivity search, int field, String number) {
        click(search.findViewById(field));
        final Dialog flights = dialog();
        ((TextView) flights.findViewById(R.id.select_hangzhanlou_search)).setText(number);
        waitFor("the flight found", () -> flights.findViewById(R.id.hzlitme_flight_dynami_Flight_number) != null);
        android.view.View row = flights.findViewById(R.id.hzlitme_flight_dynami_Flight_number);
        while (!row.isClickable()) {
            row = (android.view.View) row.getParent();
        }
        click(row);
        settle();
    }

    /**
     * A flight picked after another, where the flight search offers it but finds no details for it:
     * the pick-up shows its landing time, and both the pick-up and the see-off book it, not the
     * flight picked before.
     */
    @Test
    public void aFlightPickedAfterAnotherIsShownAndBooked() throws Exception {
        String tomorrow = LocalDate.now().plusDays(1).toString();
        String offered = "\n    }";
        answer("Dynamic_B2G_quickSearch", data("Dynamic_B2G_quickSearch").replace(offered, offered
                + ",\n    {\"if\": \"${jqcz}=0 && ${gjz}=CA1858\", \"hbh\": \"CA1858\", \"qfrq\": \"" + tomorrow + "\", \"ddrq\": \"" + tomorrow
                + "\", \"cfjc\": \"SHA\", \"ddjc\": \"PEK\", \"jhcf\": \"18:30\", \"jhdd\": \"20:45\"}"
                + ",\n    {\"if\": \"${jqcz}=0 && ${gjz}=CA1859\", \"hbh\": \"CA1859\", \"qfrq\": \"" + tomorrow + "\", \"ddrq\": \"" + tomorrow
                + "\", \"cfjc\": \"PEK\", \"ddjc\": \"SHA\", \"jhcf\": \"21:10\", \"jhdd\": \"23:25\"}"));
        RentCarSpecialCarSearchActivity search = transferTab("接机");
        pickFlight(search, R.id.plane_num_rly, "MU5102");
        pickFlight(search, R.id.plane_num_rly, "CA1858");
        LocalDate day = LocalDate.now().plusDays(1);
        assertTrue(texts(search), texts(search).contains("CA1858    预计20:45到达"));
        assertTrue(texts(search), texts(search).contains(String.format("%02d月%02d日", day.getMonthValue(), day.getDayOfMonth())));
        tap(search, "按时间");
        assertTrue(texts(search), texts(search).contains("20:45"));
        tap(search, "按航班号");
        assertEquals("CA1858", bookFirstModel(search, R.id.meet_plane_query).getHbcc());

        search = transferTab("送机");
        pickFlight(search, R.id.send_plane_plane_num_rly, "CA1501");
        pickFlight(search, R.id.send_plane_plane_num_rly, "CA1859");
        // a flight found clears the use time: the first one the picker offers
        click(((android.view.ViewGroup) search.findViewById(R.id.send_plane_use_car_time)).getChildAt(0));
        click(search.getWindow().getDecorView().findViewById(R.id.btnSubmit));
        assertEquals("CA1859", bookFirstModel(search, R.id.send_plane_query).getHbcc());
    }

    /** The car entry's transfer tab, as the home opens it (no JUMP_TO), on one of its four services. */
    private RentCarSpecialCarSearchActivity transferTab(String service) {
        final RentCarSpecialCarSearchActivity search = start(RentCarSpecialCarSearchActivity.class);
        waitFor("located", () -> texts(search).contains("北京首都国际机场T3航站楼"));
        idle(1200);
        tap(search, "接送服务");
        tap(search, service);
        return search;
    }

    /**
     * 送机: the located airport is the drop-off; a flight number typed wrong is refused, typed
     * right it goes with the order from the place to the airport.
     */
    @Test
    public void seeOffToTheAirportWithATypedFlight() throws Exception {
        RentCarSpecialCarSearchActivity search = transferTab("送机");
        String[] typed = {"CZ30", "CZ3099"};
        for (String number : typed) {
            click(search.findViewById(R.id.send_plane_plane_num_rly));
            Dialog flights = dialog();
            ((TextView) flights.findViewById(R.id.select_hangzhanlou_search)).setText(number);
            tap(flights, "确定");
            if (number.length() < 5) {
                click(search.findViewById(R.id.send_plane_query));
                assertEquals("您输入的航班号格式不正确", toast());
                assertNull(nextStarted());
            }
        }
        assertTrue(texts(search), texts(search).contains("CZ3099\n上车地点\n前门大街\n到达机场\n北京首都国际机场T3航站楼"));
        // The 一口价 offer (曹操出行) is booked straight from the car list, to the pay screen: its order takes the flight too.
        click(search.findViewById(R.id.send_plane_query));
        final RentCarModelListActivity models = start(RentCarModelListActivity.class, next(RentCarModelListActivity.class));
        waitFor("models", () -> texts(models).contains("曹操出行"));
        click(inRowOf(models.getWindow().getDecorView(), "曹操出行", R.id.list_info_child_item_book_btn));
        next(WXPayEntryActivity.class);
        assertEquals("CZ3099", posted("CAR_B2G_createOrder").get("hbcc"));

        RentCarCreateOrderRequest order = bookFirstModel(search, R.id.send_plane_query);
        assertEquals("100002", order.getJslx());
        assertEquals("CZ3099", order.getHbcc());
        assertEquals("北京首都国际机场T3航站楼", order.getDdxxdz());
    }

    /**
     * 送机 where the 经济型 model also offers a 豪华服务 product, listed first in its products: each
     * product of the 标准服务 tab books itself, at its own price, not the product before it.
     */
    @Test
    public void aStandardProductBooksItselfWhereALuxuryOneIsListedFirst() throws Exception {
        answer("CAR_B2G_searchProductList", data("CAR_B2G_searchProductList").replace(
                "\"cplist\": [\n      {\"cpid\": \"JS1000201\"",
                "\"cplist\": [\n      {\"cpid\": \"JS1000203\", \"gysbh\": \"SZ01\", \"gysmc\": \"首汽约车\", \"xsjg\": \"258\", \"fwf\": 0, \"fwlx\": \"2\", \"jjmslb\": \"302\", \"ffgz\": \"1\", \"sfykj\": \"1\", \"jggkfs\": \"0\"},"
                + "\n      {\"cpid\": \"JS1000201\""));
        RentCarSpecialCarSearchActivity search = transferTab("送机");
        click(search.findViewById(R.id.send_plane_plane_num_rly));
        Dialog flights = dialog();
        ((TextView) flights.findViewById(R.id.select_hangzhanlou_search)).setText("CZ3099");
        tap(flights, "确定");
        click(search.findViewById(R.id.send_plane_query));
        final RentCarModelListActivity models = start(RentCarModelListActivity.class, next(RentCarModelListActivity.class));
        waitFor("models", () -> texts(models).contains("曹操出行"));
        // the 一口价 offer (曹操出行, ¥85) is ordered straight from the list
        click(inRowOf(models.getWindow().getDecorView(), "曹操出行", R.id.list_info_child_item_book_btn));
        next(WXPayEntryActivity.class);
        assertEquals("JS1000202", posted("CAR_B2G_createOrder").get("cpid"));
        // the first standard product (首汽约车, ¥78) opens its own form
        tap(models, "预订");
        final RentCarOrderEditActivity form = start(RentCarOrderEditActivity.class, next(RentCarOrderEditActivity.class));
        waitFor("form", () -> texts(form).contains("提交订单"));
        assertTrue(texts(form), texts(form).contains("应付金额:\n¥78"));
        tap(form, "提交订单");
        next(RentCarMeetSendOrderDetailActivity.class);
        assertEquals("JS1000201", posted("CAR_B2G_createOrder").get("cpid"));
    }

    /** 接站 and 送站: the located station is the pick-up, then the drop-off, of the order; no flight was booked, so the detail offers none. */
    @Test
    public void trainStationPickUpAndDropOff() throws Exception {
        RentCarCreateOrderRequest pickUp = bookFirstModel(transferTab("接站"), R.id.meet_train_query);
        assertEquals("100003", pickUp.getJslx());
        assertEquals("北京火车站", pickUp.getCfxxdz());
        final RentCarMeetSendOrderDetailActivity order = start(RentCarMeetSendOrderDetailActivity.class,
                new Intent().putExtra("OrderId", posted("CAR_B2G_createOrder").get("orderNumber")));
        waitFor("order", () -> texts(order).contains("待派车"));
        assertTrue(texts(order), texts(order).contains("北京火车站"));
        assertFalse(texts(order), texts(order).contains("航班动态"));
        // a 接站 product of its own, with its own rules (none of 接机's)
        assertTrue(texts(order), texts(order).contains("列车到站后免费等待30分钟"));
        assertFalse(texts(order), texts(order).contains("航班落地后"));
        RentCarCreateOrderRequest dropOff = bookFirstModel(transferTab("送站"), R.id.send_train_query);
        assertEquals("100004", dropOff.getJslx());
        assertEquals("北京火车站", dropOff.getDdxxdz());
        assertEquals("JS1000401", dropOff.getCpid()); // 送站 lists its own products

        // a station picked from the list (北京南) is searched from its own point
        RentCarSpecialCarSearchActivity search = transferTab("接站");
        click(search.findViewById(R.id.meet_train_address));
        Intent pick = next(CityHzlListViewActivity.class);
        CityHzlListViewActivity stations = open(pick);
        waitFor("stations", () -> texts(stations).contains("北京南"));
        click(tappable(stations, "北京南"));
        shadowOf(search).receiveResult(pick, shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
        RentCarCreateOrderRequest picked = bookFirstModel(search, R.id.meet_train_query);
        assertEquals("北京南火车站", picked.getCfxxdz());
        assertEquals("116.378517", posted("CAR_B2G_searchProductList").get("cfjd"));
    }
}
