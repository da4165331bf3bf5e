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
        assertTrue(texts(list), texts(list).contains("CA1519\n"));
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
        loginMember();
        PlaneOrderListActivity list = start(PlaneOrderListActivity.class);
        waitShows(list, "CA1501");
        tap(list, "CA1501");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "已出票");
        tapLast(detail, "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
        waitShows(refund, "¥819.5");
        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        FlightOrderRefundDetailActivity refunded = follow(FlightOrderRefundDetailActivity.class);
        assertEquals("TP2706180001", refunded.getIntent().getStringExtra("refundordernumber"));
        waitShows(refunded, "退票申请中");

        tapLast(detail, "改签");
        FlightOrderEndorseChooseActivity choose = follow(FlightOrderEndorseChooseActivity.class);
        waitShows(choose, "CA1501");
        click(choose.findViewById(R.id.flightorderendrosechooseactivity_refundbutton));
        FlightOrderEndorseSearchActivity search = follow(FlightOrderEndorseSearchActivity.class);
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketListingActivity flights = follow(FlightTicketListingActivity.class);
        waitShows(flights, "CA1519");
        android.widget.ListView lv = (android.widget.ListView) flights.findViewById(R.id.flightlistingticketinfo_fragment_lv);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        FlightTicketCabinListActivity cabins = follow(FlightTicketCabinListActivity.class);
        waitShows(cabins, "头等舱");
        tapLast(cabins, "订");
        FlightOrderEndorseConfirmActivity confirm = follow(FlightOrderEndorseConfirmActivity.class);
        waitShows(confirm, "CA1519");
        tapLast(confirm, "提交改签");
        tap(dialog(), "确定");
        FlightOrderEndorseDetailActivity changed = follow(FlightOrderEndorseDetailActivity.class);
        assertEquals("GQ2706180001", changed.getIntent().getStringExtra("cno"));
        waitShows(changed, "改签申请中");
    }

    @Test
    public void cancellingAnUnpaidOrder() throws Exception {
        String unpaid = data("DTICK_B2G_getOrderInfo");
        loginTraveller();
        FlightOrderDetailActivity detail = openOrder(ORDER);
        waitShows(detail, "待支付");
        tapLast(detail, "取消");
        // what the back end holds once the order is cancelled
        answer("DTICK_B2G_getOrderInfo", unpaid.replace("\"ddzt\": \"待支付\"", "\"ddzt\": \"已取消\"")
                .replace("\"sfkqx\": \"1\"", "\"sfkqx\": \"0\"").replace("\"sfkzf\": \"1\"", "\"sfkzf\": \"0\""));
        tap(dialog(), "确定");
        waitShows(detail, "已取消");
        assertFalse(texts(detail), texts(detail).contains("\n取消\n"));
        assertFalse(texts(detail), texts(detail).contains("\n支付\n"));
    }

    @Test
    public void refundRequestAndItsRules() throws Exception {
        answerIssuedOrder();
        loginTraveller();
        tapLast(openOrder(ORDER), "退票");
        FlightOrderRefundChooseActivity refund = follow(FlightOrderRefundChooseActivity.class);
        // the refund cost of the chosen leg and traveller: 810 + 50 less the 40.5 fee
        waitShows(refund, "¥819.5");

        tap(refund, "非自愿退票");
        tapLast(refund, "申请退票");
        assertEquals("请选择非自愿退票原因", toast());
        tap(refund, "自愿退票");

        click(refund.findViewById(R.id.flight_info_sharing_depart_timelineral));
        waitShows(refund, "¥--");
        tapLast(refund, "申请退票");
        assertEquals("你还没有选择要退票的航段", toast());
        click(refund.findViewById(R.id.flight_info_sharing_depart_timelineral));
        waitShows(refund, "¥819.5");

        tapLast(refund, "申请退票");
        tap(dialog(), "确定");
        FlightOrderRefundDetailActivity detail = follow(FlightOrderRefundDetailActivity.class);
        assertEquals("TP2706180001", detail.getIntent().getStringExtra("refundordernumber"));
        waitShows(detail, "退票申请中");
        assertTrue(texts(detail), texts(detail).contains("退票合计:\n¥819.5\n"));
    }

    @Test
    public void changeToAnotherFlightOfTheDay() throws Exception {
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
        groups.collapseGroup(2);
        idle(300);

        tapLast(cabins, "订");
        FlightOrderEndorseConfirmActivity confirm = follow(FlightOrderEndorseConfirmActivity.class);
        waitShows(confirm, "CA1519");
        tapLast(confirm, "提交改签");
        assertTrue(texts(dialog()), texts(dialog()).contains("改签费:¥81\n"));
        tap(dialog(), "确定");
        FlightOrderEndorseDetailActivity detail = follow(FlightOrderEndorseDetailActivity.class);
        assertEquals("GQ2706180001", detail.getIntent().getStringExtra("cno"));
        waitShows(detail, "改签申请中");
    }
}
