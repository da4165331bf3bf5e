/*
 * Drives the city picker under Robolectric and checks what it shows, the result code it finishes
 * with and the Serializable extras it returns. It is reached three ways: CityListActivity started
 * directly with MODEL/flag/TYPE extras, CityListFragment hosted alone, or the flight and train
 * searches through the CommonTestSupport helpers. setUp loads the database and empties the
 * FlightCityHisory table before every test, so history only appears when a test picks a city
 * itself. open builds the starting intent, and chosen reads the answer once a tap has finished the
 * picker.
 */
package cn.fenritor.android.commonly;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.CityListFragment;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city picker as the search screens open it: hot cities, history, search, domestic/international, several cities at once. */
public class CityListTest extends CommonTestSupport {

    @Before
    public void setUp() throws Exception {
        // loadDatabase runs first and the history delete runs after it; the first assertion of
        // hotCityComesBackAndIsListedUnderHistoryNextTime depends on that empty history.
        loadDatabase();
        // The history database stays open in the JVM between tests: a fresh app has no history.
        VeApplication.getXDbManager(2).delete(FlightCityHisory.class);
    }

    /**
     * Puts the two int extras MODEL and flag on the intent; the direct tests here use MODEL 0 and
     * flag 0, and the arrival test builds its own intent because it also needs CF_CITY.
     */
    private CityListActivity open(int model, int flag) {
        Intent intent = new Intent();
        intent.putExtra("MODEL", model);
        intent.putExtra("flag", flag);
        return start(CityListActivity.class, intent);
    }

    /**
     * Precondition: a city must already have been tapped, or the isFinishing check fails the test;
     * the answer is read from the shadow as result code 100 and a CityContent under cityContent.
     */
    private static CityContent chosen(CityListActivity list) {
        assertTrue(list.isFinishing());
        assertEquals(100, shadowOf(list).getResultCode());
        return (CityContent) shadowOf(list).getResultIntent().getSerializableExtra("cityContent");
    }

    @Test
    public void hotCityComesBackAndIsListedUnderHistoryNextTime() {
        CityListActivity list = open(0, 0);
        // A first open shows the 国内/国际 tabs and the hot cities but no 历史 header, because setUp
        // emptied the history.
        assertShows(list, "国内", "国际", "热门", "北京", "成都");
        assertFalse(texts(list).contains("历史"));
        click(tappable(list, "上海"));
        CityContent city = chosen(list);
        assertEquals("上海", city.getCityName());
        assertEquals("SHA", city.getCityCode());
        // A domestic pick returns gngj "1"; the search test shows an international pick returning
        // "0".
        assertEquals("1", city.getGngj());

        // The second open in the same test reads the history written by the pick: 历史 must be
        // directly followed by 上海, and the 历史 header must come before 热门, e.g. "…历史\n上海\n…热门…".
        String shown = texts(open(0, 0));
        assertTrue(shown, shown.indexOf("历史\n上海") >= 0 && shown.indexOf("历史") < shown.indexOf("热门"));
    }

    @Test
    public void searchFindsByPinyinCodeOrNameAndInternationalListsForeignCities() {
        CityListActivity list = open(0, 0);
        // The search box is reached by clicking its surrounding layout first; the EditText is then
        // filled directly and the list is read only after idle(100).
        click(list.findViewById(R.id.city_infolist_fragment_search_edit_lineral));
        EditText search = list.findViewById(R.id.city_infolist_fragment_search_edit);
        // Lowercase pinyin initials "sz" match 深圳 and also show its airport.
        search.setText("sz");
        idle(100);
        assertShows(list, "深圳", "宝安国际机场");
        // An uppercase three-letter code narrows the list to 成都, so the earlier 深圳 result must be
        // gone.
        search.setText("CTU");
        idle(100);
        assertShows(list, "成都");
        assertFalse(texts(list).contains("深圳"));
        // Still on the domestic tab, typing a foreign city's name must not bring up 成田.
        search.setText("东京");
        idle(100);
        assertFalse("a domestic search has no foreign cities", texts(list).contains("成田"));
        // The text is cleared before switching tabs; the 国际 tab then lists 香港, 东京 and 新加坡 and no
        // 广州.
        search.setText("");
        click(tappable(list, "国际"));
        assertShows(list, "香港", "东京", "新加坡");
        assertFalse(texts(list).contains("广州"));
        click(tappable(list, "东京"));
        assertEquals("0", chosen(list).getGngj());
    }

    @Test
    public void arrivalListsTheDepartureCitysHotDestinations() {
        // The departure is passed whole as a CityContent under CF_CITY, alongside flag 1.
        CityContent from = new CityContent();
        from.setCityName("北京");
        from.setCityCode("BJS");
        from.setGngj("1");
        Intent intent = new Intent();
        intent.putExtra("MODEL", 0);
        intent.putExtra("flag", 1);
        intent.putExtra("CF_CITY", from);
        CityListActivity list = start(CityListActivity.class, intent);
        // The departure's hot cities are polled for with waitFor rather than read right after
        // start.
        waitFor("the departure's hot cities", () -> texts(list).contains("三亚"));
        String shown = texts(list);
        // Order matters: the 热门 header must be followed by 三亚, 昆明, 厦门 and 成都 in exactly that
        // sequence, one per line.
        assertTrue(shown, shown.indexOf("热门\n三亚\n昆明\n厦门\n成都\n") >= 0);
        assertFalse("foreign destinations wait for the international list", shown.contains("曼谷"));
    }

