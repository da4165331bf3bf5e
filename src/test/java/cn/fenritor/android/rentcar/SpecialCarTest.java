package cn.fenritor.android.rentcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarPriceRuleActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectReasonActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ride (专车) job as the home screen's car entry opens it: the search with the located
 * departure and a searched destination, the offers by car class, calling a car, waiting for the
 * driver, cancelling with a reason, and the rules on the way (car policy, fares, payment amount).
 * A tall screen, so that every offer is laid out at once.
 */
public class SpecialCarTest extends ScreenTestBase {

    @Before
    public void login() {
        LocationClient.setFix(39.9002, 116.3978, 30, "北京市东城区前门大街");
        login(WelcomeActivity.class, "张三");
    }

    /** The orders list of the test; the app keeps its list fragments in static fields, for one list screen at a time. */
    private ActivityController<RentCarOrderListActivity> ordersScreen;

    private RentCarOrderListActivity ordersList() {
        ordersScreen = Robolectric.buildActivity(RentCarOrderListActivity.class).setup();
        idle(300);
        return ordersScreen.get();
    }

    /** Closed as the back key closes it, so that the next test's list screen gets the fragments. */
    @After
    public void closeOrdersList() {
        if (ordersScreen != null) {
            ordersScreen.pause().stop().destroy();
        }
    }

    /** Search screen with the departure located and the destination searched and chosen. */
    private RentCarSpecialCarSearchActivity searchToQianmen() {
        final RentCarSpecialCarSearchActivity search = start(RentCarSpecialCarSearchActivity.class);
        waitFor("located", () -> texts(search).contains("前门大街"));
        click(search.findViewById(R.id.special_car_search_condition_arrive_layout));
        Intent toPlaces = next();
        assertEquals(RentCarSearchActivity.class.getName(), toPlaces.getComponent().getClassName());
        final RentCarSearchActivity places = start(RentCarSearchActivity.class, toPlaces);
        ((TextView) places.findViewById(R.id.rentcar_search_edit_text)).setText("前门");
        waitFor("places found", () -> texts(places).contains("北京市东城区"));
        tap(places, "前门大街");
        HotelPoi poi = (HotelPoi) shadowOf(places).getResultIntent().getSerializableExtra("POI");
        assertEquals("前门大街", poi.getPnm());
        shadowOf(search).receiveResult(toPlaces, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        idle(300);
        return search;
    }

    private RentCarSpecialModelListActivity offers(RentCarSpecialCarSearchActivity search) {
        click(search.findViewById(R.id.special_car_service_fragment_search));
        Intent toList = next();
        assertEquals(RentCarSpecialModelListActivity.class.getName(), toList.getComponent().getClassName());
        final RentCarSpecialModelListActivity list = start(RentCarSpecialModelListActivity.class, toList);
        waitFor("offers", () -> texts(list).contains("商务型"));
        return list;
    }

    /** The result a picker the search screen opened gives back. */
    private void pick(Activity search, int layout, String extra, Serializable value) {
        click(search.findViewById(layout));
        shadowOf(search).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra(extra, value));
        idle(300);
    }

    private static HotelPoi place(String name, String address, String lon, String lat) {
        HotelPoi poi = new HotelPoi();
        poi.setPnm(name);
        poi.setDz(address);
        poi.setLon(lon);
        poi.setLat(lat);
        poi.setBdjd(lon);
        poi.setBdwd(lat);
        poi.setCsbh("PEK");
        return poi;
    }

