/*
 * Runs account journeys end to end through the app's screens against a local back end. Helpers
 * from MemberTestSupport start screens, type, tap, follow the next started activity and read what
 * was posted for an operation. Most tests call loadDatabase first; personal journeys store
 * APPTRAVELTYPE as B2C so the personal login is used, and company journeys go through
 * B2GEntryActivity. Each journey checks what the screens show or toast, the form fields posted
 * under the operation's service name, and what ends up in CacheLoginMemberInfo, VeApplication and
 * shared preferences. Tests that relaunch through WelcomeActivity rely on the values stored by the
 * earlier login.
 */
package cn.fenritor.android.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentAccountManageActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.libary.photo.PhotoPickerActivity;
import cn.fenritor.android.member.activity.EstablishmentRegistrationActivity;
import cn.fenritor.android.member.activity.EstablishmentRegistrationSuccessActivity;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.PhoneBindActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.fragment.ThirdPartyrLoginFragemnt;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.vip.ui.gzby.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal login and registration, forgotten and changed passwords, and a company's registration. */
public class AccountTest extends MemberTestSupport {

    /** A personal member logs in with phone number and password (sent hashed) and comes home as that member (B2C). */
    @Test
    public void personalLogin() throws Exception {
        loadDatabase();
        // Selects the personal side, which the travel type read back after login confirms.
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        B2CEntryActivity login = start(B2CEntryActivity.class);
        assertShows(login, "个人会员登录", "会员注册", "企业用户登录");
        type(login, R.id.ed_username, "17719865203");
        type(login, R.id.ed_password, "abc123");
        click(login.findViewById(R.id.login_submit));
        next(IndexActivity.class);
        Map<String, String> sent = posted("COMM_B2C_memberLogin");
        // The user name is sent as yhm, while yhmm carries the MD5 of the password, not the typed
        // text.
        assertEquals("17719865203 " + Md5Encrypt.md5("abc123"), sent.get("yhm") + " " + sent.get("yhmm"));
        assertEquals("B2C", VeApplication.getAppTravelType());
        assertEquals("P", CacheLoginMemberInfo.getVipMember().getHylx());
        assertEquals("17719865203", CacheLoginMemberInfo.getVipMember().getHykh());
        // The name is kept under LOGINUSERNAME_B2C for the next start.
        assertEquals("17719865203", SharedPreferencesUtils.get("LOGINUSERNAME_B2C"));
        assertShows(start(UserInfoActivity.class), "姓名", "17719865203");
    }

