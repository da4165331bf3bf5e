package cn.fenritor.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import server.BackEndServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the app under Robolectric with the stand-in back end (stubs/server) on
 * the port that the build gives (-Dbackend.port; the tests' JVM also takes it as its HTTP proxy), the
 * permissions a user grants, and the steps a user takes: start a screen, wait, tap, read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected static final int PORT = Integer.getInteger("backend.port", BackEndServer.DEFAULT_PORT);

    protected Application app;

    @BeforeClass
    public static void startBackEnd() throws IOException {
        BackEndServer.start(PORT);
    }

    @AfterClass
    public static void stopBackEnd() {
        BackEndServer.stop();
    }

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                cn.fenritor.vip.ui.gzby.Manifest.permission.JPUSH_MESSAGE);
        // The settings file names the stand-in's default port; this run's stand-in may use another.
        SharedPreferencesUtils.put(PropertiesUtil.NAMESPACE, "http://127.0.0.1:" + PORT);
        SharedPreferencesUtils.put(PropertiesUtil.WXXTFWDZ, "http://127.0.0.1:" + PORT);
    }

    /** Copies the bundled databases and loads their cities into the caches, as the welcome screen does. */
    protected void loadDatabase() {
        final boolean[] done = new boolean[1];
        DBManager.getInstence().checkDatabase(new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                CacheDatabaseLoader.getInstence().loadAllData();
                done[0] = true;
            }
        });
        assertTrue("databases copied", done[0]);
    }

    /** Starts a screen with the intent its caller gives, through create, start and resume. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(app, type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Lets real and looper time pass together, so network answers and delayed posts both arrive. */
    protected void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits (up to ten seconds) until the condition holds, and fails if it never does. */
    protected void waitFor(String what, Callable<Boolean> condition) {
        for (int i = 0; i < 200; i++) {
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception e) {
                // not yet
            }
            idle(50);
        }
        throw new AssertionError("never happened: " + what);
    }

    protected void click(View view) {
        assertTrue("shown: " + view, view.isShown());
        view.performClick();
        idle(300);
    }

    /** The next screen the app asked for (after any that has no component, such as a permission request). */
    protected Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The text that a screen shows, one view a line. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Logs a company traveller in through the app's own login (B2G), as the login screen does. */
    protected void loginB2G(Activity from, String account) {
        MemberLoginRequest request = new MemberLoginRequest();
        request.setYhm(account);
        request.setYhmm("123456");
        MemberLoginLogic.login(from, false, request, "B2G", null);
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CacheLoginMemberInfo.isLogin();
            }
        });
    }
}
