package cn.fenritor.android.ticket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.index.activity.IndexActivity;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Steps shared by the ticket and travel job tests: a logged-in company traveller, taps on what a
 * screen shows by its text, following the screen the app opened, and a back end that refuses.
 */
public abstract class JobsTestBase extends ScreenTestBase {

    /** Logs 张三 in (B2G), a traveller with a valid ID card, as the booking forms check it. */
    protected void traveller() {
        loadDatabase();
        // A fresh login each time (the member cache outlives a test), so its answer lands first.
        CacheLoginMemberInfo.setVipMember(null);
        loginB2G(start(IndexActivity.class), "张三");
    }

    /** The first shown text view whose text contains the words, or null. */
    protected static TextView find(View v, String words) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown text view whose text contains the words, in screen order. */
    protected static java.util.List<TextView> findAll(View v, String words) {
        java.util.List<TextView> all = new java.util.ArrayList<TextView>();
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(words)) {
            all.add((TextView) v);
        }
        if (v.isShown() && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(findAll(((ViewGroup) v).getChildAt(i), words));
            }
        }
        return all;
    }

    /** Taps the words as a finger would: the row or button around them takes the tap. */
    protected void tap(Activity activity, String words) {
        View v = find(activity.getWindow().getDecorView(), words);
        assertNotNull("shown: " + words + "\n" + texts(activity), v);
        tap(v);
    }

    protected void tap(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners()) {
                click(c);
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                idle(300);
                return;
            }
        }
        click(v);
    }

    /** Opens the screen the app asked for, with the intent it built, and checks its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("a screen was opened (toast: " + toast() + ")", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = start(type, next);
        idle(1000);
        return activity;
    }

    protected static void assertShows(Activity activity, String... words) {
        String shown = texts(activity);
        for (String w : words) {
            assertTrue("shows " + w + " in\n" + shown, shown.contains(w));
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the steps while the back end answers every operation with an error, then restores it. */
    protected void whileBackEndRefuses(Runnable steps) throws IOException {
        File empty = Files.createTempDirectory("no-data").toFile();
        BackEndServer.start(PORT, empty);
        try {
            steps.run();
        } finally {
            BackEndServer.start(PORT);
            empty.delete();
        }
    }
}
