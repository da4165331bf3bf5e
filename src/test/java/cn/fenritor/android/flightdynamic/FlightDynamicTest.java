/*
 * Drives the flight status screens under Robolectric, starting from a logged-in company traveller
 * and the 航班动态 entry of the flight search screen. The by-number test works out the expected state
 * from the wall clock. The route tests pick cities by handing a CityContent back as the city
 * screen's result. Screens that the list or search screen starts, such as the filter and the
 * calendar, are opened from the intent that was started, and their results are fed back by hand
 * with receiveResult. The following test runs follow, ask again, 我的关注 and unfollow on one search
 * screen, so each step depends on the state the step before left behind.
 */
package cn.fenritor.android.flightdynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.FlightTestBase;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flight status from the home screen: by flight number, by route, and following a flight. */
public class FlightDynamicTest extends FlightTestBase {

    /** Flight status as the flight search screen's bottom row opens it. */
    private FlightDynamicSearchActivity open() {
        // Login comes first, so that every screen opened afterwards sees a logged-in traveller.
        loginTraveller();
        tap(start(FlightTicketSearchActivity.class), "航班动态");
        // The status search is reached through the intent that the tap started, so it receives
        // whatever the flight search screen puts on that intent.
        return follow(FlightDynamicSearchActivity.class);
    }

    /** The flight number field of the first tab (R.id.value_view is also used inside other views). */
    private static EditText numberField(FlightDynamicSearchActivity search) {
        // The lookup is scoped to the parent of the flight-number tab's start-date row, so it
        // cannot pick up a value_view that belongs to another tab.
        View form = (View) search.findViewById(R.id.flightnumberqueryfragment_layout_startdatelineral).getParent();
        return (EditText) form.findViewById(R.id.value_view);
    }

    @Test
    public void statusByFlightNumber() {
        FlightDynamicSearchActivity search = open();
        // With the number field empty, submitting must only show a toast and start nothing.
        click(search.findViewById(R.id.flightnumberqueryfragment_layout_submit));
        assertEquals("请输入航班号", toast());
        assertNull(nextStarted());

        // The number is typed in lower case; the check below expects MU5102 in the FlightData
        // handed to the detail screen, so the search upper-cases it.
        numberField(search).setText("mu5102");
        click(search.findViewById(R.id.flightnumberqueryfragment_layout_submit));
        FlightDynamicDetailInfoActivity detail = follow(FlightDynamicDetailInfoActivity.class);
        assertEquals("MU5102", ((FlightData) detail.getIntent().getSerializableExtra("flightData")).getHbh());
        // today's flight, by the clock: not left before 09:00, landed from 11:10
        String at = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
        // The expected state follows the clock. Zero-padded HH:mm strings compare in time order,
        // so at 10:15 the time is past "09:00" but before "11:10", which gives 飞行中.
        String state = at.compareTo("09:00") < 0 ? "未起飞" : at.compareTo("11:10") < 0 ? "飞行中" : "已降落";
        waitShows(detail, state);
        // the flight asked, its airline from its number, its own route and times: 虹桥 09:00 to 首都 11:10
        assertTrue(texts(detail), texts(detail).startsWith("上海-北京\n东航\nMU5102\n"));
        assertTrue(texts(detail), texts(detail).contains("\n虹桥国际机场T2\n首都国际机场T2\n"));
        // The actual departure reads 09:00 once the flight has left, and the actual arrival reads
        // 11:10 once it has landed; otherwise each reads --:--.
        assertTrue(texts(detail), texts(detail).contains("(准点)\n" + state + "\n计划起飞\n09:00\n计划到达\n11:10\n实际起飞\n"
                + (state.equals("未起飞") ? "--:--" : "09:00") + "\n实际到达\n" + (state.equals("已降落") ? "11:10" : "--:--") + "\n"));
    }

    @Test
    public void statusByRoute() {
        FlightDynamicListingActivity list = route("深圳", "SZX", "西安", "XIY");
        // The list screen carries the search it was asked for under the
        // flightdynamiclistingrequest extra; cfcs and ddcs hold the city codes that were chosen.
        GetB2GFlightScheduleRequest asked = (GetB2GFlightScheduleRequest) list.getIntent()
                .getSerializableExtra("flightdynamiclistingrequest");
        assertEquals("SZX", asked.getCfcs());
        assertEquals("XIY", asked.getDdcs());
        waitShows(list, "深圳-西安");
        waitShows(list, "CA1501");
        // the flight's row shows the airports of the route asked
        assertEquals("宝安国际机场T3", ((TextView) inRowOf(list.getWindow().getDecorView(), "CA1501", R.id.tv_flight_dynam_to_airport)).getText().toString());
        assertEquals("咸阳国际机场T2", ((TextView) inRowOf(list.getWindow().getDecorView(), "CA1501", R.id.tv_flight_dynam_fo_airport)).getText().toString());
    }

