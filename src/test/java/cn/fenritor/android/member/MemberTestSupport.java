package cn.fenritor.android.member;

import android.app.Activity;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import server.BackEndServer;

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

    /** The latest post of the operation, whichever file answered it (a delete, xglx D, is answered by SERVICE@D.json). */
    @SuppressWarnings("unchecked")
    protected static Map<String, String> latestPost(String service) throws ReflectiveOperationException {
        Field posts = BackEndServer.class.getDeclaredField("posts");
        posts.setAccessible(true);
        List<Map<String, String>> own = ((Map<String, List<Map<String, String>>>) posts.get(null)).get(service);
        return own == null ? null : own.get(own.size() - 1);
    }
}