    /** A ride of its own (start, destination, passenger): the order shows them as booked. */
    @Test
    public void rideIsSearchedCalledAndWaitsForTheDriver() throws Exception {
        final RentCarSpecialCarSearchActivity search = start(RentCarSpecialCarSearchActivity.class);
        waitFor("located", () -> texts(search).contains("前门大街"));
        pick(search, R.id.special_car_search_condition_departure_layout, "POI", place("中关村大街", "北京市海淀区中关村大街27号", "116.316833", "39.983424"));
        pick(search, R.id.special_car_search_condition_arrive_layout, "POI", place("北京西站", "北京市丰台区莲花池东路118号", "116.321337", "39.894882"));
        Contact rider = new Contact();
        rider.setName("赵雪梅");
        rider.setPhone("13687654321");
        pick(search, R.id.special_car_service_fragment_person_layout, "contacts", new ArrayList<>(Collections.singletonList(rider)));
        RentCarSpecialModelListActivity list = offers(search);
        String shown = texts(list);
        assertTrue(shown, shown.contains("现在用车"));
        assertTrue(shown, shown.contains("全程约18.6公里，预计行驶35分钟"));
        assertTrue(shown, shown.contains("经济型\n¥52\n首汽约车"));
        assertTrue(shown, shown.contains("曹操出行\n4.8\n分 | 派车成功率95%\n服务费\n+5.0元\n¥58\n一口价"));

        ArrayList<View> calls = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(calls, "叫车", View.FIND_VIEWS_WITH_TEXT);
        click(calls.get(1)); // 曹操出行
        Map<String, String> booked = posted("CAR_B2G_createSpecialOrder");
        assertEquals("中关村大街", booked.get("cfdmc"));
        assertEquals("北京市丰台区莲花池东路118号", booked.get("ddxxdz"));
        assertEquals("赵雪梅", booked.get("ckxm"));
        assertEquals("13687654321", booked.get("cksj"));
        assertEquals("CP1000502", booked.get("cpid"));
        // 曹操出行's fixed price is paid first (the product's own rule), then the ride waits for its driver
        Intent toPay = next(WXPayEntryActivity.class);
        // an order number of its own
        String number = ((ArrayList<OrderInfo>) toPay.getSerializableExtra("OrderInfos")).get(0).getDdbh();
        assertTrue(number, number.matches("YC261216\\d{4}"));
        Intent toWait = new Intent().putExtra("OrderID", number);

        // 用车订单 lists it first, for its rider, at ¥58 and the ¥5 fee; its detail names the rider and the booker
        final RentCarOrderListActivity orders = ordersList();
        waitFor("orders", () -> texts(orders).contains("赵雪梅"));
        shown = texts(orders);
        assertTrue(shown, shown.contains("普通订单(4)"));
        int row = shown.indexOf("曹操出行·专车\n应付金额:\n¥63");
        assertTrue(shown, row >= 0 && row < shown.indexOf("首汽约车·专车"));
        // its fixed price (一口价), not metered
        assertTrue(shown, Pattern.compile("赵雪梅\n出发\n中关村大街\n到达\n北京西站\n用车时间\n[^\n]+\n一口价\n").matcher(shown).find());
        int mine = shown.indexOf("赵雪梅\n出发\n中关村大街\n到达\n北京西站");
        assertTrue(shown, mine >= 0 && mine < shown.indexOf("张三"));
        tap(orders, "赵雪梅");
        Intent toRide = next(RentCarOrderDetailActivity.class);
        assertEquals(number, toRide.getStringExtra("OrderId"));
        final RentCarOrderDetailActivity ride = start(RentCarOrderDetailActivity.class, toRide);
        waitFor("ride", () -> texts(ride).contains(number));
        shown = texts(ride);
        assertTrue(shown, shown.contains("乘车人信息\n姓名\n赵雪梅"));
        assertTrue(shown, shown.contains("订车人信息\n姓名\n张三"));
        assertTrue(shown, shown.contains("¥63"));
        assertFalse(shown, shown.contains("预估金额仅供参考")); // a fixed price (一口价), not metered
        assertTrue(shown, shown.contains("全程约18.6公里")); // the distance of the offers it was booked from
        // left unpaid at the cashier: 待支付, and its 支付 goes back to the cashier
        assertTrue(shown, shown.contains("待支付\n"));
        tapLast(ride, "支付");
        assertEquals(number, ((ArrayList<OrderInfo>) next(WXPayEntryActivity.class).getSerializableExtra("OrderInfos")).get(0).getDdbh());

        final RentCarReservedAvtivity wait = start(RentCarReservedAvtivity.class, toWait);
        waitFor("driver", () -> texts(wait).contains("京B·8K261"));
        shown = texts(wait);
        // The pick-up and destination pins stand where the ride chose.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        Field mapView = RentCarReservedAvtivity.class.getDeclaredField("mMapView");
        mapView.setAccessible(true);
        StringBuilder pins = new StringBuilder();
        for (Object o : (List<?>) overlays.get(((MapView) mapView.get(wait)).getMap())) {
            if (o instanceof Marker && ((Marker) o).getZIndex() == 11) {
                pins.append(((Marker) o).getPosition().latitude).append(',').append(((Marker) o).getPosition().longitude).append(' ');
            }
        }
        assertEquals("39.983424,116.316833 39.894882,116.321337 ", pins.toString());
        assertTrue(shown, shown.contains("等待接驾"));
        assertTrue(shown, shown.contains("王师傅"));
        assertTrue(shown, shown.contains("白色 大众帕萨特"));
        assertTrue(shown, shown.contains("司机接单后1分钟内，可以免费取消！"));
    }

