package cn.fenritor.android.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the login, home and member-centre tests share: a company traveller logged in, typing, tapping
 * what shows a text, the screen asked for next, and an operation that the back end answers otherwise
 * than its data file does (a refusal, another list). A tall phone, so that a list shows all of a
 * short answer.
 */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class MemberTestSupport extends ScreenTestBase {

    private File answers;

    /** The JVM outlives the app between tests: no one is logged in when a test begins. */
    @Before
    public void loggedOut() {
        CacheLoginMemberInfo.cancellationLogin(null);
    }

    /**
     * Logs a company traveller in from a plain screen as the login screen does: the travel card first,
     * then the login with it (remembered for the next start).
     */
    protected void login() {
        loadDatabase();
        MemberLoginRequest request = new MemberLoginRequest();
        request.setYhm("zhangsan");
        request.setYhmm("123456");
        MemberLoginLogic.getLoginMember(Robolectric.buildActivity(Activity.class).setup().get(), false, request, "B2G", null, null);
        waitFor("login", CacheLoginMemberInfo::isLogin);
        idle(500);
        shadowOf(app).clearNextStartedActivities();
    }

    /** From now on the back end answers the operation with this text instead of its data file. */
    protected void answer(String service, String json) throws IOException {
        if (answers == null) {
            answers = Files.createTempDirectory("answers").toFile();
            File[] files = new File(BackEndServer.DEFAULT_DATA_DIR).listFiles();
            for (File f : files) {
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

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view (the row or button) that shows just the text. */
    protected void tap(View root, String text) {
        click(tappable(root, text));
    }

    protected void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static View tappable(View root, String text) {
        View v = shown(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view that shows just the text. */
    protected static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
                return v;
            }
        }
        throw new AssertionError("shown nowhere: " + text);
    }

    /** The view with the id in the same row (the nearest enclosing view that holds one) as the text shown. */
    protected static View inRowOf(View root, String text, int id) {
        View v = shown(root, text);
        while (v.findViewById(id) == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** The screen the app asks for next, once it does. */
    protected Intent next() {
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    protected Intent next(Class<? extends Activity> expected) {
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void assertShows(Activity activity, String... texts) {
        String shown = texts(activity);
        for (String text : texts) {
            assertTrue("shows " + text + " in:\n" + shown, shown.contains(text));
        }
    }

    protected static void assertShows(android.app.Dialog dialog, String... texts) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        for (String text : texts) {
            assertTrue("shows " + text + " in:\n" + out, out.toString().contains(text));
        }
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
