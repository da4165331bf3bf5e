/*
 * Starts the local back-end server on the port from the `backend.port` system property, or
 * `BackEndServer.DEFAULT_PORT` when that property is unset, and points the app's settings at it.
 * It launches the package's launcher activity through Robolectric, then polls until that screen
 * starts an explicit activity, and builds that activity. Once the second screen has had time to
 * load, it prints every shown non-empty `TextView` depth-first and renders the decor view to
 * `target/start.png`. The server is stopped in `finally`, so a failed run still frees the port.
 */
package cn.fenritor.android.index;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import server.BackEndServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stand-in back end, launches the app from its manifest's launcher entry, lets
 * the welcome countdown run on to the next screen, prints the text that screen shows and saves a
 * PNG of it (target/start.png). Run with the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // `Integer.getInteger` falls back to the default when the property is missing or not a
        // number.
        int port = Integer.getInteger("backend.port", BackEndServer.DEFAULT_PORT);
        BackEndServer.start(port);
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    cn.fenritor.vip.ui.gzby.Manifest.permission.JPUSH_MESSAGE);
            // The settings file names the stand-in's default port; this run's stand-in may use another.
            SharedPreferencesUtils.put(PropertiesUtil.NAMESPACE, "http://127.0.0.1:" + port);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity welcome = launch(launch);
            System.out.println("== " + welcome.getClass().getSimpleName());
            Intent next = null;
            // Each round sleeps 100 ms of real time, letting other threads reach the server, and
            // advances the paused main looper by 100 ms; 150 rounds give the welcome screen about
            // 15 s in both clocks.
            for (int i = 0; i < 150 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
                // An intent with no component is an implicit request the test cannot build an
                // activity for, so it is printed and dropped and the loop keeps waiting.
                if (next != null && next.getComponent() == null) {
                    System.out.println("== asked: " + next.getAction());
                    next = null;
                }
            }
            // Reached only when all 150 rounds end without an explicit intent.
            if (next == null) {
                throw new AssertionError("the welcome screen led nowhere");
            }
            Activity shown = launch(next);
            // Thirty more rounds, about 3 s, give the second screen time to fill itself before it
            // is read.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== " + shown.getClass().getSimpleName());
            View root = shown.getWindow().getDecorView();
            print(root);
            // The bitmap takes the decor view's laid-out size; `NATIVE` graphics mode makes `draw`
            // produce real pixels rather than an empty canvas.
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            // The path is relative to the working directory, so `target` must already exist there
            // or the stream fails to open.
            try (FileOutputStream o = new FileOutputStream("target/start.png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("== saved target/start.png");
        } finally {
            BackEndServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Stops at any view that is not shown; `isShown` is false when an ancestor is hidden, so a
     * hidden layout's whole subtree is skipped.
     */
    private static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        // Every `TextView` subclass, buttons and edit boxes included, prints its text here.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
