package cn.fenritor.android.hotel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the hotel tests share: a company traveller logged in, the screen a tap opens, and
 * finding what a screen shows. A tall phone's screen, so that a list shows all of a short answer.
 */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class HotelTestSupport extends ScreenTestBase {

    private File answers;

    /** Logs 张三 in (the name a guest must have: Chinese, or English as 姓/名) with an empty hotel search. */
    protected void login() {
        login("张三");
    }

    protected void login(String name) {
        loadDatabase();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CacheLoginMemberInfo.setVipMember(null); // else the login of an earlier test counts at once
        loginB2G(home, name);
        HotelCache.getInstance().cleanAllData();
        // the travellers an earlier test left, which a new start of the app would not have
        if (CacheData.Contacts != null) {
            CacheData.Contacts.clear();
        }
        shadowOf(app).clearNextStartedActivities();
    }

    /** From now on the back end answers the operation with this text instead of its data file. */
    protected void backEndAnswers(String service, String json) throws IOException {
        if (answers == null) {
            answers = Files.createTempDirectory("hotel-answers").toFile();
            for (File f : new File(BackEndServer.DEFAULT_DATA_DIR).listFiles()) {
                Files.copy(f.toPath(), new File(answers, f.getName()).toPath());
            }
            BackEndServer.start(PORT, answers);
        }
        Files.write(new File(answers, service + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void usualAnswers() throws IOException {
        if (answers != null) {
            BackEndServer.start(PORT);
            answers = null;
        }
    }

    /** The screen the last tap asked for, checked to be of the type given. */
    protected Intent next(Class<? extends Activity> type) {
        final Intent[] next = new Intent[1];
        waitFor("a screen opened", () -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the screen the intent names, as the system does for the caller's startActivity. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a picker's answer back to the screen that asked for it. */
    protected void answer(Activity caller, Intent request, Activity picker) {
        assertTrue("the picker closed", picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(300);
    }

    protected void waitShows(final Activity activity, final String text) {
        waitFor("shown: " + text, () -> texts(activity).contains(text));
    }

    protected static void assertShows(Activity activity, String... wanted) {
        String shown = texts(activity);
        for (String w : wanted) {
            assertTrue("shown: " + w + " in\n" + shown, shown.contains(w));
        }
    }

    /** The tappable view (the row or button) that shows just the text, in the view tree given. */
    protected static View tappable(View root, String text) {
        View first = null;
        for (View v : withText(root, text)) {
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return v;
            }
            first = first == null ? v : first;
        }
        if (first != null) {
            return first;
        }
        throw new AssertionError("shown nowhere: " + text);
    }

    protected static View tappable(Activity activity, String text) {
        return tappable(activity.getWindow().getDecorView(), text);
    }

    protected static View tappable(Dialog dialog, String text) {
        return tappable(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the row or button that shows just the text; a list row that has no listener of its own is picked as an item. */
    protected void tap(Activity activity, String text) {
        View v = tappable(activity, text);
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            idle(300);
        } else {
            click(v);
        }
    }

    /** The text that a dialog shows, one view a line. */
    protected static String shown(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        ArrayList<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append(((TextView) v).getText()).append('\n');
            }
        }
        return out.toString();
    }

    private static void collect(View v, ArrayList<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Picks the item that shows the text in a dialog's list, as a tap on that row does. */
    protected void choose(Dialog dialog, String text) {
        View row = tappable(dialog, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(300);
    }

    /** The last (front-most) shown view with exactly the text. */
    private static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> exact = new ArrayList<>();
        for (View v : found) {
            if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                exact.add(0, v);
            }
        }
        return exact;
    }
}
