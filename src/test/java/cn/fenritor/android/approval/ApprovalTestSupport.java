package cn.fenritor.android.approval;

import android.app.Activity;
import android.view.View;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the approval tests share: a company traveller logged in with the approval dictionaries loaded. */
public abstract class ApprovalTestSupport extends ScreenTestBase {

    /** Logs in and loads the approval dictionaries (trip kinds, spend kinds ...) as the home screen does. */
    protected void login() {
        // from a plain screen: the welcome screen would go on to the login screen by itself
        login(Activity.class, "zhangsan");
        TaveAndapprovalBaseDataLogic.getBaseData(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get());
        waitFor("the approval dictionaries", () -> ApprovalCache.getInstance().traveltype != null);
        shadowOf(app).clearNextStartedActivities();
    }

    /** The view lies within its window, where a finger reaches it (not pushed below the screen's bottom). */
    protected static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " at " + at[1], view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }
}
