package cn.fenritor.android.member;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company login screen (B2GEntryActivity) as the welcome screen opens it for a guest. */
public class B2GLoginTest extends MemberTestSupport {

    /**
     * Account and password typed and sent lead home, logged in as that employee; the next start of the
     * app logs in again by itself with what the login stored, and goes straight home. Logged out in
     * the settings, the next start asks for the login again.
     */
    @Test
    public void loginByPasswordThenAutoLogin() throws Exception {
        loadDatabase();
        B2GEntryActivity login = start(B2GEntryActivity.class);
        assertShows(login, "企业用户登录", "账号密码登录", "验证码登录", "企业注册", "忘记密码");
        assertEquals("请输入账号", String.valueOf(((android.widget.EditText) login.findViewById(R.id.ed_username)).getHint()));
        View submit = login.findViewById(R.id.login_submit);
        assertFalse("nothing typed: login disabled", submit.isEnabled());
        type(login, R.id.ed_username, "zhangsan");
        type(login, R.id.ed_password, "trip2027");
        assertTrue(submit.isEnabled());
        click(submit);
        next(IndexActivity.class);
        assertEquals(Md5Encrypt.md5("trip2027"), posted("COMM_B2G_memberLogin").get("yhmm"));
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals("zhangsan", CacheLoginMemberInfo.getVipMember().getXm());
        assertEquals("B2G", VeApplication.getAppTravelType());
        IndexActivity home = start(IndexActivity.class);
        waitShows(home, "单据审批", "机票", "酒店");

        // the app started again: the member in memory is gone, the stored account is not
        CacheLoginMemberInfo.cancellationLogin(null);
        freshBackEnd(); // what the restart posts, not the login before it
        start(WelcomeActivity.class);
        next(IndexActivity.class);
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals("zhangsan", CacheLoginMemberInfo.getVipMember().getXm());
        assertEquals(Md5Encrypt.md5("trip2027"), posted("COMM_B2G_memberLogin").get("yhmm"));

        MemberCentSystemToolsActivity settings = start(MemberCentSystemToolsActivity.class);
        tap(settings, "退出登录");
        tap(dialog(), "确定");
        next(B2GEntryActivity.class);
        assertFalse(CacheLoginMemberInfo.isLogin());
        start(WelcomeActivity.class);
        next(B2GEntryActivity.class);
        assertFalse(CacheLoginMemberInfo.isLogin());
    }

    /** The code sent to the phone typed in, the traveller logs in by phone number. */
    @Test
    public void loginBySmsCode() throws Exception {
        loadDatabase();
        final B2GEntryActivity login = start(B2GEntryActivity.class);
        tap(login, "验证码登录");
        type(login, R.id.phone_login_username, "13912345678");
        click(login.findViewById(R.id.phone_login_yzm_verification));
        waitForToast("验证码已发送至13912345678（本机替身后台不发短信，任意验证码均可）");
        waitFor("the countdown", () -> texts(login).contains("剩余"));
        type(login, R.id.phone_login_yzm, "246810");
        click(login.findViewById(R.id.phone_login_submit));
        next(IndexActivity.class);
        assertEquals("13912345678", CacheLoginMemberInfo.getVipMember().getXm());
        assertEquals("1 246810", posted("COMM_B2G_memberLogin").get("dlfs") + " " + posted("COMM_B2G_memberLogin").get("yzm"));
    }

    /**
     * An employee with several travel cards is asked for one: a card not among them is refused, one
     * typed in lower case is taken and remembered; a password the back end refuses shows its reason.
     */
    @Test
    public void cardNumberAndRefusal() throws Exception {
        loadDatabase();
        answer("COMM_B2G_getLoginMember", "{\"sts\":\"1\",\"khjh\":[{\"clkh\":\"CLK0001\",\"zgsmc\":\"演示集团\"},"
                + "{\"clkh\":\"CLK0002\",\"zgsmc\":\"演示集团华南分公司\"}]}");
        final B2GEntryActivity login = start(B2GEntryActivity.class);
        type(login, R.id.ed_username, "lisi");
        type(login, R.id.ed_password, "123456");
        View submit = login.findViewById(R.id.login_submit);
        click(submit);
        waitFor("the card row", () -> login.findViewById(R.id.login_cardno_layout).isShown());
        assertShows(login, "该账号有多张差旅卡，请输入差旅卡号后登录");
        type(login, R.id.ed_cardno, "CLK0009");
        click(submit);
        waitForToast("差旅卡号输入有误");
        assertFalse(CacheLoginMemberInfo.isLogin());
        type(login, R.id.ed_cardno, "clk0002");
        click(submit);
        next(IndexActivity.class);
        assertEquals("CLK0002", SharedPreferencesUtils.get("CARDNO"));
        assertEquals("CLK0002", posted("COMM_B2G_memberLogin").get("clkh"));

        CacheLoginMemberInfo.cancellationLogin(null);
        answer("COMM_B2G_getLoginMember", "{\"sts\":\"-1\",\"emg\":\"用户名或密码错误\"}");
        final B2GEntryActivity again = start(B2GEntryActivity.class);
        type(again, R.id.ed_username, "lisi");
        type(again, R.id.ed_password, "654321");
        click(again.findViewById(R.id.login_submit));
        waitForToast("用户名或密码错误");
        assertFalse(CacheLoginMemberInfo.isLogin());
        assertEquals(null, nextStarted());
    }

    /**
     * From the company login a traveller may go on as a personal member: confirmed, the home opens as
     * B2C, the device's guest; a guest's orders ask for a phone number or the personal login, and the
     * member logged in there with the account typed comes home as that account (his profile shows it).
     */
    @Test
    public void switchToPersonalMember() {
        loadDatabase();
        B2GEntryActivity login = start(B2GEntryActivity.class);
        tap(login.findViewById(R.id.ed_username).getRootView(), "个人会员登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertShows(dialog, "是否切换到个人会员");
        tap(dialog.getWindow().getDecorView(), "确定");
        IndexActivity home = follow(IndexActivity.class);
        assertEquals("B2C", VeApplication.getAppTravelType());
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals("P", CacheLoginMemberInfo.getVipMember().getHylx());

        click(home.findViewById(R.id.index_bottom_menu_server_layout));
        tap(home, "机票订单");
        Dialog bind = dialog();
        assertShows(bind, "绑定手机号，随时掌握订单动态", "手机号", "验证码");
        tap(bind, "已有会员账号，用密码登录");
        B2CEntryActivity personal = follow(B2CEntryActivity.class);
        type(personal, R.id.ed_username, "13566668888");
        type(personal, R.id.ed_password, "abc123");
        click(personal.findViewById(R.id.login_submit));
        IndexActivity member = follow(IndexActivity.class);
        click(member.findViewById(R.id.index_bottom_menu_vip_layout));
        waitShows(member, "常旅客/地址/发票/银行卡");
        click(member.findViewById(R.id.member_cent_fragment_haslogin_layout));
        assertShows(follow(UserInfoActivity.class), "账号\n13566668888");
    }
}
