/*
 * Hosts MemberRegisterFragment in R.id.enter_prise and titles the screen from the "type" extra and
 * the travel type. Type 0 gives "企业注册" for B2G and "注册" for B2C, and no title for other travel
 * types. Any other type gives "验证手机号".
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.MemberRegisterFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.enterprise_registration_layout)
public class EnterpriseRegistrationActivity extends BaseActivity {
    public MemberRegisterFragment memberRegisterFragment;
    @ViewInject(R.id.enterprise_registration_topview)
    TopView enterprise_registration_topview;

    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        memberRegisterFragment = new MemberRegisterFragment( );
        // A missing "type" extra counts as 0, the registration case.
        int type = getIntent( ).getIntExtra( "type", 0 );
        FragmentManager fragmentManager = getSupportFragmentManager( );
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction( );
        // The fragment is committed before the title is set; the title choice does not depend on
        // it.
        beginTransaction.replace( R.id.enter_prise, memberRegisterFragment ).commit( );
        if (type == 0) {
            if ("B2G".equals( apptraveltype )) {
                enterprise_registration_topview.setTitle( "企业注册" );
            } else if ("B2C".equals( apptraveltype )) {
                enterprise_registration_topview.setTitle( "注册" );
            }
        } else {
            enterprise_registration_topview.setTitle( "验证手机号" );
        }
    }
}