    /**
     * The personal login offers WeChat sign-in: a tap hands WeChat a request to sign in with the
     * user's profile, marked with this app's package so that the answer finds its way back.
     */
    @Test
    public void weChatSignIn() throws Exception {
        loadDatabase();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        B2CEntryActivity login = start(B2CEntryActivity.class);
        assertShows(login, "其他登录方式", "微信登录");
        final List<BaseReq> handed = new ArrayList<>();
        // The fragment's private api field is swapped by reflection for a fake that records each
        // request, so the tap reaches no real WeChat client.
        Field api = ThirdPartyrLoginFragemnt.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(login.getSupportFragmentManager().findFragmentById(R.id.b2c_entry_third_party_layout), new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // List add returns true, so the fake reports every request as sent.
                return handed.add(req);
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        });
        tap(login, "微信登录");
        assertEquals(1, handed.size());
        SendAuth.Req request = (SendAuth.Req) handed.get(0);
        assertEquals("snsapi_userinfo", request.scope);
        // The state is the package name, which lets the answer be matched to this app.
        assertEquals(app.getPackageName(), request.state);
        // Handing over the request logs no one in; only WeChat's answer could do that.
        assertFalse(CacheLoginMemberInfo.isLogin());
    }

    /**
     * A personal member's settings: the accounts kept on this device, where another one is added
     * through the personal login; logged out, the device goes on as a guest, and the next start
     * signs neither member in again.
     */
    @Test
    public void personalAccountsAndLogout() {
        loadDatabase();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        B2CEntryActivity login = start(B2CEntryActivity.class);
        type(login, R.id.ed_username, "13912345678");
        type(login, R.id.ed_password, "abc123");
        click(login.findViewById(R.id.login_submit));
        next(IndexActivity.class);
        MemberCentSystemToolsActivity settings = start(MemberCentSystemToolsActivity.class);
        tap(settings, "账号管理");
        MemberCentAccountManageActivity accounts = follow(MemberCentAccountManageActivity.class);
        assertShows(accounts, "陈晓明", "个人", "13912345678");
        tap(accounts, "添加账号");
        B2CEntryActivity another = follow(B2CEntryActivity.class);
        type(another, R.id.ed_username, "13700001234");
        type(another, R.id.ed_password, "xyz789");
        click(another.findViewById(R.id.login_submit));
        // With a member already logged in, a second login asks for confirmation before replacing
        // that member.
        assertShows(dialog(), "当前已有账号登录,是否确认登录新账号?");
        tap(dialog(), "确认");
        next(IndexActivity.class);
        // The confirmed login replaces the member in the cache.
        assertEquals("13700001234", CacheLoginMemberInfo.getVipMember().getHykh());

        settings = start(MemberCentSystemToolsActivity.class);
        tap(settings, "退出登录");
        tap(dialog(), "确定");
        next(IndexActivity.class);
        // After logout the cached member's status is 0, the guest state.
        assertEquals("0", CacheLoginMemberInfo.getVipMember().getZt());
        // The cached login is cancelled before the welcome screen starts, as on a new launch;
        // afterwards the member is still a guest with an empty name.
        CacheLoginMemberInfo.cancellationLogin(null);
        start(WelcomeActivity.class);
        next(IndexActivity.class);
        assertEquals("B2C", VeApplication.getAppTravelType());
        assertEquals("0", CacheLoginMemberInfo.getVipMember().getZt());
        assertEquals("", CacheLoginMemberInfo.getVipMember().getXm());
    }

    /** The personal account kept on the device, deleted while the company traveller is signed in, leaves the app in company mode. */
    @Test
    public void personalAccountDeletedInCompanyMode() {
        loadDatabase();
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // The personal login comes first and the company one second, so the travel type ends up as
        // B2G.
        loginB2C(plain, "13912345678");
        loginB2G(plain, "zhangsan");
        assertEquals("B2G", VeApplication.getAppTravelType());
        final MemberCentAccountManageActivity accounts = start(MemberCentAccountManageActivity.class);
        assertShows(accounts, "陈晓明", "个人", "差旅");
        tap(accounts, "编辑");
        // The delete control is looked up in the row that shows the personal member's name, since
        // each kept account has its own row.
        click(inRowOf(accounts.getWindow().getDecorView(), "陈晓明", R.id.membercent_account_manage_delete_lineral));
        tap(dialog(), "确定");
        // Deletion finishes asynchronously, so the check waits until the name is gone from the
        // screen.
        waitFor("the personal account gone", () -> !texts(accounts).contains("陈晓明"));
        assertEquals("B2G", VeApplication.getAppTravelType());
    }

    /** From the personal login a new member registers with phone, code and password and comes home logged in. */
    @Test
    public void personalRegistration() {
        loadDatabase();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        B2CEntryActivity login = start(B2CEntryActivity.class);
        tap(login.findViewById(R.id.login_enter_b2g_regis).getRootView(), "会员注册");
        Intent intent = next(UpdatePassWordActivity.class);
        // MODEL 1 opens the shared password screen as a registration form; the password change
        // below passes 2.
        assertEquals(1, intent.getIntExtra("MODEL", 0));
        final UpdatePassWordActivity register = start(UpdatePassWordActivity.class, intent);
        assertShows(register, "注册");
        type(register, R.id.member_register_fragment_account, "13712345678");
        click(register.findViewById(R.id.update_password_layout_yzm_verification));
        // The code request confirms with a toast that names the number the code was sent to.
        waitForToast("验证码已发送至13712345678（本机替身后台不发短信，任意验证码均可）");
        type(register, R.id.member_register_fragment_yzm, "135790");
        type(register, R.id.update_password_pass_et, "travel2026");
        click(register.findViewById(R.id.update_password_submit));
        waitForToast("注册成功");
        next(IndexActivity.class);
        // Registration logs the new member in, with the typed number as the phone.
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals("13712345678", CacheLoginMemberInfo.getVipMember().getSjh());
    }

    /**
     * An employee who forgot the password names card and employee number, gets a code on the phone the
     * company holds, sets a new password and is logged in with it.
     */
    @Test
    public void forgottenCompanyPassword() throws Exception {
        loadDatabase();
        B2GEntryActivity login = start(B2GEntryActivity.class);
        tap(login.findViewById(R.id.ed_username).getRootView(), "忘记密码");
        FindPasswordB2GActivity find = follow(FindPasswordB2GActivity.class);
        type(find, R.id.find_b2g_pwd_cred_number, "CLK0001");
        click(find.findViewById(R.id.find_b2g_pwd_submit));
        // A card number alone is not enough: the employee number is asked for before anything is
        // sent.
        waitForToast("请输入您的工号");
        type(find, R.id.find_b2g_pwd_emp_number, "wangwu");
        click(find.findViewById(R.id.find_b2g_pwd_submit));
        final UpdatePassWordActivity reset = follow(UpdatePassWordActivity.class);
        // The reset screen shows the card, the employee number and the phone the company holds, so
        // the code goes to that phone, not to one the user typed.
        assertShows(reset, "重置密码", "CLK0001", "wangwu", "13800000000");
        click(reset.findViewById(R.id.update_password_layout_yzm_verification));
        waitForToast("验证码已发送至13800000000（本机替身后台不发短信，任意验证码均可）");
        type(reset, R.id.member_register_fragment_yzm, "864209");
        type(reset, R.id.update_password_pass_et, "newpass88");
        click(reset.findViewById(R.id.update_password_submit));
        next(IndexActivity.class);
        assertEquals("wangwu", CacheLoginMemberInfo.getVipMember().getXm());
        assertEquals("wangwu", SharedPreferencesUtils.get("LOGINUSERNAME_B2G"));
        // Preferences keep the new password as typed, while the login that follows posts its MD5
        // as yhmm.
        assertEquals("newpass88", SharedPreferencesUtils.get("LOGINPASSWORD_B2G"));
        assertEquals("CLK0001", SharedPreferencesUtils.get("CARDNO"));
        Map<String, String> sent = posted("COMM_B2G_modifyPassword");
        // The company's modifyPassword carries card, employee number, code and new password in
        // plain text; the personal one below sends the password hashed.
        assertEquals("CLK0001 wangwu 864209 newpass88", String.join(" ", sent.get("hykh"), sent.get("clkzcm"), sent.get("yzm"), sent.get("xmm")));
        assertEquals(Md5Encrypt.md5("newpass88"), posted("COMM_B2G_memberLogin").get("yhmm"));
    }

    /**
     * A personal member who forgot the password gets a code on the phone, sets a new password (not
     * without the code) and is logged in with it.
     */
    @Test
    public void forgottenPersonalPassword() throws Exception {
        loadDatabase();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        B2CEntryActivity login = start(B2CEntryActivity.class);
        tap(login.findViewById(R.id.ed_username).getRootView(), "忘记密码");
        UpdatePassWordActivity reset = follow(UpdatePassWordActivity.class);
        assertShows(reset, "重置密码", "手机号", "验证码", "新密码");
        type(reset, R.id.member_register_fragment_account, "13912345678");
        click(reset.findViewById(R.id.update_password_layout_yzm_verification));
        waitForToast("验证码已发送至13912345678（本机替身后台不发短信，任意验证码均可）");
        type(reset, R.id.update_password_pass_et, "spring2027");
        click(reset.findViewById(R.id.update_password_submit));
        // Without a code, the submit stops at a toast and starts no screen.
        assertEquals("请输入验证码", toast());
        assertNull(nextStarted());
        type(reset, R.id.member_register_fragment_yzm, "224466");
        click(reset.findViewById(R.id.update_password_submit));
        next(IndexActivity.class);
        assertEquals("13912345678", CacheLoginMemberInfo.getVipMember().getHykh());
        assertEquals("spring2027", SharedPreferencesUtils.get("LOGINPASSWORD_B2C"));
        Map<String, String> sent = posted("COMM_B2C_modifyPassword");
        assertEquals("13912345678 224466 " + Md5Encrypt.md5("spring2027"), String.join(" ", sent.get("sjhm"), sent.get("yzm"), sent.get("xmm")));
    }

    /**
     * A logged-in employee changes the password under the company's rules (6 to 16 letters and digits,
     * from the back end's parameters) and needs the code sent to the phone.
     */
    @Test
    public void changePasswordUnderCompanyRules() throws Exception {
        login();
        Intent intent = new Intent();
        intent.putExtra("apptype", "B2G");
        intent.putExtra("MODEL", 2);
        UpdatePassWordActivity change = start(UpdatePassWordActivity.class, intent);
        assertShows(change, "重置密码", "zhangsan", "CLK0001");
        // Each entry checks one rule: ab12 is 4 characters, under 6; abcdefgh has no digit; the
        // 17-character entry is over 16; abcd1234 passes all of them and then stops only for the
        // missing code.
        type(change, R.id.update_password_pass_et, "ab12");
        click(change.findViewById(R.id.update_password_submit));
        waitForToast("密码长度为6-16位");
        type(change, R.id.update_password_pass_et, "abcdefgh");
        click(change.findViewById(R.id.update_password_submit));
        waitForToast("必须为数字和字母组合");
        type(change, R.id.update_password_pass_et, "abcdefgh12345678x");
        click(change.findViewById(R.id.update_password_submit));
        waitForToast("密码长度为6-16位");
        type(change, R.id.update_password_pass_et, "abcd1234");
        click(change.findViewById(R.id.update_password_submit));
        waitForToast("请输入验证码");
        assertNull(nextStarted());
        type(change, R.id.member_register_fragment_yzm, "112233");
        click(change.findViewById(R.id.update_password_submit));
        next(IndexActivity.class);
        assertEquals("abcd1234", SharedPreferencesUtils.get("LOGINPASSWORD_B2G"));
        Map<String, String> changed = posted("COMM_B2G_modifyPassword");
        assertEquals("112233 abcd1234", changed.get("yzm") + " " + changed.get("xmm"));
    }

    /**
     * A company traveller's profile from the member centre, each value under its label: the English
     * name, e-mail and address edited are sent with the save and shown when the profile opens again,
     * and after a new launch, whose automatic login brings them back; a sex that the ID card number
     * contradicts is refused.
     */
    @Test
    public void companyProfile() throws Exception {
        IndexActivity home = companyHome("zhangsan");
        click(home.findViewById(R.id.index_bottom_menu_vip_layout));
        click(home.findViewById(R.id.member_cent_fragment_haslogin_layout));
        UserInfoActivity profile = follow(UserInfoActivity.class);
        assertShows(profile, "个人资料", "账号", "zhangsan", "性别", "男", "出生日期", "1990-01-01", "身份证", "110101 19900101 0015");
        tap(profile, "员工信息");
        assertShows(profile, "所属部门", "综合部", "外部人员预订", "不可以", "支付信息", "公司月结");
        tap(profile, "个人信息");
        type(profile, R.id.member_info_userename, "ZHANG/SANFENG");
        type(profile, R.id.member_info_address, "上海市浦东新区世纪大道100号");
        type(profile, R.id.member_info_email, "zhangsf@example.com");
        click(profile.findViewById(R.id.member_info_sex_spanner));
        tapRow(dialog(), "女");
        tap(profile, "保存");
        // A sex that disagrees with the stored ID card number is refused before anything is saved.
        assertEquals("您选择的性别与身份证号不匹配", toast());
        click(profile.findViewById(R.id.member_info_sex_spanner));
        tapRow(dialog(), "男");
        tap(profile, "保存");
        waitForToast("保存成功");
        assertTrue(profile.isFinishing());
        // The request the screen sent is read from the activity itself, which finished on saving.
        MemberModifyRequest saved = profile.modifyRequest;
        assertEquals("ZHANG/SANFENG", saved.getYwm());
        assertEquals("上海市浦东新区世纪大道100号", saved.getLxdz());
        assertEquals("zhangsf@example.com", saved.getYx());
        click(home.findViewById(R.id.member_cent_fragment_haslogin_layout));
        // Label and value are read together, joined by a line break.
        assertShows(follow(UserInfoActivity.class), "英文姓名\nZHANG/SANFENG", "联系地址\n上海市浦东新区世纪大道100号");

        // Cancelling the cached login and starting the welcome screen act as a new launch, whose
        // automatic login posts memberLogin with the stored user name.
        CacheLoginMemberInfo.cancellationLogin(null);
        start(WelcomeActivity.class);
        IndexActivity again = follow(IndexActivity.class);
        assertEquals("zhangsan", posted("COMM_B2G_memberLogin").get("yhm"));
        click(again.findViewById(R.id.index_bottom_menu_vip_layout));
        click(again.findViewById(R.id.member_cent_fragment_haslogin_layout));
        assertShows(follow(UserInfoActivity.class), "英文姓名\nZHANG/SANFENG", "zhangsf@example.com", "联系地址\n上海市浦东新区世纪大道100号");
    }

    /**
     * A personal member's profile saved: the member the back end answers is the one kept, with what was
     * changed (and the avatar picked, sent by the address its upload answered), and the next login to the
     * account shows the profile as saved, the avatar fetched from its address on a phone without it.
     */
    @Test
    public void personalProfile() throws Exception {
        loadDatabase();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        loginB2C(start(B2CEntryActivity.class), "13912345678");
        UserInfoActivity profile = start(UserInfoActivity.class);
        assertShows(profile, "姓名", "陈晓明", "手机号码", "139 1234 5678", "身份证", "440106 19900307 0036");
        type(profile, R.id.member_info_email, "chenxm@example.com");
        type(profile, R.id.member_info_address, "深圳市南山区海德三道1186号");
        click(profile.findViewById(R.id.user_head_img_layout));
        // The picker's result is fed back with one 64 by 48 photo, as if the user had chosen it.
        shadowOf(profile).receiveResult(next(PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo(64, 48)))));
        settle();
        tap(profile, "保存");
        waitForToast("保存成功");
        Map<String, String> saved = posted("COMM_B2C_memberModify");
        // The avatar field of the save equals the tpdz of the upload, so the profile refers to the
        // uploaded picture.
        assertEquals(posted("COMM_B2C_uploadPhoto").get("tpdz"), saved.get("yhtx"));
        // The ID number is shown grouped with spaces but sent as one run of 18 digits.
        assertEquals("陈晓明 13912345678 chenxm@example.com 深圳市南山区海德三道1186号 440106199003070036", String.join(" ", saved.get("ygxm"),
                saved.get("sjh"), saved.get("yx"), saved.get("lxdz"), saved.get("zjjh.zjdx.zjhm")));
        assertEquals("chenxm@example.com", CacheLoginMemberInfo.getVipMember().getEmail());
        assertEquals("陈晓明", CacheLoginMemberInfo.getVipMember().getXm());
        assertEquals("440106199003070036", CacheLoginMemberInfo.getVipMember().getZjjh().get(0).getZjhm());

        // Deleting the avatar file kept on the device means the next login must fetch the picture
        // from its address; the 64 by 48 size below shows that the fetched picture is the one
        // picked.
        new File(SharedPreferencesUtils.get("HEAD_NAME_B2C")).delete();
        loginB2C(start(B2CEntryActivity.class), "13912345678");
        UserInfoActivity again = start(UserInfoActivity.class);
        assertShows(again, "陈晓明", "chenxm@example.com", "深圳市南山区海德三道1186号", "440106 19900307 0036");
        Bitmap head = ((BitmapDrawable) ((ImageView) again.findViewById(R.id.user_head_img)).getDrawable()).getBitmap();
        assertEquals("64x48", head.getWidth() + "x" + head.getHeight());
    }

    /**
     * A personal member binds a new phone number with the code sent to his old one: a code the back
     * end refuses binds nothing; the right one is checked for the old number, then the new number is
     * saved and handed back to the profile.
     */
    @Test
    public void phoneNumberBoundWithCode() throws Exception {
        loadDatabase();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        loginB2C(start(B2CEntryActivity.class), "13912345678");
        UserInfoActivity profile = start(UserInfoActivity.class);
        click(profile.findViewById(R.id.member_info_mobile));
        PhoneBindActivity bind = follow(PhoneBindActivity.class);
        type(bind, R.id.phone_bind_username, "13687654321");
        type(bind, R.id.phone_bind_yzm, "111111");
        // The code check is made to fail with rtp as its reason, which the screen shows as a
        // toast.
        answer("COMM_B2C_checkValidateCode", "{\"sts\":\"-1\",\"rtp\":\"验证码错误\"}");
        click(bind.findViewById(R.id.phone_bind_submit));
        waitForToast("验证码错误");
        assertFalse(bind.isFinishing());
        // A refused code stops before memberModify is sent, and the screen stays open.
        assertNull(posted("COMM_B2C_memberModify"));
        // Normal answers are restored so the next code is accepted.
        usualAnswers();
        type(bind, R.id.phone_bind_yzm, "135790");
        idle(1000);
        click(bind.findViewById(R.id.phone_bind_submit));
        waitFor("bound", bind::isFinishing);
        Map<String, String> checked = posted("COMM_B2C_checkValidateCode");
        // The code is checked against the old number in sjh, not against the new one being bound.
        assertEquals("13912345678 135790 COMM-0065", String.join(" ", checked.get("sjh"), checked.get("yzm"), checked.get("ywlx")));
        assertEquals("13687654321", posted("COMM_B2C_memberModify").get("sjh"));
        // The new number goes back to the profile in the PHONE extra of the result.
        assertEquals("13687654321", shadowOf(bind).getResultIntent().getStringExtra("PHONE"));
    }

    /**
     * Where the phone dialog offers the service agreement (company NJAXHK), a member who unticked it in
     * one dialog and closed it finds it ticked in the next, which logs him in with his phone and code.
     */
    @Test
    public void phoneDialogAgreementTickedAgain() throws Exception {
        loadDatabase();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        SharedPreferencesUtils.put(PropertiesUtil.COMPID, "NJAXHK");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MemberLoginLogic.showLoginDialog(from, null, null, null);
        Dialog first = dialog();
        // This tap unticks the agreement, and the first dialog is then closed without logging in.
        click(first.findViewById(R.id.login_agreement_img));
        first.dismiss();
        MemberLoginLogic.showLoginDialog(from, null, null, null);
        Dialog second = dialog();
        ((EditText) second.findViewById(R.id.phone_login_username)).setText("13700001111");
        ((EditText) second.findViewById(R.id.phone_login_yzm)).setText("246810");
        // The second dialog's agreement is left untouched, and its submit still logs in, through
        // mobileRegistration with the phone as sjh and the code as sjyzm.
        click(second.findViewById(R.id.phone_login_submit));
        waitFor("logged in", CacheLoginMemberInfo::isLogin);
        assertEquals("13700001111 246810", posted("COMM_B2C_mobileRegistration").get("sjh") + " " + posted("COMM_B2C_mobileRegistration").get("sjyzm"));
    }

    /** A company applies to register: its name, city (at most 15 characters), a mobile number and the code sent to it. */
    @Test
    public void companyRegistration() throws Exception {
        loadDatabase();
        B2GEntryActivity login = start(B2GEntryActivity.class);
        tap(login.findViewById(R.id.ed_username).getRootView(), "企业注册");
        EstablishmentRegistrationActivity form = follow(EstablishmentRegistrationActivity.class);
        assertShows(form, "企业注册");
        int submit = R.id.establishmentregistrationactivity_layout_submitbutton;
        // An empty form is refused first, for the missing company name.
        click(form.findViewById(submit));
        waitForToast("请填写企业名称");
        type(form, R.id.establishmentregistrationactivity_layout_companynameedit, "广州远航科技有限公司");
        type(form, R.id.establishmentregistrationactivity_layout_companyloaction_edit, "广东省广州市天河区珠江新城华夏路");
        click(form.findViewById(submit));
        // The address-like city typed first is longer than 15 characters, while the two-character
        // city typed next passes.
        waitForToast("输入的公司所在城市长度不能大于15位");
        type(form, R.id.establishmentregistrationactivity_layout_companyloaction_edit, "广州");
        type(form, R.id.establishmentregistrationactivity_layout_contactphone_edit, "2345");
        click(form.findViewById(submit));
        // A four-digit number fails the phone check, whose message comes from the app's resources.
        waitForToast(form.getString(R.string.checkphone_error));
        type(form, R.id.establishmentregistrationactivity_layout_contactphone_edit, "13600001111");
        click(form.findViewById(R.id.establishmentregistrationactivity_layout_contactyzm_verification));
        // Asking for a code is not enough: submitting without entering it is refused.
        click(form.findViewById(submit));
        waitForToast("请填写验证码");
        type(form, R.id.establishmentregistrationactivity_layout_contactyzm_edit, "556677");
        click(form.findViewById(submit));
        // The intent that the form started is used to open the success screen directly.
        EstablishmentRegistrationSuccessActivity done = start(EstablishmentRegistrationSuccessActivity.class,
                next(EstablishmentRegistrationSuccessActivity.class));
        assertShows(done, "注册成功", "企业注册申请已提交");
        Map<String, String> applied = posted("COMM_B2G_companyRegister");
        assertEquals("广州远航科技有限公司 广州 13600001111", String.join(" ", applied.get("gsmc"), applied.get("szcs"), applied.get("sjh")));
        // The code was checked for the same mobile number that the application posts.
        assertEquals("13600001111 556677", posted("COMM_B2G_checkValidateCode").get("sjh") + " " + posted("COMM_B2G_checkValidateCode").get("yzm"));
    }
}
