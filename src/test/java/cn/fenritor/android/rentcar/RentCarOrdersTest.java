package cn.fenritor.android.rentcar;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectReasonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
/**
 * The car orders as the member centre opens them: both lists with their counts, a ride's detail
 * with its driver and the cancel that asks for a reason, and a refund's detail.
 */
public class RentCarOrdersTest extends ScreenTestBase {

    @Before
    public void login() {
        login(WelcomeActivity.class, "张三");
    }

    @Test
    public void ordersRefundsAndTheirDetails() {
        final RentCarOrderListActivity list = start(RentCarOrderListActivity.class);
        waitFor("orders", () -> texts(list).contains("普通订单(3)"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("退款订单(1)"));
        assertTrue(shown, shown.contains("司机已接单\n首汽约车·专车\n预估金额:\n¥52.00"));
        assertTrue(shown, shown.contains("待派车\n首汽约车·接机\n应付金额:\n¥88"));

        tap(list, "司机已接单");
        Intent toRide = next();
        assertEquals(RentCarOrderDetailActivity.class.getName(), toRide.getComponent().getClassName());
        assertEquals("YC2612140001", toRide.getStringExtra("OrderId"));
        final RentCarOrderDetailActivity ride = start(RentCarOrderDetailActivity.class, toRide);
        waitFor("ride", () -> texts(ride).contains("京B·8K261"));
        shown = texts(ride);
        assertTrue(shown, shown.contains("司机已接单\n因公\n订单编号:\nYC2612140001"));
        assertTrue(shown, shown.contains("王师傅\n13911112222"));
        tap(ride, "取消");
        Intent toReason = next();
        assertEquals(RentCarSelectReasonActivity.class.getName(), toReason.getComponent().getClassName());
        assertEquals("0", toReason.getStringExtra("ffgz"));

        tap(list, "退款订单(1)");
        tap(list, "退款中");
        Intent toRefund = next();
        assertEquals(RentCarMeetSendRefundOrderDetailActivity.class.getName(), toRefund.getComponent().getClassName());
        assertEquals("TGJS2611200003", toRefund.getStringExtra("tgorder"));
        final RentCarMeetSendRefundOrderDetailActivity refund = start(RentCarMeetSendRefundOrderDetailActivity.class, toRefund);
        waitFor("refund", () -> texts(refund).contains("TGJS2611200003"));
        shown = texts(refund);
        assertTrue(shown, shown.contains("退款中"));
        assertTrue(shown, shown.contains("CA1831"));
        assertTrue(shown, shown.contains("¥128"));
    }
}