    @Test
    public void aLaterDaysFlightHasNotLeft() {
        FlightDynamicListingActivity list = route("成都", "CTU", "北京", "PEK");
        waitShows(list, "CA1501");
        // tomorrow's flight has not left: no actual departure, and 筛选 by 未起飞 keeps it
        tap(list, "后一天");
        // The list reloads after 后一天, so the check polls until CA1501's state text in
        // itme_aiwerwoer reads 未起飞.
        waitFor("tomorrow's flight", () -> "未起飞".equals(((TextView) inRowOf(list.getWindow().getDecorView(), "CA1501", R.id.itme_aiwerwoer)).getText().toString()));
        assertEquals("--:--", ((TextView) inRowOf(list.getWindow().getDecorView(), "CA1501", R.id.itme_actual__time)).getText().toString());
        tap(list, "筛 选");
        // The filter screen is started from the intent the list launched. Its result code and
        // intent are then handed back to the list, because the result is not delivered to the list
        // without this.
        Intent toFilter = next(ScreenActivity.class);
        ScreenActivity filter = open(toFilter);
        tap(filter, "航班状态:");
        tap(filter, "未起飞");
        tap(filter, "确定");
        shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Gives the list time to apply the filter result before its row is read.
        idle(300);
        assertEquals("未起飞", ((TextView) inRowOf(list.getWindow().getDecorView(), "CA1501", R.id.itme_aiwerwoer)).getText().toString());
    }

    @Test
    public void aDayWithoutFlightsShowsNoneOfTheDayBefore() throws Exception {
        FlightDynamicListingActivity list = route("成都", "CTU", "北京", "PEK");
        waitShows(list, "CA1501");
        // the next day has no flight on the route
        answer("Dynamic_B2G_getFlightList", "{\"sts\": \"1\", \"erm\": \"\", \"hbjh\": []}");
        tap(list, "后一天");
        waitShows(list, "(共0)趟航班", "暂无航班信息");
        // 筛选 has none of the day before's flights to keep
        tap(list, "筛 选");
        Intent toFilter = next(ScreenActivity.class);
        ScreenActivity filter = open(toFilter);
        // Confirms without choosing any criterion. The list must filter the empty day it now
        // holds, not the CA1501 list of the day before.
        tap(filter, "确定");
        shadowOf(list).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle(300);
        assertShows(list, "(共0)趟航班", "没有符合筛选条件的航班");
        assertTrue(texts(list), !texts(list).contains("CA1501"));
    }

