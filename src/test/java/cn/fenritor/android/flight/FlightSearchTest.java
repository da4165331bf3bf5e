/*
 * Drives the flight booking screens end to end under Robolectric, one scenario per test, each
 * starting from a logged-in search form. A search form is filled through helpers that start the
 * city or calendar screen the field opens and hand its result back with
 * shadowOf(...).receiveResult. Each submit is then followed into the next screen (listing, cabins,
 * order form, order detail, cashier). The tests check the texts shown, toasts and the request
 * parameters recorded by posted(...). Some tests first rewrite the answer for one service call
 * with answer(...), or clear the static requests held in CacheFlightCommonData, to reach a rule or
 * an error path.
 */
package cn.fenritor.android.flight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.iflytek.cloud.SpeechUnderstander;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.fragment.b2cfragment.FlightB2CBtnSearchFragment;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flight search from the home screen's flight entry: lists, cabins, the order form, and the rules around them. */
public class FlightSearchTest extends FlightTestBase {

    /**
     * Logs in with loginTraveller before starting the form, so searches from it go through the
     * DTICK_B2G services; tests that call loginMember start the form themselves, and their
     * searches are posted as DTICK_B2C_searchTicket.
     */
    private FlightTicketSearchActivity search() {
        loginTraveller();
        return start(FlightTicketSearchActivity.class);
    }

    /**
     * Submits the form and returns the listing once CA1501 appears, which every domestic search
     * here uses as the sign that the flight list has loaded.
     */
    private FlightTicketListingActivity searchAndList(FlightTicketSearchActivity search) {
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        waitShows(list, "CA1501");
        return list;
    }

    private static ListView flights(Activity list) {
        // Every domestic listing test reads its flights from this ListView.
        return (ListView) list.findViewById(R.id.flightlistingticketinfo_fragment_lv);
    }

    private static List<String> shownFlights(Activity list) {
        List<String> out = new ArrayList<String>();
        // The ListView has header rows, so its adapter is a HeaderViewListAdapter and the flight
        // adapter sits inside it. The flight numbers come out in the adapter's data order, which
        // is the order the user sees after a sort or filter.
        for (FilghtTicketListingInfo info : ((FlightTickLisAdapter) ((HeaderViewListAdapter) flights(list).getAdapter()).getWrappedAdapter()).getDatas()) {
            out.add(info.getHbh());
        }
        return out;
    }

    private <T extends Activity> T chooseFlight(Activity list, int position, Class<T> next) {
        ListView lv = flights(list);
        // Clicks the row's child view at the same index as its position, so position 1 in the
        // default list [CA1501, MU5102, CZ3104] chooses MU5102.
        lv.performItemClick(lv.getChildAt(position), position, position);
        T cabins = follow(next);
        // 头等舱 appears once the cabin list has loaded, and the callers book from it only after
        // that.
        waitShows(cabins, "头等舱");
        return cabins;
    }

