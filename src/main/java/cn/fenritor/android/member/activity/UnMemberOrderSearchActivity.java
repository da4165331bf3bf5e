/*
 * Shows the order search screen for users who are not logged in, by titling the top bar and
 * placing a new UnMemberOrderSearchFragment into the content container.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.UnMemberOrderSearchFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 未登录订单查询
 * 
 */
@ContentView(R.layout.unmember_order_layout) public class UnMemberOrderSearchActivity extends BaseActivity {
	@ViewInject(R.id.ummember_order_topview) TopView				ummember_order_topview;
	UnMemberOrderSearchFragment	searchFragment;

	@Override public void initWidget() {
		ummember_order_topview.setTitle("订单查询");
		searchFragment = new UnMemberOrderSearchFragment();
		// 游客行程查询
		getSupportFragmentManager().beginTransaction().replace(R.id.ummember_order_content_layout, searchFragment).commit();
	}
}
