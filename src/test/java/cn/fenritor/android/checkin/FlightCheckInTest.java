/*
 * Drives the online check-in screens end to end on top of FlightTestBase. A search by airline,
 * departure city and passenger leads to a flight list, a seat grid, a success screen and the
 * records list. search() and checkIn() repeat that route for a given passenger, so one test can
 * check in several people. Assertions read both the screens and the fields posted to the check-in,
 * e-mail and cancel calls. Later steps in a test depend on earlier ones, because the records and
 * the flight list reflect the check-ins and cancels already made.
 */
package cn.fenritor.android.checkin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInNoCanChooseHbActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingSuccessActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.FlightTestBase;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online check-in: from the home screen's entry to a chosen seat, the check-in records, and the search form's rules. */
public class FlightCheckInTest extends FlightTestBase {

    @Test
    public void checkInFromTheHomeScreenWithAChosenSeat() {
        loginTraveller();
        // the flight search screen's bottom row leads to check-in
        tap(start(FlightTicketSearchActivity.class), "在线值机");
        FlightCheckInSearchActivity search = follow(FlightCheckInSearchActivity.class);
        click(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral));
        tapRow(dialog(), "东方航空");
        // the departure cities are those where the chosen airline checks in
        click(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral));
        // The city picker's Intent carries the offered cities under CHECK_IN_CITY_DATA. The test
        // reads them and hands the third one back itself instead of driving CityListActivity.
        Intent cityScreen = next(CityListActivity.class);
        @SuppressWarnings("unchecked")
        List<CityContent> cities = (List<CityContent>) cityScreen.getSerializableExtra("CHECK_IN_CITY_DATA");
        CityContent shenzhen = cities.get(2);
        assertEquals("深圳", shenzhen.getCityName());
        // The chosen city returns through the shadow's receiveResult, as if the picker had
        // finished with RESULT_OK and a cityContent extra.
        shadowOf(search).receiveResult(cityScreen, Activity.RESULT_OK, new Intent().putExtra("cityContent", shenzhen));
        idle(300);
        waitShows(search, "深圳");
        type(search, R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext, "王芳");
        type(search, R.id.flightcheckinsearchpassengersinfofragment_idcardedit, "440304199003152822");
        type(search, R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit, "13912345678");

        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        FlightCheckInNoCanChooseHbActivity flights = follow(FlightCheckInNoCanChooseHbActivity.class);
        waitShows(flights, "可值机");
        // the chosen airline's flight from the chosen city
        assertTrue(texts(flights), texts(flights).contains("MU1501\n"));
        assertTrue(texts(flights), texts(flights).contains("SZX\n"));
        ListView lv = (ListView) flights.findViewById(R.id.flightcheckincanchoosehbactivity_lv);
        // The first row of the flight list is the one taken onward.
        lv.performItemClick(lv.getChildAt(0), 0, 0);

        FlightCheckInSeatPickingActivity seats = follow(FlightCheckInSeatPickingActivity.class);
        waitShows(seats, "32A");
        tap(seats, "提交");
        // Submitting before any seat is chosen must keep the seat screen and show this toast.
        assertEquals("您还没有选择值机座位,请选择值机座位", toast());
        GridView grid = (GridView) seats.findViewById(R.id.gridView);
        TextView chosen = (TextView) seats.findViewById(R.id.flightcheckinseatpickingactivity_layout_seatnumber);
        // Seat positions are found by their labels, and a position stays -1 if its label is not in
        // the grid.
        int seat31C = -1;
        int seat32A = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            String seat = ((TextView) grid.getChildAt(i)).getText().toString();
            seat31C = "31C".equals(seat) ? i : seat31C;
            seat32A = "32A".equals(seat) ? i : seat32A;
        }
        // one seat at a time: a second tap on the chosen seat gives it up
        grid.performItemClick(grid.getChildAt(seat32A), seat32A, seat32A);
        assertEquals("32A", chosen.getText().toString());
        grid.performItemClick(grid.getChildAt(seat32A), seat32A, seat32A);
        assertEquals("", chosen.getText().toString());
        grid.performItemClick(grid.getChildAt(seat31C), seat31C, seat31C);
        assertEquals("31C", chosen.getText().toString());

        tap(seats, "提交");
        FlightCheckInSeatPickingSuccessActivity done = follow(FlightCheckInSeatPickingSuccessActivity.class);
        // The success screen's ORN extra is the check-in's number, and this one must start with
        // ZJ2701.
        assertTrue(done.getIntent().getStringExtra("ORN"), done.getIntent().getStringExtra("ORN").startsWith("ZJ2701"));
        waitShows(done, "值机成功");

        // the records list the flight, passenger and seat checked in
        FlightCheckInListActivity records = start(FlightCheckInListActivity.class);
        waitShows(records, "已值机");
        View record = records.getWindow().getDecorView();
        // Name and seat are both read from the record row that holds MU1501.
        assertEquals("王芳", ((TextView) inRowOf(record, "MU1501", R.id.flightcheckinlistitem_name)).getText().toString());
        assertEquals("31C", ((TextView) inRowOf(record, "MU1501", R.id.flightcheckinlistitem_seatnum)).getText().toString());
    }

    /** The airline asks for the code in its picture: typed and confirmed, it goes with the check-in, which is then done. */
    @Test
    public void aCheckInAskedForThePictureCodeIsDoneOnceItIsTyped() throws Exception {
        // The issued handleCheckIn reply is rebuilt as a two-entry list. Everything after its
        // first "{" is kept, with an "if" on yzm being A7K2 put in front. A second entry with sfyz
        // "1" comes after it. Until the code is typed, the second entry makes the check-in ask for
        // the picture code.
        String issued = data("CheckIn_B2G_handleCheckIn");
        answer("CheckIn_B2G_handleCheckIn", "[{\"if\": \"${yzm|none}=A7K2\"," + issued.substring(issued.indexOf('{') + 1)
                + ", {\"sts\": \"1\", \"erm\": \"\", \"sfyz\": \"1\", \"yztp\": \"\"}]");
        loginTraveller();
        FlightCheckInNoCanChooseHbActivity flights = search("王芳", "440304199003152822");
        waitShows(flights, "可值机");
        ListView lv = (ListView) flights.findViewById(R.id.flightcheckincanchoosehbactivity_lv);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        FlightCheckInSeatPickingActivity seats = follow(FlightCheckInSeatPickingActivity.class);
        waitShows(seats, "31C");
        GridView grid = (GridView) seats.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("31C".equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        tap(seats, "提交");
        // The code dialog appears only after the first submit is answered, so the test polls until
        // its text shows.
        waitFor("the code asked", () -> texts(dialog()).contains("请输入验证码"));
        ((EditText) shownEditText(dialog())).setText("A7K2");
        tap(dialog(), "确定");
        FlightCheckInSeatPickingSuccessActivity done = follow(FlightCheckInSeatPickingSuccessActivity.class);
        waitShows(done, "值机成功");
        // The posted yzm and zwh fields are joined, so one assertion checks both the typed code
        // and the chosen seat.
        assertEquals("A7K2 31C", posted("CheckIn_B2G_handleCheckIn").get("yzm") + " " + posted("CheckIn_B2G_handleCheckIn").get("zwh"));
    }

    /** Two passengers checked in stand side by side, each with his own name and seat; one checked in is no longer offered; a boarding pass is e-mailed, and a cancel is read back. */
    @Test
    public void aSecondCheckInStandsBesideTheFirstAndOneIsCancelled() throws Exception {
        loginTraveller();
        String wang = checkIn("王芳", "440304199003152822", "31C");
        String li = checkIn("李娜", "110105198805124625", "32A");
        // Each check-in must get its own number.
        assertTrue(wang + " " + li, !wang.equals(li));
        FlightCheckInListActivity records = start(FlightCheckInListActivity.class);
        waitShows(records, "李娜", "王芳");
        View list = records.getWindow().getDecorView();
        assertEquals("31C", ((TextView) inRowOf(list, "王芳", R.id.flightcheckinlistitem_seatnum)).getText().toString());
        assertEquals("32A", ((TextView) inRowOf(list, "李娜", R.id.flightcheckinlistitem_seatnum)).getText().toString());
        // 王芳, checked in, is no longer offered her flight to check in
        FlightCheckInNoCanChooseHbActivity flights = search("王芳", "440304199003152822");
        waitShows(flights, "已值机");
        assertTrue(texts(flights), !texts(flights).contains("可值机"));

        // 王芳's boarding pass to an e-mail: a malformed address refused, then sent
        tap(inRowOf(list, "王芳", R.id.flightcheckinlistitem_printboardingpass));
        // The e-mail field is the first EditText in the dialog's view tree.
        EditText email = (EditText) shownEditText(dialog());
        email.setText("wangfang@");
        tap(dialog(), "确定");
        // "wangfang@" has nothing after the @, so it is refused. The same field is then filled
        // again and confirmed.
        assertEquals("请输入正确的邮箱地址", toast());
        email.setText("wangfang@example.com");
        tap(dialog(), "确定");
        settle();
        // The sendEmail post must carry this check-in's number as zjdh and the typed address as
        // yxdz.
        assertEquals(wang + " wangfang@example.com", posted("CheckIn_B2G_sendEmail").get("zjdh") + " " + posted("CheckIn_B2G_sendEmail").get("yxdz"));
        assertTrue(texts(dialog()), texts(dialog()).contains("邮件发送成功"));
        tap(dialog(), "确定");

        // 李娜's check-in cancelled: it reads so, offers nothing more, and her flight is offered again
        tap(inRowOf(list, "李娜", R.id.flightcheckinlistitem_canclebutton));
        tap(dialog(), "确定");
        waitForToast("取消值机成功");
        // The cancel posts the number of 李娜's check-in as zjdh.
        assertEquals(li, posted("CheckIn_B2G_cancelCheckIn").get("zjdh"));
        // The records screen is started again and its decor view re-read, so the list reflects the
        // cancel.
        records = start(FlightCheckInListActivity.class);
        waitShows(records, "已取消");
        list = records.getWindow().getDecorView();
        assertEquals("已取消", ((TextView) inRowOf(list, "李娜", R.id.flightcheckinlistitem_status)).getText().toString());
        assertEquals("已值机", ((TextView) inRowOf(list, "王芳", R.id.flightcheckinlistitem_status)).getText().toString());
        // A cancelled row shows neither its cancel button nor its boarding-pass button.
        assertTrue(!inRowOf(list, "李娜", R.id.flightcheckinlistitem_canclebutton).isShown() && !inRowOf(list, "李娜", R.id.flightcheckinlistitem_printboardingpass).isShown());
        // After the cancel, a fresh search for 李娜 offers her flight for check-in again.
        waitShows(search("李娜", "110105198805124625"), "可值机");
    }

    /** The check-in search for 东方航空 from 深圳, for the passenger given: his flights. */
    private FlightCheckInNoCanChooseHbActivity search(String name, String id) {
        // The same route as the first test: 东方航空, the third offered city (深圳) and a fixed phone,
        // with only name and ID varying.
        tap(start(FlightTicketSearchActivity.class), "在线值机");
        FlightCheckInSearchActivity search = follow(FlightCheckInSearchActivity.class);
        click(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral));
        tapRow(dialog(), "东方航空");
        click(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral));
        Intent cityScreen = next(CityListActivity.class);
        @SuppressWarnings("unchecked")
        List<CityContent> cities = (List<CityContent>) cityScreen.getSerializableExtra("CHECK_IN_CITY_DATA");
        shadowOf(search).receiveResult(cityScreen, Activity.RESULT_OK, new Intent().putExtra("cityContent", cities.get(2)));
        idle(300);
        waitShows(search, "深圳");
        type(search, R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext, name);
        type(search, R.id.flightcheckinsearchpassengersinfofragment_idcardedit, id);
        type(search, R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit, "13912345678");
        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        return follow(FlightCheckInNoCanChooseHbActivity.class);
    }

    /** Checks the passenger in on his flight in the seat given; the check-in's number. */
    private String checkIn(String name, String id, String seat) {
        // The flight taken is the first row, and the seat is tapped by its label. The returned ORN
        // lets callers match the number against posted zjdh fields.
        FlightCheckInNoCanChooseHbActivity flights = search(name, id);
        waitShows(flights, "可值机");
        ListView lv = (ListView) flights.findViewById(R.id.flightcheckincanchoosehbactivity_lv);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        FlightCheckInSeatPickingActivity seats = follow(FlightCheckInSeatPickingActivity.class);
        waitShows(seats, seat);
        GridView grid = (GridView) seats.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (seat.equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        tap(seats, "提交");
        FlightCheckInSeatPickingSuccessActivity done = follow(FlightCheckInSeatPickingSuccessActivity.class);
        waitShows(done, "值机成功");
        return done.getIntent().getStringExtra("ORN");
    }

    /**
     * A breadth-first walk of the dialog's view tree from its decor view, returning the first
     * EditText met. A dialog with no field fails the test with its texts in the message.
     */
    private static View shownEditText(android.app.Dialog dialog) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<View>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof EditText) {
                return v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no field in:\n" + texts(dialog));
    }

    @Test
    public void searchFormRules() throws Exception {
        // from the issued sample order, the check-in form comes filled in with its flight and traveller
        loginTraveller();
        // The ISSUED sample order's check-in entry first asks which of its travellers checks in.
        tap(openOrder(ISSUED), "在线值机");
        // of its two travellers, the one picked checks in
        tapRow(dialog(), "李娜");
        tap(dialog(), "确定");
        FlightCheckInSearchActivity search = follow(FlightCheckInSearchActivity.class);
        // The order's flight reaches the search screen as the airwaysRequest extra, with airline
        // CA and departure PEK.
        FlightGetFlightFromAirwaysRequest asked = (FlightGetFlightFromAirwaysRequest) search.getIntent()
                .getSerializableExtra("airwaysRequest");
        assertEquals("CA", asked.getHkgs());
        assertEquals("PEK", asked.getCfcs());
        waitShows(search, "李娜");
        EditText id = (EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_idcardedit);
        EditText phone = (EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit);
        // The filled-in ID is saved before the field is cleared, so it can be restored later. Its
        // value is asserted only after the empty-field refusal.
        String number = id.getText().toString();

        id.setText("");
        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        assertEquals("证件号码不能为空!", toast());
        assertEquals("110105198805124625", number);
        // Keeping the first 17 characters and appending 0 turns 110105198805124625 into
        // 110105198805124620, which must fail the check-digit test.
        id.setText(number.substring(0, 17) + "0");
        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        assertEquals("身份证号码校验位有误", toast());
        id.setText(number);
        // With the ID restored, a ten-digit phone number is tried; the valid one used elsewhere,
        // 13912345678, has eleven digits.
        phone.setText("1380000000");
        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        assertEquals("请填写正确的手机号码!", toast());
        // None of the three refusals may start another screen.
        assertNull(nextStarted());
    }
}
