/*
 * Builds the order filter screen. The top bar's "恢复默认" button calls recoverDefault on a filter
 * fragment, which initView places in the content layout.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelOrderScreenFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新版订单筛选
 * */
@ContentView(R.layout.activity_travel_order_screen)
public class TravelOrderScreenActivity extends BaseActivity{
	@ViewInject(R.id.travel_order_screen_activity_topview)
	TopView topView;
	TravelOrderScreenFragment travelOrderScreenFragment;
	@Override
	public void initWidget() {
		topView.setTitle("订单筛选");
		topView.setRightButtonBg(R.color.topview_right_bg_color);
		topView.setRightButtontext("恢复默认");
		topView.setRigthTextSize(12);
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The fragment is created after this listener is set, but that is fine because the
				// button can only be pressed once initWidget has finished.
				travelOrderScreenFragment.recoverDefault();
			}
		});
		initView();
	}
	/**
	 * 初始化页面
	 * */
	private void initView(){
		FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
		travelOrderScreenFragment=new TravelOrderScreenFragment();
		// replace ensures the container holds only this fragment.
		ft.replace(R.id.travel_order_screen_activity_screen_content_layout, travelOrderScreenFragment);
		ft.commit();
	}
	

}
