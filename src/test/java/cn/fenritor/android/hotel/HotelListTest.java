/*
 * Robolectric tests that drive the hotel search screen into the hotel list and check what the list
 * shows and which request it leaves in the shared HotelCache singleton. Each test begins logged
 * in; most reach the list through searchBeijing, which stores the opened activity in the list
 * field. asked() then reads the latest request from the cache, so a check on it is only valid
 * after the click that changes it. Screening, keyword and map tests catch the intent the current
 * screen starts, open it, and hand its result back with answer.
 */
package cn.fenritor.android.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Projection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelKeyInfoActivity;
import cn.fenritor.android.hotel.activity.HotelKeyWordActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The hotel list a search opens: its hotels, the sort, the price and star screening, and the way into a hotel. */
public class HotelListTest extends HotelTestSupport {

    /**
     * The list activity the last search opened; searchBeijing and the keyword test overwrite it,
     * and later checks in the same test read it.
     */
    private HotelListActivity list;

    @Before
    public void setUp() {
        // Runs before each test, so every screen below starts with a member logged in.
        login();
    }

    /**
     * Submits the search form with its default destination and no keyword. It waits for "目的地酒店"
     * first so that the submit button it taps belongs to a form already on screen.
     */
    private void searchBeijing() {
        HotelSearchAcitivity search = start(HotelSearchAcitivity.class);
        waitShows(search, "目的地酒店");
        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        list = follow(HotelListActivity.class);
    }

    /**
     * Reads the request back from the cache rather than from the list, so it reflects the most
     * recent sort or screen the list applied.
     */
    private GetHotelListRequest asked() {
        return HotelCache.getInstance().getHotelListRequest();
    }

    @Test
    public void hotelsAreListedAndSortedByPrice() {
        searchBeijing();
        waitShows(list, "环球国际大酒店");
        assertShows(list, "北京酒店", "共3家", "全季酒店(市中心店)", "中山路36号", "458", "4.6", "舒适型", "如家快捷酒店(火车站店)", "暂无评分");

        // The order bar opens a sort dialog, which is then the latest dialog ShadowDialog knows
        // of.
        click(list.findViewById(R.id.hotel_list_filter_fragment_order_layout));
        Dialog sort = ShadowDialog.getLatestDialog();
        click(tappable(sort, "价格从低到高"));
        // Each sort label is paired with the pxgz code the test checks: price low-to-high gives
        // "+1", and star high-to-low gives "-2" further down.
        assertEquals("+1", asked().getPxgz());
        assertEquals("价格从低到高", ((TextView) list.findViewById(R.id.hotel_list_filter_fragment_order)).getText().toString());
        waitShows(list, "环球国际大酒店");
        // the cheapest first
        String shown = texts(list);
        // Order is checked by the position of each name in the joined screen text. The whole text
        // is the failure message, so a wrong order shows as it was rendered.
        assertTrue(shown, shown.indexOf("如家快捷酒店(火车站店)") < shown.indexOf("全季酒店(市中心店)") && shown.indexOf("全季酒店(市中心店)") < shown.indexOf("环球国际大酒店"));

        click(list.findViewById(R.id.hotel_list_filter_fragment_order_layout));
        click(tappable(ShadowDialog.getLatestDialog(), "星级从高到低"));
        assertEquals("-2", asked().getPxgz());
    }

    @Test
    public void screeningByPriceAndStarAsksAgainAndCanBeCleared() throws Exception {
        searchBeijing();
        waitShows(list, "环球国际大酒店");
        click(list.findViewById(R.id.hotel_list_filter_fragment_screen_layout));
        // The started intent is kept so that answer can later deliver the screen's result to the
        // list that asked for it.
        Intent request = next(HotelScreenActivity.class);
        HotelScreenActivity screen = open(request);
        waitShows(screen, "¥300-450");
        assertShows(screen, "星级", "价格", "经济连锁", "如家", "设施", "免费WiFi");
        // Two price bands are tapped, yet only 300/450 is sent, so the second tap replaces the
        // first. Both star taps are kept and sent as "4,5".
        click(tappable(screen, "¥150-300"));
        click(tappable(screen, "¥300-450"));
        click(tappable(screen, "四星/高档"));
        click(tappable(screen, "五星/豪华"));
        click(tappable(screen, "如家"));
        click(tappable(screen, "亚朵"));
        click(tappable(screen, "确定"));
        answer(list, request, screen);
        // one price band only, any number of stars, and brands of the economy and luxury groups
        assertEquals("300", asked().getJgs());
        assertEquals("450", asked().getJgz());
        assertEquals("4,5", asked().getXj());
        // The two brand taps reach the request as one comma-joined list.
        assertEquals("101,302", asked().getJdpp());
        assertTrue(list.findViewById(R.id.hotel_list_filter_fragment_screen_flag).isShown());
        // no hotel is in that band with those stars and brands: the list says so and offers every hotel again
        waitShows(list, "未找到满足条件的酒店");
        assertFalse(texts(list), texts(list).contains("环球国际大酒店") || texts(list).contains("全季酒店(市中心店)") || texts(list).contains("如家快捷酒店(火车站店)"));
        click(tappable(list, "查看所有酒店"));
        waitShows(list, "环球国际大酒店");
        assertFalse(asked().isNoConditions());
        assertFalse(list.findViewById(R.id.hotel_list_filter_fragment_screen_flag).isShown());
    }

