/*
 * Settings screen that keeps no state of its own: login comes from CacheLoginMemberInfo, the
 * fingerprint flag from ZhiwenYzLogic, automatic login from the ISAUTOLOGIN preference and
 * fingerprint members from the ZWKQLOGINLIST preference. initWidget wires each row to onClick, and
 * refreshView redraws every row from that shared state, so it runs after each toggle and again in
 * onResume. Logout goes through a confirm dialog, then a server request, the clearing of the local
 * session and stored password, and finally a new screen chosen by the app's travel type.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 系统设置: the accounts kept on the device (账号管理, where another is added or switched to),
 * fingerprint payment for the member logged in, automatic login, the version check and logging
 * out. Logging out of a personal (B2C) account signs the device in again as a guest member,
 * which closes this screen; a company (B2G) logout goes back to the company login screen.
 */
@ContentView(R.layout.membercent_system_tools_layout)
public class MemberCentSystemToolsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.membercent_system_tools_topview)
    TopView topView;
    @ViewInject(R.id.membercent_system_tools_account_layout)
    View account_layout;
    @ViewInject(R.id.membercent_system_tools_zhiwen_layout)
    View zhiwen_layout;
    @ViewInject(R.id.membercent_system_tools_zhiwen_img)
    ImageView zhiwen_img;
    @ViewInject(R.id.membercent_system_tools_autologin_img)
    ImageView autologin_img;
    @ViewInject(R.id.membercent_system_tools_version_tv)
    TextView version_tv;
    @ViewInject(R.id.membercent_system_tools_loginout_btn)
    Button loginout_btn;

    @Override
    public void initWidget() {
        topView.setTitle("系统设置");
        account_layout.setOnClickListener(this);
        findViewById(R.id.membercent_system_tools_zhiwen_layout).setOnClickListener(this);
        // These two rows have no injected field, so they are found by id.
        findViewById(R.id.membercent_system_tools_autologin_layout).setOnClickListener(this);
        findViewById(R.id.membercent_system_tools_version_layout).setOnClickListener(this);
        loginout_btn.setOnClickListener(this);
        // The version text is set once here; refreshView does not touch it.
        SetViewUtils.setView(version_tv, "V" + AppInfoUtils.getInfo().versionName);
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraw on return so changes made on a screen opened from here, such as account
        // management, show at once.
        refreshView();
    }

    /**
     * Fingerprint payment is offered to a logged-in member whose device can read fingerprints, or
     * who has it on already; logging out needs a member logged in.
     */
    private void refreshView() {
        boolean isLogin = CacheLoginMemberInfo.isLogin();
        boolean zhiwenOpen = ZhiwenYzLogic.getInstance().yzzhiwenischeck();
        // Example: logged in, flag off and isShowTjZwPay true shows the row; logged out hides it
        // even with the flag on.
        SetViewUtils.setVisible(zhiwen_layout, isLogin && (zhiwenOpen || ZhiwenYzLogic.getInstance().isShowTjZwPay(this)));
        zhiwen_img.setImageResource(zhiwenOpen ? R.mipmap.table_on : R.mipmap.table_off);
        // A missing ISAUTOLOGIN counts as true, so a fresh install shows it on; onClick uses the
        // same default and the two must match.
        autologin_img.setImageResource(SharedPreferencesUtils.getBoolean("ISAUTOLOGIN", true) ? R.mipmap.table_on : R.mipmap.table_off);
        SetViewUtils.setVisible(account_layout, isLogin);
        SetViewUtils.setVisible(loginout_btn, isLogin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_system_tools_account_layout:
                startActivity(new Intent(this, MemberCentAccountManageActivity.class));
                break;
            case R.id.membercent_system_tools_zhiwen_layout:
                // Redraw so the switch image follows yzzhiwenischeck after the toggle.
                switchZhiwenPay();
                refreshView();
                break;
            case R.id.membercent_system_tools_autologin_layout:
                // Example: nothing stored reads as true, so the first tap writes false and the
                // redraw shows off.
                SharedPreferencesUtils.put("ISAUTOLOGIN", !SharedPreferencesUtils.getBoolean("ISAUTOLOGIN", true));
                refreshView();
                break;
            case R.id.membercent_system_tools_version_layout:
                checkVersion();
                break;
            case R.id.membercent_system_tools_loginout_btn:
                showLoginOutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The members with fingerprint payment on are kept in the ZWKQLOGINLIST preference, which
     * ZhiwenYzLogic reads when paying: a tap adds the current member or takes it out.
     */
    @SuppressWarnings("unchecked")
    private void switchZhiwenPay() {
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        // With no member there is nothing to add or remove; the tap does nothing and shows no
        // toast.
        if (vipMember == null) {
            return;
        }
        // Works on a new list filled from the stored one, then writes the whole list back at the
        // end.
        List<LoginResponse> zwkqloginlist = new ArrayList<LoginResponse>();
        // A missing preference gives null and so an empty list; the unchecked cast expects the
        // List of LoginResponse that putObject below stores.
        Object object = SharedPreferencesUtils.getObject(QuantityString.ZWKQLOGINLIST, null);
        if (object != null) {
            zwkqloginlist.addAll((List<LoginResponse>) object);
        }
        LoginResponse saved = ZhiwenYzLogic.getInstance().findLoginMemberFromLoginMemberList(zwkqloginlist, vipMember);
        if (saved != null) {
            // Removes the very entry the lookup returned, so the removal does not rest on how
            // LoginResponse compares two members.
            zwkqloginlist.remove(saved);
            ToastUtils.Toast_default("指纹支付已关闭");
        } else {
            zwkqloginlist.add(vipMember);
            ToastUtils.Toast_default("指纹支付已开启");
        }
        // Written back in every case, also when the last member was removed and the list is empty.
        SharedPreferencesUtils.putObject(QuantityString.ZWKQLOGINLIST, zwkqloginlist);
    }

    private void checkVersion() {
        // Cleared first, so a non-empty list in the callback comes from this check alone.
        CacheLoginMemberInfo.updateInfolist.clear();
        MemberLoginLogic.getUpApkData(this, true, new MemberLoginLogic.RequestCallBack() {
            @Override
            public void execut(boolean isSuccess) {
                // isSuccess is not read: an empty list, for any reason, gives the up-to-date
                // toast.
                if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
                    // Only the first update entry is offered.
                    MemberLoginLogic.setDialog(CacheLoginMemberInfo.updateInfolist.get(0), MemberCentSystemToolsActivity.this);
                } else {
                    ToastUtils.Toast_default("当前已是最新版本");
                }
            }
        });
    }

    private void showLoginOutDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("确定要退出登录吗？");
        // Cancel sits on the right button and confirm on the left.
        dialog.setRightButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setLeftButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loginOut();
            }
        });
        dialog.setType(0);
        dialog.showDialog();
    }

    private void loginOut() {
        // The logout request is issued while the cached member still exists; cancellationLogin
        // clears it right after.
        IndexLogic.doLoginOutRequest(this);
        CacheLoginMemberInfo.cancellationLogin(this);
        // The welcome screen's automatic login reads the stored password (and card): the account
        // logged out keeps neither.
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            SharedPreferencesUtils.put("LOGINPASSWORD_B2C", "");
            // This screen is left only in the callback, whatever isSuccess is, so the device
            // registers again as a guest before IndexActivity opens.
            MemberLoginLogic.equipmentRegistration(this, new ResultImpl() {
                @Override
                public void onResult(boolean isSuccess) {
                    startActivity(new Intent(MemberCentSystemToolsActivity.this, IndexActivity.class));
                    finish();
                }
            });
        } else {
            SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "");
            SharedPreferencesUtils.put("CARDNO", "");
            // The company branch leaves at once, with no request to wait for.
            startActivity(new Intent(this, B2GEntryActivity.class));
            finish();
        }
    }
}
