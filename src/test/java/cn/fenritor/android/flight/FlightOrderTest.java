package cn.fenritor.android.flight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import org.junit.Test;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.fenritor.android.commonly.activity.InvoicesDistrbutionActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceAllInfo;
import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseChooseActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseSearchActivity;
import cn.fenritor.android.flight.activity.FlightOrderLisScreeningActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundChooseActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.photo.PhotoPickerActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The traveller's flight orders from the member centre: list, detail, cancel, refund and change. */
public class FlightOrderTest extends FlightTestBase {

    @Test
    public void orderListOpensTheOrderAndShowsRefundsAndChanges() throws Exception {
        loginTraveller();
        PlaneOrderListActivity list = start(PlaneOrderListActivity.class);
        waitShows(list, "CA1501");
        assertTrue(texts(list), texts(list).contains("个人订单\n全部订单\n"));
        assertTrue(texts(list), texts(list).contains("普通订单(2)\n"));
        assertTrue(texts(list), texts(list).contains("张三\n待支付\n2027-06-18 08:00\n"));
        // beside it, the issued sample order of two travellers
        assertTrue(texts(list), texts(list).contains("CA1519\n2580\n张三,李娜\n已出票\n2027-06-20 11:00\n"));

        tap(list, "CA1501");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        @SuppressWarnings("unchecked")
        List<FlightBookTicketInfo> opened = (List<FlightBookTicketInfo>) detail.getIntent().getSerializableExtra("BTKS");
        assertEquals(ORDER, opened.get(0).getDdbh());
        waitShows(detail, "待支付");
        // an unpaid order is paid or cancelled; refund and change wait for the ticket
        String shown = texts(detail);
        assertTrue(shown, shown.contains("订单合计：\n¥860\n明细\n取消\n支付\n"));
        assertFalse(shown, shown.contains("退票\n"));

        // the sample refund, asked on 2027-06-12, stands outside the list's range (a month up to tomorrow)
        tap(list, "退票订单");
        waitShows(list, "没有查询到相关订单");
        assertFalse(texts(list), texts(list).contains("退票申请中"));

        // the sample orders are 因公: 因私 keeps none of them
        tap(list, "普通订单(2)");
        tap(list, "筛选");
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        tap(filter.findViewById(R.id.order_list_screen_travel_type_fragment_type));
        tapRow(dialog(), "因私");
        click(tappable(filter, "确定"));
        shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("filtered by 因私", () -> "2".equals(posted("DTICK_B2G_queryTicketOrder").get("cllx")));
        settle();
        assertTrue(texts(dialog()), texts(dialog()).contains("没有筛选到相应的数据"));
    }

    @Test
    public void threeLinkedOrdersAreListedOnceEach() throws Exception {
        // three orders linked by one mark (glbj) stand together in one row, each once
        StringBuilder orders = new StringBuilder();
        String[] flights = {"CA1501", "MU5102", "CZ3104"};
        for (int i = 0; i < flights.length; i++) {
            orders.append(i == 0 ? "" : ",").append("{\"ddbh\":\"JP270618001").append(i).append("\",\"ydsj\":\"2027-06-10 09:32\",")
                    .append("\"cfsj\":\"2027-06-18 08:00\",\"ddzt\":\"待支付\",\"gngj\":\"1\",\"hclx\":\"1\",\"cjrxm\":\"张三\",")
                    .append("\"hbh\":\"").append(flights[i]).append("\",\"hdxx\":\"北京-上海\",\"zfzt\":\"未支付\",\"ddje\":\"860\",")
                    .append("\"glbj\":\"GL01\",\"sfkzf\":\"1\",\"spzt\":\"审批通过\",\"cfcs\":\"北京\",\"ddcs\":\"上海\"}");
        }
        answer("DTICK_B2G_queryTicketOrder", "{\"sts\":\"1\",\"erm\":\"\",\"total\":\"3\",\"ddjh\":[" + orders + "]}");
        loginTraveller();
        PlaneOrderListActivity list = start(PlaneOrderListActivity.class);
        waitShows(list, "CZ3104");
        for (String flight : flights) {
            assertEquals(texts(list), 1, texts(list).split(flight, -1).length - 1);
        }
    }

