package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录服务协议: the agreement that the login screens ask the member to accept, opened from the
 * agreement link under the login form.
 */
@ContentView(R.layout.login_service_agreement_layout)
public class LoginServiceAgreementActivity extends BaseActivity {

    @ViewInject(R.id.login_service_agreement_topview)
    TopView topView;

    @Override
    public void initWidget() {
        topView.setTitle("服务协议");
    }
}
