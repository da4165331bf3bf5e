package cn.fenritor.android.train;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The train and airport service tests' steps: the stand-in answers from a copy of its data in which
 * the sample trips (written on {@link #DATA_DAY}) move with the calendar, so a departure "tomorrow"
 * stays tomorrow; a test may answer one operation its own way; a company traveller signs in; taps on
 * rows, dialogs and texts.
 */
public abstract class TrainTestBase extends ScreenTestBase {

    static final String DATA_DAY = "2026-12-14";
    private static final Pattern DATE = Pattern.compile("20[2-9]\\d-\\d\\d-\\d\\d");
    private static File dataDir;
    private final Set<String> answered = new HashSet<String>();

    @BeforeClass
    public static void serveDataOfToday() throws IOException {
        long shift = ChronoUnit.DAYS.between(LocalDate.parse(DATA_DAY), LocalDate.now());
        dataDir = Files.createTempDirectory("standin-data").toFile();
        for (File f : new File(BackEndServer.DEFAULT_DATA_DIR).listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (f.getName().startsWith("TRAIN_") || f.getName().startsWith("AIRSER_")) {
                StringBuffer moved = new StringBuffer();
                Matcher m = DATE.matcher(text);
                while (m.find()) {
                    m.appendReplacement(moved, LocalDate.parse(m.group()).plusDays(shift).toString());
                }
                text = m.appendTail(moved).toString();
            }
            Files.write(new File(dataDir, f.getName()).toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        BackEndServer.start(PORT, dataDir);
    }

    /** What the stand-in answers to the operation now. */
    protected static String data(String service) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, service + ".json").toPath()), StandardCharsets.UTF_8);
    }

    /** The answer with the first field of this name set to the value. */
    protected static String with(String json, String field, String value) {
        return json.replaceFirst("\"" + field + "\": \"[^\"]*\"", "\"" + field + "\": \"" + value + "\"");
    }

    /** Answers the operation with this text for the rest of the test. */
    protected void answer(String service, String json) throws IOException {
        if (answered.add(service)) {
            Files.copy(new File(dataDir, service + ".json").toPath(), new File(dataDir, service + ".saved").toPath());
        }
        Files.write(new File(dataDir, service + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void restoreAnswers() throws IOException {
        for (String service : answered) {
            File saved = new File(dataDir, service + ".saved");
            Files.write(new File(dataDir, service + ".json").toPath(), Files.readAllBytes(saved.toPath()));
            saved.delete();
        }
        answered.clear();
    }

    /** The app as the welcome screen leaves it, and 张三 of the demo company signed in. */
    protected void signIn() {
        loadDatabase();
        VeApplication.init_baiduMap();
        // the member of an earlier test stays in memory; sign in afresh
        CacheLoginMemberInfo.setVipMember(null);
        loginB2G(start(IndexActivity.class), "张三");
        // The stand-in's login answer gives the traveller's certificate an airline code ("NI")
        // and a number with a wrong check digit; the booking screens take the ID card by the
        // app's own code (1003401) and check the number.
        ZJDX id = CacheLoginMemberInfo.getVipMember().getZjjh().get(0);
        id.setZjlx("1003401");
        id.setZjhm("110101199001010007");
    }

    /** The next screen that the app starts (waiting for it), opened with the intent it gave. */
    protected <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor("a screen is started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = nextStarted();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return start(type, started[0]);
    }

    protected void waitShown(final Activity a, final String text) {
        waitFor("shown: " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(a).contains(text);
            }
        });
    }

    /** The shown text view whose text is exactly this. */
    protected static TextView text(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("shown: " + text, found);
        return found;
    }

    protected static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows this text. */
    protected void tapRow(Activity a, String text) {
        tapRow(text(a, text));
    }

    protected void tapRow(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        if (list.getOnItemClickListener() != null) {
            list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
            idle(300);
        } else {
            click(row);
        }
    }

    /** The first list that the screen shows. */
    protected static ListView list(Activity a) {
        ListView list = firstList(a.getWindow().getDecorView());
        assertNotNull("a list is shown", list);
        return list;
    }

    private static ListView firstList(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return dialog;
    }

    /** The text the dialog shows, one view a line. */
    protected static String dialogText() {
        StringBuilder out = new StringBuilder();
        collect(dialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected void tapInDialog(String text) {
        click(text(dialog().getWindow().getDecorView(), text));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
