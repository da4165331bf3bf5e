package cn.fenritor.android.train;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.BeforeClass;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import server.BackEndServer;

import static org.junit.Assert.assertNotNull;

/**
 * The train and airport service tests' steps: the stand-in answers from a copy of its data in which
 * the sample trips (written on {@link #DATA_DAY}) move with the calendar, so a departure "tomorrow"
 * stays tomorrow; a company traveller signs in; what the app posted; the list a screen shows.
 */
public abstract class TrainTestBase extends ScreenTestBase {

    static final String DATA_DAY = "2026-12-14";
    private static final Pattern DATE = Pattern.compile("20[2-9]\\d-\\d\\d-\\d\\d");

    @BeforeClass
    public static void serveDataOfToday() throws IOException {
        long shift = ChronoUnit.DAYS.between(LocalDate.parse(DATA_DAY), LocalDate.now());
        File dataDir = Files.createTempDirectory("standin-data").toFile();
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
        serveFrom(dataDir);
    }

    /** The answer with the first field of this name set to the value. */
    protected static String with(String json, String field, String value) {
        return json.replaceFirst("\"" + field + "\": \"[^\"]*\"", "\"" + field + "\": \"" + value + "\"");
    }

    /** The app as the welcome screen leaves it, and 张三 of the demo company signed in. */
    protected void signIn() {
        VeApplication.init_baiduMap();
        login(IndexActivity.class, "张三");
        // The stand-in's login answer gives the traveller's certificate an airline code ("NI")
        // and a number with a wrong check digit; the booking screens take the ID card by the
        // app's own code (1003401) and check the number.
        ZJDX id = CacheLoginMemberInfo.getVipMember().getZjjh().get(0);
        id.setZjlx("1003401");
        id.setZjhm("110101199001010007");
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
}
