package cn.fenritor.android.commonly;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.fenritor.android.ScreenTestBase;

import static org.junit.Assert.assertTrue;

/** What the shared screens' tests use: finding the view that shows a text, and a tall phone's screen so short lists show whole. */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class CommonlyTestSupport extends ScreenTestBase {

    /** The view shown in the view tree given that shows just the text. */
    protected static TextView shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
                return (TextView) v;
            }
        }
        throw new AssertionError("shown nowhere: " + text);
    }

    /** The tappable view (the row or button) that shows just the text, in the view tree given. */
    protected static View tappable(View root, String text) {
        View v = shown(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view of id in the same row (or part) of the screen as the text. */
    protected static View besides(View root, String text, int id) {
        View v = shown(root, text);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    protected static View tappable(Activity activity, String text) {
        return tappable(activity.getWindow().getDecorView(), text);
    }

    protected static View tappable(Dialog dialog, String text) {
        return tappable(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the row of a list (in a dialog's or screen's view tree) that shows just the text. */
    protected static void pickRow(View root, String text) {
        View child = shown(root, text);
        while (!(child.getParent() instanceof AdapterView)) {
            child = (View) child.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) child.getParent();
        int position = list.getPositionForView(child);
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
    }

    protected static void assertShows(Activity activity, String... texts) {
        String shown = texts(activity);
        for (String text : texts) {
            assertTrue("shows " + text + " in:\n" + shown, shown.contains(text));
        }
    }
}
