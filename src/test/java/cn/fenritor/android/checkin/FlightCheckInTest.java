package cn.fenritor.android.checkin;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInNoCanChooseHbActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingSuccessActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.flight.FlightTestBase;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Online check-in: from the order's flight to a chosen seat, the check-in records, and the search form's rules. */
public class FlightCheckInTest extends FlightTestBase {

    @Test
    public void checkInFromTheOrderWithAChosenSeat() {
        loginTraveller();
        FlightOrderDetailActivity order = openOrder(ORDER);
        tap(order, "在线值机");
        FlightCheckInSearchActivity search = follow(FlightCheckInSearchActivity.class);
        FlightGetFlightFromAirwaysRequest asked = (FlightGetFlightFromAirwaysRequest) search.getIntent()
                .getSerializableExtra("airwaysRequest");
        assertEquals("CA", asked.getHkgs());
        assertEquals("PEK", asked.getCfcs());
        waitShows(search, "张三");

        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        FlightCheckInNoCanChooseHbActivity flights = follow(FlightCheckInNoCanChooseHbActivity.class);
        waitShows(flights, "可值机");
        ListView lv = (ListView) flights.findViewById(R.id.flightcheckincanchoosehbactivity_lv);
        lv.performItemClick(lv.getChildAt(0), 0, 0);

        FlightCheckInSeatPickingActivity seats = follow(FlightCheckInSeatPickingActivity.class);
        waitShows(seats, "32A");
        tap(seats, "提交");
        assertEquals("您还没有选择值机座位,请选择值机座位", toast());
        GridView grid = (GridView) seats.findViewById(R.id.gridView);
        TextView chosen = (TextView) seats.findViewById(R.id.flightcheckinseatpickingactivity_layout_seatnumber);
        int seat31C = -1;
        int seat32A = -1;
        for (int i = 0; i < grid.getChildCount(); i++) {
            String seat = ((TextView) grid.getChildAt(i)).getText().toString();
            seat31C = "31C".equals(seat) ? i : seat31C;
            seat32A = "32A".equals(seat) ? i : seat32A;
        }
        // one seat at a time: a second tap on the chosen seat gives it up
        grid.performItemClick(grid.getChildAt(seat31C), seat31C, seat31C);
        assertEquals("31C", chosen.getText().toString());
        grid.performItemClick(grid.getChildAt(seat31C), seat31C, seat31C);
        assertEquals("", chosen.getText().toString());
        grid.performItemClick(grid.getChildAt(seat32A), seat32A, seat32A);
        assertEquals("32A", chosen.getText().toString());

        tap(seats, "提交");
        FlightCheckInSeatPickingSuccessActivity done = follow(FlightCheckInSeatPickingSuccessActivity.class);
        assertEquals("ZJ2706180001", done.getIntent().getStringExtra("ORN"));
        waitShows(done, "值机成功");

        FlightCheckInListActivity records = start(FlightCheckInListActivity.class);
        waitShows(records, "已值机");
        assertTrue(texts(records), texts(records).contains("座位:\n32A\n"));
    }

    @Test
    public void searchFormRules() {
        loginTraveller();
        tap(openOrder(ORDER), "在线值机");
        FlightCheckInSearchActivity search = follow(FlightCheckInSearchActivity.class);
        waitShows(search, "张三");
        EditText id = (EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_idcardedit);
        EditText phone = (EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit);
        String number = id.getText().toString();

        id.setText("");
        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        assertEquals("证件号码不能为空!", toast());
        id.setText(number.substring(0, 17) + "5");
        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        assertEquals("身份证号码校验位有误", toast());
        id.setText(number);
        phone.setText("1380000000");
        click(search.findViewById(R.id.flightcheckinsearch_search_button));
        assertEquals("请填写正确的手机号码!", toast());
        assertNull(nextStarted());
    }
}
