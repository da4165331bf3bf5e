/*
 * These tests run the base order detail screen through a small subclass. The subclass supplies an
 * order type, an order number and a title, and the tests call the base screen's failure, success,
 * trip-section and price-bar methods directly. A second test goes through a real flight booking,
 * with the order info reply altered so the order offers 送审, and sends it from the detail screen.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;

import java.util.ArrayList;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The frame every order detail screen stands in: a failed load and its retry, the trip section, the price bar and its detail, sending the order for approval. */
public class OrderDetailFrameTest extends CommonTestSupport {

    /** An order detail screen as the product screens are made: it names its order and lays out what it loaded. */
    public static class HotelOrder extends OrderDetailActivity {
        /**
         * This counts retries; the retry callback passed at failure time increments it.
         */
        int loads;

        /**
         * The order type and number are fixed, so the screen has both without any intent extras.
         */
        @Override
        public String getDDLX() {
            return "03001";
        }

        @Override
        public String getDDBH() {
            return "H2026121400018";
        }

        /**
         * Only the title is set, so nothing else on screen comes from the subclass.
         */
        @Override
        public void initWidget() {
            setTitleValue("酒店订单详情");
        }
    }

    @Test
    public void failedLoadOffersARetryThenTheOrderAndItsPricesShow() {
        HotelOrder order = start(HotelOrder.class, new Intent());
        assertShows(order, "酒店订单详情");
        // The failure view shows the message and keeps the callback; tapping 刷新数据 must run it
        // exactly once.
        order.contralFailViewShow("网络异常，请检查网络后重试", 0, () -> order.loads++);
        assertShows(order, "网络异常，请检查网络后重试");
        click(tappable(order, "刷新数据"));
        assertEquals(1, order.loads);

        Contact traveller = new Contact();
        traveller.setName("李娜");
        traveller.setCmc("市场部");
        ArrayList<Contact> travellers = new ArrayList<>();
        travellers.add(traveller);
        OrderDetailTravel travel = new OrderDetailTravel();
        travel.setDatas(travellers);
        travel.setQysph("SQ2026121401");
        travel.setClsx("上海客户大会");
        // The trip section is laid out from the OrderDetailTravel built above.
        // contralSuccessViewShow then replaces the failure view with the content.
        order.initView(new Fragment(), false, null, travel, false);
        order.contralSuccessViewShow();
        // idle lets the views posted by the layout run before the texts are read.
        idle(100);
        assertShows(order, "出差申请单", "SQ2026121401", "差旅项目", "无", "上海客户大会", "李娜", "市场部");
        assertFalse(texts(order).contains("网络异常"));
        // The travel has no breach set, so its reason row must stay hidden.
        assertFalse("no breach, no reason row", order.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason_layout).isShown());

        PriceInfo room = new PriceInfo();
        room.setName("房费");
        room.setTotoalPrice(1180);
        PriceInfo service = new PriceInfo();
        service.setName("服务费");
        service.setTotoalPrice(100);
        ArrayList<PriceInfo> prices = new ArrayList<>();
        prices.add(room);
        prices.add(service);
        // The priced lines feed the detail dialog under the label given here. The bar's own price
        // is set separately below, and it equals 1180 + 100.
        order.refreshBootomPriceViewShow(prices, "订单总额：");
        BottomPriceInfo bar = new BottomPriceInfo();
        bar.setPrice("1280");
        order.refreshBootomPriceViewShow(bar);
        idle(100);
        assertShows(order, "订单合计：", "¥1280", "明细");
        // The detail button opens a dialog that lists each line and then the total.
        click(order.findViewById(R.id.flight_detailprice_bootombutton));
        String detail = texts(dialog());
        assertTrue(detail, detail.contains("房费\n¥1180\n服务费\n¥100\n订单总额：\n¥1280"));
    }

    /**
     * A company traveller's booked order that needs approval is sent from its detail: the
     * approvers the company names are offered, with their notices, and the order is sent.
     */
    @Test
    public void bookedOrderIsSentForApprovalFromItsDetail() throws Exception {
        FlightTicketOrderEditActivity form = flightOrderForm(companyHome("张三"));
        // The stored order info reply is reused with sfkss changed from "0" to "1"; the rest of
        // the order is as in the normal booking.
        answer("DTICK_B2G_getOrderInfo", data("DTICK_B2G_getOrderInfo").replace("\"sfkss\": \"0\"", "\"sfkss\": \"1\""));
        // tapLast is used because the form has more than one element showing this text.
        tapLast(form, "提交订单");
        FlightOrderDetailActivity order = follow(FlightOrderDetailActivity.class);
        waitShows(order, "待支付");
        tapLast(order, "送审");
        settle();
        String approvers = texts(dialog());
        // The approver dialog lists the approvers with their notice options and its own 送审 button.
        assertTrue(approvers, approvers.contains("选择审批人\n1\n陈总\n短信\n邮件\n送审"));
        tap(dialog(), "送审");
        waitForToast("送审成功!");
        assertFalse(dialog().isShowing());
    }
}
