package cn.fenritor.android.approval;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.vip.ui.gzby.R;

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

    /** A new application of my own to 杭州 with the reason and budget, sent to the approver offered: its number. */
    protected String sendApplication(String reason, String budget) {
        TravelAndApprovalAddApplyActivity apply = start(TravelAndApprovalAddApplyActivity.class);
        ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText(reason);
        click(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        shadowOf(apply).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("CURRENT_CITYS", city("杭州", "HGH")));
        ((EditText) apply.findViewById(R.id.travelandapproval_budget_edit)).setText(budget);
        idle(1000);
        click(tappable(apply, "立即送审"));
        tap(dialog(), "立即送审");
        Intent open = next(TravelAndApprovalApplyDeatilActivity.class);
        start(TravelAndApprovalApplyDeatilActivity.class, open);
        settle();
        tap(dialog(), "送审");
        waitForToast("送审成功!");
        return open.getStringExtra("ddbh");
    }

    protected static ArrayList<CityContent> city(String name, String code) {
        CityContent city = new CityContent();
        city.setCityName(name);
        city.setCityCode(code);
        return new ArrayList<>(Arrays.asList(city));
    }
}
