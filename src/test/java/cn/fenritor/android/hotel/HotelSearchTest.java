/*
 * Exercises the hotel search screen that setUp opens after login. Each test opens a picker from
 * it, hands the picker's result back to the search and submits. searched() submits, expects the
 * hotel list to start, and returns the request stored in HotelCache, so the assertions check what
 * the search would send. Two tests stop BackEndServer so that place searches fail or answer late;
 * the late one is served by hand on a raw socket.
 */
package cn.fenritor.android.hotel;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.activity.HotelKeyWordActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.fragment.HotelSearchPoiFragment;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.vip.ui.gzby.R;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 酒店 on the home menu: the destination, the dates, the keyword, and the search that opens the hotel list. */
public class HotelSearchTest extends HotelTestSupport {

    private HotelSearchAcitivity search;

    @Before
    public void setUp() {
        login();
        search = start(HotelSearchAcitivity.class);
        waitShows(search, "目的地酒店");
    }

    private GetHotelListRequest searched() {
        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        next(HotelListActivity.class);
        return HotelCache.getInstance().getHotelListRequest();
    }

    @Test
    public void cityIsPickedFromTheHotelCities() {
        // the third tab lists the hotels the traveller stays at, by city
        waitShows(search, "全季酒店(市中心店)");
        // The city picker is started with MODEL 2. Typing the letters bj finds 北京, and idle(200)
        // after each change gives the filter time to run.
        click(search.findViewById(R.id.hotel_search_destination_city_layout));
        Intent request = next(CityListActivity.class);
        assertEquals(2, request.getIntExtra("MODEL", 0));
        CityListActivity cities = open(request);
        EditText find = cities.findViewById(R.id.city_infolist_fragment_search_edit);
        find.setText("bj");
        idle(200);
        assertShows(cities, "北京");
        find.setText("上海");
        idle(200);
        click(tappable(cities, "上海"));
        answer(search, request, cities);
        // Once the picker's result is handed back, the search screen shows the chosen city.
        assertShows(search, "上海");

        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        Intent list = next(HotelListActivity.class);
        // The list's title is the city followed by 酒店, and the stored request carries 上海's szcs
        // with gngj 1.
        assertEquals("上海酒店", list.getStringExtra("TOPVIEW_TITLE"));
        GetHotelListRequest asked = HotelCache.getInstance().getHotelListRequest();
        assertEquals("0201", asked.getSzcs());
        assertEquals("1", asked.getGngj());
    }

    @Test
    public void landmarkFromTheDistrictsOrTypedHotelName() {
        click(search.findViewById(R.id.hotel_search_destination_keyword_layout));
        Intent request = next(HotelKeyWordActivity.class);
        HotelKeyWordActivity keywords = open(request);
        waitShows(keywords, "国际机场");
        assertShows(keywords, "行政区", "中心区", "地铁站", "地铁1号线", "机场/火车站");
        click(tappable(keywords, "国际机场"));
        answer(search, request, keywords);
        assertShows(search, "国际机场");
        GetHotelListRequest asked = searched();
        // A landmark gives lx 2 with its coordinates in bdjd and bdwd.
        assertEquals("2", asked.getLx());
        assertEquals("116.603", asked.getBdjd());
        assertEquals("40.080", asked.getBdwd());

        // A new search screen is started for the typed case.
        search = start(HotelSearchAcitivity.class);
        click(search.findViewById(R.id.hotel_search_destination_keyword_layout));
        request = next(HotelKeyWordActivity.class);
        keywords = open(request);
        ((EditText) keywords.findViewById(R.id.key_word_search_et)).setText("国贸");
        idle(300);
        click(keywords.findViewById(R.id.key_word_search_submit));
        answer(search, request, keywords);
        asked = searched();
        // A typed word submitted as it is gives lx 3 with the word as jdzwmc and no coordinates.
        assertEquals("3", asked.getLx());
        assertEquals("国贸", asked.getJdzwmc());
        assertEquals("", asked.getBdjd());
    }

    @Test
    public void placeChosenFromTheSearchKeepsItsDistrictInTheHistory() {
        click(search.findViewById(R.id.hotel_search_destination_keyword_layout));
        HotelKeyWordActivity keywords = open(next(HotelKeyWordActivity.class));
        ((EditText) keywords.findViewById(R.id.key_word_search_et)).setText("颐和园");
        waitShows(keywords, "海淀区");
        click(tappable(keywords, "海淀区"));
        // Choosing a place from the results closes the keyword screen and saves the place with its
        // district in the search history, read back here by the place's pnm.
        assertTrue(keywords.isFinishing());
        HotelPoi saved = new HotelPoi();
        saved.setPnm("颐和园");
        assertEquals("海淀区", VeDbUtils.searchPoiBy(saved).get(0).getQymc());
    }

