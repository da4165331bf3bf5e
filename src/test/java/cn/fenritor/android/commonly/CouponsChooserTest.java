package cn.fenritor.android.commonly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.fenritor.android.commonly.activity.CommonChooseCardCouponsActivity;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier's coupon chooser: the tapped subject's coupons by order, as many as the order allows, the whole subject list back; coupons handed out on the home. */
public class CouponsChooserTest extends CommonTestSupport {

    private static PayCouponsBean coupon(String id, String name, String amount) {
        PayCouponsBean coupon = new PayCouponsBean();
        coupon.setYhdxbh(id);
        coupon.setMc(name);
        coupon.setKyje(amount);
        coupon.setYxq("2026-01-01~2026-12-31");
        return coupon;
    }

    private static PayTypeBean subject(String zfkm, String order, PayCouponsBean... items) {
        CouponsOrderInfo orderInfo = new CouponsOrderInfo();
        orderInfo.setDdbh(order);
        orderInfo.setDdje(500);
        orderInfo.setKyzs("1");
        ArrayList<PayCouponsBean> list = new ArrayList<>();
        for (PayCouponsBean item : items) {
            list.add(item);
        }
        orderInfo.setKylb(list);
        ArrayList<CouponsOrderInfo> orders = new ArrayList<>();
        orders.add(orderInfo);
        PayTypeBean subject = new PayTypeBean();
        subject.setZfkm(zfkm);
        subject.setDdjh(orders);
        return subject;
    }

    @Test
    public void couponsOfTheTappedSubjectAreChosenUpToTheOrdersLimit() {
        ArrayList<PayTypeBean> subjects = new ArrayList<>();
        subjects.add(subject(PayLogic.payListArr[10], "DD2026121400017", coupon("K1", "商旅卡", "800")));
        subjects.add(subject(PayLogic.payListArr[9], "DD2026121400018", coupon("Y1", "满500减50", "50"), coupon("Y2", "新客立减30", "30")));
        Intent intent = new Intent();
        intent.putExtra("TYPE", 1);
        intent.putExtra("ZFKM", PayLogic.payListArr[9]);
        intent.putExtra("PayTypeBeans", subjects);
        CommonChooseCardCouponsActivity chooser = start(CommonChooseCardCouponsActivity.class, intent);
        assertShows(chooser, "选择优惠券", "订单:DD2026121400018", "满500减50", "新客立减30", "有效期至2026-12-31");
        assertFalse(texts(chooser).contains("DD2026121400017"));

        click(tappable(chooser, "满500减50"));
        // one coupon an order: the other is no longer offered
        tappable(chooser, "新客立减30").performClick();
        click(tappable(chooser, "确定"));

        assertEquals(103, shadowOf(chooser).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<PayTypeBean> back = (ArrayList<PayTypeBean>) shadowOf(chooser).getResultIntent().getSerializableExtra("PayTypeBeans");
        assertEquals(2, back.size());
        assertEquals(PayLogic.payListArr[10], back.get(0).getZfkm());
        ArrayList<PayCouponsBean> coupons = back.get(1).getDdjh().get(0).getKylb();
        assertTrue(coupons.get(0).isChoose());
        assertFalse(coupons.get(1).isChoose());
        assertFalse(coupons.get(1).isCanClick());
        assertFalse(back.get(0).getDdjh().get(0).getKylb().get(0).isChoose());
    }

    /** The dialog on show that shows the text (the home's loads raise dialogs of their own after it). */
    private static Dialog shownWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** Coupons handed out to a signed-in traveller show over the home screen: one is used at once, or all of them looked at. */
    @Test
    public void handedOutCouponsShowOnTheHomeAndLeadToTheirUse() throws Exception {
        login(Activity.class, "张三");
        answer("COMM_B2G_queryShareCouponLot", "{\"sts\":\"1\",\"yhjjh\":[{\"bh\":\"Y1\",\"mc\":\"酒店满减券\",\"je\":\"50\",\"yxq\":\"2027-12-31\",\"sycp\":\"0300\"}]}");
        start(IndexActivity.class);
        waitFor("the coupons", () -> shownWith("酒店满减券") != null);
        Dialog coupons = shownWith("酒店满减券");
        assertShows(coupons, "50", "2027-12-31到期");
        tap(coupons, "立即使用");
        assertFalse(next(HotelSearchAcitivity.class).getBooleanExtra("isShowCouponsDialog", true));
        assertFalse(coupons.isShowing());

        start(IndexActivity.class);
        waitFor("the coupons again", () -> shownWith("查看我的优惠券") != null);
        coupons = shownWith("查看我的优惠券");
        tap(coupons, "查看我的优惠券");
        next(MemberCentCouponsActivity.class);
        assertFalse(coupons.isShowing());
    }

    /**
     * A personal member pays a booked flight: the cashier takes the order's coupon off at once; in
     * the chooser it is let go, and the cashier asks the whole order's amount again.
     */
    @Test
    public void personalMemberLetsTheCouponGoAtTheCashier() {
        FlightTicketOrderEditActivity form = flightOrderForm(personalHome("13912345678"));
        tapLast(form, "提交订单");
        FlightOrderDetailActivity order = follow(FlightOrderDetailActivity.class);
        waitShows(order, "待支付");
        tapLast(order, "支付");
        WXPayEntryActivity cashier = follow(WXPayEntryActivity.class);
        // the order booked: fare 560, airport fee 50 and the cover 20, less the coupon
        assertTrue(texts(cashier), texts(cashier).contains("优惠券\n-¥50\n"));
        assertShows(cashier, "确认支付 ¥580.0");
        tap(cashier, "优惠券");
        CommonChooseCardCouponsActivity chooser = pick(CommonChooseCardCouponsActivity.class);
        assertShows(chooser, "选择优惠券", "订单:JP2701", "国内机票立减券", "有效期至2027-06-30");
        click(tappable(chooser, "国内机票立减券"));
        click(tappable(chooser, "确定"));
        back(cashier, chooser);
        assertShows(cashier, "确认支付 ¥630.0");
        assertFalse(texts(cashier), texts(cashier).contains("-¥50"));
    }
}