    @Test
    public void anOrderPaidMeanwhileShowsItsPaymentOnRefresh() throws Exception {
        loginTraveller();
        FlightOrderDetailActivity detail = openOrder(ORDER);
        waitShows(detail, "待支付");
        assertFalse(texts(detail), texts(detail).contains("支付信息"));
        // paid meanwhile: the detail pulled down reads the order again, with its payment
        answer("DTICK_B2G_getOrderInfo", data("DTICK_B2G_getOrderInfo").replace("\"zfzt\": \"未支付\"", "\"zfzt\": \"已支付\"")
                .replace("\"zfxxjh\": []", "\"zfxxjh\": [{\"zffs\": \"预存款\", \"zfzh\": \"\", \"zfje\": \"860\", \"zfsj\": \"2027-06-10 09:40\", \"jylsh\": \"ZF2706100001\", \"ddbh\": \"${ddbh}\"}]"));
        ((PullToRefreshScrollView) detail.findViewById(R.id.flightorderdetailactivity_pulltorefreshscroolview)).setRefreshing(false);
        waitShows(detail, "支付信息");
    }

    @Test
    public void personalMemberSeesTheFlightOrders() {
        loginMember();
        PlaneOrderListActivity list = start(PlaneOrderListActivity.class);
        waitShows(list, "CA1501");
        assertTrue(texts(list), texts(list).startsWith("机票订单\n"));
        tap(list, "CA1501");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "待支付");
        assertTrue(texts(detail), texts(detail).contains("\n支付\n"));
    }

    /** A personal member's issued sample order, from the list: one traveller's ticket refunded, the other's changed to another flight. */
    @Test
    public void personalMemberRefundsAndChangesAnIssuedTicket() throws Exception {
        loginMember();
        PlaneOrderListActivity list = start(PlaneOrderListActivity.class);
        waitShows(list, "已出票");
        tap(list, "CA1519");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "已出票");
        assertTrue(texts(detail), texts(detail).contains("\n陈晓明\n") && texts(detail).contains("\n周慧\n"));
        tapLast(detail, "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
        waitShows(refund, "周慧");
        click(inRowOf(refund.getWindow().getDecorView(), "陈晓明", R.id.flight_ticket_addpassenger_checkbox));
        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        FlightOrderRefundDetailActivity refunded = follow(FlightOrderRefundDetailActivity.class);
        waitShows(refunded, "退票申请中");
        // the ticket refunded is 周慧's alone, on the order's own flight
        assertTrue(texts(refunded), texts(refunded).contains("\n周慧\n") && !texts(refunded).contains("\n陈晓明\n成人"));
        assertTrue(texts(refunded), texts(refunded).startsWith("退票详情\n下拉刷新\n国航\nCA1519\n"));
        // the order took no insurance: nobody's insurance is listed
        settle();
        assertFalse(texts(refunded), texts(refunded).contains("意外险") || texts(refunded).contains("李四"));

        tapLast(detail, "改签");
        FlightOrderEndorseChooseActivity choose = follow(FlightOrderEndorseChooseActivity.class);
        waitShows(choose, "CA1519");
        click(inRowOf(choose.getWindow().getDecorView(), "周慧", R.id.flight_ticket_addpassenger_checkbox));
        click(choose.findViewById(R.id.flightorderendrosechooseactivity_refundbutton));
        FlightOrderEndorseSearchActivity search = follow(FlightOrderEndorseSearchActivity.class);
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketListingActivity flights = follow(FlightTicketListingActivity.class);
        waitShows(flights, "CA1531");
        android.widget.ListView lv = (android.widget.ListView) flights.findViewById(R.id.flightlistingticketinfo_fragment_lv);
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        FlightTicketCabinListActivity cabins = follow(FlightTicketCabinListActivity.class);
        waitShows(cabins, "头等舱");
        tap(inRowOf(cabins.getWindow().getDecorView(), "头等舱", R.id.flight_ticketdetail_order));
        FlightOrderEndorseConfirmActivity confirm = follow(FlightOrderEndorseConfirmActivity.class);
        waitShows(confirm, "CA1531");
        tapLast(confirm, "提交改签");
        tap(dialog(), "确定");
        FlightOrderEndorseDetailActivity changed = follow(FlightOrderEndorseDetailActivity.class);
        waitShows(changed, "改签申请中");
        // the member's own ticket moves from the order's flight to the one chosen, in the cabin chosen
        String[] flightsShown = texts(changed).split("新航程信息\n");
        assertTrue(flightsShown[0], flightsShown[0].contains("\nCA1519\n"));
        assertTrue(flightsShown[1], flightsShown[1].startsWith("国航\nCA1531\n"));
        assertTrue(flightsShown[1], flightsShown[1].contains("\nF舱\n"));
        assertTrue(flightsShown[1], flightsShown[1].contains("\n陈晓明\n") && !flightsShown[1].contains("\n周慧\n"));
        settle();
        assertFalse(texts(changed), texts(changed).contains("意外险") || texts(changed).contains("李四"));
        // cancelled, the change reads so in its detail and its row, and is offered nothing more
        tapLast(changed, "取消");
        tap(dialog(), "确定");
        waitShows(changed, "已取消");
        assertFalse(texts(changed), texts(changed).contains("改签申请中") || texts(changed).contains("\n确认\n") || texts(changed).contains("\n取消\n"));
        PlaneOrderListActivity orders = start(PlaneOrderListActivity.class);
        tap(orders, "改签订单");
        filterByDate(orders, "申请日期");
        waitShows(orders, "CA1531");
        assertTrue(texts(orders), texts(orders).contains("CA1531\n北京-上海\n已取消\n陈晓明\n"));
    }

    /** A personal member's refund whose receipt goes by courier: the delivery chosen, to the address's province and city, is sent with it. */
    @Test
    public void refundSendsTheDeliveryChosen() throws Exception {
        loginMember();
        tapLast(openOrder(ISSUED), "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
        waitShows(refund, "周慧");
        click(refund.findViewById(R.id.commonordereditdistributioninfofragment_layout_checkimg));
        CommonInvoiceAllInfo courier = new CommonInvoiceAllInfo();
        courier.setCurrentdlv(new Dlv());
        courier.getCurrentdlv().setPsfsbh("51");
        courier.setCurrentexpressinfo(new FlightExpressInfo());
        AddressInfo address = new AddressInfo();
        address.setNm("李娜");
        address.setProviceCode("31");
        address.setCityCode("3101");
        courier.setAddressInfo(address);
        shadowOf(refund).receiveResult(next(InvoicesDistrbutionActivity.class), 101, new Intent().putExtra("cuttentallinfo", courier));
        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        waitShows(follow(FlightOrderRefundDetailActivity.class), "退票申请中");
        Map<String, String> sent = posted("DTICK_B2C_applyRefund");
        assertEquals("李娜 31 3101", sent.get("psdx.sjr") + " " + sent.get("psdx.pssf") + " " + sent.get("psdx.pscs"));
    }

    @Test
    public void cancellingAnUnpaidOrder() throws Exception {
        loginTraveller();
        FlightOrderDetailActivity detail = openOrder("JP2712240007");
        waitShows(detail, "待支付");
        tapLast(detail, "取消");
        tap(dialog(), "确定");
        settle();
        // the cancel asked for the order opened
        assertEquals("JP2712240007", posted("DTICK_B2G_cancelTicketOrder").get("ddbh"));
        // the detail read again: cancelled, and no longer offered to cancel or pay
        waitShows(detail, "已取消");
        assertFalse(texts(detail), texts(detail).contains("待支付"));
        assertFalse(texts(detail), texts(detail).contains("\n取消\n"));
        assertFalse(texts(detail), texts(detail).contains("\n支付\n"));
    }

    @Test
    public void refundRequestAndItsRules() throws Exception {
        loginTraveller();
        FlightOrderDetailActivity order = openOrder(ISSUED);
        assertTrue(texts(order), texts(order).contains("\n明细\n退票\n改签\n"));
        tapLast(order, "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
        // the order's own travellers and flight, both tickets chosen at first
        waitShows(refund, "999-2345678912");
        assertTrue(texts(refund), texts(refund).contains("CA1519\n"));
        assertTrue(texts(refund), texts(refund).contains("张三\n110101 19900101 0023\n身份证\n999-2345678911\n李娜\n"));
        assertTrue(texts(refund), texts(refund).contains("预估金额:\n¥2456\n"));

        tap(refund, "非自愿退票");
        tapLast(refund, "申请退票");
        assertEquals("请选择非自愿退票原因", toast());
        tap(refund, "自愿退票");

        click(refund.findViewById(R.id.flight_info_sharing_depart_timelineral));
        waitShows(refund, "¥--");
        tapLast(refund, "申请退票");
        assertEquals("你还没有选择要退票的航段", toast());
        click(refund.findViewById(R.id.flight_info_sharing_depart_timelineral));
        // 李娜's ticket alone
        click(inRowOf(refund.getWindow().getDecorView(), "张三", R.id.flight_ticket_addpassenger_checkbox));
        waitShows(refund, "¥1228");

        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        FlightOrderRefundDetailActivity detail = follow(FlightOrderRefundDetailActivity.class);
        waitShows(detail, "退票申请中");
        // the flight, the traveller and the amount of the ticket refunded, in the detail and the refunds tab
        String shown = texts(detail);
        assertTrue(shown, shown.contains("\nCA1519\n"));
        assertTrue(shown, shown.contains("\n李娜\n成人\n") && !shown.contains("\n张三\n成人\n"));
        assertTrue(shown, shown.contains("\n999-2345678912\n"));
        assertTrue(shown, shown.contains("退票合计:\n¥1228\n"));
        // the order's own approval (陈总's, passed) and no insurance, as its detail shows: nobody else's
        waitShows(detail, "总经办/陈总");
        settle();
        shown = texts(detail);
        assertTrue(shown, shown.contains("总经办/陈总\n逐级审批\n审批通过\n"));
        assertFalse(shown, shown.contains("综合部/张三") || shown.contains("意外险") || shown.contains("李四"));
        PlaneOrderListActivity orders = start(PlaneOrderListActivity.class);
        tap(orders, "退票订单");
        waitShows(orders, "退票申请中");
        assertTrue(texts(orders), texts(orders).contains("北京-上海\nCA1519\n1228\n李娜\n退票申请中\n"));
    }

    /** Two shares of ¥20 cover for each of the issued order's two travellers: the detail's 明细 counts ¥80 of insurance. */
    @Test
    public void theDetailCountsEveryInsuranceShare() throws Exception {
        String traveller = "{\"xm\": \"%s\", \"tbdh\": \"\", \"tbzt\": \"待投保\", \"bxfs\": \"2\", \"bxjg\": \"20\", \"bxzj\": \"40\"}";
        answer("COMM_B2G_OrdergetInsurance@" + ISSUED, "{\"sts\": \"1\", \"erm\": \"\", \"bxjh\": [{\"bxmc\": \"航意险A款\", \"bxsm\": \"\", \"bxddh\": \"BX"
                + ISSUED + "\", \"cxfs\": \"1\", \"bbrjh\": [" + String.format(traveller, "张三") + ", " + String.format(traveller, "李娜") + "]}]}");
        loginTraveller();
        FlightOrderDetailActivity order = openOrder(ISSUED);
        settle();
        tap(order, "明细");
        String shown = texts(dialog());
        assertTrue(shown, shown.contains("保险\n¥80\n"));
    }

    @Test
    public void changeToAnotherFlightAndDay() throws Exception {
        loginTraveller();
        tapLast(openOrder(ISSUED), "改签");
        FlightOrderEndorseChooseActivity choose = follow(FlightOrderEndorseChooseActivity.class);
        waitShows(choose, "CA1519");
        // both travellers' tickets are changed
        assertTrue(texts(choose), texts(choose).contains("张三\n") && texts(choose).contains("李娜\n"));
        click(choose.findViewById(R.id.flightorderendrosechooseactivity_refundbutton));
        FlightOrderEndorseSearchActivity search = follow(FlightOrderEndorseSearchActivity.class);
        waitShows(search, "06月20日 周日");
        click(search.findViewById(R.id.flightsearch_submit));

        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        waitShows(list, "CA1519");
        android.widget.ListView lv = (android.widget.ListView) list.findViewById(R.id.flightlistingticketinfo_fragment_lv);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        FlightTicketCabinListActivity cabins = follow(FlightTicketCabinListActivity.class);
        waitShows(cabins, "头等舱");
        // on the flight's own day the cabin of the ticket (Y, full fare) is not offered again
        ExpandableListView groups = (ExpandableListView) cabins.findViewById(R.id.flight_ticketdetailexpandlistview);
        groups.expandGroup(2);
        idle(300);
        assertTrue(texts(cabins), texts(cabins).contains("¥\n810\n/6.5折\n"));
        assertFalse(texts(cabins), texts(cabins).contains("¥\n1240\n"));
        cabins.finish();

        // the next day's last flight, in first class
        tap(list, "后一天");
        waitShows(list, "6月21日周一");
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        cabins = follow(FlightTicketCabinListActivity.class);
        waitShows(cabins, "CA1531");
        tap(inRowOf(cabins.getWindow().getDecorView(), "头等舱", R.id.flight_ticketdetail_order));
        FlightOrderEndorseConfirmActivity confirm = follow(FlightOrderEndorseConfirmActivity.class);
        waitShows(confirm, "CA1531");
        tapLast(confirm, "提交改签");
        // two tickets: first class (3100) over the tickets' Y (1240), and the fee (10% of the old fare), each twice
        assertTrue(texts(dialog()), texts(dialog()).contains("改签差价:¥3720\n改签费:¥248\n"));
        tap(dialog(), "确定");
        FlightOrderEndorseDetailActivity detail = follow(FlightOrderEndorseDetailActivity.class);
        waitShows(detail, "改签申请中");
        assertTrue(texts(detail), texts(detail).contains("订单合计：\n¥3968\n"));
        // the change detail and the order list's changes show the old flight, the new one, its times, the day and cabin asked for, and both travellers
        String[] shown = texts(detail).split("新航程信息\n");
        assertTrue(shown[0], shown[0].contains("\nCA1519\n") && shown[0].contains("\n11:00\n6月20日 周日\n"));
        assertTrue(shown[1], shown[1].startsWith("国航\nCA1531\n"));
        assertTrue(shown[1], shown[1].contains("\n16:00\n6月21日 周一\n首都国际机场T3\n18:15\n"));
        assertTrue(shown[1], shown[1].contains("\nF舱\n"));
        assertTrue(shown[1], shown[1].contains("\n张三\n成人\n") && shown[1].contains("\n李娜\n成人\n"));
        waitShows(detail, "总经办/陈总");
        settle();
        assertTrue(texts(detail), texts(detail).contains("总经办/陈总\n逐级审批\n审批通过\n"));
        assertFalse(texts(detail), texts(detail).contains("综合部/张三") || texts(detail).contains("意外险") || texts(detail).contains("李四"));
        // confirmed at its cost, the change is to be paid: 支付 takes it to the cashier
        assertFalse(texts(detail), texts(detail).contains("\n支付\n"));
        tapLast(detail, "确认");
        assertTrue(texts(dialog()), texts(dialog()).contains("本次改签将产生¥3968"));
        tap(dialog(), "确定");
        waitShows(detail, "待支付");
        assertTrue(texts(detail), texts(detail).contains("\n支付\n") && !texts(detail).contains("\n确认\n"));
        String change = detail.getIntent().getStringExtra("cno");
        assertEquals(change, posted("DTICK_B2G_confirmEndorse").get("ddbh"));
        tapLast(detail, "支付");
        @SuppressWarnings("unchecked")
        List<OrderInfo> paid = (List<OrderInfo>) next(WXPayEntryActivity.class).getSerializableExtra("OrderInfos");
        assertEquals(change + " 3968", paid.get(0).getDdbh() + " " + paid.get(0).getDdje());
        PlaneOrderListActivity orders = start(PlaneOrderListActivity.class);
        tap(orders, "改签订单");
        // over the list's range (a month up to tomorrow): by 申请日期 the change asked today alone (not the sample, asked 2027-06-12); by 起飞日期 none (its flight is 2027-06-21)
        filterByDate(orders, "申请日期");
        waitShows(orders, "改签订单(1)");
        assertTrue(texts(orders), texts(orders).contains("CA1531\n北京-上海\n待支付\n张三,李娜\n3968\n2027-06-21 16:00\n"));
        filterByDate(orders, "起飞日期");
        waitShows(orders, "没有查询到相关订单");
    }

    /** 筛选 on the order list's tab shown: the date kind chosen, the rest as the filter opens. */
    private void filterByDate(PlaneOrderListActivity orders, String kind) {
        tap(orders, "筛选");
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        click(filter.findViewById(R.id.order_list_screen_data_fragment_type_layout));
        tapRow(dialog(), kind);
        click(tappable(filter, "确定"));
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /** Two refunds of the issued order stand side by side, each its own; the detail's 明细 adds up to its 退票合计; a cancel is read back in the detail and the list; the list's filters keep only their own rows. */
    @Test
    public void eachRefundIsItsOwnAndItsCancelIsReadBack() throws Exception {
        loginTraveller();
        // 李娜's ticket, then 张三's
        for (String left : new String[] {"张三", "李娜"}) {
            tapLast(openOrder(ISSUED), "退票");
            FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
            waitShows(refund, "999-2345678912");
            click(inRowOf(refund.getWindow().getDecorView(), left, R.id.flight_ticket_addpassenger_checkbox));
            waitShows(refund, "¥1228");
            tapLast(refund, "申请退票");
            tap(dialog(), "确定");
            waitShows(follow(FlightOrderRefundDetailActivity.class), "退票申请中");
        }
        PlaneOrderListActivity orders = start(PlaneOrderListActivity.class);
        tap(orders, "退票订单");
        waitShows(orders, "\n张三\n退票申请中\n", "\n李娜\n退票申请中\n");
        String zhang = posted("DTICK_B2G_applyRefund").get("tpdh");
        tapRow(orders, "李娜");
        FlightOrderRefundDetailActivity detail = follow(FlightOrderRefundDetailActivity.class);
        String li = detail.getIntent().getStringExtra("refundordernumber");
        assertTrue(li + " " + zhang, li.startsWith("TP2701") && zhang.startsWith("TP2701") && !li.equals(zhang));
        waitShows(detail, "退票申请中");
        assertTrue(texts(detail), texts(detail).contains("\n李娜\n成人\n") && !texts(detail).contains("\n张三\n成人\n"));
        // the fee is kept back: the window's total is the bar's
        assertTrue(texts(detail), texts(detail).contains("退票合计:\n¥1228\n"));
        tap(detail, "明细");
        assertTrue(texts(dialog()), texts(dialog()).contains("¥1228"));
        assertFalse(texts(dialog()), texts(dialog()).contains("¥1352"));
        dialog().dismiss();

        tapLast(detail, "取消");
        tap(dialog(), "确定");
        settle();
        assertEquals(li, posted("DTICK_B2G_cancelRefundTicketOrder").get("ddbh"));
        FlightOrderRefundDetailActivity again = start(FlightOrderRefundDetailActivity.class, new Intent().putExtra("refundordernumber", li));
        waitShows(again, "已取消");
        assertFalse(texts(again), texts(again).contains("退票申请中") || texts(again).contains("\n取消\n"));
        orders = start(PlaneOrderListActivity.class);
        tap(orders, "退票订单");
        waitShows(orders, "\n李娜\n已取消\n", "\n张三\n退票申请中\n");

        // 已取消 keeps 李娜's refund alone
        tap(orders, "筛选");
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        tap(filter.findViewById(R.id.order_list_screen_order_type_fragment_type));
        tapRow(dialog(), "已取消");
        click(tappable(filter, "确定"));
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitShows(orders, "退票订单(1)");
        assertEquals("4", posted("DTICK_B2G_queryRefundOrder").get("ddzt"));
        assertTrue(texts(orders), texts(orders).contains("\n李娜\n已取消\n") && !texts(orders).contains("退票申请中"));
    }

    /** 非自愿退票 for 航班延误或取消, refused until its proof photo is picked: sent with the address of the photo, which serves it back, and read in the refund's detail and list row. */
    @Test
    public void involuntaryRefundWithItsProofPhoto() throws Exception {
        loginTraveller();
        tapLast(openOrder(ISSUED), "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
        waitShows(refund, "999-2345678912");
        tap(refund, "非自愿退票");
        click(refund.findViewById(R.id.flightrefundchoosereasonfragment_layout_chooseyy));
        Intent asked = next(FlightRefundChooseStyleActivity.class);
        FlightRefundChooseStyleActivity reasons = start(FlightRefundChooseStyleActivity.class, asked);
        waitShows(reasons, "航班延误或取消");
        tapRow(reasons, "航班延误或取消");
        tap(reasons, "确定");
        shadowOf(refund).receiveResult(asked, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        waitShows(refund, "航班延误或取消");
        tapLast(refund, "申请退票");
        assertEquals("请选择退费证明", toast());

        click(refund.findViewById(R.id.addapply_upload_img));
        shadowOf(refund).receiveResult(next(PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo(64, 48)))));
        settle();
        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        FlightOrderRefundDetailActivity detail = follow(FlightOrderRefundDetailActivity.class);
        waitShows(detail, "退票申请中");
        assertTrue(texts(detail), texts(detail).contains("\nCA1519\n") && texts(detail).contains("\n李娜\n成人\n"));
        Map<String, String> sent = posted("DTICK_B2G_applyRefund");
        assertEquals("0 航班延误或取消", sent.get("sfzytf") + " " + sent.get("tpyxsm"));
        Bitmap proof = BitmapFactory.decodeStream(new URL(SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE) + sent.get("sqfjjh.sqfjdx.filepath")).openStream());
        assertEquals("64x48", proof.getWidth() + "x" + proof.getHeight());
        PlaneOrderListActivity orders = start(PlaneOrderListActivity.class);
        tap(orders, "退票订单");
        waitShows(orders, "退票申请中");
        assertTrue(texts(orders), texts(orders).contains("北京-上海\nCA1519\n2456\n张三,李娜\n退票申请中\n"));
    }

    /** A personal member's order filter: the start date row opens the date wheels, and the day turned to goes back with the filter. */
    @Test
    public void personalMemberTurnsTheFilterStartDate() {
        loginMember();
        FlightOrderLisScreeningActivity filter = start(FlightOrderLisScreeningActivity.class, new Intent().putExtra("flag", 0));
        click(filter.findViewById(R.id.flight_orderlist_search_select_from_date));
        // a short tap one row below the year wheel's middle turns it on by one: from a year ago to this year
        WheelView year = filter.findViewById(R.id.year);
        long down = SystemClock.uptimeMillis();
        float y = year.getHeight() * 0.7f;
        year.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idle(500);
        click(filter.findViewById(R.id.btnSubmit));
        idle(1000);
        click(filter.findViewById(R.id.flight_orderlist_search_submitbtn));
        String[] chosen = shadowOf(filter).getResultIntent().getStringArrayExtra("orderListScreenItems");
        assertEquals(VeDate.getDayForPreYear(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1), 1), chosen[1]);
    }
}
