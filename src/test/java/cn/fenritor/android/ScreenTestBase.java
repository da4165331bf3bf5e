package cn.fenritor.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.vip.ui.gzby.R;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the app under Robolectric with the stand-in back end (stubs/server) on
 * the port that the build gives (-Dbackend.port; the tests' JVM also takes it as its HTTP proxy), the
 * permissions a user grants, a tall phone's screen (so that a list shows all of a short answer), and
 * the steps a user takes: log in, start a screen, wait, tap what shows a text, type, read, follow the
 * app to its next screen. A test may have the back end answer an operation otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public abstract class ScreenTestBase {

    /** The build's port, one further for each test JVM that runs beside the first (-Dbackend.fork). */
    protected static final int PORT = Integer.getInteger("backend.port", BackEndServer.DEFAULT_PORT)
            + Integer.getInteger("backend.fork", 1) - 1;

    static {
        System.setProperty("http.proxyPort", String.valueOf(PORT));
    }

    /** The data the stand-in answers from for this class's tests. */
    private static File dataDir;

    protected Application app;

    /** This test's copy of the data, with some answers replaced; null while the usual data serve. */
    private File answers;

    @BeforeClass
    public static void startBackEnd() throws IOException {
        serveFrom(new File(System.getProperty("backend.data", BackEndServer.DEFAULT_DATA_DIR)));
    }

    @AfterClass
    public static void stopBackEnd() {
        BackEndServer.stop();
    }

    /** From now on the class's tests are answered from this data dir (e.g. a copy whose dates follow the calendar). */
    protected static void serveFrom(File data) throws IOException {
        dataDir = data;
        BackEndServer.start(PORT, dataDir);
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
        // A fresh start knows no position yet (an earlier test's app left one in memory).
        VeApplication.mlatitude = 0;
        VeApplication.mlontitude = 0;
        VeApplication.nearPlaceResponse = null;
        // nor the day last searched for
        CacheData.startdate = null;
    }

    /**
     * Each test meets a stand-in that remembers no earlier test's requests (an order's detail that
     * names its booking, ${SERVICE:name}, shows the fixed order until the test books one).
     */
    @Before
    public void freshBackEnd() throws IOException {
        BackEndServer.start(PORT, dataDir);
    }

    /** The position a test gave (LocationClient.setFix) is gone when it ends. */
    @After
    public void noFix() {
        LocationClient.clearFix();
    }

    // ---------------------------------------------------------------- the back end

    /**
     * From now on, until the test ends or {@link #usualAnswers}, the back end answers the operation
     * with this text instead of its data file (null: as an operation with no data, sts "-1"): the
     * stand-in is restarted on the same port over a copy of its data with that file replaced.
     */
    protected void answer(String service, String json) throws IOException {
        if (answers == null) {
            File copy = Files.createTempDirectory("standin-answers").toFile();
            for (File f : dataDir.listFiles()) {
                Files.copy(f.toPath(), new File(copy, f.getName()).toPath());
            }
            serveAnswers(copy);
        }
        File file = new File(answers, service + ".json");
        if (json == null) {
            file.delete();
        } else {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** From now on, until the test ends or {@link #usualAnswers}, every operation is refused (sts "-1"). */
    protected void answerNothing() throws IOException {
        serveAnswers(Files.createTempDirectory("standin-nothing").toFile());
    }

    private void serveAnswers(File dir) throws IOException {
        usualAnswers();
        answers = dir;
        BackEndServer.start(PORT, answers);
    }

    /** Back to the stand-in's own answers. */
    @After
    public void usualAnswers() throws IOException {
        if (answers != null) {
            BackEndServer.start(PORT, dataDir);
            for (File f : answers.listFiles()) {
                f.delete();
            }
            answers.delete();
            answers = null;
        }
    }

    /** The fields that the app last posted to the operation, whichever file answered it, as the stand-in read them ("a.b" for b in a). */
    @SuppressWarnings("unchecked")
    protected static java.util.Map<String, String> posted(String service) throws ReflectiveOperationException {
        Field posts = BackEndServer.class.getDeclaredField("posts");
        posts.setAccessible(true);
        List<java.util.Map<String, String>> own = ((java.util.Map<String, List<java.util.Map<String, String>>>) posts.get(null)).get(service);
        return own == null ? null : own.get(own.size() - 1);
    }

    /** What the back end answers to the operation now. */
    protected String data(String service) throws IOException {
        File file = new File(answers != null ? answers : dataDir, service + ".json");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the app's start and login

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

    /**
     * Logs a company traveller in (B2G) through the app's own login, as the login screen does: the
     * travel card first, then the login with it; returns once the member and the loads that follow a
     * login (company settings, parameters, frequent travellers ...) have arrived. A member an earlier
     * test left in memory is dropped first.
     */
    protected void loginB2G(Activity from, String account) {
        CacheLoginMemberInfo.setVipMember(null);
        MemberLoginRequest request = new MemberLoginRequest();
        request.setYhm(account);
        request.setYhmm("123456");
        MemberLoginLogic.getLoginMember(from, false, request, "B2G", null, null);
        waitFor("login", CacheLoginMemberInfo::isLogin);
        settle();
    }

    /**
     * Logs a personal member in (B2C) through the app's own login (MemberLoginLogic.doLogin, as the
     * personal login screen does); returns once the member and the loads that follow have arrived.
     */
    protected void loginB2C(Activity from, String account) {
        CacheLoginMemberInfo.setVipMember(null);
        MemberLoginRequest request = new MemberLoginRequest();
        request.setYhm(account);
        request.setYhmm("123456");
        MemberLoginLogic.doLogin(request, 0, from, "B2C", success -> { });
        waitFor("login", CacheLoginMemberInfo::isLogin);
        settle();
    }

    /**
     * A fresh start of the app (no member in memory, the bundled databases loaded) on a screen of
     * this class (the welcome screen, left once it has done its start; the home; Activity.class: none
     * but a plain one), then the traveller logged in from a plain screen, which stays open for the
     * answers, and no screen asked for yet.
     */
    protected void login(Class<? extends Activity> from, String account) {
        CacheLoginMemberInfo.setVipMember(null);
        loadDatabase();
        if (from != Activity.class) {
            Activity screen = start(from);
            if (from == WelcomeActivity.class) {
                screen.finish();
                idle(300);
            }
        }
        loginB2G(Robolectric.buildActivity(Activity.class).setup().get(), account);
        shadowOf(app).clearNextStartedActivities();
    }

    /** The launcher, then the company login with the account typed in and 登录 tapped: the home. */
    protected IndexActivity companyHome(String account) {
        loadDatabase();
        clearTravellers();
        start(WelcomeActivity.class);
        B2GEntryActivity login = follow(B2GEntryActivity.class);
        type(login, R.id.ed_username, account);
        type(login, R.id.ed_password, "123456");
        click(login.findViewById(R.id.login_submit));
        return follow(IndexActivity.class);
    }

    /**
     * The app started anew after a logout (as the settings' 退出登录 leaves it: no member in memory,
     * no stored password), without the travellers an earlier test's booking left in memory.
     */
    protected static void clearTravellers() {
        CacheLoginMemberInfo.cancellationLogin(null);
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2C", "");
        if (CacheData.Contacts != null) {
            CacheData.Contacts.clear();
        }
    }

    // ---------------------------------------------------------------- time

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

    /**
     * Lets real and looper time pass together, so network answers and delayed posts both arrive;
     * while a request is on its way, the app's clock stands (an answer takes no time of the app's,
     * however slow the machine), so the app's own time-outs don't fire before the stand-in answers.
     */
    protected void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (requestsOnTheirWay()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
    }

    private static boolean requestsOnTheirWay() {
        for (ThreadPoolExecutor pool : httpPools()) {
            if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                return true;
            }
        }
        return false;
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

    /** Waits until the requests the app has sent to the back end are answered and the answers handled. */
    protected void settle() {
        waitFor("the app's requests answered", () -> !requestsOnTheirWay() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static List<ThreadPoolExecutor> pools;

    /** The thread pools that xUtils runs the app's requests on. */
    private static List<ThreadPoolExecutor> httpPools() {
        if (pools != null) {
            return pools;
        }
        pools = new ArrayList<>();
        try {
            for (String name : new String[]{"HTTP_EXECUTOR", "CACHE_EXECUTOR"}) {
                Field field = HttpTask.class.getDeclaredField(name);
                field.setAccessible(true);
                pools.add(((PriorityExecutor) field.get(null)).getThreadPoolExecutor());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return pools;
    }

    // ---------------------------------------------------------------- the next screen

    /** The next screen the app asked for (after any that has no component, such as a permission request), or null. */
    protected Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The screen the app asks for next, once it does. */
    protected Intent next() {
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The screen the app asks for next, once it does, checked to be of the type given. */
    protected Intent next(Class<? extends Activity> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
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

    /** Opens the screen the app asks for next (checked to be of the type given) with the intent it built, once its loads have arrived. */
    protected <T extends Activity> T follow(Class<T> type) {
        T activity = start(type, next(type));
        settle();
        return activity;
    }

    // ---------------------------------------------------------------- reading the screen

    /** The text that a screen shows, one view a line. */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (TextView v : shownTexts(root, new ArrayList<TextView>())) {
            if (v.getText().length() > 0) {
                out.append(v.getText()).append('\n');
            }
        }
        return out.toString();
    }

    private static List<TextView> shownTexts(View v, List<TextView> out) {
        if (!v.isShown()) {
            return out;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    protected static void assertShows(Activity activity, String... texts) {
        assertShows(texts(activity), texts);
    }

    protected static void assertShows(Dialog dialog, String... texts) {
        assertShows(texts(dialog), texts);
    }

    private static void assertShows(String shown, String... texts) {
        for (String text : texts) {
            assertTrue("shows " + text + " in:\n" + shown, shown.contains(text));
        }
    }

    /** Waits until the screen shows all the texts. */
    protected void waitShows(final Activity activity, final String... texts) {
        for (final String text : texts) {
            try {
                waitFor("shown: " + text, () -> texts(activity).contains(text));
            } catch (AssertionError e) {
                throw new AssertionError(e.getMessage() + " in:\n" + texts(activity));
            }
        }
    }

    /** Taps a screen's submit button (it takes one tap a second) and expects it refused with this toast. */
    protected void submitRefused(Activity screen, int button, String why) {
        idle(1000);
        click(screen.findViewById(button));
        assertEquals(why, toast());
        assertFalse(screen.isFinishing());
    }

    /** The latest toast's text, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(final String text) {
        waitFor("toast " + text + " (latest: " + toast() + ")", () -> text.equals(toast()));
    }

    /** The dialog the app showed last. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return dialog;
    }

    /**
     * The shown text views, in screen order, whose whole text is this (leading and trailing spaces
     * aside), or if there are none, those whose text contains it.
     */
    protected static List<TextView> showing(View root, String text) {
        List<TextView> whole = new ArrayList<>();
        List<TextView> part = new ArrayList<>();
        for (TextView v : shownTexts(root, new ArrayList<TextView>())) {
            String shown = v.getText().toString();
            if (shown.equals(text) || shown.trim().equals(text.trim())) {
                whole.add(v);
            } else if (shown.contains(text)) {
                part.add(v);
            }
        }
        return whole.isEmpty() ? part : whole;
    }

    /** The first shown view that shows the text (see {@link #showing}). */
    protected static TextView shown(View root, String text) {
        List<TextView> found = showing(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("shown nowhere: " + text + " in:\n" + texts(root));
        }
        return found.get(0);
    }

    protected static TextView shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    protected static TextView shown(Dialog dialog, String text) {
        return shown(dialog.getWindow().getDecorView(), text);
    }

    /** The last shown view that shows the text (a screen's bottom button whose word shows above it too). */
    protected static TextView shownLast(View root, String text) {
        List<TextView> found = showing(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("shown nowhere: " + text + " in:\n" + texts(root));
        }
        return found.get(found.size() - 1);
    }

    /** The view with the id in the same row (the nearest enclosing view that holds one) as the text shown. */
    protected static View inRowOf(View root, String text, int id) {
        View v = shown(root, text);
        while (v.findViewById(id) == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** The day cell of the date, among the months the calendar shows. */
    protected static View day(CalendarActivity calendar, Calendar date) {
        ListView months = calendar.findViewById(R.id.calendar_picker_view);
        String label = date.get(Calendar.YEAR) + "年" + (date.get(Calendar.MONTH) + 1) + "月";
        for (int i = 0; i < months.getChildCount(); i++) {
            ViewGroup month = (ViewGroup) months.getChildAt(i);
            if (label.equals(((TextView) month.getChildAt(0)).getText().toString())) {
                return tappable(month, String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
            }
        }
        throw new AssertionError("month not shown: " + label);
    }

    // ---------------------------------------------------------------- acting on the screen

    protected void click(View view) {
        assertTrue("shown: " + view, view.isShown());
        view.performClick();
        idle(300);
    }

    /**
     * The view that a finger on this one taps: itself or the nearest around it that takes clicks (is
     * clickable or has a click listener), or a list row.
     */
    protected static View tappable(View view) {
        View v = view;
        while (!takesClicks(v) && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean takesClicks(View v) {
        return v.isClickable() || v.hasOnClickListeners();
    }

    /** The tappable view (the row or button) that shows the text. */
    protected static View tappable(View root, String text) {
        return tappable(shown(root, text));
    }

    protected static View tappable(Activity activity, String text) {
        return tappable(activity.getWindow().getDecorView(), text);
    }

    protected static View tappable(Dialog dialog, String text) {
        return tappable(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the view as a finger does: a clickable view around it takes the tap, else the list row it is in. */
    protected void tap(View view) {
        View v = tappable(view);
        if (!takesClicks(v) && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            idle(300);
        } else {
            click(v);
        }
    }

    /** Taps the first view that shows the text. */
    protected void tap(View root, String text) {
        tap(shown(root, text));
    }

    protected void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the last view that shows the text. */
    protected void tapLast(Activity activity, String text) {
        tap(shownLast(activity.getWindow().getDecorView(), text));
    }

    /** Picks the list row that shows the text, as a finger on the row does (a row with its own listener in a list that takes no item clicks gets a click). */
    protected void tapRow(View root, String text) {
        for (View v : showing(root, text)) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                if (list.getOnItemClickListener() == null && takesClicks(v)) {
                    click(v);
                } else {
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    idle(300);
                }
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + texts(root));
    }

    protected void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    protected void tapRow(Dialog dialog, String text) {
        tapRow(dialog.getWindow().getDecorView(), text);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A photo of this size on the phone: its path, as the photo picker gives it. */
    protected static String photo(int width, int height) throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
