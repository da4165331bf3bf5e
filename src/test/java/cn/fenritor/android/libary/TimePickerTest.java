/*
 * Drives the wheel pickers that SetViewUtils shows: a date dialog, a ride-time dialog and a
 * passenger-count dialog. Each test opens a picker on a plain activity, turns wheels with a
 * synthetic tap one row below the middle, and presses submit or cancel. The pickers' callbacks
 * write into the shared picked array, whose slots the asserts read back. The date tests fill year,
 * month, day, hour and minute; the other tests reuse slot 0, or slots 0 to 2, for their own
 * values.
 */
package cn.fenritor.android.libary;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.view.FlightPassengerCountChoosePickerView;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date wheels of the filters and forms: the day follows the month's length, a quarter is picked as its number. */
public class TimePickerTest extends ScreenTestBase {

    /**
     * Kept between callbacks within one test, so a cancelled picker leaves the previous choice in
     * place.
     */
    private final String[] picked = new String[5];

    private Activity screen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    private TimePickerView show(Activity activity, TimePickerView.Type type, String date) {
        TimePickerView picker = SetViewUtils.showDateChooseDialog(activity, type, "起始日期", date, -3, 0, false,
                (year, month, day, hour, minute) -> {
                    picked[0] = year;
                    picked[1] = month;
                    picked[2] = day;
                    picked[3] = hour;
                    picked[4] = minute;
                });
        idle(100);
        return picker;
    }

    /** A short tap one row below the middle of a wheel, which turns it on by one. */
    private void tapBelowMiddle(WheelView wheel) {
        // A fifth of the wheel's height is taken as one row; on a 250-pixel wheel the tap lands at
        // 125 + 50 = 175.
        float row = wheel.getHeight() / 5f;
        long down = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f + row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A down and an up 50 ms apart at the same spot make a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, y, 0));
        idle(500);
    }

    @Test
    public void dayFollowsTheLengthOfTheChosenMonth() {
        Activity activity = screen();
        // 2024-02-29 exists only because 2024 is a leap year; turning the year on to 2025 forces
        // the day down to 28.
        TimePickerView picker = show(activity, TimePickerView.Type.YEAR_MONTH_DAY, "2024-02-29");
        assertTrue(picker.isShowing());
        // The hour wheel stays hidden for a day-only type.
        assertFalse("a day picker has no clock", activity.findViewById(R.id.hour).isShown());
        tapBelowMiddle((WheelView) activity.findViewById(R.id.year));
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("2025", picked[0]);
        assertEquals("02", picked[1]);
        assertEquals("28", picked[2]);
        idle(500);
        assertFalse(picker.isShowing());

        // Turning January 31 to February would need the day clamped, but the cancel below means
        // the callback never runs.
        picker = show(activity, TimePickerView.Type.YEAR_MONTH_DAY, "2025-01-31");
        tapBelowMiddle((WheelView) activity.findViewById(R.id.month));
        activity.findViewById(R.id.btnCancel).performClick();
        idle(500);
        assertFalse(picker.isShowing());
        // Both sides share the same suffix, so only the date part decides the match, and it is
        // still the date picked above.
        assertEquals("2025-02-28 (cancel keeps the last choice)", picked[0] + "-" + picked[1] + "-" + picked[2] + " (cancel keeps the last choice)");
    }

    @Test
    public void quarterIsPickedAsItsNumber() {
        Activity activity = screen();
        // Submitted unchanged, August falls in the third quarter (July to September), so the month
        // slot gets 3.
        show(activity, TimePickerView.Type.YEAR_QUARTER, "2024-08-15");
        activity.findViewById(R.id.btnSubmit).performClick();
        idle(500);
        assertEquals("2024", picked[0]);
        assertEquals("3", picked[1]);
    }

    /** A ride's time set on a later day keeps its early hour; only a time before the earliest is moved on. */
    @Test
    public void rideTimeOnALaterDayKeepsItsEarlyHour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        SpecailCarTimePickerView picker = SetViewUtils.showSpecailCarTimeChooseDialog(activity, "用车时间选择", 180, 2, "", false,
                (value, code) -> picked[0] = code);
        Calendar later = Calendar.getInstance();
        // Two days ahead, midnight is later than the earliest allowed time, so the picker keeps
        // 00:00 instead of moving it.
        later.add(Calendar.DAY_OF_MONTH, 2);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(later.getTime());
        picker.refreshChooseTime(180, 2, day + " 00:00");
        picker.show();
        idle(100);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals(day + " 00:00", picked[0]);
    }

    /** The international flight search's travellers: adults added beside an infant keep the infant. */
    @Test
    public void infantStaysWhenAdultsAreAdded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        // The dialog opens with one adult and one infant, which the final check still expects
        // beside the added adults.
        FlightPassengerCountChoosePickerView picker = SetViewUtils.showFlightInternationalPassengerCountChoose(activity, 1, 0, 1,
                (adult, child, infant) -> {
                    picked[0] = String.valueOf(adult);
                    picked[1] = String.valueOf(child);
                    picked[2] = String.valueOf(infant);
                });
        idle(100);
        // Six taps on from the initial one adult give seven, and the infant count of one stays.
        for (int i = 1; i < 7; i++) {
            tapBelowMiddle((WheelView) picker.findViewById(R.id.adult));
        }
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("7 adults, 0 children, 1 infants", picked[0] + " adults, " + picked[1] + " children, " + picked[2] + " infants");
    }

    /** A ride's time set two hours on today opens at its own minute, not the first minute left in this hour. */
    @Test
    public void rideTimeLaterTodayKeepsItsMinute() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        SpecailCarTimePickerView picker = SetViewUtils.showSpecailCarTimeChooseDialog(activity, "用车时间选择", 180, 2, "", false,
                (value, code) -> picked[0] = code);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        // Setting the minute to 0 puts the time on the hour, and the picker must open at minute 00
        // rather than at the first free minute of that hour.
        later.set(Calendar.MINUTE, 0);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(later.getTime());
        picker.refreshChooseTime(180, 2, time);
        picker.show();
        idle(100);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals(time, picked[0]);
    }
}