    /** Picks a city on the city screen that tapping a city field opens. */
    private void chooseCity(FlightTicketSearchActivity search, View field, String name, String code, String gngj) {
        click(field);
        // The city is built by hand with the code and the gngj flag given. In these tests domestic
        // cities pass "1", and an arrival of "0" (BKK, TYO, SEL) sends the submit to the
        // international listing instead.
        CityContent city = new CityContent();
        city.setCityName(name);
        city.setCityCode(code);
        city.setGngj(gngj);
        city.setIscitycode("1");
        // nextStarted() is the intent that the tap on the field started, so the result goes back
        // as the answer to that request, under the extra key cityContent.
        shadowOf(search).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("cityContent", city));
        // Idles the looper so the form applies the chosen city before the caller's next step reads
        // or submits it.
        idle(300);
    }

    private void chooseArrival(FlightTicketSearchActivity search, String name, String code, String gngj) {
        chooseCity(search, search.findViewById(R.id.flight_search_to_city), name, code, gngj);
    }

    private void chooseDeparture(FlightTicketSearchActivity search, String name, String code, String gngj) {
        chooseCity(search, search.findViewById(R.id.flight_search_from_city), name, code, gngj);
    }

    /** Picks the day so many days from today in the calendar that the date field opens. */
    private Calendar pickDay(FlightTicketSearchActivity search, int field, int days) {
        click(search.findViewById(field));
        // The intent fired by the date field is both used to start the calendar and, later,
        // matched when its result goes back to the form.
        Intent toCalendar = next(CalendarActivity.class);
        CalendarActivity calendar = start(CalendarActivity.class, toCalendar);
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so 7 days from the last days of a month
        // lands correctly in the next month.
        day.add(Calendar.DATE, days);
        // the calendar opens at the day the field holds, which an earlier search may have moved on
        tap(calendar, "回到顶部");
        click(day(calendar, day));
        // Relays whatever result code and intent the calendar set after the tap on the day.
        shadowOf(search).receiveResult(toCalendar, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        idle(300);
        return day;
    }

    @Test
    public void oneWaySearchCabinOrderAndPay() throws Exception {
        FlightTicketSearchActivity search = search();
        chooseDeparture(search, "深圳", "SZX", "1");
        chooseArrival(search, "西安", "XIY", "1");
        FlightTicketListingActivity list = searchAndList(search);
        // The header shows the route and the count of flights found, here 3.
        assertTrue(texts(list), texts(list).contains("深圳-西安\n共3条\n"));
        assertEquals("[CA1501, MU5102, CZ3104]", shownFlights(list).toString());
        // the airports of the cities asked, and each flight from the price of its cheapest cabin
        assertTrue(texts(list), texts(list).contains("MU5102\n东航\n宝安T2\n09:00\n咸阳T2\n11:10\n560\n起\n"));

        FlightTicketCabinListActivity cabins = chooseFlight(list, 1, FlightTicketCabinListActivity.class);
        assertTrue(texts(cabins), texts(cabins).contains("MU5102\n"));
        assertTrue(texts(cabins), texts(cabins).contains("经济舱\n¥\n560\n/4.5折\n"));

        tap(inRowOf(cabins.getWindow().getDecorView(), "头等舱", R.id.flight_ticketdetail_order));
        FlightTicketOrderEditActivity edit = follow(FlightTicketOrderEditActivity.class);
        waitShows(edit, "头等舱(F)");
        // fare 3100 + airport fee 50 + one traveller's accident cover 20
        assertTrue(texts(edit), texts(edit).contains("订单合计：\n¥3170\n"));
        // The day the form shows comes after the flight number and its 09:00 departure. For
        // example, text "MU5102\n...09:00\nD\n..." yields D, which is then expected twice in the
        // detail, once for departure and once for arrival.
        String day = texts(edit).split("MU5102\n")[1].split("09:00\n")[1].split("\n")[0];

        // Only the last button with this text is tapped, so a matching label higher up on the form
        // is not clicked.
        tapLast(edit, "提交订单");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        @SuppressWarnings("unchecked")
        List<FlightBookTicketInfo> booked = (List<FlightBookTicketInfo>) detail.getIntent().getSerializableExtra("BTKS");
        String order = booked.get(0).getDdbh();
        // the order booked has a number of its own, not the sample order's
        assertTrue(order, order.startsWith("JP2701") && !ORDER.equals(order));
        // the booked order is checked and paid here: unpaid, with its pay button, and the flight booked
        waitShows(detail, "待支付");
        assertTrue(texts(detail), texts(detail).startsWith("核对支付\n"));
        assertTrue(texts(detail), texts(detail).contains(order + "\n"));
        // the aircraft and the departure terminal are the flight's own (空客330, T2), as the list showed them
        assertTrue(texts(detail), texts(detail).contains("MU5102\n机型:空客330\n"));
        assertTrue(texts(detail), texts(detail).contains("09:00\n" + day + "\n宝安国际机场T2\n11:10\n" + day + "\n咸阳国际机场T2\nF舱 头等舱\n"));
        // An unpaid order offers no 取消 button on this screen.
        assertFalse(texts(detail), texts(detail).contains("\n取消\n"));
        tapLast(detail, "支付");
        @SuppressWarnings("unchecked")
        List<OrderInfo> paid = (List<OrderInfo>) next(WXPayEntryActivity.class).getSerializableExtra("OrderInfos");
        assertEquals(order, paid.get(0).getDdbh());
        // the cashier asks what the form said: the fare 3100, the airport fee 50 and the cover 20
        assertEquals(3170, Double.parseDouble(paid.get(0).getDdje()), 0);
        // the order paid is the flight and cabin chosen
        assertEquals("MU5102", posted("DTICK_B2G_bookTicket").get("hcjh.hcdx.hbh"));
        // The cabin code F matches the 头等舱 row booked above.
        assertEquals("F", posted("DTICK_B2G_bookTicket").get("hcjh.hcdx.cwdm"));
    }

    @Test
    public void personalMemberBooksToThePayStep() {
        loginMember();
        FlightTicketSearchActivity search = start(FlightTicketSearchActivity.class);
        chooseDeparture(search, "深圳", "SZX", "1");
        chooseArrival(search, "西安", "XIY", "1");
        FlightTicketListingActivity list = searchAndList(search);
        assertTrue(texts(list), texts(list).contains("深圳-西安\n共3条\n"));
        // The last 订 button on the cabin list books the economy R cabin, which the order form then
        // shows as 经济舱(R).
        tapLast(chooseFlight(list, 1, FlightTicketCabinListActivity.class), "订");

        FlightTicketOrderEditActivity edit = follow(FlightTicketOrderEditActivity.class);
        waitShows(edit, "经济舱(R)");
        // the member flies, and is the contact with the phone the login gave
        assertTrue(texts(edit), texts(edit).contains("陈晓明\n"));
        assertTrue(texts(edit), texts(edit).contains("联系人\n陈晓明\n"));
        tapLast(edit, "提交订单");

        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "待支付");
        assertTrue(texts(detail), texts(detail).startsWith("核对支付\n"));
        assertTrue(texts(detail), texts(detail).contains("\n支付\n"));
        // the flight and the traveller booked
        assertTrue(texts(detail), texts(detail).contains("MU5102\n"));
        // The member's identity card is the certificate carried into the order.
        assertTrue(texts(detail), texts(detail).contains("陈晓明\n成人\n证件:\n身份证\n440106 19900307 0036\n"));
    }

    @Test
    public void oneTapOnTheBinRemovesATraveller() {
        loginMember();
        FlightTicketSearchActivity search = start(FlightTicketSearchActivity.class);
        chooseDeparture(search, "深圳", "SZX", "1");
        chooseArrival(search, "西安", "XIY", "1");
        tapLast(chooseFlight(searchAndList(search), 1, FlightTicketCabinListActivity.class), "订");
        FlightTicketOrderEditActivity edit = follow(FlightTicketOrderEditActivity.class);
        waitShows(edit, "陈晓明");
        // Adds a second traveller from the member's frequent travellers, so there is a row to
        // delete while the member's own row stays.
        click(edit.findViewById(R.id.flight_ticketorderwrite_passengerinfoaddimg));
        Intent toPick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity pick = start(SelectCommonContactsActivity.class, toPick);
        waitShows(pick, "陈国强");
        click(tappable(pick, "陈国强"));
        click(tappable(pick, "确定"));
        // The picker's result is handed back to the form as the answer to the intent it started.
        shadowOf(edit).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitShows(edit, "陈国强");

        // The delete icon is looked up in the row that holds 陈国强, so the member's row above it is
        // not touched.
        click(inRowOf(edit.getWindow().getDecorView(), "陈国强", R.id.flight_order_edit_del_passenger));
        // Waits until the name is gone after the single click, with no confirmation step in
        // between.
        waitFor("the traveller removed", () -> !texts(edit).contains("陈国强"));
        assertTrue(texts(edit), texts(edit).contains("陈晓明\n"));
    }

    @Test
    public void voiceSearchHearsNothingThenTheSpokenFlight() throws Exception {
        // voice search is the personal member's, for one-way flights
        loginMember();
        FlightTicketSearchActivity search = start(FlightTicketSearchActivity.class);
        tap(search, "语音搜索");
        click(dialog().findViewById(R.id.voice_start));
        // With nothing spoken, the recogniser's error code 1 is shown as a toast and no screen is
        // started.
        waitForToast("没有听到说话(错误码:1)");
        assertEquals(null, nextStarted());

        // the dialog's own example spoken: its cities and day are the form's, and the flights of that day between them are listed
        LocalDate april28 = LocalDate.now().withMonth(4).withDayOfMonth(28);
        // Asks for the coming 28 April: if today is 28 April or later, next year's date is used.
        // For example, on 28 April itself isAfter is false, so the search is for the next year.
        String day = (april28.isAfter(LocalDate.now()) ? april28 : april28.plusYears(1)).toString();
        // The next recognition result is queued as JSON with the start city, end city and date
        // slots, which the second press of the voice button reads.
        SpeechUnderstander.hear("{\"text\":\"4月28号上海到南昌的机票\",\"semantic\":{\"slots\":{\"startLoc\":{\"cityAddr\":\"上海\"},"
                + "\"endLoc\":{\"cityAddr\":\"南昌\"},\"startDate\":{\"date\":\"" + day + "\"}}}}");
        click(dialog().findViewById(R.id.voice_start));
        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        String form = texts(search);
        assertTrue(form, form.contains("上海\n") && form.contains("南昌\n"));
        assertTrue(form, form.contains(VeDate.getHotelDate(day, false) + "\n"));
        waitShows(list, "CA1501");
        // The search is posted through the B2C service for a member, with 南昌 sent as arrival code
        // KHN and the date as cfrq in yyyy-MM-dd form.
        assertEquals("KHN", posted("DTICK_B2C_searchTicket").get("ddcs"));
        assertEquals(day, posted("DTICK_B2C_searchTicket").get("cfrq"));
        assertTrue(texts(list), texts(list).contains("上海-南昌\n"));
        assertTrue(texts(list), texts(list).contains("昌北T2\n"));
    }

    @Test
    public void returnTripBooksBothFlights() throws Exception {
        FlightTicketSearchActivity search = search();
        // 往返 turns on the return date field that pickDay sets below.
        tap(search, "往返");
        chooseDeparture(search, "武汉", "WUH", "1");
        chooseArrival(search, "昆明", "KMG", "1");
        // both days picked in the calendar: out in three days, back a week from today
        Calendar out = pickDay(search, R.id.flight_search_from_date, 3);
        Calendar back = pickDay(search, R.id.flight_search_to_date, 7);
        FlightTicketListingActivity go = searchAndList(search);
        // The outbound listing is marked (去), and the return listing below is marked (回) with the
        // cities swapped.
        assertTrue(texts(go), texts(go).contains("(去)武汉-昆明\n"));
        tapLast(chooseFlight(go, 0, FlightTicketCabinListActivity.class), "订");

        FlightTicketListingActivity backList = follow(FlightTicketListingActivity.class);
        waitShows(backList, "(回)昆明-武汉");
        // The return listing shows the outbound flight and cabin already chosen.
        assertTrue(texts(backList), texts(backList).contains("CA1501  R舱"));
        // Position 2 is CZ3104, the third flight on the return list.
        tapLast(chooseFlight(backList, 2, FlightTicketCabinListActivity.class), "订");

        FlightTicketOrderEditActivity edit = follow(FlightTicketOrderEditActivity.class);
        waitShows(edit, "CZ3104");
        assertTrue(texts(edit), texts(edit).contains("CA1501\n"));
        // two fares of 560, two airport fees of 50 and an accident cover of 20 for each flight
        assertTrue(texts(edit), texts(edit).contains("订单合计：\n¥1260\n"));
        String goDay = VeDate.getHotelDate(VeDate.dateToStr(out.getTime()), false);
        String backDay = VeDate.getHotelDate(VeDate.dateToStr(back.getTime()), false);

        tapLast(edit, "提交订单");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "待支付");
        // The key suffixed ~1 addresses the second flight of the booking, here the return CZ3104.
        assertEquals("CZ3104", posted("DTICK_B2G_bookTicket").get("hcjh.hcdx~1.hbh"));
        // the detail shows both flights booked, the return on its own day, from the city it flies back from
        assertTrue(texts(detail), texts(detail).contains("CA1501\n机型:波音737\n"));
        assertTrue(texts(detail), texts(detail).contains("08:00\n" + goDay + "\n天河国际机场T3\n10:15\n" + goDay + "\n长水国际机场T2\nR舱 经济舱\n"));
        assertTrue(texts(detail), texts(detail).contains("CZ3104\n机型:空客320\n"));
        // The return is checked on the date picked for it, from 长水 back to 天河, in economy R like
        // the outbound.
        assertTrue(texts(detail), texts(detail).contains("14:30\n" + backDay + "\n长水国际机场T2\n16:40\n" + backDay + "\n天河国际机场T2\nR舱 经济舱\n"));
    }

    @Test
    public void returnDayStaysWhenTheOutboundMovesOnADay() throws Exception {
        FlightTicketSearchActivity search = search();
        tap(search, "往返");
        chooseDeparture(search, "武汉", "WUH", "1");
        chooseArrival(search, "昆明", "KMG", "1");
        Calendar out = pickDay(search, R.id.flight_search_from_date, 3);
        Calendar back = pickDay(search, R.id.flight_search_to_date, 7);
        FlightTicketListingActivity go = searchAndList(search);
        // the outbound a day later, still before the return: the return day picked stays
        tap(go, "后一天");
        out.add(Calendar.DATE, 1);
        String outDay = VeDate.dateToStr(out.getTime());
        // The listing reloads asynchronously, so the test waits until the posted search carries
        // the new date before choosing a flight.
        waitFor("the next day's search", () -> outDay.equals(posted("DTICK_B2G_searchTicket").get("cfrq")));
        waitShows(go, "CA1501");
        tapLast(chooseFlight(go, 0, FlightTicketCabinListActivity.class), "订");
        FlightTicketListingActivity backList = follow(FlightTicketListingActivity.class);
        waitShows(backList, "(回)昆明-武汉");
        // The return search still asks for the day picked, not one derived from the moved
        // outbound.
        assertEquals(VeDate.dateToStr(back.getTime()), posted("DTICK_B2G_searchTicket").get("cfrq"));
    }

    @Test
    public void internationalSearchAndBookingWithThePassport() {
        FlightTicketSearchActivity search = search();
        chooseDeparture(search, "上海", "SHA", "1");
        chooseArrival(search, "曼谷", "BKK", "0");
        // An international search defaults to one adult and no children or infants.
        assertTrue(texts(search), texts(search).contains("1成人 0儿童 0婴儿\n"));
        click(search.findViewById(R.id.flightsearch_submit));

        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "上海-曼谷");
        waitShows(list, "含税价");
        assertTrue(texts(list), texts(list).contains("14:35\n虹桥国际机场T3\n18:55\n素万那普国际机场T1\n"));
        // Tapping the airline name opens that flight's cabins.
        tap(list, "国泰");
        FlightTicketInternationalCabinListActivity cabins = follow(FlightTicketInternationalCabinListActivity.class);
        waitShows(cabins, "公务舱");
        assertTrue(texts(cabins), texts(cabins).contains("经济舱\n含税价:\n2770\n"));

        tap(cabins, "预订");
        FlightTicketInternationalOrderEditActivity edit = follow(FlightTicketInternationalOrderEditActivity.class);
        waitShows(edit, "¥2770");
        assertTrue(texts(edit), texts(edit).contains("上海\n曼谷\n"));
        tapLast(edit, "提交订单");
        // The form is refused while the only traveller has no name, and the order detail is not
        // started.
        assertEquals("第1个乘机人姓名不能为空,请完善乘机人信息", toast());
        assertEquals(null, nextStarted());

        // Fills the traveller's passport details so the next submit passes.
        passportOnTheEditor(edit, "张三", "ZHANG", "SAN", "E55667788");

        tapLast(edit, "提交订单");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "待支付");
        // the order booked, read as international: the route, the flight chosen, and the traveller with the passport entered
        String shown = texts(detail);
        assertTrue(shown, shown.contains("\n上海\n曼谷\n3h20m\n经济舱\n"));
        assertTrue(shown, shown.contains("\nZHANG/SAN\n成人\n证件:\n护照\nE55667788\n"));
        // Tapping the destination on the detail opens a dialog with the airline, flight number and
        // departure time.
        tap(detail, "曼谷");
        assertTrue(texts(dialog()), texts(dialog()).contains("国泰\nCX367\n"));
        assertTrue(texts(dialog()), texts(dialog()).contains("14:35\n"));
        dialog().dismiss();
        tapLast(detail, "支付");
        // The cashier is told it is paying an international ticket order.
        assertEquals("国际机票订单", next(WXPayEntryActivity.class).getStringExtra("Introduce"));
    }

    @Test
    public void internationalCabinKeepsItsLeastNumberOfTravellers() throws Exception {
        // a fare for two travellers at least
        answer("ITICK_B2G_queryMoreCabin", data("ITICK_B2G_queryMoreCabin").replace("\"zxrs\": \"1\"", "\"zxrs\": \"2\""));
        FlightTicketSearchActivity search = search();
        chooseDeparture(search, "上海", "SHA", "1");
        chooseArrival(search, "曼谷", "BKK", "0");
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "含税价");
        tap(list, "国泰");
        FlightTicketInternationalCabinListActivity cabins = follow(FlightTicketInternationalCabinListActivity.class);
        waitShows(cabins, "公务舱");
        tap(cabins, "预订");
        FlightTicketInternationalOrderEditActivity edit = follow(FlightTicketInternationalOrderEditActivity.class);
        waitShows(edit, "¥2770");
        tapLast(edit, "提交订单");
        // The refusal names the least number of travellers from the cabin data, and no order is
        // placed.
        assertEquals("当前后台控制的最小乘机人数为2人", toast());
        assertEquals(null, nextStarted());
    }

    /** The cabins of an international flight load though the search kept in memory is gone (its caches cleared). */
    @Test
    public void internationalCabinsLoadWithoutTheCachedSearch() {
        FlightTicketSearchActivity search = search();
        chooseDeparture(search, "上海", "SHA", "1");
        chooseArrival(search, "曼谷", "BKK", "0");
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "含税价");
        tap(list, "国泰");
        // The cabins intent is captured before it is started, so the cached search can be cleared
        // in between.
        Intent toCabins = next(FlightTicketInternationalCabinListActivity.class);
        // The static search request left by the submit is dropped; the cabin list must load from
        // what its intent carries.
        CacheFlightCommonData.goSearchRequest = null;
        waitShows(open(toCabins), "公务舱");
    }

    /** The personal search button's return trip, from a city flagged as a city code to one that is not: the flag goes with its city. */
    @Test
    public void personalReturnSearchFlagsTheCityItsOwn() {
        FlightTicketSearchActivity search = search();
        tap(search, "往返");
        chooseDeparture(search, "武汉", "WUH", "1");
        chooseArrival(search, "昆明", "KMG", "1");
        // The arrival city is flagged as not a city code after it has been picked, leaving the
        // departure flagged "1".
        search.cityFragment.getArriveCityContent().setIscitycode("0");
        FlightB2CBtnSearchFragment button = new FlightB2CBtnSearchFragment();
        // commitNow attaches the fragment at once, so its view exists for the click on the next
        // line.
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, button).commitNow();
        click(button.getView().findViewById(R.id.flightsearch_submit));
        // The return request swaps the cities, and each flag moves with its own city: KMG now
        // departs with its "0", and WUH arrives with its "1".
        assertEquals("KMG 0 WUH 1", CacheFlightCommonData.backSearchRequest.getCfcs() + " " + CacheFlightCommonData.backSearchRequest.getCfszmbs()
                + " " + CacheFlightCommonData.backSearchRequest.getDdcs() + " " + CacheFlightCommonData.backSearchRequest.getDdszmbs());
    }

    /**
     * The traveller's editor, offered the certificates that the flight accepts: the name as on the
     * passport, 护照 chosen with its number, expiry, issuing country and the nationality; the
     * traveller goes back to the form.
     */
    private void passportOnTheEditor(FlightTicketInternationalOrderEditActivity edit, String name, String surname, String givenName, String number) {
        // The traveller's row is found by the name it shows and opens the editor.
        tap(edit, name);
        Intent toEditor = next(RegularPassengerEditActivity.class);
        RegularPassengerEditActivity editor = start(RegularPassengerEditActivity.class, toEditor);
        // The English surname and given name are shown together as SURNAME/GIVEN on the order
        // detail.
        type(editor, R.id.regular_passenger_modify_esupname, surname);
        type(editor, R.id.regular_passenger_modify_elasname, givenName);
        click(editor.findViewById(R.id.regular_passenger_modify_cardtype_layout));
        // 护照 is chosen from the certificate types the dialog offers.
        tapRow(dialog(), "护照");
        type(editor, R.id.regular_passenger_cardnumber, number);
        // Opens the expiry picker and confirms it with btnSubmit without choosing a value.
        click(editor.findViewById(R.id.regular_passenger_modify_effective_layout));
        click(editor.findViewById(R.id.btnSubmit));
        country(editor, R.id.regular_passenger_modify_issue_layout);
        country(editor, R.id.regular_passenger_modify_nationality_layout);
        click(editor.findViewById(R.id.regular_passenger_modify_submit));
        // The editor's result goes back to the order form as the answer to the intent the tap
        // fired.
        shadowOf(edit).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle(300);
    }

    /** 中国, picked on the country list that the editor's field opens. */
    private void country(RegularPassengerEditActivity editor, int field) {
        click(editor.findViewById(field));
        // Captures the intent the field fired, so that the list's result is handed back to it.
        Intent toList = next(NationalityListActivity.class);
        NationalityListActivity countries = start(NationalityListActivity.class, toList);
        // 中国 is tapped in the country list, and that is the result sent back to the editor.
        tapRow(countries, "中国");
        shadowOf(editor).receiveResult(toList, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        idle(300);
    }

    @Test
    public void personalMemberBooksAbroadForTwoWithAFrequentTraveller() {
        loginMember();
        FlightTicketSearchActivity search = start(FlightTicketSearchActivity.class);
        chooseDeparture(search, "广州", "CAN", "1");
        chooseArrival(search, "东京", "TYO", "0");
        click(search.findViewById(R.id.flight_passengercountchoosebarbutton));
        ((WheelView) search.findViewById(R.id.adult)).setCurrentItem(1);
        click(search.findViewById(R.id.btnSubmit));
        assertTrue(texts(search), texts(search).contains("2成人 0儿童 0婴儿\n"));
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "广州-东京");
        waitShows(list, "含税价");
        tap(list, "东航");
        FlightTicketInternationalCabinListActivity cabins = follow(FlightTicketInternationalCabinListActivity.class);
        waitShows(cabins, "公务舱");
        tap(cabins, "预订");
        FlightTicketInternationalOrderEditActivity edit = follow(FlightTicketInternationalOrderEditActivity.class);
        waitShows(edit, "¥2770");

        // the second traveller comes from the member's frequent travellers, with a passport
        click(edit.findViewById(R.id.flight_ticketorderwrite_passengerinfoaddimg));
        Intent toPick = next(SelectCommonContactsActivity.class);
        SelectCommonContactsActivity pick = start(SelectCommonContactsActivity.class, toPick);
        waitShows(pick, "陈国强");
        click(tappable(pick, "陈国强"));
        click(tappable(pick, "确定"));
        shadowOf(edit).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle(300);
        // The frequent traveller is listed by English name, because the flight is international.
        assertTrue(texts(edit), texts(edit).contains("CHEN/GUOQIANG\n"));
        // The total is for both travellers; the single traveller's form above showed ¥2770.
        assertTrue(texts(edit), texts(edit).contains("订单合计：\n¥5560\n"));
        tapLast(edit, "提交订单");
        // The member's own row has no passport yet, so the submit is refused with that traveller's
        // name in the toast.
        assertEquals("乘机人CHEN/XIAOMING证件信息有误,请完善乘机人信息", toast());

        passportOnTheEditor(edit, "陈晓明", "CHEN", "XIAOMING", "G66001122");
        // The longer idle gives the form time to apply the edited traveller before the submit.
        idle(1000);
        tapLast(edit, "提交订单");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        waitShows(detail, "待支付");
        // both travellers booked, each with their own passport
        assertTrue(texts(detail), texts(detail).contains("\nCHEN/XIAOMING\n成人\n证件:\n护照\nG66001122\n"));
        // The frequent traveller keeps the passport number stored for them.
        assertTrue(texts(detail), texts(detail).contains("\nCHEN/GUOQIANG\n成人\n证件:\n护照\nE87654321\n"));
        assertTrue(texts(detail), texts(detail).contains("\n支付\n"));

        // 机票订单 lists the order first, before the sample order: route, flight, both travellers, the form's amount
        PlaneOrderListActivity orders = start(PlaneOrderListActivity.class);
        waitShows(orders, "MU541");
        String listed = texts(orders);
        // The order list counts three ordinary orders once this order is placed.
        assertTrue(listed, listed.contains("普通订单(3)\n"));
        assertTrue(listed, listed.contains("\n广州-东京\nMU541\n5560\nCHEN/XIAOMING,CHEN/GUOQIANG\n待支付\n"));
        // A lower index means listed first, so the new MU541 order comes before the CA1501 order.
        assertTrue(listed, listed.indexOf("MU541") < listed.indexOf("CA1501"));
    }

    @Test
    public void multiCityLegsFollowOnAndNeedTheirCities() {
        FlightTicketSearchActivity search = search();
        tap(search, "多程");
        // 多程 starts with one leg and no arrival, so the first submit names leg 1.
        click(search.findViewById(R.id.flightsearch_submit));
        assertEquals("当前您选择的第1趟航班到达城市为空,请选择到达城市!", toast());

        ViewGroup legs = (ViewGroup) search.findViewById(R.id.flightinternationalmorehcchoosefragment_layout_addlineral);
        chooseCity(search, legs.getChildAt(0).findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv), "东京", "TYO", "0");
        click(search.findViewById(R.id.flightsearch_submit));
        // the second leg starts where the first one arrives
        assertEquals("当前您选择的第2趟航班到达城市为空,请选择到达城市!", toast());
        chooseCity(search, legs.getChildAt(1).findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv), "首尔", "SEL", "0");
        // The first leg departs from the form's default city 北京.
        assertTrue(texts(search), texts(search).contains("1\n北京\n东京\n"));
        assertTrue(texts(search), texts(search).contains("2\n东京\n首尔\n"));

        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "多程含税价");
        // The title of a multi-city listing shows the first leg and an ellipsis.
        assertTrue(texts(list), texts(list).contains("北京-东京...\n"));
    }

    @Test
    public void listSortsByPriceAndTimeAndFiltersByAirline() throws Exception {
        // a day whose flights start from different prices: CA1501 810, MU5102 690, CZ3104 560
        answer("DTICK_B2G_searchTicket", data("DTICK_B2G_searchTicket").replaceFirst("\"xsj\": 560.0", "\"xsj\": 810.0")
                .replaceFirst("\"xsj\": 560.0", "\"xsj\": 690.0"));
        FlightTicketListingActivity list = searchAndList(search());
        tap(list, "价格");
        // The first tap on 价格 sorts from the cheapest: 560, 690, 810.
        assertEquals("[CZ3104, MU5102, CA1501]", shownFlights(list).toString());
        tap(list, "从低到高");
        // Tapping the control labelled 从低到高 reverses the list, with the highest price first.
        assertEquals("[CA1501, MU5102, CZ3104]", shownFlights(list).toString());
        tap(list, "时间");
        assertEquals("[CA1501, MU5102, CZ3104]", shownFlights(list).toString());
        tap(list, "从早到晚");
        // As with price, the second tap on the time control gives the reverse of the first time
        // order.
        assertEquals("[CZ3104, MU5102, CA1501]", shownFlights(list).toString());

        tapLast(list, "筛选");
        tap(dialog(), "航空公司");
        tap(dialog(), "东航");
        tap(dialog(), "确定");
        idle(300);
        // The airline filter keeps only the 东航 flight.
        assertEquals("[MU5102]", shownFlights(list).toString());
    }

    @Test
    public void internationalSortAfterAClearedScreenKeepsEveryFlight() {
        FlightTicketSearchActivity search = search();
        chooseDeparture(search, "上海", "SHA", "1");
        chooseArrival(search, "曼谷", "BKK", "0");
        // Searching for one cabin class applies an on-screen filter on the listing from the start.
        click(search.findViewById(R.id.flight_search_cabin));
        tapRow(dialog(), "经济舱");
        tap(dialog(), "确定");
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "含税价");
        tapLast(list, "筛选");
        tap(dialog(), "航空公司");
        tap(dialog(), "东航");
        tap(dialog(), "确定");
        idle(300);
        // The 东航 filter plus the direct business option leaves a single flight.
        tap(list, "直飞商务");
        assertTrue(texts(list), texts(list).contains("共1条\n"));
        tapLast(list, "筛选");
        tap(dialog(), "清空筛选");
        tap(dialog(), "确定");
        idle(300);
        // a cabin class searched for keeps the screen on; a sort then orders every flight
        tap(list, "价格优先");
        tapRow(dialog(), "起飞  晚 → 早");
        String shown = texts(list);
        // All three departures, 14:35, 09:10 and 08:30, are back and ordered latest first, so
        // clearing the filter did not drop any flights from the sort.
        assertTrue(shown, shown.contains("14:35") && shown.indexOf("14:35") < shown.indexOf("09:10") && shown.indexOf("09:10") < shown.indexOf("08:30"));
    }

    @Test
    public void searchRulesAndServerErrors() throws Exception {
        FlightTicketSearchActivity search = search();
        // The form's default departure is 北京, so choosing 北京 as arrival makes both cities the
        // same.
        chooseArrival(search, "北京", "PEK", "1");
        click(search.findViewById(R.id.flightsearch_submit));
        assertEquals("出发城市和到达城市不能相同", toast());
        assertEquals(null, nextStarted());

        chooseArrival(search, "上海", "SHA", "1");
        // The search now answers with sts -1, and its rtp text is the message the listing must
        // show.
        answer("DTICK_B2G_searchTicket", "{\"sts\":\"-1\",\"rtp\":\"航班查询超时，请稍后再试\"}");
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        waitShows(list, "航班查询超时，请稍后再试");
        // The failed search leaves the listing empty, with a count of 0.
        assertTrue(texts(list), texts(list).contains("共0条\n"));
    }
}
