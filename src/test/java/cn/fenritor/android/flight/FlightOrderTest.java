package cn.fenritor.android.flight;

import android.widget.ExpandableListView;

import org.junit.Test;

import java.util.List;

import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseChooseActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseSearchActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundChooseActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The traveller's flight orders from the member centre: list, detail, cancel, refund and change. */
public class FlightOrderTest extends FlightTestBase {

    @Test
    public void orderListOpensTheOrderAndShowsRefundsAndChanges() {
        loginTraveller();
        PlaneOrderListActivity list = start(PlaneOrderListActivity.class);
        waitShows(list, "CA1501");
        assertTrue(texts(list), texts(list).contains("个人订单\n全部订单\n"));
        assertTrue(texts(list), texts(list).contains("普通订单(1)\n"));
        assertTrue(texts(list), texts(list).contains("张三\n待支付\n2027-06-18 08:00\n"));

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

        tap(list, "退票订单");
        waitShows(list, "退票申请中");
        tap(list, "改签订单");
        waitShows(list, "改签申请中");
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

    /** A personal member's issued ticket is refunded, and changed to another flight, through the member's own operations. */
    @Test
    public void personalMemberRefundsAndChangesAnIssuedTicket() throws Exception {
        answerIssuedOrder("DTICK_B2C_getOrderInfo");
        // the refund number names the order that the member's refund was asked for
        answer("DTICK_B2C_applyRefund", data("DTICK_B2C_applyRefund").replace("TP2706180001", "TP${ddbh}"));
        loginMember();
        PlaneOrderListActivity list = start(PlaneOrderListActivity.class);
        waitShows(list, "CA1501");
        tap(list, "CA1501");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "已出票");
        tapLast(detail, "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        FlightOrderRefundDetailActivity refunded = follow(FlightOrderRefundDetailActivity.class);
        assertEquals("TP" + ORDER, refunded.getIntent().getStringExtra("refundordernumber"));
        waitShows(refunded, "退票申请中");

        tapLast(detail, "改签");
        FlightOrderEndorseChooseActivity choose = follow(FlightOrderEndorseChooseActivity.class);
        waitShows(choose, "CA1501");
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
        // the new flight is the one the member chose, in the cabin chosen
        String newFlight = texts(changed).split("新航程信息\n")[1];
        assertTrue(newFlight, newFlight.startsWith("国航\nCA1531\n"));
        assertTrue(newFlight, newFlight.contains("\n16:00\n"));
        assertTrue(newFlight, newFlight.contains("\nF舱\n"));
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
        answerIssuedOrder();
        // the refund number names the order, the leg and the kind of refund that were asked for
        answer("DTICK_B2G_applyRefund", data("DTICK_B2G_applyRefund").replace("TP2706180001", "TP${ddbh}/${phjh.phdx.hdid}/${sfzytf}"));
        loginTraveller();
        tapLast(openOrder("JP2712240007"), "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);

        tap(refund, "非自愿退票");
        tapLast(refund, "申请退票");
        assertEquals("请选择非自愿退票原因", toast());
        tap(refund, "自愿退票");

        click(refund.findViewById(R.id.flight_info_sharing_depart_timelineral));
        waitShows(refund, "¥--");
        tapLast(refund, "申请退票");
        assertEquals("你还没有选择要退票的航段", toast());
        click(refund.findViewById(R.id.flight_info_sharing_depart_timelineral));

        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        FlightOrderRefundDetailActivity detail = follow(FlightOrderRefundDetailActivity.class);
        // the order opened, its leg chosen again, and a voluntary refund (sfzytf 1)
        assertEquals("TPJP2712240007/HDJP271224000701/1", detail.getIntent().getStringExtra("refundordernumber"));
        waitShows(detail, "退票申请中");
    }

    @Test
    public void changeToAnotherFlightAndDay() throws Exception {
        answerIssuedOrder();
        loginTraveller();
        tapLast(openOrder(ORDER), "改签");
        FlightOrderEndorseChooseActivity choose = follow(FlightOrderEndorseChooseActivity.class);
        waitShows(choose, "CA1501");
        click(choose.findViewById(R.id.flightorderendrosechooseactivity_refundbutton));
        FlightOrderEndorseSearchActivity search = follow(FlightOrderEndorseSearchActivity.class);
        waitShows(search, "06月18日 周五");
        click(search.findViewById(R.id.flightsearch_submit));

        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        waitShows(list, "CA1519");
        android.widget.ListView lv = (android.widget.ListView) list.findViewById(R.id.flightlistingticketinfo_fragment_lv);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        FlightTicketCabinListActivity cabins = follow(FlightTicketCabinListActivity.class);
        waitShows(cabins, "头等舱");
        // on the flight's own day the cabin of the ticket (B, 6.5折) is not offered again
        ExpandableListView groups = (ExpandableListView) cabins.findViewById(R.id.flight_ticketdetailexpandlistview);
        groups.expandGroup(2);
        idle(300);
        assertTrue(texts(cabins), texts(cabins).contains("/5.5折\n"));
        assertFalse(texts(cabins), texts(cabins).contains("/6.5折\n"));
        cabins.finish();

        // the next day's last flight, in first class
        tap(list, "后一天");
        waitShows(list, "6月19日周六");
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        cabins = follow(FlightTicketCabinListActivity.class);
        waitShows(cabins, "CA1531");
        tap(inRowOf(cabins.getWindow().getDecorView(), "头等舱", R.id.flight_ticketdetail_order));
        FlightOrderEndorseConfirmActivity confirm = follow(FlightOrderEndorseConfirmActivity.class);
        waitShows(confirm, "CA1531");
        tapLast(confirm, "提交改签");
        // first class (3100) over the ticket's B (810): the fare difference and the fee (10% of the old fare)
        assertTrue(texts(dialog()), texts(dialog()).contains("改签差价:¥2290\n改签费:¥81\n"));
        tap(dialog(), "确定");
        FlightOrderEndorseDetailActivity detail = follow(FlightOrderEndorseDetailActivity.class);
        waitShows(detail, "改签申请中");
        assertTrue(texts(detail), texts(detail).contains("订单合计：\n¥2371\n"));
        // the change detail and the order list's changes show the flight, its times, the day and cabin asked for
        String newFlight = texts(detail).split("新航程信息\n")[1];
        assertTrue(newFlight, newFlight.startsWith("国航\nCA1531\n"));
        assertTrue(newFlight, newFlight.contains("\n16:00\n6月19日 周六\n首都国际机场T3\n18:15\n"));
        assertTrue(newFlight, newFlight.contains("\nF舱\n"));
        PlaneOrderListActivity orders = start(PlaneOrderListActivity.class);
        tap(orders, "改签订单");
        waitShows(orders, "CA1531");
        assertTrue(texts(orders), texts(orders).contains("\n2027-06-19 16:00\n"));
    }
}
