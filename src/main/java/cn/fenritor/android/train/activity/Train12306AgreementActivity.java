/*
 * Displays the 12306 account authorisation agreement layout and titles its top bar "账户授权协议";
 * content_tv is injected but this class never reads or changes it.
 */
package cn.fenritor.android.train.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_12306_agreement)
public class Train12306AgreementActivity extends BaseActivity {

    @ViewInject(R.id.act_train_12306_agreement_top_view)
    TopView top_view;
    @ViewInject(R.id.act_train_12306_agreement_tip_tv)
    TextView content_tv;

    @Override
    public void initWidget() {
        top_view.setTitle("账户授权协议");
    }
}
