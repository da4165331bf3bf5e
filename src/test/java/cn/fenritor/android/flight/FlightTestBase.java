package cn.fenritor.android.flight;

import android.content.Intent;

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

    /** The order that the stand-in's data files describe (list, detail, refund, change). */
    protected static final String ORDER = "JP2706180001";

    /** Loads the bundled cities and logs 张三 in as the company login screen does. */
    protected void loginTraveller() {
        login(IndexActivity.class, "张三");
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
