/*
 * Exercises what happens to train orders after booking, against canned back-end answers: the order
 * list's three tabs and filter, the detail, cancelling an unpaid order, refunding one traveller,
 * changing both travellers to another train and confirming it, and the 35-minute cut-off before
 * departure checked through TrainOrderLogic. Helpers open the sample issued order from the list,
 * filter the list's current tab, pick a seat on the change's train list and apply for the change.
 * Some tests first rewrite a canned answer, by changing fields or renaming keys, so the screen
 * reads an order that leaves soon or lacks parts. The screen tests sign in first.
 */
package cn.fenritor.android.train;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Map;

import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list and detail, cancelling, refunding (退票) and changing (改签) a ticket, and the time rule before departure. */
public class TrainOrderTest extends TrainTestBase {

    /**
     * Name of the order-detail service; with "@" and an order id appended, it names that one
     * order's answer, which data reads and answer replaces.
     */
    private static final String DETAIL = "TRAIN_B2G_getTrainOrderDetail";

    @Test
    public void theOrderListShowsOrdersRefundsAndChanges() {
        signIn();
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        // The sample data has three ordinary orders, one refund and one change, and the tabs count
        // them.
        waitShows(orders, "普通订单(3)", "退票订单(1)", "改签订单(1)");
        String shown = texts(orders);
        assertTrue(shown, shown.contains("北京南--上海虹桥\nG1\n张三,李娜"));
        assertTrue(shown, shown.contains("¥1116.0\n已出票"));
        assertTrue(shown, shown.contains("¥314.0\n待支付"));
        assertTrue(shown, shown.contains("退票订单(1)"));
        assertTrue(shown, shown.contains("¥548.0\n申请退票"));
        assertTrue(shown, shown.contains("改签订单(1)"));
        // A change's row names the new train, with the original one in brackets.
        assertTrue(shown, shown.contains("G5(原G1)"));

        tapRow(orders, "D313");
        // The D313 row opens the unpaid order TR2612200002, the same order cancelled in
        // anUnpaidOrderIsCancelled.
        assertEquals("TR2612200002", follow(TrainOrderDetailsActivity.class).getIntent().getStringExtra("Orderid"));
        // the refund and change rows open their own orders
        tap(orders, "退票订单(1)");
        tapRow(orders, "申请退票");
        // For the refund and change rows, only the intent each row starts is checked.
        assertEquals("TPTR2612150001", next(TrainReturnOrderDetailsActivity.class).getStringExtra("Orderid"));
        tap(orders, "改签订单(1)");
        tapRow(orders, "G5(原G1)");
        assertEquals("GQ2612150001", next(TrainEndorseOrderDetailsActivity.class).getStringExtra("Orderid"));
        // a filter on a traveller keeps her orders alone, and the tab counts the rows kept
        tap(orders, "普通订单(3)");
        tap(orders, "筛选");
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        type(filter, R.id.flight_order_list_screen_name_fragment_name, "李娜");
        click(tappable(filter, "确定"));
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Only one ordinary order is kept for 李娜, so the tab count drops to 1.
        waitShows(orders, "普通订单(1)");
    }

    @Test
    public void aChangeCancelledReadsCancelledInItsDetailAndRow() throws Exception {
        signIn();
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        waitShows(orders, "改签订单(1)");
        tap(orders, "改签订单(1)");
        tapRow(orders, "G5(原G1)");
        TrainEndorseOrderDetailsActivity change = follow(TrainEndorseOrderDetailsActivity.class);
        // A change not yet confirmed offers both 确定改签 and 取消.
        waitShows(change, "待确认", "确定改签");
        click(shown(change, "取消"));
        tap(dialog(), "确定");
        waitShows(change, "已取消");
        assertFalse(texts(change), texts(change).contains("确定改签") || texts(change).contains("待确认"));
        // Cancelling posts the change's id as gqdh.
        assertEquals("GQ2612150001", posted("TRAIN_B2G_trainCancelEndorse").get("gqdh"));
        // A new list must show the change as cancelled too.
        orders = start(TrainOrderListActivity.class);
        tap(orders, "改签订单(1)");
        waitShows(orders, "G5(原G1)", "已取消");
        // the filter's 已取消 keeps it, 申请中 no longer does
        filter(orders, "", "已取消");
        waitShows(orders, "改签订单(1)", "已取消");
        filter(orders, "", "申请中");
        // The cancelled change no longer matches 申请中, so the tab shows 0.
        waitShows(orders, "改签订单(0)");
    }