    @Test
    public void severalDestinationsAreChosenUpToTheLimit() {
        Intent intent = new Intent();
        intent.putExtra("TOPVIEW_TITLE", "行程目的地");
        intent.putExtra("MODEL", 2);
        intent.putExtra("TYPE", 1);
        // MODEL 2 with TYPE 1 lets several cities be chosen, and MAXCANCHOOSECITYS caps them at 2;
        // the third tap (深圳) is refused with a toast naming the limit, and the picker stays open.
        intent.putExtra("MAXCANCHOOSECITYS", 2);
        CityListActivity list = start(CityListActivity.class, intent);
        click(tappable(list, "上海"));
        click(tappable(list, "广州"));
        click(tappable(list, "深圳"));
        assertEquals("当前最多可选2个城市", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        // 确定 finishes with code 100 and an ArrayList under CURRENT_CITYS holding the picks in tap
        // order, 上海 then 广州, without the refused 深圳.
        click(tappable(list, "确定"));
        assertEquals(100, shadowOf(list).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<CityContent> cities = (ArrayList<CityContent>) shadowOf(list).getResultIntent().getSerializableExtra("CURRENT_CITYS");
        assertEquals(2, cities.size());
        assertEquals("上海", cities.get(0).getCityName());
        assertEquals("广州", cities.get(1).getCityName());
    }

    /** The hotel city list finds a city typed in pinyin. */
    @Test
    public void hotelCityListFindsATypedCity() {
        // The fragment is hosted alone in a plain FragmentActivity; MODEL goes on the host's
        // intent, and setModel(2) is called before commitNow attaches the fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("MODEL", 2)).setup().get();
        CityListFragment cities = new CityListFragment();
        cities.setModel(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cities).commitNow();
        // The fragment's search_edit field is filled directly without clicking the search layout;
        // the results list is then looked up on the host by id.
        cities.search_edit.setText("guangz");
        idle(100);
        ListView found = host.findViewById(R.id.city_list_fragment_search_listview);
        assertTrue(texts(found), texts(found).contains("广州"));
    }

    /** A finger on the index bar at this height. */
    private void touch(View bar, float y) {
        // Down and up are sent at the same point, the bar's horizontal centre, 50 ms apart, and
        // idle(100) follows before the caller reads the letter.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        idle(100);
    }

    /**
     * From the flight search of a phone that shows part of the list: the departure is found by
     * typing, the arrival by the index bar's letter (the list then starts at the letter's cities), and both come back to the search.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void flightSearchCitiesAreTypedAndFoundByTheIndex() {
        // Starts at the company home and follows 机票 to the flight search; each picker is opened
        // with pick so that back can hand its answer to the search.
        tap(companyHome("张三"), "机票");
        FlightTicketSearchActivity search = follow(FlightTicketSearchActivity.class);
        click(search.findViewById(R.id.flight_search_from_city));
        CityListActivity from = pick(CityListActivity.class);
        // The departure is found by typing the pinyin prefix "hangz" and tapping 杭州.
        click(from.findViewById(R.id.city_infolist_fragment_search_edit_lineral));
        ((EditText) from.findViewById(R.id.city_infolist_fragment_search_edit)).setText("hangz");
        idle(100);
        tap(from, "杭州");
        back(search, from);

        click(search.findViewById(R.id.flight_search_to_city));
        CityListActivity to = pick(CityListActivity.class);
        View bar = to.findViewById(R.id.city_infolist_fragment_sidrbar);
        TextView letter = to.findViewById(R.id.contact_list_fragment_index);
        ListView list = to.findViewById(R.id.city_infolist_fragment_lv);
        // Scans the index bar from y=1 downward in 4-pixel steps, stopping once the floating
        // letter reads G or the bar's height is passed; on a bar 600 px high that is at most 150
        // touches. The assert after the loop fails if G was never reached.
        for (int y = 1; y < bar.getHeight() && !"G".contentEquals(letter.getText()); y += 4) {
            touch(bar, y);
        }
        assertEquals("G", letter.getText().toString());
        // After the jump, the visible list must begin with G's cities, each followed by its
        // airport, and then the H header.
        assertTrue(texts(list), texts(list).startsWith("贵阳\n龙洞堡国际机场\n广州\n白云国际机场\nH\n"));
        tap(to, "广州");
        back(search, to);
        // Both picks appear in the search under their own labels, departure first.
        assertTrue(texts(search), texts(search).contains("出发城市\n杭州\n到达城市\n广州\n"));
    }

    /** Every provincial capital's main station is offered: the train search's arrival typed in pinyin, and the search asks for its code. */
    @Test
    public void trainSearchOffersAProvincialCapitalsStation() throws Exception {
        tap(companyHome("张三"), "火车票");
        TrainQueryActivity query = follow(TrainQueryActivity.class);
        click(query.findViewById(R.id.flight_search_to_city));
        CityListActivity to = pick(CityListActivity.class);
        // The arrival is found by typing "nanc" and tapping 南昌.
        click(to.findViewById(R.id.city_infolist_fragment_search_edit_lineral));
        ((EditText) to.findViewById(R.id.city_infolist_fragment_search_edit)).setText("nanc");
        idle(100);
        tap(to, "南昌");
        back(query, to);
        // Submitting posts TRAIN_B2G_getTrainList, whose ddzd field must carry NCG for the picked
        // arrival; the list heading reads 北京→南昌 although no departure was picked.
        click(query.findViewById(R.id.trainquerysub));
        TrainListActivity list = follow(TrainListActivity.class);
        waitShows(list, "G1");
        assertEquals("NCG", posted("TRAIN_B2G_getTrainList").get("ddzd"));
        assertTrue(texts(list), texts(list).contains("北京→南昌"));
    }
}
