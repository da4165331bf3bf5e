package cn.fenritor.android.commonly;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs through the shared screens share: the app started from the launcher and logged in
 * by typing into the login form (a company traveller, or a personal member through the guest's
 * order entry), a picker opened and its answer handed back, and the flight order form that most
 * shared screens are reached from.
 */
public abstract class CommonTestSupport extends ScreenTestBase {

    /** The request that opened the picker last, to hand its answer back with. */
    private Intent pickerRequest;

    /**
     * The launcher, the company login's 个人会员登录 to the home as a guest, the guest's 机票订单 and
     * its 已有会员账号，用密码登录, the personal login typed in: the member's home.
     */
    protected IndexActivity personalHome(String account) {
        loadDatabase();
        clearTravellers();
        start(WelcomeActivity.class);
        B2GEntryActivity login = follow(B2GEntryActivity.class);
        tap(login.findViewById(R.id.ed_username).getRootView(), "个人会员登录");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        IndexActivity guest = follow(IndexActivity.class);
        click(guest.findViewById(R.id.index_bottom_menu_server_layout));
        tap(guest, "机票订单");
        tap(dialog(), "已有会员账号，用密码登录");
        B2CEntryActivity personal = follow(B2CEntryActivity.class);
        type(personal, R.id.ed_username, account);
        type(personal, R.id.ed_password, "abc123");
        click(personal.findViewById(R.id.login_submit));
        return follow(IndexActivity.class);
    }


    /** Opens the picker (or any screen asked for a result) that the app asked for, of this type. */
    protected <T extends Activity> T pick(Class<T> type) {
        pickerRequest = next(type);
        T picker = start(type, new Intent(pickerRequest));
        settle();
        return picker;
    }

    /** Hands the answer of the picker opened last back to the screen that asked for it. */
    protected void back(Activity caller, Activity picker) {
        back(caller, pickerRequest, picker);
    }

    protected void back(Activity caller, Intent request, Activity picker) {
        assertTrue("the picker closed", picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(300);
        settle();
    }

    protected Intent pickerRequest() {
        return pickerRequest;
    }

    /** From the home's 机票: the search as it opens, its first list's second flight, the economy cabin: the order form. */
    protected FlightTicketOrderEditActivity flightOrderForm(IndexActivity home) {
        tap(home, "机票");
        FlightTicketSearchActivity search = follow(FlightTicketSearchActivity.class);
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        waitShows(list, "MU5102");
        ListView flights = list.findViewById(R.id.flightlistingticketinfo_fragment_lv);
        flights.performItemClick(flights.getChildAt(1), 1, 1);
        FlightTicketCabinListActivity cabins = follow(FlightTicketCabinListActivity.class);
        waitShows(cabins, "经济舱");
        tapLast(cabins, "订");
        FlightTicketOrderEditActivity form = follow(FlightTicketOrderEditActivity.class);
        waitShows(form, "经济舱(R)");
        return form;
    }

    /** The passenger picker that the order form's add-passenger control opens, with its travellers loaded. */
    protected SelectCommonContactsActivity travellers(FlightTicketOrderEditActivity form) {
        click(form.findViewById(R.id.flight_ticketorderwrite_passengerinfoaddimg));
        SelectCommonContactsActivity select = pick(SelectCommonContactsActivity.class);
        waitShows(select, "身份证:");
        return select;
    }

    /** A second traveller, chosen in the picker, on the order form. */
    protected void secondTraveller(FlightTicketOrderEditActivity form, String name) {
        SelectCommonContactsActivity select = travellers(form);
        tapRow(select, name);
        tap(select, "确定");
        back(form, select);
    }
}
