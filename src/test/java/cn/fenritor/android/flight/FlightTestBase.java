package cn.fenritor.android.flight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.index.activity.IndexActivity;
import server.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Steps shared by the flight, flight status and check-in tests: a company traveller (张三) logged
 * in, finding and tapping what a screen shows, following the app to its next screen, and a back
 * end whose answer to one operation a test changes (the server's state after an action, or an
 * error answer). The screen is tall, so that a list shows all the rows of the stand-in's answers.
 */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class FlightTestBase extends ScreenTestBase {

    /** The order that the stand-in's data files describe (list, detail, refund, change). */
    protected static final String ORDER = "JP2706180001";

    private Path changedData;

    /** Loads the bundled cities and logs 张三 in as the company login screen does. */
    protected void loginTraveller() {
        loadDatabase();
        loginB2G(start(IndexActivity.class), "张三");
    }

    /** The order detail screen of the stand-in's order, as the order list opens it. */
    protected FlightOrderDetailActivity openOrder(String ddbh) {
        ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
        FlightBookTicketInfo ticket = new FlightBookTicketInfo();
        ticket.setDdbh(ddbh);
        btks.add(ticket);
        FlightOrderDetailActivity detail = start(FlightOrderDetailActivity.class, new Intent().putExtra("BTKS", btks));
        waitForText(detail, ddbh);
        return detail;
    }

    /** The back end answers this operation with this JSON from now on, until the test ends. */
    protected void answer(String service, String json) throws IOException {
        if (changedData == null) {
            changedData = Files.createTempDirectory("flight-data");
            File[] files = dataDir().listFiles();
            for (File f : files) {
                Files.copy(f.toPath(), changedData.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.write(changedData.resolve(service + ".json"), json.getBytes(StandardCharsets.UTF_8));
        BackEndServer.start(PORT, changedData.toFile());
    }

    /** The stand-in's own data files, as BackEndServer.start(port) finds them. */
    protected static File dataDir() {
        return new File(System.getProperty("backend.data", BackEndServer.DEFAULT_DATA_DIR));
    }

    @After
    public void restoreBackEnd() throws IOException {
        if (changedData != null) {
            BackEndServer.start(PORT);
            changedData = null;
        }
    }

    /** Starts the screen that the app asked for last, with the intent it built. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitFor("the app to open " + expected.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (next[0] = nextStarted()) != null;
            }
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return start(expected, next[0]);
    }

    /** Waits until the screen shows this text. */
    protected void waitForText(final Activity activity, final String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text + "\n");
            }
        });
    }

    /** Taps the view that shows this text (the first one, or the last one on the screen). */
    protected void tap(Activity activity, String text, boolean last) {
        tap(activity.getWindow().getDecorView(), text, last);
    }

    protected void tap(View root, String text, boolean last) {
        TextView view = find(root, text, last);
        assertNotNull("shown: " + text, view);
        // The nearest view that reacts to a tap: one with a click listener, or a list row.
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                idle(300);
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        click(target == null ? view : target);
    }

    /** Taps the button of the dialog that the app showed last. */
    protected void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        tap(dialog.getWindow().getDecorView(), text, false);
    }

    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static TextView find(View v, String text, boolean last) {
        if (!v.isShown()) {
            return null;
        }
        TextView found = null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            found = (TextView) v;
            if (!last) {
                return found;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView inner = find(((ViewGroup) v).getChildAt(i), text, last);
                if (inner != null) {
                    found = inner;
                    if (!last) {
                        return found;
                    }
                }
            }
        }
        return found;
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
}
