package cn.fenritor.android.ticket;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.index.activity.IndexActivity;

/** Steps shared by the ticket and travel job tests: a logged-in company traveller. */
public abstract class JobsTestBase extends ScreenTestBase {

    /** Logs 张三 in (B2G), a traveller with a valid ID card, as the booking forms check it. */
    protected void traveller() {
        login(IndexActivity.class, "张三");
    }
}
