package cn.fenritor.android.flight;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.io.IOException;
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

    /**
     * From now on the back end holds the order as paid and issued (the stand-in's own answer is a
     * just-booked, unpaid order): refund, change and check-in are offered.
     */
    protected void answerIssuedOrder() throws IOException {
        answerIssuedOrder("DTICK_B2G_getOrderInfo");
    }

    /** The same for the order detail operation given (the personal member's is DTICK_B2C_getOrderInfo). */
    protected void answerIssuedOrder(String service) throws IOException {
        answer(service, data(service).replace(":ddzt|待支付}", ":ddzt|已出票}")
                .replace("\"zfzt\": \"未支付\"", "\"zfzt\": \"已支付\"").replace(":sfkzf|1}", ":sfkzf|0}")
                .replace(":sfkqx|1}", ":sfkqx|0}").replace("\"sfktp\": \"0\"", "\"sfktp\": \"1\"")
                .replace("\"sfkgq\": \"0\"", "\"sfkgq\": \"1\"").replace("\"sfkzj\": \"0\"", "\"sfkzj\": \"1\""));
    }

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
