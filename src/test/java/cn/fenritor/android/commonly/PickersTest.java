/*
 * Tests drive the station picker and the calendar screen as started activities, then read back
 * what each one returns as its result. The station test waits for the list the server supplies,
 * filters it by typed pinyin and checks the station object in the result intent. The calendar
 * tests build the extras each mode expects, find day cells through the day helper, and check
 * result code 300 and the date extras. The return-flight test goes through the flight search
 * screen, opening the calendar twice in turn and checking both dates on the search.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station picker of the car services and the calendar of the search screens (a return trip's two dates). */
public class PickersTest extends CommonTestSupport {

    @Test
    public void stationsAreListedFromTheServerAndFoundByPinyin() {
        Intent intent = new Intent().putExtra("type", "2").putExtra("model", 2).putExtra("tittle", "出发车站");
        CityHzlListViewActivity picker = start(CityHzlListViewActivity.class, intent);
        // The list arrives from the server asynchronously, so the test polls until a known station
        // shows before asserting anything.
        waitFor("the stations", () -> texts(picker).contains("北京南"));
        assertShows(picker, "出发车站", "上海虹桥");
        ((EditText) picker.findViewById(R.id.city_hzl_list_search_edit)).setText("hongqiao");
        // Gives the search filter time to run before checking that unmatched stations have gone.
        idle(100);
        assertFalse(texts(picker).contains("北京南"));
        click(tappable(picker, "上海虹桥"));
        assertTrue(picker.isFinishing());
        // The picked station comes back as a serializable extra, and its code and city must match
        // the tapped row.
        HzlBen station = (HzlBen) shadowOf(picker).getResultIntent().getSerializableExtra("hzldx");
        assertEquals("AOH", station.getZdbh());
        assertEquals("上海", station.getZdcs());
    }

    /** The day cell showing day (or "今天") in the month of date, searched among the months on screen. */
    private static View day(CalendarActivity calendar, Calendar date, String shown) {
        ListView months = calendar.findViewById(R.id.calendar_picker_view);
        // Calendar.MONTH is zero-based, so one is added; a MONTH of 0 gives a label ending in
        // "1月", matching the month header.
        String label = date.get(Calendar.YEAR) + "年" + (date.get(Calendar.MONTH) + 1) + "月";
        // Only months currently laid out as children of the list are searched, so a month scrolled
        // out of view ends in the AssertionError below.
        for (int i = 0; i < months.getChildCount(); i++) {
            ViewGroup month = (ViewGroup) months.getChildAt(i);
            // Each month view's first child is its header text, which is compared with the label.
            if (label.equals(((TextView) month.getChildAt(0)).getText().toString())) {
                return tappable(month, shown);
            }
        }
        throw new AssertionError("month not shown: " + label);
    }

