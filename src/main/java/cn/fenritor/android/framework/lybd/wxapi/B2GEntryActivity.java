/*
 * Sets up the company login screen on the layout the personal login uses, with the agreement row
 * hidden and no third-party fragment added. initWidget reads two caller flags and hides the top
 * bar's left image in one case. It then builds the password and code tabs, both given APPTYPE
 * "B2G".
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.LoginPswFragment;
import cn.fenritor.android.member.fragment.PhoneLoginFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.b2c_entry_layout)
public class B2GEntryActivity extends BaseActivity {
    @ViewInject(R.id.b2c_entry_topview)
    TopView  topView;
    @ViewInject(R.id.b2c_entry_topview_type_layout)
    HorizontalScrollToolButtom toolButtom;
    @ViewInject(R.id.login_agreement_tips)
    LinearLayout login_agreement_tips;
    int current = 0 ;
    public boolean iscratenewaccount;

    @Override
    public void initWidget() {
        // False when absent. A caller passing true keeps the left image even for a visitor who is
        // not logged in.
        boolean isShow = getIntent().getBooleanExtra("isshow",false);
        topView.setTitle("企业用户登录");
        login_agreement_tips.setVisibility(View.GONE);
        iscratenewaccount = getIntent().getBooleanExtra("iscratenewaccount",false);
        // The left image goes only when the cached status is NO_LOGIN and isshow was not set. For
        // example, NO_LOGIN with isshow true, or any other status, leaves it visible.
        if (CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)&&!isShow){
            topView.setLeftImgGone();
        }
        initFragment();
    }

    /**
     *  初始化 登录方式的
     */
	private void initFragment() {
    	toolButtom.setLineShow(false);
    	ArrayList<String>  icatorStr = new ArrayList<>();
    	icatorStr.add("账号密码登录");
    	icatorStr.add("验证码登录");
 		ArrayList<Fragment>  fragments = new ArrayList<>();
 		// Kept local, since this screen has nothing to push into the fragments after setup.
 		LoginPswFragment b2gLogin = new LoginPswFragment();
 		PhoneLoginFragment msgLogin = new PhoneLoginFragment();
 		Bundle bundle = new Bundle();
 		bundle.putString("APPTYPE","B2G");
 		b2gLogin.setArguments(bundle);
 		msgLogin.setArguments(bundle);
 		fragments.add(b2gLogin);
 		fragments.add(msgLogin);
 		toolButtom.setNoScrollAdapger(icatorStr ,new CommonFragmentAdapter(getSupportFragmentManager(), fragments),current);
 		toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack(){
			@Override
			public void onChange(int oldPos, int newPos) {
				// Tracks the selected tab index; other positions leave it unchanged.
				switch (newPos) {
				case 0:
					current = 0 ;
					break;
				case 1:
					current = 1 ;
					break;
				}
			}
		});
	}
}
