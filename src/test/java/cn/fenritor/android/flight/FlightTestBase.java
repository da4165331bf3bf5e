package cn.fenritor.android.flight;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.index.activity.IndexActivity;

/**
 * Steps shared by the flight, flight status and check-in tests: a company traveller (张三) logged
 * in, and the order that the stand-in's data describe opened.
 */
public abstract class FlightTestBase extends ScreenTestBase {

    /** The stand-in's unpaid sample order (list, detail, pay, cancel). */
    protected static final String ORDER = "JP2706180001";

    /** The stand-in's issued and paid order (张三 and 李娜, CA1519 on 2027-06-20; the member's: 陈晓明 and 周慧): refund, change and check-in are offered. */
    protected static final String ISSUED = "JP2706180003";

    /** Loads the bundled cities and logs 张三 in as the company login screen does. */
    protected void loginTraveller() {
        login(IndexActivity.class, "张三");
    }

    /** Loads the bundled cities and logs the stand-in's personal member (陈晓明) in, as the personal login screen does. */
    protected void loginMember() {
        loadDatabase();
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "13912345678");
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
    }

    /** The order detail screen of the stand-in's order, as the order list opens it. */
    protected FlightOrderDetailActivity openOrder(String ddbh) {
        ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
        FlightBookTicketInfo ticket = new FlightBookTicketInfo();
        ticket.setDdbh(ddbh);
        btks.add(ticket);
        FlightOrderDetailActivity detail = start(FlightOrderDetailActivity.class, new Intent().putExtra("BTKS", btks));
        waitShows(detail, ddbh);
        return detail;
    }
}
