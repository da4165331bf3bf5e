/*
 * Drives a sight ticket's order form through its coupon blocks, which show coupons to claim and
 * coupons to use. The first test chooses a coupon on the coupon-choosing screen and hands that
 * screen's result back to the form by hand, then checks that the order total drops. The second
 * test claims one coupon on the form and checks two things: the claim request carries no second
 * coupon, and the claimed coupon alone then appears both on the choosing screen and in the
 * member's own coupon list.
 */
package cn.fenritor.android.member;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.member.activity.MemberCentChooseCouponsListActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The coupon blocks of an order form (a sight ticket's): coupons to claim, coupons to use, and the price they take off. */
public class OrderCouponsTest extends ScreenTestBase {

    @Before
    public void traveller() {
        // Each test begins with this company account logged in from a plain screen, before any
        // screen under test is started.
        login(Activity.class, "张三");
        // A static cache field that outlives each test, so it is set again before every test
        // rather than left from the last one.
        CacheB2GData.searchType = 1;
    }

    @Test
    public void chosenCouponLowersTheOrdersPrice() {
        // The detail screen needs the scenery id extra to load its sight; the form is only reached
        // from here through 预订.
        TicketSceneryDetailsActivity details = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        tap(details, "预订");
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        // Choosing a date is what makes the form load its price and coupon blocks, hence the
        // settle that follows.
        tap(form, "今天");
        settle();
        // Before any coupon is used, the total is ¥58.
        assertShows(form, "领取优惠券", "下单立减20", "满500减60", "出行优惠券最高立减50", "订单合计：\n¥58\n");

        tap(form, "出行优惠券最高立减50");
        // The intent the form started is kept, because receiveResult below matches the result to
        // the form's request through this same intent.
        Intent toCoupons = next(MemberCentChooseCouponsListActivity.class);
        MemberCentChooseCouponsListActivity coupons = start(MemberCentChooseCouponsListActivity.class, toCoupons);
        waitShows(coupons, "我的优惠券", "出行优惠券", "满300减30", "新客立减50", "有效期至2027-01-31");
        tap(coupons, "新客立减50");
        // Tapping a coupon closes the choosing screen with result code 100, which is the code the
        // form is then handed.
        assertEquals(100, shadowOf(coupons).getResultCode());

        // Robolectric does not carry one activity's result back to another, so the choosing
        // screen's result intent is handed to the form by hand.
        shadowOf(form).receiveResult(toCoupons, 100, shadowOf(coupons).getResultIntent());
        // The ¥50 coupon is taken off the ¥58 total: 58 − 50 = 8.
        assertShows(form, "¥50 新客立减50", "订单合计：\n¥8\n");
    }

    /** The coupon claimed on the form (its 立即领取), and only it, is then among the coupons to use and in 我的 → 优惠券. */
    @Test
    public void claimedCouponIsListed() throws Exception {
        TicketSceneryDetailsActivity details = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        tap(details, "预订");
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        tap(form, "今天");
        settle();
        tap(form, "立即领取"); // 下单立减20's
        settle();
        // The claim request posted has no value under its ~1 coupon key, so the request holds only
        // the coupon tapped.
        assertNull(posted("COMM_B2G_receiveSelectedCoupon").get("kqjh.kqdx~1.cpgzid"));

        tap(form, "出行优惠券最高立减50");
        MemberCentChooseCouponsListActivity coupons = start(MemberCentChooseCouponsListActivity.class, next(MemberCentChooseCouponsListActivity.class));
        waitShows(coupons, "下单立减20", "满300减30");
        // The coupon not claimed (满500减60) must stay out of both lists.
        assertFalse(texts(coupons).contains("满500减60"));
        MemberCentCouponsActivity mine = start(MemberCentCouponsActivity.class);
        waitShows(mine, "下单立减20", "满减优惠券");
        assertFalse(texts(mine).contains("满500减60"));
    }
}