    /** A place search that gets no answer stops its loading and says so, on the keyword screen and in the landmark search. */
    @Test
    public void placeSearchWithoutAnAnswerStopsLoadingAndSaysSo() {
        click(search.findViewById(R.id.hotel_search_destination_keyword_layout));
        HotelKeyWordActivity keywords = open(next(HotelKeyWordActivity.class));
        waitShows(keywords, "国际机场");
        HotelSearchPoiFragment landmarks = new HotelSearchPoiFragment();
        // commitNow puts the landmark fragment on the search screen at once, so its view exists
        // before anything is typed; the back end is stopped only after the keyword screen has its
        // data.
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, landmarks).commitNow();
        BackEndServer.stop();

        EditText typed = keywords.findViewById(R.id.key_word_search_et);
        typed.setText("国贸");
        waitShows(keywords, "网络异常，请检查网络后重试");
        // The field's left drawable is no longer an AnimationDrawable, which shows that loading
        // has ended.
        assertFalse(typed.getCompoundDrawables()[0] instanceof AnimationDrawable);

        typed = landmarks.getView().findViewById(R.id.hotel_search_poi_fragment_editview);
        typed.setText("国贸");
        waitFor("the error", () -> texts(landmarks.getView()).contains("网络异常，请检查网络后重试"));
        assertFalse(typed.getCompoundDrawables()[0] instanceof AnimationDrawable);
    }

    /** Typed on while the landmark search for the earlier word is still on its way: its answer, coming last, leaves the places of the word typed. */
    @Test
    public void placesOfAnEarlierWordAnsweredLateAreNotShown() throws Exception {
        HotelSearchPoiFragment landmarks = new HotelSearchPoiFragment();
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, landmarks).commitNow();
        EditText typed = landmarks.getView().findViewById(R.id.hotel_search_poi_fragment_editview);
        // The back end is stopped, and a server socket bound on its PORT takes the first search so
        // that its reply can be held back.
        BackEndServer.stop();
        Socket earlier;
        try (ServerSocket held = new ServerSocket(PORT, 1, InetAddress.getLoopbackAddress())) {
            // accept waits at most 10 seconds for the search to arrive.
            held.setSoTimeout(10000);
            typed.setText("颐和园");
            earlier = held.accept(); // the search for 颐和园, held unanswered
        }
        // Leaving the block closes only the listening socket; the accepted connection stays open
        // for the late reply, and the back end is started again for the next word.
        freshBackEnd();
        typed.setText("前门");
        waitFor("前门's places", () -> texts(landmarks.getView()).contains("前门大街"));
        byte[] late = "{\"sts\":\"1\",\"dzjh\":[{\"csbh\":\"PEK\",\"csmc\":\"北京\",\"qymc\":\"海淀区\",\"dz\":\"北京市海淀区新建宫门路19号\",\"dbm\":\"颐和园\",\"dzlx\":\"1\"}]}"
                .getBytes(StandardCharsets.UTF_8);
        OutputStream out = earlier.getOutputStream();
        // Content-Length counts the UTF-8 bytes, not the characters, because each Chinese
        // character takes several bytes.
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: " + late.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(late);
        // shutdownOutput ends the response, and idle(1000) lets the late reply be read and handled
        // before the socket is closed and the texts are checked.
        earlier.shutdownOutput();
        idle(1000);
        earlier.close();
        assertTrue(texts(landmarks.getView()), texts(landmarks.getView()).contains("前门大街"));
        assertFalse(texts(landmarks.getView()), texts(landmarks.getView()).contains("颐和园"));
    }

    @Test
    public void checkInFromTheCalendarAndNightsBetweenOneAndFifteen() {
        click(search.findViewById(R.id.hotel_search_screen_fragment_checkin_date_layout));
        Intent request = next(CalendarActivity.class);
        // The calendar opens on today's date, and check-in is set 10 days ahead.
        assertEquals(VeDate.getStringDateShort(), request.getStringExtra("DATE"));
        CalendarActivity calendar = open(request);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        click(day(calendar, day));
        answer(search, request, calendar);
        String checkIn = VeDate.dateToStr(day.getTime());

        TextView nights = search.findViewById(R.id.hotel_search_screen_fragment_night);
        // Nights start at 1 and minus keeps them at 1. Two plus taps give 3, 20 more stop at 15,
        // and 12 minus taps bring them back to 3.
        assertEquals("1晚", nights.getText().toString());
        click(search.findViewById(R.id.hotel_search_screen_fragment_night_minus));
        assertEquals("1晚", nights.getText().toString());
        click(search.findViewById(R.id.hotel_search_screen_fragment_night_plus));
        click(search.findViewById(R.id.hotel_search_screen_fragment_night_plus));
        assertEquals("3晚", nights.getText().toString());
        for (int i = 0; i < 20; i++) {
            search.findViewById(R.id.hotel_search_screen_fragment_night_plus).performClick();
        }
        assertEquals("15晚", nights.getText().toString());
        for (int i = 0; i < 12; i++) {
            search.findViewById(R.id.hotel_search_screen_fragment_night_minus).performClick();
        }
        idle(100);
        GetHotelListRequest asked = searched();
        assertEquals(checkIn, asked.getRzrq());
        // So departure is check-in plus 3 days, and check-in is no longer today.
        assertEquals(VeDate.getNextDay(checkIn, "3"), asked.getLdrq());
        assertFalse(asked.getRzrq().equals(VeDate.getStringDateShort()));
    }
}
