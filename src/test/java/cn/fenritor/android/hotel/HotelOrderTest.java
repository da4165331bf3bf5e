/*
 * Drives the hotel order screens against the test back end, starting each test from the order list
 * that setUp fills after login. The detail helper opens an order from its list row and checks the
 * order number carried in the intent. The tests cancel an order, refund its nights and filter the
 * list, and each of these changes what the back end returns. Later assertions therefore read the
 * screens again instead of reusing earlier views. The cancel test first gets a refusal set with
 * answer, then restores the usual replies with usualAnswers. The list controller kept in list lets
 * the filter helper pause and resume the list after handing it the filter's result.
 */
package cn.fenritor.android.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.activity.HotelRetreatRoomApplyActivity;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 酒店订单 of the member centre: the orders, one order's details, its cancel, and the refund of nights. */
public class HotelOrderTest extends HotelTestSupport {

    private HotelOrderListActivity orders;

    @Before
    public void setUp() {
        // Every test starts from a filled list: the wait on the 环球国际大酒店 row holds setUp until the
        // list's data has been shown.
        login();
        orders = start(HotelOrderListActivity.class);
        waitShows(orders, "环球国际大酒店");
    }

    /** Opens the order of the row that shows the text (the refund tab beside it shows hotels too). */
    private HotelOrderDetailActivity detail(String shown, String number) {
        // Clicks the row and checks that the started intent targets the detail screen and carries
        // this order's number before opening it. The final wait holds until the detail's own data
        // is shown, so callers can assert on it at once.
        click(tappable(orders, shown));
        Intent open = next(HotelOrderDetailActivity.class);
        assertEquals(number, open.getStringExtra("ORDER_NUMBER"));
        HotelOrderDetailActivity detail = open(open);
        waitShows(detail, number);
        return detail;
    }

    @Test
    public void ordersAreListedAndOneIsCancelled() throws Exception {
        // Checks the tab counts and both rows: the unpaid order is paid online for 2 nights, and
        // the checked-in one is paid at the hotel for 1 night.
        assertShows(orders, "普通订单(2)", "退房订单(1)", "全季酒店(市中心店)", "待支付", "在线付", "1间房/2间夜", "01月08日/01月10日",
                "环球国际大酒店", "已入住", "到店付", "1间房/1间夜");
        // each row opens its own order
        HotelOrderDetailActivity stayed = detail("1间房/1间夜", "JD2611200007");
        assertShows(stayed, "已入住|因公", "环球国际大酒店", "豪华双床房", "2026-11-20", "2026-11-21", "¥1280.0");
        // The detail shows only the order it was opened for, not the other row's hotel.
        assertFalse(texts(stayed).contains("全季酒店"));
        // The first detail is closed before the second row is opened from the same list.
        stayed.finish();
        HotelOrderDetailActivity detail = detail("1间房/2间夜", "JD2701080001");
        assertShows(detail, "待支付|因公", "高级大床房", "2027-01-08", "2027-01-10", "1间房/2间夜", "18点之前", "张三",
                "¥996.0", "申请退款", "取消", "支付");

        // The first cancel gets a refusal with sts -1, whose rtp text must appear as the toast
        // while the order stays 待支付.
        answer("HOTEL_B2G_orderCancel", "{\"sts\":\"-1\",\"rtp\":\"酒店已确认订单，请联系客服取消\"}");
        click(tappable(detail, "取消"));
        click(tappable(ShadowDialog.getLatestDialog(), "确定"));
        waitFor("the refusal", () -> "酒店已确认订单，请联系客服取消".equals(ShadowToast.getTextOfLatestToast()));
        assertShows(detail, "待支付|因公");
        // With the usual replies restored, the second cancel is accepted.
        usualAnswers();

        // once the back end has cancelled it, the order is shown again as it now stands
        idle(1000); // the bottom button takes no second tap within a second
        click(tappable(detail, "取消"));
        Dialog reason = ShadowDialog.getLatestDialog();
        click(tappable(reason, "确定"));
        // The reason dialog must close on 确定 before the detail shows its new state.
        assertFalse(reason.isShowing());
        waitShows(detail, "已取消|因公");
        // The cancel was posted with this order's number in its ddbh field, and once the order is
        // 已取消 the 支付 button is gone.
        assertEquals("JD2701080001", posted("HOTEL_B2G_orderCancel").get("ddbh"));
        assertFalse(texts(detail).contains("支付"));
    }