    /**
     * Calendar.add rolls over month and year, so an offset crossing a month end still lands on the
     * right day.
     */
    private static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    private static String dayOf(Calendar c) {
        return String.valueOf(c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void departureDayIsPickedOnlyFromTodayOn() {
        Intent intent = new Intent();
        intent.putExtra("DATE", VeDate.getNextDay(VeDate.getStringDateShort(), "3"));
        intent.putExtra("TITEL_VALUE", "出发日期");
        intent.putExtra("minDate", VeDate.getStringDateShort());
        intent.putExtra("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
        intent.putExtra("IS_CON_END", true);
        CalendarActivity calendar = start(CalendarActivity.class, intent);
        assertShows(calendar, "出发日期", "今天");
        Calendar yesterday = daysFromToday(-1);
        // On the first of a month yesterday belongs to the previous month, which is not shown
        // since the minimum date is today, so the past-day check is skipped then.
        if (yesterday.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            day(calendar, yesterday, dayOf(yesterday)).performClick();
            assertFalse("a past day is not picked", calendar.isFinishing());
        }
        // Five days ahead may fall in the next month; day finds it by that month's header.
        Calendar chosen = daysFromToday(5);
        click(day(calendar, chosen, dayOf(chosen)));
        assertTrue(calendar.isFinishing());
        // 300 is the result code the calendar sets when a day is picked.
        assertEquals(300, shadowOf(calendar).getResultCode());
        // Both sides go through dateToStr, so the time of day held by the Calendar does not affect
        // the comparison.
        assertEquals(VeDate.dateToStr(chosen.getTime()), shadowOf(calendar).getResultIntent().getStringExtra("CHOOSE_DATE"));
    }

    @Test
    public void stayIsPickedAsCheckInThenALaterCheckOut() {
        ArrayList<Calendar> stay = new ArrayList<>();
        stay.add(daysFromToday(1));
        stay.add(daysFromToday(2));
        Intent intent = new Intent();
        // The preset stay: check-in tomorrow and check-out the day after, as a serializable list.
        intent.putExtra("DATES", stay);
        intent.putExtra("MODEL", 6);
        intent.putExtra("UNIT_CHECKD_NAME", "入住");
        intent.putExtra("TITEL_VALUE", "请选择入住日期");
        intent.putExtra("IS_CON_END", true);
        CalendarActivity calendar = start(CalendarActivity.class, intent);
        assertShows(calendar, "入住", "离店");

        Calendar in = daysFromToday(3);
        Calendar out = daysFromToday(6);
        click(day(calendar, in, dayOf(in)));
        assertShows(calendar, "请选择离店日期");
        // the same day again cannot be the check-out: it starts the stay anew
        click(day(calendar, in, "入住"));
        assertFalse(calendar.isFinishing());
        click(day(calendar, out, dayOf(out)));
        assertEquals(300, shadowOf(calendar).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<DayData> dates = (ArrayList<DayData>) shadowOf(calendar).getResultIntent().getSerializableExtra("CHOOSE_DATES");
        assertEquals(VeDate.dateToStr(in.getTime()), VeDate.dateToStr(dates.get(0).getDate()));
        assertEquals(VeDate.dateToStr(out.getTime()), VeDate.dateToStr(dates.get(1).getDate()));
        // In this two-date mode the result carries only the CHOOSE_DATES list, so the single-date
        // extra is absent.
        assertNull(shadowOf(calendar).getResultIntent().getStringExtra("CHOOSE_DATE"));
    }

    /**
     * A return flight's dates, from the flight search: the way there, then the way back, whose
     * calendar starts at the day out (a day before it is not taken); both show on the search.
     */
    @Test
    public void returnFlightDatesArePickedInTurn() {
        tap(companyHome("张三"), "机票");
        FlightTicketSearchActivity search = follow(FlightTicketSearchActivity.class);
        tap(search, "往返");
        click(search.findViewById(R.id.flight_search_from_date));
        CalendarActivity out = pick(CalendarActivity.class);
        assertShows(out, "出发日期");
        Calendar dayOut = daysFromToday(20);
        click(day(out, dayOut, dayOf(dayOut)));
        // Returning to the search screen hands it the calendar's result, which fills in the
        // departure date.
        back(search, out);

        click(search.findViewById(R.id.flight_search_to_date));
        CalendarActivity home = pick(CalendarActivity.class);
        assertShows(home, "返回日期");
        Calendar before = daysFromToday(19);
        // The day before the way out is only checked when it is in the same month, for the same
        // reason as the past-day check above.
        if (before.get(Calendar.MONTH) == dayOut.get(Calendar.MONTH)) {
            day(home, before, dayOf(before)).performClick();
            assertFalse("a day before the way out is not taken", home.isFinishing());
        }
        Calendar dayBack = daysFromToday(24);
        click(day(home, dayBack, dayOf(dayBack)));
        back(search, home);
        String shown = texts(search);
        // The screen's texts are joined by line breaks, so both labels and their formatted dates
        // must appear in this order; the failure message shows the whole screen text.
        assertTrue(shown, shown.contains("出发日期\n" + VeDate.getHotelDate(VeDate.dateToStr(dayOut.getTime()), false) + "\n返回日期\n"
                + VeDate.getHotelDate(VeDate.dateToStr(dayBack.getTime()), false) + "\n"));
    }
}
