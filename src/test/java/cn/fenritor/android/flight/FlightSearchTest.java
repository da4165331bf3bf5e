package cn.fenritor.android.flight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightTickLisAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flight search from the home screen's flight entry: lists, cabins, the order form, and the rules around them. */
public class FlightSearchTest extends FlightTestBase {

    private FlightTicketSearchActivity search() {
        loginTraveller();
        return start(FlightTicketSearchActivity.class);
    }

    private FlightTicketListingActivity searchAndList(FlightTicketSearchActivity search) {
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        waitShows(list, "CA1501");
        return list;
    }

    private static ListView flights(Activity list) {
        return (ListView) list.findViewById(R.id.flightlistingticketinfo_fragment_lv);
    }

    private static List<String> shownFlights(Activity list) {
        List<String> out = new ArrayList<String>();
        for (FilghtTicketListingInfo info : ((FlightTickLisAdapter) ((HeaderViewListAdapter) flights(list).getAdapter()).getWrappedAdapter()).getDatas()) {
            out.add(info.getHbh());
        }
        return out;
    }

    private <T extends Activity> T chooseFlight(Activity list, int position, Class<T> next) {
        ListView lv = flights(list);
        lv.performItemClick(lv.getChildAt(position), position, position);
        T cabins = follow(next);
        waitShows(cabins, "头等舱");
        return cabins;
    }

