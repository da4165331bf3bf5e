package cn.fenritor.android.index;

import android.content.Intent;

import org.junit.Test;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;

public class WelcomeTest extends ScreenTestBase {

    /** A guest is led from the welcome screen to the company login once the adverts are asked for. */
    @Test
    public void guestGoesToCompanyLogin() {
        start(WelcomeActivity.class);
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(B2GEntryActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
