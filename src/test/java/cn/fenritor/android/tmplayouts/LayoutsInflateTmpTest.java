package cn.fenritor.android.tmplayouts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import cn.fenritor.vip.ui.gzby.R;

/** Temporary check (not to be committed): inflates each listed layout and prints what fails. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTmpTest {
    @Test
    public void inflateAll() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(android.R.style.Theme_Light_NoTitleBar);
        List<String> names = Files.readAllLines(Paths.get(System.getProperty("layouts.list", "/tmp/lay_mine.txt")));
        int ok = 0, bad = 0;
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            n = n.trim();
            if (n.isEmpty()) continue;
            int id;
            try {
                id = R.layout.class.getField(n).getInt(null);
            } catch (NoSuchFieldException e) { continue; }
            try {
                View v = LayoutInflater.from(a).inflate(id, new FrameLayout(a), false);
                v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                ok++;
            } catch (Throwable t) {
                bad++;
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                sb.append("FAIL ").append(n).append(": ").append(c).append(" @ ").append(c.getStackTrace().length > 0 ? c.getStackTrace()[0] : "").append('\n');
            }
        }
        Files.write(Paths.get("/tmp/la/inflate.txt"), (sb + "ok=" + ok + " bad=" + bad + "\n").getBytes("UTF-8"));
    }
}