    @Test
    public void nightsAreRefundedWithAReason() {
        HotelOrderDetailActivity detail = detail("1间房/2间夜", "JD2701080001");
        click(tappable(detail, "申请退款"));
        Intent apply = next(HotelRetreatRoomApplyActivity.class);
        // The apply screen receives the order number and the rooms as a serializable list: one
        // room, whose getMrjhjh holds both of the order's 2 nights.
        assertEquals("JD2701080001", apply.getStringExtra("ORDER_NUMBER"));
        @SuppressWarnings("unchecked")
        ArrayList<RefundOrderRoom> rooms = (ArrayList<RefundOrderRoom>) apply.getSerializableExtra("ROOM_LIST");
        assertEquals(1, rooms.size());
        assertEquals(2, rooms.get(0).getMrjhjh().size());

        HotelRetreatRoomApplyActivity refund = open(apply);
        // Each night is listed at ¥498 beside the room, the guest, the cancel rule and the reasons
        // to choose from.
        waitShows(refund, "高级大床房", "房间1", "张三", "2027-01-08", "2027-01-09", "¥498", "预订成功后不可取消", "行程发生改变", "其他");
        // Confirming is checked in two steps: with nothing chosen, a toast asks for the dates;
        // once both nights are tapped, the next toast asks for the reason.
        click(tappable(refund, "确定"));
        assertEquals("请选择退房日期", ShadowToast.getTextOfLatestToast());
        click(tappable(refund, "2027-01-08"));
        click(tappable(refund, "2027-01-09"));
        idle(1000); // the bottom button takes no second tap within a second
        click(tappable(refund, "确定"));
        assertEquals("请选择退房原因", ShadowToast.getTextOfLatestToast());
        tap(refund, "行程发生改变");
        idle(1000);
        click(tappable(refund, "确定"));
        // With dates and a reason set, 确定 opens a confirmation dialog; if it is not showing, the
        // failure message lists the screen's texts.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(texts(refund) + "", sure.isShowing());
        click(tappable(sure, "确定"));

        Intent done = next(HotelRetreatOrderDetailAcitivity.class);
        // The refund order's number is the order's number prefixed with TD, and the apply screen
        // finishes itself.
        assertEquals("TDJD2701080001", done.getStringExtra("ORDER_NUMBER"));
        // The chosen nights end up comma-joined in the room object that the intent carried.
        assertEquals("2027-01-08,2027-01-09", rooms.get(0).getQxrzrq());
        assertTrue(refund.isFinishing());
        HotelRetreatOrderDetailAcitivity refundDetail = open(done);
        // Waiting for the number first ensures the refund detail's data has been shown; its total
        // of ¥996 is 2 nights at ¥498 each.
        waitShows(refundDetail, "TDJD2701080001");
        // the nights refunded and their amount, and the refund tab lists it
        assertShows(refundDetail, "退款详情", "退款中", "全季酒店(市中心店)", "高级大床房", "¥498", "(2间夜)", "2027-01-08,2027-01-09", "直接退款", "应退合计\n¥996");
        // the order read again has its room refunded, and no night is left to refund
        detail.finish();
        // The order is opened again from the list so that it is read anew after the refund.
        HotelOrderDetailActivity again = detail("1间房/2间夜", "JD2701080001");
        waitShows(again, "房间1", "(有退房)");
        assertFalse(texts(again), texts(again).contains("申请退款"));
        // its guest stands once among the travellers, not again for the refund
        assertTrue(texts(again), texts(again).contains("出行信息\n1\n张三\n成本中心：\n综合部\n出差申请单"));
        // A fresh list shows the refund tab's count raised from 1 to 2, and the new refund row
        // returns 2 nights for ¥996.
        orders = start(HotelOrderListActivity.class);
        waitShows(orders, "退房订单(2)");
        click(tappable(orders, "退房订单(2)"));
        waitShows(orders, "退2间夜");
        assertShows(orders, "¥996");
    }

    @Test
    public void theFiltersKeepOnlyTheirOwnOrders() throws Exception {
        // The list is built here with its controller kept in list, which the filter helper needs
        // to pause and resume the screen.
        list = Robolectric.buildActivity(HotelOrderListActivity.class).setup();
        orders = list.get();
        waitShows(orders, "环球国际大酒店");
        // 筛选's title bar stands above the tabs and their list, on the screen
        assertTrue(orders.findViewById(R.id.hotel_order_list_topview).getBottom() <= orders.findViewById(R.id.hotel_order_list_toolbuttom).getTop());
        // Only the 全季 hotel's order passes the name filter; then, with the name cleared, the 已确认
        // state keeps only the other order.
        filter("全季", "", null);
        waitShows(orders, "普通订单(1)", "全季酒店(市中心店)");
        assertFalse(texts(orders), texts(orders).contains("环球国际大酒店"));
        filter("", "", "已确认");
        waitShows(orders, "普通订单(1)", "环球国际大酒店");
        assertFalse(texts(orders), texts(orders).contains("1间房/2间夜"));
        // 退房订单 by a guest who has none
        click(tappable(orders, "退房订单(1)"));
        filter("", "李娜", null);
        waitShows(orders, "退房订单(0)");
        assertEquals("李娜", posted("HOTEL_B2G_getHoteRefundOrderList").get("rzr"));
    }

