package cn.fenritor.android.index;

import org.junit.Test;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;

public class WelcomeTest extends ScreenTestBase {

    /** A guest is led from the welcome screen to the company login once the adverts are asked for. */
    @Test
    public void guestGoesToCompanyLogin() {
        start(WelcomeActivity.class);
        next(B2GEntryActivity.class);
    }
}
