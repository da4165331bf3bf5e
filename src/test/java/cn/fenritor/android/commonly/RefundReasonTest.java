package cn.fenritor.android.commonly;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.travel.activity.TravelApplyRefundActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refund-reason screen from a paid ticket order (also a personal member's) and from a paid visa order (holders, reason, submit), and the tour refund's rule. */
public class RefundReasonTest extends CommonTestSupport {

    @Before
    public void traveller() {
        // A fresh start has no refund reasons cached yet (an earlier test's screen left some in memory).
        TicketDataCache.getInstance().clearRefundReason();
        login(Activity.class, "张三");
    }

    @Test
    public void paidTicketIsRefundedForOneHolder() throws Exception {
        // A paid order (八达岭, two tickets, 张三's already refunded): it can be refunded, no longer paid or cancelled.
        TicketOrderDeailsActivity detail = start(TicketOrderDeailsActivity.class, new Intent().putExtra("OrderId", "MP2612200007"));
        settle();
        tap(detail, "退票");
        CommonRefundReasonActivity apply = follow(CommonRefundReasonActivity.class);
        assertShows(apply, "申请退票", "退票规则：未使用可随时申请退款", "请选择需要退票的人", "周敏", "退票原因", "应退合计：\n¥--");

        // The holder not yet refunded: the ticket (35) less the refund fee (2).
        click(inRowOf(apply.getWindow().getDecorView(), "周敏", R.id.ticket_person_check_box));
        assertShows(apply, "请选择需要退票的人", "周敏", "退票原因", "应退合计：\n¥33.0");
        tap(apply, "选择您的退票原因");
        tap(dialog(), "天气原因");
        assertShows(apply, "天气原因", "¥33.0");

        tap(apply, "提交申请");
        settle();
        assertShows(dialog(), "退票申请已提交");
        tap(dialog(), "确定");
        TicketOrderRefundDetailActivity refund = follow(TicketOrderRefundDetailActivity.class);
        assertEquals(posted("SCENERY_B2G_applyRefund").get("tpdh"), refund.getIntent().getStringExtra("RetireId"));
        assertShows(refund, "退票详情");
    }

    /** A personal member's paid ticket, from his order list: the holder not yet refunded, once he has said who. */
    @Test
    public void personalMembersTicketIsRefundedFromHisOrders() throws IOException {
        IndexActivity home = personalHome("13912345678");
        click(home.findViewById(R.id.index_bottom_menu_server_layout));
        tap(home, "景点门票订单");
        TicketOrderListActivity orders = follow(TicketOrderListActivity.class);
        waitShows(orders, "八达岭长城门票");
        tapRow(orders, "八达岭长城门票");
        TicketOrderDeailsActivity detail = follow(TicketOrderDeailsActivity.class);
        tap(detail, "退票");
        CommonRefundReasonActivity apply = follow(CommonRefundReasonActivity.class);
        assertShows(apply, "申请退票", "请选择需要退票的人", "周敏", "选择您的退票原因");
        tap(apply, "提交申请");
        assertEquals("请选择退票人", toast());
        click(inRowOf(apply.getWindow().getDecorView(), "周敏", R.id.ticket_person_check_box));
        tap(apply, "选择您的退票原因");
        tap(dialog(), "行程变更");
        assertShows(apply, "行程变更", "应退合计：\n¥33.0");
        tap(apply, "提交申请");
        settle();
        assertShows(dialog(), "退票申请已提交");
    }

    @Test
    public void paidVisaIsRefundedFromItsDetail() throws IOException {
        // A paid visa order not yet sent to the consulate: refundable with a fixed fee of 50 a person.
        String paid = data("VISA_B2G_queryOrderDetail").replace("${*[ddbh=ddbh]:ztmc|待支付}", "已支付")
                .replace("${*[ddbh=ddbh]:ddzt|1}", "2").replace("\"zfzt\": \"0\"", "\"zfzt\": \"1\"")
                .replace("${*[ddbh=ddbh]:kqx|1}", "0").replace("${*[ddbh=ddbh]:kzf|1}", "0")
                .replace("${*[ddbh=ddbh]:sfkt|1}", "1").replaceAll("\"ttf\": \"[^\"]*\"", "\"ttf\": \"419\"")
                .replace("\"fs_qxh\": \"0\"", "\"fs_qxh\": \"1\"").replace("\"xgz2\": \"\"", "\"xgz2\": \"50\"");
        answer("VISA_B2G_queryOrderDetail", paid);
        VisaOrderDetailActivity detail = start(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "QZ2612140001"));
        settle();
        assertShows(detail, "已支付");
        tap(detail, "申请退款");
        CommonRefundReasonActivity apply = follow(CommonRefundReasonActivity.class);
        assertShows(apply, "申请退款", "退款规则：送签前取消免费", "请选择需要退款的人", "张三", "退款原因", "选择您的退款原因");

        // The whole order: the visa fee (419) less the fee (50), with the passport's return (20).
        click(inRowOf(apply.getWindow().getDecorView(), "张三", R.id.ticket_person_check_box));
        assertShows(apply, "应退金额：\n¥389");
        tap(apply, "选择您的退款原因");
        tap(dialog(), "行程取消");
        tap(apply, "提交申请");
        settle();
        tap(dialog(), "确定");
        assertEquals(100, shadowOf(apply).getResultCode());
        assertTrue(apply.isFinishing());

        // Back on the detail, the order is reloaded as the back end now knows it.
        answer("VISA_B2G_queryOrderDetail", paid.replace("\"ztmc\": \"已支付\"", "\"ztmc\": \"退款中\"").replace("\"sfkt\": \"1\"", "\"sfkt\": \"0\""));
        shadowOf(detail).receiveResult(new Intent(detail, CommonRefundReasonActivity.class), 100, shadowOf(apply).getResultIntent());
        waitShows(detail, "退款中");
        assertFalse(texts(detail).contains("申请退款"));
    }

    /** After a ticket's refund, a visa's refund offers the visa's own reasons, not the ticket's. */
    @Test
    public void visaRefundAfterATicketRefundOffersTheVisaReasons() throws IOException {
        TicketOrderDeailsActivity ticket = start(TicketOrderDeailsActivity.class, new Intent().putExtra("OrderId", "MP2612200007"));
        settle();
        tap(ticket, "退票");
        CommonRefundReasonActivity ticketRefund = follow(CommonRefundReasonActivity.class);
        click(inRowOf(ticketRefund.getWindow().getDecorView(), "周敏", R.id.ticket_person_check_box));
        tap(ticketRefund, "选择您的退票原因");
        tap(dialog(), "天气原因");
        tap(ticketRefund, "提交申请");
        settle();
        tap(dialog(), "确定");
        next(TicketOrderRefundDetailActivity.class);

        answer("VISA_B2G_queryOrderDetail", data("VISA_B2G_queryOrderDetail").replace("${*[ddbh=ddbh]:ztmc|待支付}", "已支付")
                .replace("${*[ddbh=ddbh]:ddzt|1}", "2").replace("\"zfzt\": \"0\"", "\"zfzt\": \"1\"")
                .replace("${*[ddbh=ddbh]:kqx|1}", "0").replace("${*[ddbh=ddbh]:kzf|1}", "0")
                .replace("${*[ddbh=ddbh]:sfkt|1}", "1").replaceAll("\"ttf\": \"[^\"]*\"", "\"ttf\": \"419\"")
                .replace("\"fs_qxh\": \"0\"", "\"fs_qxh\": \"1\"").replace("\"xgz2\": \"\"", "\"xgz2\": \"50\""));
        VisaOrderDetailActivity visa = start(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "QZ2612140001"));
        settle();
        tap(visa, "申请退款");
        CommonRefundReasonActivity visaRefund = follow(CommonRefundReasonActivity.class);
        tap(visaRefund, "选择您的退款原因");
        assertShows(dialog(), "行程取消", "材料无法按时准备");
        assertFalse(texts(dialog()).contains("天气原因"));
    }

    @Test
    public void tourRefundShowsTheCancellationRule() {
        TravelCommonOrderDetailsActivity detail = start(TravelCommonOrderDetailsActivity.class,
                new Intent().putExtra("ddbh", "LY2701080001").putExtra("Interface_type", 1));
        settle();
        tap(detail, "退团");
        TravelApplyRefundActivity apply = follow(TravelApplyRefundActivity.class);
        assertShows(apply, "取消规则:出发前7日以上取消，收取团费的10%");
    }
}