    /**
     * Controller of the list started in theFiltersKeepOnlyTheirOwnOrders; filter pauses and
     * resumes it, so filter works only after that test has set it.
     */
    private ActivityController<HotelOrderListActivity> list;

    /** 筛选 on the current tab with this hotel name, guest and state (unless null), handed back to the list, which shows again. */
    private void filter(String hotel, String guest, String state) throws Exception {
        click(tappable(orders, "筛选"));
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        type(filter, R.id.order_list_screen_hotel_condition_fragment_hotel_name, hotel);
        type(filter, R.id.flight_order_list_screen_name_fragment_name, guest);
        if (state != null) {
            // The order type row's first child opens a dialog of states, and the row with the
            // wanted text is tapped there.
            click(((ViewGroup) filter.findViewById(R.id.order_list_screen_order_type_layout)).getChildAt(0));
            tapRow(ShadowDialog.getLatestDialog(), state);
        }
        click(tappable(filter, "确定"));
        // The result code and intent are taken from the filter screen's shadow after its 确定.
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        list.pause().resume();
    }

    @Test
    public void refundOrdersAreListedInTheirTab() {
        // The refund tab's row in state 退款中 opens the refund detail with its own TD-prefixed
        // number.
        click(tappable(orders, "退房订单(1)"));
        waitShows(orders, "退款中");
        click(tappable(orders, "退款中"));
        Intent open = next(HotelRetreatOrderDetailAcitivity.class);
        assertEquals("TDJD2612010003", open.getStringExtra("ORDER_NUMBER"));
    }

    @Test
    public void aPersonalMembersNightIsRefundedAndTheOrderCancelled() throws Exception {
        // Signs in again as a personal member; clearing the hotel cache keeps anything held from
        // the earlier login out of this list.
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        HotelCache.getInstance().cleanAllData();
        orders = start(HotelOrderListActivity.class);
        waitShows(orders, "陈晓明", "1间房/2间夜");
        HotelOrderDetailActivity detail = detail("1间房/2间夜", "JD2701080001");
        assertShows(detail, "待支付", "陈晓明", "取消", "申请退款");
        // A personal member's order carries no 因公 mark.
        assertFalse(texts(detail).contains("因公"));

        click(tappable(detail, "申请退款"));
        HotelRetreatRoomApplyActivity refund = open(next(HotelRetreatRoomApplyActivity.class));
        waitShows(refund, "陈晓明", "2027-01-09");
        // Only the second night is chosen, so the refund shows one night at ¥498.
        click(tappable(refund, "2027-01-09"));
        tap(refund, "行程发生改变");
        idle(1000);
        click(tappable(refund, "确定"));
        click(tappable(ShadowDialog.getLatestDialog(), "确定"));
        Intent done = next(HotelRetreatOrderDetailAcitivity.class);
        assertEquals("TDJD2701080001", done.getStringExtra("ORDER_NUMBER"));
        HotelRetreatOrderDetailAcitivity refundDetail = open(done);
        waitShows(refundDetail, "TDJD2701080001", "退款中", "陈晓明", "2027-01-09", "¥498");

        // once the back end has cancelled it, the order is shown again as it now stands
        idle(1000);
        // The detail opened before the refund is still live, and the order is cancelled from
        // there.
        click(tappable(detail, "取消"));
        click(tappable(ShadowDialog.getLatestDialog(), "确定"));
        waitShows(detail, "已取消");
        assertFalse(texts(detail).contains("支付"));
    }

    @Test
    public void guestsSharingARoomAreAllShown() throws Exception {
        String order = data("HOTEL_B2G_getHoteOrderInfo@JD2611200007");
        // The canned data for this order is read, and a second guest object is inserted at the
        // head of the fjjh array. The bracket is escaped because replaceFirst takes a regex.
        answer("HOTEL_B2G_getHoteOrderInfo@JD2611200007", order.replaceFirst("\"fjjh\": \\[", "\"fjjh\": [{\"xh\": \"1\", \"rzr\": \"李娜\", \"sjh\": \"13900000000\", "
                + "\"zjhm\": \"\", \"sftf\": \"0\", \"cbzxmc\": \"综合部\", \"cbzxdh\": \"D01\", \"wbsxdh\": \"\", \"wbsxsm\": \"\", \"tfrq\": \"\"},"));
        HotelOrderDetailActivity detail = detail("1间房/1间夜", "JD2611200007");
        // two guests of room 1: both stand in its row
        waitShows(detail, "房间1", "李娜,张三");
    }
}