    /** The route tab (the second, labelled by flightdynamicsearchactivity_yeqian_one) searched from one city to another: its flight list. */
    private FlightDynamicListingActivity route(String from, String fromCode, String to, String toCode) {
        FlightDynamicSearchActivity search = open();
        // The route tab is found by its label, which is read from the string resource rather than
        // written in the test.
        tap(search, search.getString(R.string.flightdynamicsearchactivity_yeqian_one));
        chooseCity(search, R.id.flight_search_from_city, from, fromCode);
        chooseCity(search, R.id.flight_search_to_city, to, toCode);
        click(search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_submit));
        return follow(FlightDynamicListingActivity.class);
    }

    /** Picks a city on the city screen that tapping the route tab's city field opens. */
    private void chooseCity(FlightDynamicSearchActivity search, int field, String name, String code) {
        // Tapping the field starts the city screen. That screen is never run: the started intent
        // is answered directly with RESULT_OK and a CityContent under cityContent.
        click(search.findViewById(field));
        CityContent city = new CityContent();
        city.setCityName(name);
        city.setCityCode(code);
        city.setGngj("1");
        shadowOf(search).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("cityContent", city));
        idle(300);
    }

    @Test
    public void followingAFlight() throws Exception {
        // a route's flight on a day picked in the calendar
        FlightDynamicSearchActivity search = open();
        tap(search, search.getString(R.string.flightdynamicsearchactivity_yeqian_one));
        chooseCity(search, R.id.flight_search_from_city, "重庆", "CKG");
        chooseCity(search, R.id.flight_search_to_city, "南京", "NKG");
        // The date field is looked up inside the route tab's start-date row, not on the whole
        // screen.
        click(search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_startdate_lineral).findViewById(R.id.flight_search_from_date));
        Intent toCalendar = next(CalendarActivity.class);
        CalendarActivity calendar = start(CalendarActivity.class, toCalendar);
        Calendar day = Calendar.getInstance();
        // Five days from today, so the date that is sent and shown differs from the default day.
        day.add(Calendar.DATE, 5);
        click(day(calendar, day));
        shadowOf(search).receiveResult(toCalendar, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        idle(300);
        // The expected date text is built with the same VeDate formatter. The follow request's
        // qfrq and the followed row are both compared with it.
        String date = VeDate.dateToStr(day.getTime());
        click(search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_submit));
        FlightDynamicListingActivity list = follow(FlightDynamicListingActivity.class);
        waitShows(list, "CA1501");
        tapRow(list, "CA1501");
        FlightDynamicDetailInfoActivity detail = follow(FlightDynamicDetailInfoActivity.class);
        waitShows(detail, "关注航班动态");
        // The detail's state and plan_time_info are read here. They are compared later with the
        // 我的关注 row, which must show the same two values.
        String state = ((TextView) detail.findViewById(R.id.flight_status_info)).getText().toString();
        String flown = ((TextView) detail.findViewById(R.id.plan_time_info)).getText().toString();

        tap(detail, "关注航班动态");
        // The follow dialog opens with 13800000000 already filled in.
        EditText phone = (EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_phoneNumber);
        assertEquals("13800000000", phone.getText().toString());
        // A seven-digit number is rejected with a toast, and the dialog stays.
        phone.setText("1380000");
        tap(dialog(), "确定");
        assertEquals("请输入正确的手机号码", toast());

        phone.setText("13912345678");
        tap(dialog(), "确定");
        waitFor("the follow answer", () -> "关注成功".equals(toast()));
        // A successful follow closes the detail screen.
        assertTrue(detail.isFinishing());
        // the day picked, for the phone typed
        assertEquals(date, posted("Dynamic_B2G_concernFlight").get("qfrq"));
        assertEquals("13912345678", posted("Dynamic_B2G_concernFlight").get("lxdh"));
        // hc is the departure code followed by the arrival code: CKG + NKG gives CKGNKG.
        assertEquals("CKGNKG", posted("Dynamic_B2G_concernFlight").get("hc"));

        // another route asked, without following
        chooseCity(search, R.id.flight_search_from_city, "天津", "TSN");
        chooseCity(search, R.id.flight_search_to_city, "昆明", "KMG");
        click(search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_submit));
        waitShows(follow(FlightDynamicListingActivity.class), "天津-昆明");

        // the flight followed, on its date, between the airports of the route it was followed on
        tap(search, "我的关注");
        View followed = search.findViewById(R.id.flightdynamicconcernedlistfragment_layout_lv);
        // The followed list fills after its request answers, so the check waits until it shows
        // CA1501.
        waitFor("the followed flights", () -> texts(followed).contains("CA1501\n"));
        assertEquals(date, ((TextView) inRowOf(followed, "CA1501", R.id.itme_to_take_off_fil)).getText().toString());
        assertEquals("江北国际机场T3", ((TextView) inRowOf(followed, "CA1501", R.id.tv_flight_dynam_to_airport)).getText().toString());
        assertEquals("南京T2", ((TextView) inRowOf(followed, "CA1501", R.id.tv_flight_dynam_fo_airport)).getText().toString());
        // the row reads the state and the departure that the flight's detail read
        assertEquals(state, ((TextView) inRowOf(followed, "CA1501", R.id.itme_aiwerwoer)).getText().toString());
        assertEquals(flown, ((TextView) inRowOf(followed, "CA1501", R.id.itme_actual__time)).getText().toString());

        // asked again, the flight reads followed, and stands once in 我的关注
        chooseCity(search, R.id.flight_search_from_city, "重庆", "CKG");
        chooseCity(search, R.id.flight_search_to_city, "南京", "NKG");
        click(search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_submit));
        list = follow(FlightDynamicListingActivity.class);
        waitShows(list, "CA1501");
        tapRow(list, "CA1501");
        detail = follow(FlightDynamicDetailInfoActivity.class);
        // Asked again, the detail offers 取消关注 instead of 关注航班动态.
        waitShows(detail, "取消关注");
        assertTrue(texts(detail), !texts(detail).contains("关注航班动态"));
        // Following the same flight from a new search must not add a second row to 我的关注.
        assertEquals(texts(followed), 1, showing(followed, "CA1501").size());

        // unfollowed from 我的关注, it leaves the list
        tapRow(followed, "CA1501");
        FlightDynamicDetailInfoActivity mine = follow(FlightDynamicDetailInfoActivity.class);
        waitShows(mine, "取消关注");
        tap(mine, "取消关注");
        tap(dialog(), "确定");
        waitFor("the unfollow answer", () -> "取消关注成功".equals(toast()));
        // The cancel request carries the same departure date that the follow request sent.
        assertEquals(date, posted("Dynamic_B2G_cancelConcernFlight").get("qfrq"));
        // Tapping 我的关注 again reloads the list, which then no longer holds CA1501.
        tap(search, "我的关注");
        waitFor("the flight unfollowed gone", () -> !texts(followed).contains("CA1501"));
    }
}
