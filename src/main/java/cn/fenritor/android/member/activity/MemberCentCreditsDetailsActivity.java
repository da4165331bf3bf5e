/*
 * Points detail screen with three tabs, 全部, 获得 and 支出, each backed by a
 * MemberCentCreditsDetailsFragment built with a type string. initView pairs the title list and the
 * fragment list by index and hands both to the tool button, with tab 0 selected first.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.MemberCentCreditsDetailsFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**@说明:积分明细
 */
@ContentView(R.layout.act_member_cent_credits_details)
public class MemberCentCreditsDetailsActivity extends BaseActivity{
	
	@ViewInject(R.id.act_member_cent_credits_details_topview)
	TopView topView;
	@ViewInject(R.id.act_member_cent_credits_tool_button)
	HorizontalScrollToolButtom tool_button;
	MemberCentCreditsDetailsFragment allCreditsDetailsFragment;
	MemberCentCreditsDetailsFragment payCreditsDetailsFragment;
	MemberCentCreditsDetailsFragment getCreditsDetailsFragment;
	
	@Override
	public void initWidget() {
		
		topView.setTitle("积分明细");
		initView();
	}
	private void initView() {
		ArrayList<String> contlist = new ArrayList<String>();
		contlist.add("全部");
		contlist.add("获得");
		contlist.add("支出");
	
		ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
		// Type strings "0", "1" and "2" are added in title order, so "1" backs 获得 and "2" backs
		// 支出; reordering only one of the two lists would attach a tab to the wrong fragment.
		allCreditsDetailsFragment  = new MemberCentCreditsDetailsFragment("0");
		getCreditsDetailsFragment = new MemberCentCreditsDetailsFragment("1");
		payCreditsDetailsFragment = new MemberCentCreditsDetailsFragment("2");
		fragmentlist.add(allCreditsDetailsFragment);
		fragmentlist.add(getCreditsDetailsFragment);
		fragmentlist.add(payCreditsDetailsFragment);
		// The last argument selects the first tab, 全部, when the screen opens.
		tool_button.setNoScrollAdapger(contlist, new CommonFragmentAdapter(getSupportFragmentManager(), fragmentlist), 0);
	}
	
}
