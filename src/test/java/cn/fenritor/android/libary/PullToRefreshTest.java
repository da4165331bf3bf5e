/*
 * Exercises the pull-to-refresh list and scroll views inside a Robolectric activity on a small
 * screen. The list helper builds a 40-row list in the given mode, records each refresh callback in
 * heard, and lays the list out. drag then feeds a touch gesture straight into the list and waits
 * for its animation. The tests compare heard after each gesture, so the order of drags and
 * onRefreshComplete calls matters: a list that is still refreshing is closed before the next pull.
 * The last test puts a pullable section inside a plain ScrollView and checks heights after content
 * arrives.
 */
package cn.fenritor.android.libary;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lists of orders, travellers and projects: pulled down they reload, pulled up at the end they load the next page. */
@Config(qualifiers = "w320dp-h470dp") // a phone on which the 40 rows need scrolling
public class PullToRefreshTest extends ScreenTestBase {

    /**
     * Names of the callbacks fired, in order; each test instance starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    private PullToRefreshListView list(PullToRefreshBase.Mode mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity);
        List<String> rows = new ArrayList<>();
        // Forty rows are more than the configured 470dp-high screen shows, so the list can scroll
        // and has a distinct end.
        for (int i = 1; i <= 40; i++) {
            rows.add("订单" + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setMode(mode);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                heard.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                heard.add("up");
            }
        });
        // The list is attached and given time to lay out before it is returned, so drag reads a
        // real width and height.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idle(100);
        return list;
    }

    /** A finger drag of dy pixels (down when positive) in the middle of the list. */
    private void drag(PullToRefreshListView list, float dy) {
        // The gesture starts at the centre, away from both ends, so only the list's scroll
        // position decides which edge is pulled.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves each cover a tenth of dy, 16 ms apart: with dy 600 the finger goes to y+60,
        // then y+120, and so on up to y+600.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Leaves time for the release and header animations to finish before the caller checks
        // state.
        idle(600);
    }

    @Test
    public void pullingDownReloadsAndPullingUpAtTheEndLoadsMore() {
        PullToRefreshListView list = list(PullToRefreshBase.Mode.BOTH);
        drag(list, 600);
        assertEquals("[down]", heard.toString());
        assertTrue(list.isRefreshing());
        // Ending the refresh scrolls the header away again, which leaves scrollY back at 0.
        list.onRefreshComplete();
        idle(600);
        assertFalse(list.isRefreshing());
        assertEquals(0, list.getScrollY());

        // pulled up in the middle of the list it just scrolls
        drag(list, -100);
        assertEquals("[down]", heard.toString());
        // Row 39 is the last of the 40, so the next upward pull starts at the end and asks for
        // more.
        list.getRefreshableView().setSelection(39);
        idle(100);
        drag(list, -600);
        assertEquals("[down, up]", heard.toString());
        // Closes the load-more so the list is not left refreshing.
        list.onRefreshComplete();
    }

    @Test
    public void aListWithoutMorePagesOnlyReloads() {
        PullToRefreshListView list = list(PullToRefreshBase.Mode.PULL_FROM_START);
        list.getRefreshableView().setSelection(39);
        idle(100);
        // In PULL_FROM_START mode the same pull at the end fires nothing.
        drag(list, -600);
        assertEquals("[]", heard.toString());
        // Starting a refresh from code fires the pull-down callback, as a finger pull would.
        list.setRefreshing();
        idle(600);
        assertEquals("[down]", heard.toString());
    }

    /**
     * An order detail's section that can be pulled to reload sits in the screen's own scrolling
     * column: it shows all its content, also what is loaded after it was first laid out.
     */
    @Test
    public void insideAScrollingScreenTheWholeContentShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollView screen = new ScrollView(activity);
        PullToRefreshScrollView section = new PullToRefreshScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        section.getRefreshableView().addView(content);
        screen.addView(section, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(screen);
        TextView status = new TextView(activity);
        status.setText("JP2706180001");
        content.addView(status);
        idle(100);
        // the order's travellers arrive
        for (int i = 1; i <= 30; i++) {
            TextView row = new TextView(activity);
            row.setText("乘机人" + i);
            content.addView(row);
        }
        idle(100);
        // With 31 rows of equal height the content is over 20 rows tall, not cut down to what
        // fitted at first.
        assertTrue(content.getHeight() > status.getHeight() * 20);
        // The inner scroll view is as tall as its content, so the outer screen does all the
        // scrolling.
        assertEquals(content.getHeight(), section.getRefreshableView().getHeight());
    }
}
