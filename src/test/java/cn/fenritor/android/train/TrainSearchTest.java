/*
 * Robolectric tests drive the train query screen and check the request it hands to the train list,
 * then read the rows the list renders. Each test signs in through the base class before starting a
 * screen, and the submit's intent carries a serialized TrainQueryRequst with station codes and an
 * ISO date. The trains and row helpers walk the first shown ListView and count only row views that
 * have a train-number view. Paging and the query date go through the shared CacheTrainB2GData
 * singleton, so the date is read there after paging.
 */
package cn.fenritor.android.train;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cloud.SpeechUnderstander;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The train query screen (stations, date, swap, the same-station rule) and the train list. */
public class TrainSearchTest extends TrainTestBase {

    /**
     * Computed once at class load in yyyy-MM-dd form, which is how the request's date is compared;
     * the form's default departure date is expected to equal it.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Test
    public void searchListsTheTrainsBetweenTheStationsOnTheDate() {
        signIn();
        TrainQueryActivity query = start(TrainQueryActivity.class);
        click(query.findViewById(R.id.trainquerysub));
        TrainListActivity list = follow(TrainListActivity.class);
        // The query screen passes its request to the list under the key "TrainQueryRequst", and
        // the stations in it are codes rather than names.
        TrainQueryRequst asked = (TrainQueryRequst) list.getIntent().getSerializableExtra("TrainQueryRequst");
        assertEquals("BJP", asked.getCfzd());
        assertEquals("SHH", asked.getDdzd());
        assertEquals(TOMORROW, asked.getCcrq());
        // a company traveller has no voice search
        assertFalse(query.findViewById(R.id.train_search_voice).isShown());

        // The list loads asynchronously, so this waits until the total-count text appears before
        // any rows are read.
        waitShows(list, "共5条");
        String shown = texts(list);
        assertTrue(shown, shown.contains("北京→上海"));
        // Without a sort the rows keep the served order; the price-sort test shows the same five
        // trains reordered.
        assertEquals(Arrays.asList("G1", "G5", "D313", "T109", "K1102"), trains(list));
        assertEquals("¥553.0起", row(list, 0, R.id.tv_price));
        assertEquals("4时28分", row(list, 0, R.id.tv_haoshi));
        // Row indices count only views with a train number, so index 2 is D313, and "+1" marks its
        // arrival on the following day.
        assertEquals("+1", row(list, 2, R.id.tv_b_ard));

        // the next day's trains
        click(list.findViewById(R.id.train_list_last_day));
        // Paging moves the cached query date one day past TOMORROW, so it is checked in the
        // singleton and not on a new request.
        assertEquals(LocalDate.now().plusDays(2).toString(), CacheTrainB2GData.getInstance().getQueryTime());
        waitShows(list, "共5条");
    }

    @Test
    public void theQueryRefusesTheSameStationAndAPastDateAndSwapsTheStations() {
        signIn();
        TrainQueryActivity query = start(TrainQueryActivity.class);
        CityContent beijing = new CityContent();
        beijing.setCityCode("BJP");
        beijing.setCityName("北京");
        // Setting the arrival to Beijing gives both stations the same code, so the submit must
        // show the toast and start nothing.
        query.sacf.setArriveCity(beijing);
        click(query.findViewById(R.id.trainquerysub));
        assertEquals(app.getString(R.string.foCityAndToCityisUnOnly), toast());
        assertNull(nextStarted());

        // Called directly with yesterday's date while the stations differ, so only the date check
        // can reject it.
        query.requestQuery(LocalDate.now().minusDays(1).toString(), "BJP", "SHH");
        assertEquals(app.getString(R.string.Date_can_not_be_less_than_today), toast());
        assertNull(nextStarted());

        CityContent shanghai = new CityContent();
        shanghai.setCityCode("SHH");
        shanghai.setCityName("上海");
        query.sacf.setArriveCity(shanghai);
        click(query.findViewById(R.id.flight_search_change_city));
        // Gives the swap's posted work a second to run before the submit reads the stations; the
        // request then has them reversed.
        idle(1000);
        click(query.findViewById(R.id.trainquerysub));
        TrainQueryRequst asked = (TrainQueryRequst) nextStarted().getSerializableExtra("TrainQueryRequst");
        assertEquals("SHH", asked.getCfzd());
        assertEquals("BJP", asked.getDdzd());
    }

    @Test
    public void theListSortsByPriceAndFiltersByTrainType() {
        TrainListActivity list = openList();
        click(list.findViewById(R.id.ll_trainPrice));
        // The first tap sorts by price ascending, cheapest K1102 first.
        assertEquals("价格从低到高", ((TextView) list.findViewById(R.id.iVpriceIcn)).getText().toString());
        assertEquals(Arrays.asList("K1102", "T109", "D313", "G1", "G5"), trains(list));
        click(list.findViewById(R.id.ll_trainPrice));
        // A second tap turns the order around: the middle fare D313 stays at index 2 and K1102
        // moves to last.
        assertEquals("D313", trains(list).get(2));
        assertEquals("K1102", trains(list).get(4));

        click(list.findViewById(R.id.ll_trainSelect));
        // The filter opens a category row, then its high-speed option; after confirming, only G
        // trains remain and the count drops to 2.
        tapRow(dialog(), "车次类型:");
        tapRow(dialog(), "G/C-高铁/城际");
        tap(dialog(), "确定");
        assertEquals(Arrays.asList("G1", "G5"), trains(list));
        assertTrue(texts(list).contains("共2条"));
    }

    @Test
    public void aFailedSearchShowsTheServersMessage() throws Exception {
        // The reply for this request is replaced with a failure status before the list opens, so
        // the server's rtp text shows along with the generic service-error string.
        answer("TRAIN_B2G_getTrainList", "{\"sts\":\"-1\",\"rtp\":\"12306系统维护中，请稍后再试\"}");
        TrainListActivity list = openList();
        waitShows(list, "12306系统维护中，请稍后再试");
        assertTrue(texts(list).contains(app.getString(R.string.serviceerror)));
    }

    @Test
    public void aPersonalMemberSpeaksTheTripAndTheFormTakesIt() {
        loadDatabase();
        // A personal member signs in here, and unlike the company traveller in the first test, the
        // voice button is shown.
        loginB2C(Robolectric.buildActivity(Activity.class).setup().get(), "李四");
        TrainQueryActivity query = start(TrainQueryActivity.class);
        View voice = query.findViewById(R.id.train_search_voice);
        assertTrue(voice.isShown());
        // 40dp converted to pixels, e.g. density 1.5 requires at least 60 px.
        assertTrue(voice.getHeight() >= 40 * query.getResources().getDisplayMetrics().density);
        assertTrue(texts(query).contains("语音搜索"));

        // The recognition result is queued before the voice dialog opens, so tapping voice_start
        // delivers these cities and a date five days out.
        String day = LocalDate.now().plusDays(5).toString();
        // the dialog's own example
        SpeechUnderstander.hear("{\"text\":\"合肥到上海的火车票\",\"semantic\":{\"slots\":{\"startLoc\":{\"cityAddr\":\"合肥\"},"
                + "\"endLoc\":{\"cityAddr\":\"上海\"},\"startDate\":{\"date\":\"" + day + "\"}}}}");
        click(voice);
        click(dialog().findViewById(R.id.voice_start));
        TrainQueryRequst asked = (TrainQueryRequst) next(TrainListActivity.class).getSerializableExtra("TrainQueryRequst");
        // the spoken cities and day are now the form's, and the search asks for their stations (合肥, 上海) on the spoken day
        String shown = texts(query);
        assertTrue(shown, shown.contains("合肥\n") && shown.contains("上海\n"));
        assertTrue(shown, shown.contains(VeDate.getHotelDate(day, false) + "\n"));
        // The spoken city names resolve to station codes in the request.
        assertEquals("HFH", asked.getCfzd());
        assertEquals("SHH", asked.getDdzd());
        assertEquals(day, asked.getCcrq());
    }

    private TrainListActivity openList() {
        signIn();
        TrainQueryActivity query = start(TrainQueryActivity.class);
        click(query.findViewById(R.id.trainquerysub));
        // Starts the list from the intent the submit produced, then settles so its load finishes
        // before the test reads rows.
        TrainListActivity list = start(TrainListActivity.class, nextStarted());
        settle();
        return list;
    }

    /** The train numbers of the list's rows, top down. */
    static List<String> trains(Activity list) {
        List<String> out = new ArrayList<String>();
        ViewGroup rows = list(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView cch = rows.getChildAt(i).findViewById(R.id.tvCheci);
            // Rows hidden by a filter, and views without a train number, are left out.
            if (cch != null && rows.getChildAt(i).isShown()) {
                out.add(cch.getText().toString());
            }
        }
        return out;
    }

    /**
     * Unlike trains, hidden rows are counted, so an index matches trains only when no row is
     * hidden; an index past the end throws IndexOutOfBoundsException.
     */
    private static String row(Activity list, int index, int id) {
        List<View> rows = new ArrayList<View>();
        ViewGroup all = list(list);
        for (int i = 0; i < all.getChildCount(); i++) {
            if (all.getChildAt(i).findViewById(R.id.tvCheci) != null) {
                rows.add(all.getChildAt(i));
            }
        }
        return ((TextView) rows.get(index).findViewById(id)).getText().toString();
    }
}
