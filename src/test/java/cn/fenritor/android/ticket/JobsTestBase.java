package cn.fenritor.android.ticket;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.index.activity.IndexActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the ticket and travel job tests: a logged-in company traveller, an order list filtered by state. */
public abstract class JobsTestBase extends ScreenTestBase {

    /** Logs 张三 in (B2G), a traveller with a valid ID card, as the booking forms check it. */
    protected void traveller() {
        login(IndexActivity.class, "张三");
    }

    /** The order list's 筛选 with the state chosen, its answer handed back to the list. */
    protected void filterBy(Activity orders, String state) {
        tap(orders, "筛选");
        Intent toFilter = next(OrderListScreenActivity.class);
        OrderListScreenActivity filter = open(toFilter);
        click(tappable(filter, "订单状态"));
        tapRow(dialog(), state);
        click(tappable(filter, "确定"));
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }
}
