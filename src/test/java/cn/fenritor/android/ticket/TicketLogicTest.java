/*
 * Checks TicketLogic's helpers on entities built by hand, with no screens: the refund handling
 * charge for each fee type, the price lines of an order for company and member accounts, and the
 * choice lists built from the server's lists. Each case fills its inputs with setters and compares
 * the helper's result with exact values, so every expected number below can be traced from the
 * fixture.
 */
package cn.fenritor.android.ticket;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.ticket.entity.ApplyRefundReason;
import cn.fenritor.android.ticket.entity.MpBaseData;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import cn.fenritor.android.ticket.entity.TicketDeliveryInfo;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The sums and lists the ticket screens build from the back end's answers. */
public class TicketLogicTest {

    /**
     * Fixture order whose prices stay fixed while only the fee type and fee vary: two tickets at
     * 58, a total of 126.00 and a service fee of 5 for each person.
     */
    private static TicketOrderDeailsResponse order(String feeType, String fee) {
        TicketOrderDeailsResponse order = new TicketOrderDeailsResponse();
        order.setSxflx(feeType);
        order.setSxf(fee);
        order.setDdjgjh("126.00");
        order.setMpsl("2");
        order.setDddj("58");
        order.setJqmc("故宫博物院");
        order.setFwf(5);
        return order;
    }

    @Test
    public void refundFeeFollowsTheFeeType() {
        // 5.0 is 2.5 for each of the two tickets; a per-order fee of 3 stays 3, and a share of 0.1
        // of the 126.00 total gives 12.6.
        assertEquals(5.0, TicketLogic.getHandlingCharge(2, order("1", "2.5")), 0);   // per ticket
        assertEquals(3.0, TicketLogic.getHandlingCharge(2, order("2", "3")), 0);     // per order
        assertEquals(12.6, TicketLogic.getHandlingCharge(2, order("3", "0.1")), 0);  // share of the total
        // Fee type "4" charges nothing even though a fee of 9 is set.
        assertEquals(0.0, TicketLogic.getHandlingCharge(2, order("4", "9")), 0);     // free refund
    }

    @Test
    public void orderPriceLinesAddTicketsServiceFeeAndDelivery() {
        TicketOrderDeailsResponse order = order("1", "2");
        TicketDeliveryInfo delivery = new TicketDeliveryInfo();
        delivery.setPsf("15");
        order.setFpdx(delivery);

        // Three lines, in this order: 票价 at 2 × 58 = 116 with a count of 2, the service fee at 2 ×
        // 5 = 10, and delivery at the 15 set as psf.
        ArrayList<PriceInfo> company = TicketLogic.formatPriceData(order, "B2G");
        assertEquals(3, company.size());
        assertEquals("票价", company.get(0).getName());
        assertEquals(116.0, company.get(0).getTotoalPrice(), 0);
        assertEquals(2, company.get(0).getFjjh().get(0).getNumber());
        assertEquals("服务费(2人)", company.get(1).getName());
        assertEquals(10.0, company.get(1).getTotoalPrice(), 0);
        assertEquals("配送费", company.get(2).getName());
        assertEquals(15.0, company.get(2).getTotoalPrice(), 0);

        // Members pay no service fee.
        ArrayList<PriceInfo> member = TicketLogic.formatPriceData(order, "B2C");
        // With no service-fee line, delivery moves up to second place.
        assertEquals(Arrays.asList("票价", "配送费"), Arrays.asList(member.get(0).getName(), member.get(1).getName()));
    }

    @Test
    public void choiceListsKeepTheServersOrder() {
        ArrayList<MpBaseData> ranges = new ArrayList<>();
        for (String name : new String[]{"0-50元", ">300元"}) {
            MpBaseData range = new MpBaseData();
            range.setMc(name);
            ranges.add(range);
        }
        // 不限 comes first, and the server's ranges follow in their own order.
        assertArrayEquals(new String[]{"不限", "0-50元", ">300元"}, TicketLogic.formatPriceRange(ranges));

        ArrayList<ScreeningInfo> sessions = new ArrayList<>();
        ScreeningInfo morning = new ScreeningInfo();
        morning.setCckssj("08:30");
        sessions.add(morning);
        // Each session's start time gets 场次 after it.
        assertArrayEquals(new String[]{"08:30场次"}, TicketLogic.formatSessionInfo(sessions));

        ArrayList<ApplyRefundReason> reasons = new ArrayList<>();
        ApplyRefundReason change = new ApplyRefundReason();
        change.setTpyy("行程变更");
        reasons.add(change);
        // 其他原因 is added after the server's reasons.
        assertArrayEquals(new String[]{"行程变更", "其他原因"}, TicketLogic.formatApplyRefundReason(reasons));

        // The sight being shown is left out of its own "nearby sights", even twice in a row.
        ArrayList<NearScenery> nearby = new ArrayList<>();
        for (String id : new String[]{"JQ1", "JQ2", "JQ2", "JQ3"}) {
            NearScenery s = new NearScenery();
            s.setJqid(id);
            nearby.add(s);
        }
        ArrayList<NearScenery> left = TicketLogic.screenRepeatList("JQ2", nearby);
        assertEquals(Arrays.asList("JQ1", "JQ3"), Arrays.asList(left.get(0).getJqid(), left.get(1).getJqid()));
        // The size check shows that both copies of JQ2 are removed and that nothing else is
        // dropped.
        assertEquals(2, left.size());
    }
}
