package cn.fenritor.android.member;

import android.app.Activity;

import org.junit.Before;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;

/** What the login, home and member-centre tests share: no one logged in when a test begins, and 张三's account logged in. */
public abstract class MemberTestSupport extends ScreenTestBase {

    /** The JVM outlives the app between tests: no one is logged in when a test begins. */
    @Before
    public void loggedOut() {
        CacheLoginMemberInfo.cancellationLogin(null);
    }

    /** Logs a company traveller in from a plain screen as the login screen does. */
    protected void login() {
        login(Activity.class, "zhangsan");
    }
}