    /** 筛选 on the list's current tab with this 乘车人 (and this state, unless null), handed back to the list. */
    private void filter(TrainOrderListActivity orders, String rider, String state) throws Exception {
        tap(orders, "筛选");
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        type(filter, R.id.flight_order_list_screen_name_fragment_name, rider);
        if (state != null) {
            // The first child of the order-type layout opens the state picker; a null state leaves
            // it untouched.
            click(((ViewGroup) filter.findViewById(R.id.order_list_screen_order_type_layout)).getChildAt(0));
            tapRow(dialog(), state);
        }
        click(tappable(filter, "确定"));
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /** The issued order (已出票 in the list, two travellers) opened from the order list, as a user does: it can be refunded or changed. */
    private TrainOrderDetailsActivity issuedFromTheList() {
        signIn();
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        waitShows(orders, "已出票");
        tapRow(orders, "已出票");
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        // Waiting for 李娜 as well makes sure the travellers have loaded, not just the state.
        waitShows(detail, "已出票", "李娜");
        return detail;
    }

    @Test
    public void anUnpaidOrderIsCancelled() throws Exception {
        TrainOrderDetailsActivity detail = openDetail("TR2612200002");
        waitShows(detail, "支付");
        // An unpaid order offers no 退票.
        assertFalse(texts(detail).contains("退票"));
        click(shown(detail, "取消"));
        // Cancelling asks for confirmation first.
        assertTrue(texts(dialog()).contains("确定取消订座？"));
        tap(dialog(), "确定");
        // The cancel answers later, so the test waits for the success toast.
        waitFor("cancelled", () -> "取消成功".equals(toast()));
        assertEquals("TR2612200002", posted("TRAIN_B2G_trainCancelOrder").get("ddbh"));
        // read again, the order is cancelled and can no longer be paid
        TrainOrderDetailsActivity again = start(TrainOrderDetailsActivity.class, new Intent().putExtra("Orderid", "TR2612200002"));
        waitShows(again, "已取消");
        // The line breaks around 支付 match only the pay button, since 待支付 also contains 支付.
        assertFalse(texts(again), texts(again).contains("待支付") || texts(again).contains("\n支付\n"));
        // In the list, the D313 order for 张三 at ¥314 now reads 已取消.
        waitShows(start(TrainOrderListActivity.class), "D313\n张三\n", "¥314.0\n已取消");
    }

    @Test
    public void aTicketIsRefunded() throws Exception {
        TrainOrderDetailsActivity detail = issuedFromTheList();
        click(shown(detail, "退票"));
        TrainReturnAndEndorseActivity refund = follow(TrainReturnAndEndorseActivity.class);
        assertEquals(0, refund.getIntent().getIntExtra("TYPE", -1));
        // of the two travellers only 李娜's ticket (¥553) goes back, less the ¥5 service fee
        tap(refund, "李娜");
        settle();
        // The estimate of 553 − 5 = 548 is shown with a minus sign.
        waitShows(refund, "预估应退 ：\n¥-548\n");
        click(shown(refund, "申请退票"));
        tap(dialog(), "确定");
        TrainReturnOrderDetailsActivity refunded = follow(TrainReturnOrderDetailsActivity.class);
        // Refund order ids start with TP.
        assertTrue(refunded.getIntent().getStringExtra("Orderid"), refunded.getIntent().getStringExtra("Orderid").startsWith("TP"));
        assertEquals("TR2612150001", posted("TRAIN_B2G_trainApplyRefund").get("ddbh"));
        // Since only 李娜 was picked, ph carries her ticket number, which the change later posts
        // again beside E123456789001.
        assertEquals("E123456789003", posted("TRAIN_B2G_trainApplyRefund").get("ph"));
        // the refund names 李娜 alone, with her seat, and gives back her ticket less the fee
        waitShows(refunded, "申请退票", "¥548");
        // applied for now, as its row in 退票订单 reads
        assertTrue(texts(refunded), texts(refunded).contains("申请时间:\n" + posted("TRAIN_B2G_trainApplyRefund").get("now")));
        // Cutting between the 乘车人 and 联系人 headings makes the name checks apply to the refund's
        // travellers, not to the contact.
        String riders = texts(refunded).split("乘车人\n")[1].split("联系人\n")[0];
        assertTrue(riders, riders.contains("李娜\n") && riders.contains("05车12D号") && !riders.contains("张三"));
        // the order read again shows her ticket being refunded, and offers only 张三's
        TrainOrderDetailsActivity again = start(TrainOrderDetailsActivity.class, new Intent().putExtra("Orderid", "TR2612150001"));
        waitShows(again, "李娜", "退票中");
        click(shown(again, "退票"));
        TrainReturnAndEndorseActivity second = follow(TrainReturnAndEndorseActivity.class);
        // Opened again, the refund screen also marks her as 退票中.
        waitShows(second, "李娜", "退票中");
        // 退票订单 filtered on 李娜 keeps her refund alone, not 张三's
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        // The sample refund and the new one make 退票订单(2).
        tap(orders, "退票订单(2)");
        filter(orders, "李娜", null);
        waitShows(orders, "退票订单(1)", "李娜");
        // The ¥548 sample refund row drops out of the filtered list.
        assertFalse(texts(orders), texts(orders).contains("¥548.0\n申请退票"));
    }

    @Test
    public void aTicketIsChangedToAnotherTrain() throws Exception {
        TrainOrderDetailsActivity detail = issuedFromTheList();
        click(shown(detail, "改签"));
        TrainReturnAndEndorseActivity change = follow(TrainReturnAndEndorseActivity.class);
        waitShows(change, "下一步");
        // Both travellers are chosen for the change.
        tap(change, "张三");
        tap(change, "李娜");
        click(shown(change, "下一步"));
        TrainListActivity list = follow(TrainListActivity.class);
        // The change's train query reaches the list as a serializable extra, and two of its fields
        // are checked as set.
        TrainQueryRequst asked = (TrainQueryRequst) list.getIntent().getSerializableExtra("TrainQueryRequst");
        assertEquals("1", asked.getCxlx());
        assertEquals("VNP", asked.getCfzd());
        // Row 0 of D313's seats is the seat changed to.
        TrainEndorseCheckActivity check = seatOn(list, "D313", 0);
        // two tickets of ¥553 become D313 second class at ¥309: 2 × -244, the ¥5 service fee and the travel insurance offered (2 × ¥20)
        waitShows(check, "改签费用 ：\n¥-443\n");
        TrainEndorseOrderDetailsActivity changed = apply(check);
        Map<String, String> applied = posted("TRAIN_B2G_trainApplyEndorse");
        assertEquals("TR2612150001", applied.get("ddbh"));
        assertEquals("D313", applied.get("cch"));
        // The seat is posted as zwlx, the new train as cch and the original order as ddbh.
        assertEquals("O", applied.get("zwlx"));
        // Both travellers' ticket numbers are in the posted ckjh.
        assertTrue(applied.get("ckjh"), applied.get("ckjh").contains("E123456789001") && applied.get("ckjh").contains("E123456789003"));
        waitShows(changed, "待确认|因私");
        assertTrue(texts(changed), texts(changed).contains("申请时间:\n" + applied.get("now")));
        // the change is to D313 (19:36, 11时40分) second class, for both travellers, at the fee the check screen asked
        String newTrain = texts(changed).split("新车次信息\n")[1];
        assertTrue(newTrain, newTrain.contains("D313") && newTrain.contains("19:36") && newTrain.contains("11时40分"));
        // The riders are cut out between 乘车人 and 联系人 inside the new-train block.
        String changedRiders = newTrain.split("乘车人\n")[1].split("联系人\n")[0];
        assertTrue(changedRiders, changedRiders.contains("张三\n") && changedRiders.contains("李娜\n") && changedRiders.contains("二等座"));
        // The change's fee matches the −443 asked on the check screen.
        assertTrue(texts(changed), texts(changed).contains("¥-443"));
        // confirmed, the change reads changed and offers neither button again, nor do its passengers
        click(shown(changed, "确定改签"));
        tap(dialog(), "确定");
        waitShows(changed, "已改签|因私");
        // \n取消\n matches only a 取消 on its own line, not text that merely contains it.
        assertFalse(texts(changed), texts(changed).contains("确定改签") || texts(changed).contains("\n取消\n"));
        // No toast means the confirmation was not refused.
        assertNull(toast());
        // The confirmation posts the same gqdh as the change applied for.
        assertEquals(applied.get("gqdh"), posted("TRAIN_B2G_trainEndorseConfirm").get("gqdh"));
        // Read again, the original order shows both travellers and the state 已改签.
        waitShows(start(TrainOrderDetailsActivity.class, new Intent().putExtra("Orderid", "TR2612150001")), "张三", "李娜", "已改签");
    }

    @Test
    public void refundAndChangeStopThirtyFiveMinutesBeforeDeparture() throws Exception {
        // 20 minutes ahead is inside the 35-minute window.
        LocalDateTime soon = LocalDateTime.now().plusMinutes(20);
        String issued = DETAIL + "@TR2612150001";
        // The order's cfrq date and cfsj HH:mm are both taken from the same moment, so a departure
        // just past midnight keeps a matching date.
        answer(issued, with(with(data(issued), "cfrq", soon.toLocalDate().toString()), "cfsj", soon.format(DateTimeFormatter.ofPattern("HH:mm"))));
        TrainOrderDetailsActivity detail = openDetail("TR2612150001");
        click(shown(detail, "退票"));
        assertTrue(texts(dialog()).contains("距离发车时间35分钟内，已无法在线退票/改签，请到车站办理"));
        // Only a dialog appears; nothing is started.
        assertNull(nextStarted());

        LocalDateTime gone = LocalDateTime.now().minusMinutes(10);
        // Called directly with a time ten minutes past, the method returns false and shows a
        // dialog whose text follows the second argument: 1 gives the 退票 message and 0 the 改签 one.
        assertFalse(TrainOrderLogic.isCanReturnAndEndorse(detail, 1, gone.toLocalDate().toString(), gone.format(DateTimeFormatter.ofPattern("HH:mm"))));
        assertTrue(texts(dialog()).contains("已过发车时间，不能在线退票"));
        assertFalse(TrainOrderLogic.isCanReturnAndEndorse(detail, 0, gone.toLocalDate().toString(), gone.format(DateTimeFormatter.ofPattern("HH:mm"))));
        assertTrue(texts(dialog()).contains("已过发车时间，不能在线改签"));
        LocalDateTime later = LocalDateTime.now().plusMinutes(40);
        // 40 minutes ahead is outside the window even after HH:mm drops the seconds, so the refund
        // is allowed.
        assertTrue(TrainOrderLogic.isCanReturnAndEndorse(detail, 1, later.toLocalDate().toString(), later.format(DateTimeFormatter.ofPattern("HH:mm"))));
    }

    @Test
    public void theStopsOfTheOrderedTrainAreShownAndClosed() {
        TrainOrderDetailsActivity detail = openDetail("TR2612150001");
        click(shown(detail, "经停信息"));
        // 济南西, a stop on the way, shows once the stops have loaded into the dialog.
        waitFor("the stops", () -> texts(dialog()).contains("济南西"));
        assertTrue(texts(dialog()), texts(dialog()).contains("北京南") && texts(dialog()).contains("上海虹桥"));
        // The close icon dismisses the dialog.
        click(dialog().findViewById(R.id.ivfinsn));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aPersonalMemberRefundsAndChangesATicket() throws Exception {
        loadDatabase();
        // A personal member signs in through a bare Robolectric activity.
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        TrainOrderListActivity orders = start(TrainOrderListActivity.class);
        // The test waits until the member's own orders are listed.
        waitShows(orders, "陈晓明");
        tapRow(orders, "G1");
        TrainOrderDetailsActivity detail = follow(TrainOrderDetailsActivity.class);
        waitShows(detail, "已出票", "陈晓明");
        click(shown(detail, "退票"));
        TrainReturnAndEndorseActivity refund = follow(TrainReturnAndEndorseActivity.class);
        waitShows(refund, "预估应退", "陈晓明");
        click(shown(refund, "申请退票"));
        tap(dialog(), "确定");
        TrainReturnOrderDetailsActivity refunded = follow(TrainReturnOrderDetailsActivity.class);
        waitShows(refunded, "申请退票", "陈晓明");

        // Back on the first detail, which is still open, 改签 starts a change of the same order.
        idle(1000);
        click(shown(detail, "改签"));
        TrainReturnAndEndorseActivity change = follow(TrainReturnAndEndorseActivity.class);
        waitShows(change, "改签日期", "下一步");
        click(shown(change, "下一步"));
        TrainListActivity list = follow(TrainListActivity.class);
        // G5's second seat row is chosen and applied for.
        TrainEndorseOrderDetailsActivity changed = apply(seatOn(list, "G5", 1));
        waitShows(changed, "待确认", "陈晓明");
    }

    @Test
    public void anOrderWhoseTravellersAreMissingOpensWithItsServiceFee() throws Exception {
        String issued = DETAIL + "@TR2612150001";
        // Renaming the ckjh key keeps the answer valid JSON but leaves no traveller list in it.
        answer(issued, data(issued).replace("\"ckjh\":", "\"none\":"));
        TrainOrderDetailsActivity detail = openDetail("TR2612150001");
        waitShows(detail, "G1", "已出票");
    }

    @Test
    public void aRefundWhoseContactAndOrderPartsAreMissingOpens() throws Exception {
        String refund = "TRAIN_B2G_getTrainRefundOrderDetail";
        // Both keys are renamed rather than removed, so the JSON stays valid while neither part
        // can be found.
        answer(refund, data(refund).replace("\"lxrxx\":", "\"none\":").replace("\"ddxx\":", "\"none2\":"));
        signIn();
        // The sample refund is opened directly by its id.
        TrainReturnOrderDetailsActivity detail = start(TrainReturnOrderDetailsActivity.class, new Intent().putExtra("Orderid", "TPTR2612150001"));
        waitShows(detail, "G1", "张三");
    }

    /** The order's travellers, made contacts (for the change's insurance), keep their documents. */
    @Test
    public void travellersMadeContactsKeepTheirDocuments() {
        TrainPassengerInfo rider = new TrainPassengerInfo();
        rider.setCkmc("张三");
        // zjlx and zjhm are the certificate fields expected back on the contact.
        rider.setZjlx("1003401");
        rider.setZjhm("110101199001011234");
        ArrayList<TrainPassengerInfo> riders = new ArrayList<>();
        riders.add(rider);
        // The first contact built from the single rider.
        Contact contact = TrainOrderLogic.formatTrainPessenger(riders).get(0);
        // The rider's certificate type and number must become the contact's current certificate.
        assertEquals("1003401", contact.getCurrentZJDXInfo().getZjlx());
        assertEquals("110101199001011234", contact.getCurrentZJDXInfo().getZjhm());
    }

    /** From the list of trains to change to: the train's seat of this row, on the change's check screen. */
    private TrainEndorseCheckActivity seatOn(TrainListActivity list, String train, int row) {
        waitShows(list, "共5条");
        tapRow(list, train);
        TrainInfoActivity info = follow(TrainInfoActivity.class);
        ListView seats = list(info);
        // row picks the seat by its index among the rows laid out.
        TextView seat = seats.getChildAt(row).findViewById(R.id.info_item_submit);
        // On a change's train list, the seat button reads 改签.
        assertEquals("改签", seat.getText().toString());
        click(seat);
        TrainEndorseCheckActivity check = follow(TrainEndorseCheckActivity.class);
        waitShows(check, "申请改签");
        return check;
    }

    /** The change applied for and confirmed from its check screen: the change order. */
    private TrainEndorseOrderDetailsActivity apply(TrainEndorseCheckActivity check) {
        click(shown(check, "申请改签"));
        // The first dialog confirms the application.
        tap(dialog(), "确定");
        // The test waits for the result dialog beginning 改签申请成功, then closes it.
        waitFor("applied", () -> texts(dialog()).startsWith("改签申请成功"));
        tap(dialog(), "确定");
        TrainEndorseOrderDetailsActivity changed = follow(TrainEndorseOrderDetailsActivity.class);
        // Change order ids start with GQ.
        assertTrue(changed.getIntent().getStringExtra("Orderid"), changed.getIntent().getStringExtra("Orderid").startsWith("GQ"));
        return changed;
    }

    private TrainOrderDetailsActivity openDetail(String order) {
        signIn();
        TrainOrderDetailsActivity detail = start(TrainOrderDetailsActivity.class, new Intent().putExtra("Orderid", order));
        // 订单合计： showing is taken as the sign that the detail has loaded.
        waitShows(detail, "订单合计：");
        return detail;
    }
}
