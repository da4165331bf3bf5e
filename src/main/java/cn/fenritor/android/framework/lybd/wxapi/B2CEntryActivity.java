/*
 * Sets up the personal login screen and keeps its agreement state in step with both login tabs.
 * initWidget reads the caller's flag and reveals and wires the agreement row only when the stored
 * company ID matches. It then builds the tabs and places the third-party fragment. The two tab
 * fragments are kept in fields so that onClick can push each checkbox toggle into both of them,
 * and ischecked starts true to match the checked icon set in initWidget.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.LoginServiceAgreementActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.LoginPswFragment;
import cn.fenritor.android.member.fragment.PhoneLoginFragment;
import cn.fenritor.android.member.fragment.ThirdPartyrLoginFragemnt;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Login screen offering password and verification-code tabs, both created with APPTYPE "B2C", and
 * WeChat sign-in; for one company ID it also shows an agreement checkbox and link.
 */
@ContentView(R.layout.b2c_entry_layout)
public class B2CEntryActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.b2c_entry_topview)
    TopView topView;
    @ViewInject(R.id.b2c_entry_topview_type_layout)
    HorizontalScrollToolButtom toolButtom;
    @ViewInject(R.id.login_agreement_img)
    ImageView login_agreement_img;
    @ViewInject(R.id.login_agreement_tv)
    TextView login_agreement_tv;

    @ViewInject(R.id.login_agreement_tips)
    LinearLayout agreement_tips;
    /**
     * Index of the selected tab: 0 for password login, 1 for code login. It is passed as the
     * starting page and then updated by the page callback.
     */
    int current = 0;
    public boolean iscratenewaccount;
    /**
     * The agreement starts out accepted, and each tap on the checkbox flips it.
     */
    public boolean ischecked = true;
	private LoginPswFragment b2cLogin;
	private PhoneLoginFragment msgLogin;

    @Override
    public void initWidget() {
        topView.setTitle("个人会员登录");
        // False when the starting intent carries no such extra.
        iscratenewaccount = getIntent().getBooleanExtra("iscratenewaccount", false);
        // The constant is on the left, so a null stored company ID simply fails the match. For any
        // other ID the agreement row keeps the layout's own visibility and gets no click
        // listeners.
        if ("NJAXHK".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
            agreement_tips.setVisibility(View.VISIBLE);
            login_agreement_img.setImageResource(R.mipmap.mytravel_check);
            login_agreement_img.setOnClickListener(this);
            // setFlags replaces the paint's whole flag set with the underline flag rather than
            // adding it to the flags already there.
            login_agreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            login_agreement_tv.setOnClickListener(this);
        }
        // Listeners are registered before the fragments exist, but taps are only delivered after
        // initWidget returns, so onClick finds both fields set.
        initFragment();
        // WeChat sign-in, below the login tabs; the company login shares the layout and goes without.
        getSupportFragmentManager().beginTransaction().replace(R.id.b2c_entry_third_party_layout, new ThirdPartyrLoginFragemnt()).commit();
    }

    /**
     * 初始化 登录方式的
     */
    private void initFragment() {
        toolButtom.setLineShow(false);
        ArrayList<String> icatorStr = new ArrayList<>();
        icatorStr.add("账号密码登录");
        icatorStr.add("验证码登录");
        ArrayList<Fragment> fragments = new ArrayList<>();
         b2cLogin = new LoginPswFragment();
         msgLogin = new PhoneLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("APPTYPE","B2C");
        b2cLogin.setArguments(bundle);
        msgLogin.setArguments(bundle);
        fragments.add(b2cLogin);
        fragments.add(msgLogin);
        // Titles and fragments are matched by index, so the two lists must stay in the same order.
        toolButtom.setNoScrollAdapger(icatorStr ,new CommonFragmentAdapter(getSupportFragmentManager(), fragments),current);
        toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPos, int newPos) {
                // Positions other than 0 or 1 leave current unchanged.
                switch (newPos) {
                    case 0:
                        current = 0;
                        break;
                    case 1:
                        current = 1;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    	 switch (v.getId()){
             case R.id.login_agreement_img:
                 // Each tap flips the flag and sends the new state to both tabs before swapping
                 // the icon, so the fragments and the picture stay in step.
                 if (ischecked){
                     ischecked = false;
                     b2cLogin.setCheckedState(false);
                     msgLogin.setCheckedState(false);
                     login_agreement_img.setImageResource(R.mipmap.mytravel_uncheck);
                 }else {
                     ischecked = true;
                     b2cLogin.setCheckedState(true);
                     msgLogin.setCheckedState(true);
                     login_agreement_img.setImageResource(R.mipmap.mytravel_check);
                 }
                 break;

                 case R.id.login_agreement_tv:
                     // Opens the agreement screen on top of this one without finishing it, so
                     // going back returns to the login tabs.
                     Intent intent = new Intent(this, LoginServiceAgreementActivity.class);
                     startActivity(intent);
                     break;
         }

    }
}