    @Test
    public void aTypedNameOrADistrictKeepsOnlyItsHotels() {
        HotelSearchAcitivity search = start(HotelSearchAcitivity.class);
        waitShows(search, "目的地酒店");
        // A typed name narrows the list to one hotel. The second search below uses a district with
        // no typed name.
        keyword(search, "全季", null);
        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        list = follow(HotelListActivity.class);
        waitShows(list, "全季酒店(市中心店)", "共1家");
        assertFalse(texts(list), texts(list).contains("环球国际大酒店") || texts(list).contains("如家快捷酒店(火车站店)"));

        search = start(HotelSearchAcitivity.class);
        keyword(search, null, "中心区");
        click(search.findViewById(R.id.hotel_search_destination_fragment_submitbtn));
        list = follow(HotelListActivity.class);
        waitShows(list, "环球国际大酒店", "共1家");
        // The sent district value is also the failure message, so a mismatch shows what was
        // actually sent.
        assertTrue(asked().getSqxzq(), asked().getSqxzq().endsWith("01"));
    }

    /** The search's keyword: a typed name, or a district tapped (any of its areas). */
    private void keyword(HotelSearchAcitivity search, String typed, String district) {
        // Each branch ends differently: a typed name returns a result to the search screen through
        // answer, while a district's "不限" area starts the search screen directly.
        click(search.findViewById(R.id.hotel_search_destination_keyword_layout));
        Intent request = next(HotelKeyWordActivity.class);
        HotelKeyWordActivity keywords = open(request);
        waitShows(keywords, "行政区");
        if (typed != null) {
            ((EditText) keywords.findViewById(R.id.key_word_search_et)).setText(typed);
            // Lets 300 ms pass after typing before the submit button is tapped.
            idle(300);
            click(keywords.findViewById(R.id.key_word_search_submit));
            answer(search, request, keywords);
        } else {
            click(tappable(keywords, district));
            HotelKeyInfoActivity areas = follow(HotelKeyInfoActivity.class);
            click(tappable(areas, "不限"));
            // The next started activity must be the search screen itself.
            assertEquals(HotelSearchAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void anAgreementHotelsRoomsComeAndItsListFollowsTheScreen() throws Exception {
        HotelSearchAcitivity search = start(HotelSearchAcitivity.class);
        waitShows(search, "查询协议酒店");
        click(search.findViewById(R.id.hotel_search_destination_fragment_agreement_submitbtn));
        HotelAgreementListActivity agreed = follow(HotelAgreementListActivity.class);
        waitShows(agreed, "全季酒店(市中心店)", "环球国际大酒店");
        click(tappable(agreed, "全季酒店(市中心店)"));
        HotelRoomListActivity rooms = follow(HotelRoomListActivity.class);
        waitShows(rooms, "高级大床房", "豪华双床房");
        // The request posted for agreement prices carries the id of the hotel tapped.
        assertEquals("10002", posted("HOTEL_B2G_xyjdjg").get("jdid"));
    }

    @Test
    public void aRefusalOfTheServerIsShown() throws Exception {
        // The list reply is replaced with sts "-1" before searching. The list shows the reply's
        // rtp text and counts 0 hotels.
        answer("HOTEL_B2G_getHotelList", "{\"sts\":\"-1\",\"rtp\":\"酒店查询服务暂不可用\"}");
        searchBeijing();
        waitShows(list, "酒店查询服务暂不可用");
        assertShows(list, "共0家");
    }

    @Test
    public void aHotelOpensItsRoomsUnlessTheCompanyControlsIt() {
        searchBeijing();
        waitShows(list, "如家快捷酒店(火车站店)");
        click(tappable(list, "如家快捷酒店(火车站店)"));
        // A controlled hotel only raises a toast; no activity starts.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("公司对该酒店进行差旅管控"));
        assertNull(nextStarted());

        click(tappable(list, "全季酒店(市中心店)"));
        Intent rooms = next(HotelRoomListActivity.class);
        // The rooms screen is opened with MODLE 0, and the tapped hotel becomes the chosen hotel
        // in the cache.
        assertEquals(0, rooms.getIntExtra("MODLE", -1));
        assertEquals("10002", HotelCache.getInstance().getChooseHotelCache().getJdid());
    }

    @Test
    public void theMapShowsTheHotelsAndATappedPinOpensItsRooms() throws Exception {
        searchBeijing();
        waitShows(list, "全季酒店(市中心店)");
        click(list.findViewById(R.id.hotel_list_filter_fragment_map_layout));
        HotelMapActivity map = follow(HotelMapActivity.class);
        assertShows(map, "酒店地图", "放大", "缩小", "定位");
        // The MapView is the first child of its layout.
        MapView mapView = (MapView) ((ViewGroup) map.findViewById(R.id.hotel_map_mapview_layout)).getChildAt(0);
        // the map fills the screen below its title, and each of its buttons takes a finger
        assertTrue(mapView.getHeight() > map.getWindow().getDecorView().getHeight() / 2);
        float density = map.getResources().getDisplayMetrics().density;
        // 40 * density is 40 dp in pixels; at density 2.0 the zoom button must be at least 80 px
        // high.
        assertTrue(map.findViewById(R.id.hotel_map_plus_layout).getHeight() >= 40 * density);
        float zoom = mapView.getMap().getMapStatus().zoom;
        click(map.findViewById(R.id.hotel_map_plus_layout));
        // A tap on zoom-in raises the zoom level by 0.9, checked within 0.01.
        assertEquals(zoom + 0.9f, mapView.getMap().getMapStatus().zoom, 0.01f);
        click(map.findViewById(R.id.hotel_map_docenter_layout));
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

        // the second hotel's pin shows its card; a tap on the card opens its rooms
        tapMarker(mapView, 1);
        assertNull(nextStarted());
        tapMarker(mapView, 1);
        next(HotelRoomListActivity.class);
        assertEquals("10002", HotelCache.getInstance().getChooseHotelCache().getJdid());
    }

    /** Taps, as a finger on the map does, the topmost shown marker of this z-index where it is drawn. */
    private void tapMarker(MapView mapView, int zIndex) throws Exception {
        BaiduMap baidu = mapView.getMap();
        // The overlay list, each overlay's visible flag and Marker.bounds are private, so they are
        // reached by reflection to find where the marker is drawn.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        Field visible = Overlay.class.getDeclaredField("visible");
        visible.setAccessible(true);
        Method bounds = Marker.class.getDeclaredMethod("bounds", Projection.class, android.content.Context.class);
        bounds.setAccessible(true);
        RectF where = null;
        // Every visible marker of the z-index is checked in list order, and the last match wins.
        for (Object o : (List<?>) overlays.get(baidu)) {
            if (o instanceof Marker && ((Marker) o).getZIndex() == zIndex && (Boolean) visible.get(o)) {
                where = (RectF) bounds.invoke(o, baidu.getProjection(), mapView.getContext());
            }
        }
        // Fails with a clear message when no marker matches or its bounds lie off the map, before
        // where is used.
        assertTrue("a marker shows", where != null && where.intersects(0, 0, mapView.getWidth(), mapView.getHeight()));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the centre of the bounds, 50 ms apart with no meta state, make a
        // single tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, where.centerX(), where.centerY(), 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, where.centerX(), where.centerY(), 0));
        // Lets 300 ms pass so the map can handle the tap before the caller checks for a started
        // activity.
        idle(300);
    }

    @Test
    public void theScreeningKeepsEachSectionWhenShownAgain() {
        searchBeijing();
        waitShows(list, "环球国际大酒店");
        click(list.findViewById(R.id.hotel_list_filter_fragment_screen_layout));
        // The screen is built with an ActivityController instead of open so its lifecycle can be
        // driven by hand.
        ActivityController<HotelScreenActivity> shown = Robolectric.buildActivity(HotelScreenActivity.class, next(HotelScreenActivity.class)).setup();
        HotelScreenActivity screen = shown.get();
        waitShows(screen, "四星/高档", "¥300-450");
        // the member leaves the app and comes back to the screen: the star section still shows the stars
        shown.pause().stop().restart().start().resume();
        settle();
        assertShows(screen, "星级", "四星/高档", "价格", "¥300-450");
    }
}
