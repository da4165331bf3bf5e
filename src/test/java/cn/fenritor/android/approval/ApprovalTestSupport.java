package cn.fenritor.android.approval;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the approval tests share: a company traveller logged in, and finding what a screen shows. The
 * screen is a tall phone's, so that a list shows all of a short answer.
 */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class ApprovalTestSupport extends ScreenTestBase {

    /** Logs in and loads the approval dictionaries (trip kinds, spend kinds ...) as the home screen does. */
    protected void login() {
        loadDatabase();
        // from a plain screen: the welcome screen would go on to the login screen by itself
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        loginB2G(home, "zhangsan");
        TaveAndapprovalBaseDataLogic.getBaseData(home);
        waitFor("the approval dictionaries", () -> ApprovalCache.getInstance().traveltype != null);
        shadowOf(app).clearNextStartedActivities();
    }

    /** The tappable view (the row or button) that shows just the text, in the view tree given. */
    protected static View tappable(View root, String text) {
        for (View v : withText(root, text)) {
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        throw new AssertionError("shown nowhere: " + text);
    }

    protected static View tappable(Activity activity, String text) {
        return tappable(activity.getWindow().getDecorView(), text);
    }

    protected static View tappable(Dialog dialog, String text) {
        return tappable(dialog.getWindow().getDecorView(), text);
    }

    /** Picks the item that shows the text in a dialog's list, as a tap on that row does. */
    protected void choose(Dialog dialog, String text) {
        View row = null;
        for (View v : withText(dialog.getWindow().getDecorView(), text)) {
            row = v;
        }
        if (row == null) {
            throw new AssertionError("no item " + text);
        }
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(300);
    }

    private static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> exact = new ArrayList<>();
        for (View v : found) {
            if (v.isShown() && v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
                exact.add(v);
            }
        }
        return exact;
    }

    protected static void assertShows(Activity activity, String... texts) {
        String shown = texts(activity);
        for (String text : texts) {
            assertTrue("shows " + text + " in:\n" + shown, shown.contains(text));
        }
    }
}
