/*
 * Confirms a finished membership action. The title defaults to 开通成功 and becomes 领取成功 when the
 * intent's TYPE extra is 2, and the submit button just closes the screen.
 */
package cn.fenritor.android.member.activity;

import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_open_up_success_activity)
public class MemberCentOpenUpSuccessActivity extends BaseActivity {

	@ViewInject(R.id.open_up_success_submitbutton)
	SubmitButton submitButton;
	@ViewInject(R.id.member_cent_open_up_success_topview)
	TopView topView;
	int type = 1;

	@Override
	public void initWidget() {
		// When the TYPE extra is absent it falls back to 1, which keeps the default title.
		type = getIntent().getIntExtra("TYPE", 1);
		topView.setTitle("开通成功");
		if (2 == type) {
			topView.setTitle("领取成功");
		}
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