    /** Picks a city on the city screen that tapping a city field opens. */
    private void chooseCity(FlightTicketSearchActivity search, View field, String name, String code, String gngj) {
        click(field);
        CityContent city = new CityContent();
        city.setCityName(name);
        city.setCityCode(code);
        city.setGngj(gngj);
        city.setIscitycode("1");
        shadowOf(search).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("cityContent", city));
        idle(300);
    }

    private void chooseArrival(FlightTicketSearchActivity search, String name, String code, String gngj) {
        chooseCity(search, search.findViewById(R.id.flight_search_to_city), name, code, gngj);
    }

    @Test
    public void oneWaySearchCabinAndOrder() {
        FlightTicketListingActivity list = searchAndList(search());
        assertTrue(texts(list), texts(list).contains("北京-上海\n共3条\n"));
        assertEquals("[CA1501, MU5102, HO1252]", shownFlights(list).toString());

        FlightTicketCabinListActivity cabins = chooseFlight(list, 0, FlightTicketCabinListActivity.class);
        assertTrue(texts(cabins), texts(cabins).contains("CA1501\n"));
        assertTrue(texts(cabins), texts(cabins).contains("经济舱\n¥\n560\n/4.5折\n"));

        tapLast(cabins, "订");
        FlightTicketOrderEditActivity edit = follow(FlightTicketOrderEditActivity.class);
        waitShows(edit, "经济舱(R)");
        // fare 560 + airport fee 50 + one traveller's accident cover 20
        assertTrue(texts(edit), texts(edit).contains("订单合计：\n¥630\n"));

        tapLast(edit, "提交订单");
        FlightOrderDetailActivity detail = follow(FlightOrderDetailActivity.class);
        @SuppressWarnings("unchecked")
        List<FlightBookTicketInfo> booked = (List<FlightBookTicketInfo>) detail.getIntent().getSerializableExtra("BTKS");
        assertEquals(ORDER, booked.get(0).getDdbh());
        waitShows(detail, ORDER);
    }

    @Test
    public void returnTripBooksBothFlights() {
        FlightTicketSearchActivity search = search();
        tap(search, "往返");
        FlightTicketListingActivity go = searchAndList(search);
        assertTrue(texts(go), texts(go).contains("(去)北京-上海\n"));
        tapLast(chooseFlight(go, 0, FlightTicketCabinListActivity.class), "订");

        FlightTicketListingActivity back = follow(FlightTicketListingActivity.class);
        waitShows(back, "(回)上海-北京");
        assertTrue(texts(back), texts(back).contains("CA1501  R舱"));
        tapLast(chooseFlight(back, 2, FlightTicketCabinListActivity.class), "订");

        FlightTicketOrderEditActivity edit = follow(FlightTicketOrderEditActivity.class);
        waitShows(edit, "HO1252");
        assertTrue(texts(edit), texts(edit).contains("CA1501\n"));
        // two fares of 560, two airport fees of 50 and an accident cover of 20 for each flight
        assertTrue(texts(edit), texts(edit).contains("订单合计：\n¥1260\n"));
    }

    @Test
    public void internationalSearchNeedsTheTravellersNameAsOnThePassport() {
        FlightTicketSearchActivity search = search();
        chooseArrival(search, "东京", "TYO", "0");
        assertTrue(texts(search), texts(search).contains("1成人 0儿童 0婴儿\n"));
        click(search.findViewById(R.id.flightsearch_submit));

        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "北京-东京");
        waitShows(list, "含税价");
        tap(list, "国航");
        FlightTicketInternationalCabinListActivity cabins = follow(FlightTicketInternationalCabinListActivity.class);
        waitShows(cabins, "公务舱");
        assertTrue(texts(cabins), texts(cabins).contains("经济舱\n含税价:\n2770\n"));

        tap(cabins, "预订");
        FlightTicketInternationalOrderEditActivity edit = follow(FlightTicketInternationalOrderEditActivity.class);
        waitShows(edit, "¥2770");
        tapLast(edit, "提交订单");
        assertEquals("第1个乘机人姓名不能为空,请完善乘机人信息", toast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void multiCityLegsFollowOnAndNeedTheirCities() {
        FlightTicketSearchActivity search = search();
        tap(search, "多程");
        click(search.findViewById(R.id.flightsearch_submit));
        assertEquals("当前您选择的第1趟航班到达城市为空,请选择到达城市!", toast());

        ViewGroup legs = (ViewGroup) search.findViewById(R.id.flightinternationalmorehcchoosefragment_layout_addlineral);
        chooseCity(search, legs.getChildAt(0).findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv), "东京", "TYO", "0");
        click(search.findViewById(R.id.flightsearch_submit));
        // the second leg starts where the first one arrives
        assertEquals("当前您选择的第2趟航班到达城市为空,请选择到达城市!", toast());
        chooseCity(search, legs.getChildAt(1).findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv), "首尔", "SEL", "0");
        assertTrue(texts(search), texts(search).contains("1\n北京\n东京\n"));
        assertTrue(texts(search), texts(search).contains("2\n东京\n首尔\n"));

        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketInternationalListingActivity list = follow(FlightTicketInternationalListingActivity.class);
        waitShows(list, "多程含税价");
        assertTrue(texts(list), texts(list).contains("北京-东京...\n"));
    }

    @Test
    public void listSortsByPriceAndTimeAndFiltersByAirline() {
        FlightTicketListingActivity list = searchAndList(search());
        tap(list, "价格");
        assertEquals("[HO1252, MU5102, CA1501]", shownFlights(list).toString());
        tap(list, "从低到高");
        assertEquals("[CA1501, MU5102, HO1252]", shownFlights(list).toString());
        tap(list, "时间");
        assertEquals("[CA1501, MU5102, HO1252]", shownFlights(list).toString());
        tap(list, "从早到晚");
        assertEquals("[HO1252, MU5102, CA1501]", shownFlights(list).toString());

        tapLast(list, "筛选");
        tap(dialog(), "航空公司");
        tap(dialog(), "东航");
        tap(dialog(), "确定");
        idle(300);
        assertEquals("[MU5102]", shownFlights(list).toString());
    }

    @Test
    public void searchRulesAndServerErrors() throws Exception {
        FlightTicketSearchActivity search = search();
        chooseArrival(search, "北京", "PEK", "1");
        click(search.findViewById(R.id.flightsearch_submit));
        assertEquals("出发城市和到达城市不能相同", toast());
        assertEquals(null, nextStarted());

        chooseArrival(search, "上海", "SHA", "1");
        answer("DTICK_B2G_searchTicket", "{\"sts\":\"-1\",\"rtp\":\"航班查询超时，请稍后再试\"}");
        click(search.findViewById(R.id.flightsearch_submit));
        FlightTicketListingActivity list = follow(FlightTicketListingActivity.class);
        waitShows(list, "航班查询超时，请稍后再试");
        assertTrue(texts(list), texts(list).contains("共0条\n"));
    }
}
