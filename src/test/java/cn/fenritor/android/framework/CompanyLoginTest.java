/*
 * Covers the company login screen: the account is checked first, then the password, and a valid
 * pair leads to the home screen. It also checks that the logged-in member is cached with the name
 * entered.
 */
package cn.fenritor.android.framework;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.android.ScreenTestBase;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company login screen that the welcome screen leads a guest to: account and password, then home. */
public class CompanyLoginTest extends ScreenTestBase {

    @Test
    public void travellerLogsInWithAccountAndPassword() {
        // The bundled data is loaded before the login screen starts.
        loadDatabase();
        B2GEntryActivity login = start(B2GEntryActivity.class);
        assertTrue(texts(login).contains("企业用户登录"));
        EditText account = login.findViewById(R.id.ed_username);
        EditText password = login.findViewById(R.id.ed_password);
        // Both fields are cleared first, so the checks start from empty whatever the screen fills
        // in.
        account.setText("");
        password.setText("");
        click(login.findViewById(R.id.login_submit));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        account.setText("lisi");
        click(login.findViewById(R.id.login_submit));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("123456");
        click(login.findViewById(R.id.login_submit));
        // A one-element array lets the lambda keep the last intent it saw, since a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // The home screen starts only after the login answer, so the check repeats until an
        // IndexActivity intent has been started.
        waitFor("the home screen", () -> (next[0] = nextStarted()) != null
                && IndexActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // the member now cached is the one this screen logged in
        assertTrue(CacheLoginMemberInfo.isLogin());
        // The cached member's xm is the account name typed, lisi.
        assertEquals("lisi", CacheLoginMemberInfo.getVipMember().getXm());
    }
}
