package cn.fenritor.android.member;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.member.activity.MemberCentChooseCouponsListActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The coupon blocks of an order form (a sight ticket's): coupons to claim, coupons to use, and the price they take off. */
public class OrderCouponsTest extends ScreenTestBase {

    @Before
    public void traveller() {
        login(Activity.class, "张三");
        CacheB2GData.searchType = 1;
    }

    @Test
    public void chosenCouponLowersTheOrdersPrice() {
        TicketSceneryDetailsActivity details = start(TicketSceneryDetailsActivity.class, new Intent().putExtra("scenerId", "JQ10001"));
        settle();
        tap(details, "预订");
        TicketWriteOrderActivity form = follow(TicketWriteOrderActivity.class);
        tap(form, "今天");
        settle();
        assertShows(form, "领取优惠券", "下单立减20", "满500减60", "出行优惠券最高立减50", "订单合计：\n¥58\n");

        tap(form, "出行优惠券最高立减50");
        Intent toCoupons = next(MemberCentChooseCouponsListActivity.class);
        MemberCentChooseCouponsListActivity coupons = start(MemberCentChooseCouponsListActivity.class, toCoupons);
        waitShows(coupons, "我的优惠券", "出行优惠券", "满300减30", "新客立减50", "有效期至2027-01-31");
        tap(coupons, "新客立减50");
        assertEquals(100, shadowOf(coupons).getResultCode());

        shadowOf(form).receiveResult(toCoupons, 100, shadowOf(coupons).getResultIntent());
        assertShows(form, "¥50 新客立减50", "订单合计：\n¥8\n");
    }
}