    /** The place search answers the places of the keyword typed, and none for a place it does not know. */
    @Test
    public void placesAreSearchedByTheKeywordTyped() throws Exception {
        final RentCarSearchActivity places = start(RentCarSearchActivity.class);
        TextView keyword = places.findViewById(R.id.rentcar_search_edit_text);
        keyword.setText("颐和园");
        waitFor("places found", () -> texts(places).contains("北京市海淀区新建宫门路19号"));
        assertEquals("颐和园", posted("COMM_b2g_getNearPlace").get("gjz"));
        assertFalse(texts(places), texts(places).contains("前门大街"));
        keyword.setText("火星基地");
        waitFor("nothing found", () -> texts(places).contains("很抱歉未找到您输入的地标[火星基地]"));
        assertFalse(texts(places), texts(places).contains("颐和园"));
    }

    @Test
    public void waitingRideIsCancelledWithAReason() {
        final RentCarReservedAvtivity wait = start(RentCarReservedAvtivity.class, new Intent().putExtra("OrderID", "YC2612140001"));
        waitFor("driver", () -> texts(wait).contains("取消订单"));
        tap(wait, "取消订单");
        tap(dialog(), "不等了");
        Intent toReason = next();
        assertEquals(RentCarSelectReasonActivity.class.getName(), toReason.getComponent().getClassName());
        assertEquals("YC2612140001", ((CARB2CCancelSpecialOrderRequest) toReason.getSerializableExtra("CARB2CCancelSpecialOrderRequest")).getDdbh());

        final RentCarSelectReasonActivity reason = start(RentCarSelectReasonActivity.class, toReason);
        waitFor("reasons", () -> texts(reason).contains("司机迟迟未到"));
        click(reason.findViewById(R.id.rentcar_select_reason_submit));
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        tap(reason, "司机迟迟未到");
        click(reason.findViewById(R.id.rentcar_select_reason_submit));
        // Cancelled free of charge: back to a new search.
        assertEquals(RentCarSpecialCarSearchActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(reason.isFinishing());
    }

    @Test
    public void offerOutsideThePolicyIsRefusedAndFaresAreExplained() {
        RentCarSpecialModelListActivity list = offers(searchToQianmen());
        // The business car breaks the company's car policy: a notice, no order.
        ArrayList<View> calls = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(calls, "叫车", View.FIND_VIEWS_WITH_TEXT);
        click(calls.get(calls.size() - 1));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        shown(notice, "违背差标：超出用车标准的车型");
        assertNull(nextStarted());

        tap(list, "按里程计费");
        Intent toRules = next();
        assertEquals(RentCarPriceRuleActivity.class.getName(), toRules.getComponent().getClassName());
        assertEquals("SZ01", toRules.getStringExtra("gyshbh"));
        assertEquals("01", toRules.getStringExtra("cxzbh"));
        assertEquals("PEK", toRules.getStringExtra("csid"));
        final RentCarPriceRuleActivity rules = start(RentCarPriceRuleActivity.class, toRules);
        waitFor("rules", () -> texts(rules).contains("里程费：2.30元/公里"));
        String shown = texts(rules);
        assertTrue(shown, shown.contains("专车 - 经济型 [北京]"));
        assertTrue(shown, shown.contains("立即用车"));
        assertTrue(shown, shown.contains("预约用车"));
        assertTrue(shown, shown.contains("夜间（23:00-05:00）里程费上浮20%"));
    }

    /** Pay-first suppliers: a fixed price is paid once with its fee, an estimate twice over. */
    @Test
    public void payFirstRideIsChargedFeePlusFare() throws Exception {
        answer("CAR_B2G_createSpecialOrder", "{\"sts\":\"1\",\"ddbh\":\"YC2612140002\",\"version\":\"1\",\"ffgz\":\"1\"}");
        RentCarSpecialModelListActivity list = offers(searchToQianmen());
        ArrayList<View> calls = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(calls, "叫车", View.FIND_VIEWS_WITH_TEXT);

        click(calls.get(1)); // 曹操出行: one price ¥58 plus ¥5 fee
        Intent pay = next();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("12", pay.getStringExtra("SceneType"));
        assertEquals(1, pay.getIntExtra("YCLX", 0));
        OrderInfo order = ((ArrayList<OrderInfo>) pay.getSerializableExtra("OrderInfos")).get(0);
        assertEquals("YC2612140002", order.getDdbh());
        assertEquals("63.0", order.getDdje());

        click(calls.get(0)); // 首汽约车: an estimate of ¥52 is held twice
        order = ((ArrayList<OrderInfo>) next().getSerializableExtra("OrderInfos")).get(0);
        assertEquals("104.0", order.getDdje());
    }

    @Test
    public void unpaidOrderOrServerErrorStopsTheSearch() throws Exception {
        answer("CAR_B2G_searchSpecialProductList", "{\"sts\":\"2\",\"rtp\":\"该时段运力紧张，暂无可用车辆\"}");
        RentCarSpecialCarSearchActivity search = searchToQianmen();
        click(search.findViewById(R.id.special_car_service_fragment_search));
        final RentCarSpecialModelListActivity list = start(RentCarSpecialModelListActivity.class, next());
        waitFor("error", () -> texts(list).contains("该时段运力紧张，暂无可用车辆"));

        usualAnswers(); // the offers answer as usual again; only an unpaid order stands in the way
        ArrayList<View> calls = new ArrayList<>();
        offers(search).getWindow().getDecorView().findViewsWithText(calls, "叫车", View.FIND_VIEWS_WITH_TEXT);
        click(calls.get(1)); // 曹操出行, paid first, left unpaid at the cashier
        String number = ((ArrayList<OrderInfo>) next(WXPayEntryActivity.class).getSerializableExtra("OrderInfos")).get(0).getDdbh();
        click(search.findViewById(R.id.special_car_service_fragment_search));
        settle();
        shown(dialog(), "您有一个未支付订单，需先完成支付，才能继续呼叫接驾车辆。");
        tap(dialog(), "确定");
        Intent toOrder = next(RentCarOrderDetailActivity.class);
        assertEquals(number, toOrder.getStringExtra("OrderId"));
        assertNull("no offers while an order is unpaid", nextStarted());
        // cancelled from its detail, the search goes on
        final RentCarOrderDetailActivity ride = start(RentCarOrderDetailActivity.class, toOrder);
        waitShows(ride, number, "待支付");
        tapLast(ride, "取消");
        final RentCarSelectReasonActivity reason = start(RentCarSelectReasonActivity.class, next(RentCarSelectReasonActivity.class));
        waitShows(reason, "行程有变，暂不需要用车");
        tap(reason, "行程有变，暂不需要用车");
        click(reason.findViewById(R.id.rentcar_select_reason_submit));
        assertTrue(shadowOf(reason).getResultIntent().getBooleanExtra("CANCEL_RESULT", false));
        offers(search);
    }

    @Test
    public void departureIsPickedOnTheMap() {
        Dzdx here = new Dzdx();
        here.setCsbh("PEK");
        here.setCsmc("北京");
        here.setLon("116.3921");
        here.setLat("40.0032");
        here.setDbm("国家会议中心");
        final RentCarSpecialCarMapActivity map = start(RentCarSpecialCarMapActivity.class, new Intent().putExtra("NearLocationResponse", here));
        // the place nearest the pin, with its own address
        waitFor("place under the pin", () -> texts(map).contains("北京市朝阳区天辰东路7号国家会议中心"));
        click(map.findViewById(R.id.special_car_poi_bottom_current));
        assertTrue(map.isFinishing());
        HotelPoi poi = (HotelPoi) shadowOf(map).getResultIntent().getSerializableExtra("POI");
        assertEquals("北京市朝阳区天辰东路7号国家会议中心", poi.getPnm());
    }

    /**
     * A personal member calls a car: the order goes straight to the pay step (no company pay
     * subjects), unpaid, and shows among the member's orders, payable.
     */
    @Test
    public void personalMemberCallsACarUpToPaying() throws Exception {
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        RentCarSpecialModelListActivity list = offers(searchToQianmen());
        ArrayList<View> calls = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(calls, "叫车", View.FIND_VIEWS_WITH_TEXT);
        click(calls.get(0)); // 首汽约车, metered: by its own rule paid after the ride, so no pay step
        next(RentCarReservedAvtivity.class);
        click(calls.get(1)); // 曹操出行, 一口价: paid first, fare and fee
        Intent pay = next(WXPayEntryActivity.class);
        assertNull(pay.getStringExtra("CLLX"));
        OrderInfo order = ((ArrayList<OrderInfo>) pay.getSerializableExtra("OrderInfos")).get(0);
        String number = order.getDdbh();
        assertTrue(number, number.matches("YC261216\\d{4}"));
        assertEquals("63.0", order.getDdje());

        final RentCarOrderListActivity orders = ordersList();
        waitFor("orders", () -> texts(orders).contains("待支付"));
        String row = texts(orders); // the metered offer booked
        assertTrue(row, Pattern.compile("首汽约车·专车\n预估金额:\n¥52\n(.+\n){6}到达\n前门大街\n用车时间\n[^\n]+\n按里程计费\n").matcher(row).find());
        tap(orders, "待支付");
        final RentCarOrderDetailActivity ride = start(RentCarOrderDetailActivity.class, next(RentCarOrderDetailActivity.class));
        waitFor("ride", () -> texts(ride).contains(number));
        String shown = texts(ride);
        assertTrue(shown, shown.contains("待支付"));
        assertFalse(shown, shown.contains("预估金额仅供参考")); // 一口价
        assertTrue(shown, shown.contains("支付"));
    }
}
