/*
 * Hosts two tabs, 专车服务 and 接送服务, each backed by a fragment in a NoScrollViewPager. Clicking the
 * ToolButton moves the pager to the button's current position. The tab order added to the button
 * must match the fragment order in activityList, because that position is used directly as the
 * page index.
 */
package cn.fenritor.android.rentcar.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RendSpecialSendFragment;
import cn.fenritor.android.rentcar.fragment.TransferServiceFragment;
import cn.fenritor.android.rentcar.logic.NoScrollViewPager;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.car_rental_search_activity)
public class RentCarUseActivity extends BaseActivity {

	@ViewInject(R.id.use_car_topview)
	TopView use_car_topview;
	@ViewInject(R.id.toggle_button_toolbutton)
	ToolButton toggle_button_toolbutton;
	@ViewInject(R.id.go_selsect_car_viewpage)
	NoScrollViewPager go_selsect_car_viewpage;
	/**
	 * Pages held by the pager: specialSendFragment at index 0 and transferServiceFragment at index
	 * 1.
	 */
	public RendSpecialSendFragment specialSendFragment; 
	public TransferServiceFragment transferServiceFragment;
	private ArrayList<Fragment> activityList;
	private int type;

	@Override
	public void initWidget() {
		use_car_topview.setTitle("用车");
		toggle_button_toolbutton.addTextTabImageIndi("专车服务", R.mipmap.line_bule);
		toggle_button_toolbutton.addTextTabImageIndi("接送服务", R.mipmap.line_bule);
		// The button and the pager both start at 0 so the highlighted tab matches the visible
		// page.
		toggle_button_toolbutton.setCurrentItem(0);
		
		activityList = new ArrayList<Fragment>();
		specialSendFragment = new RendSpecialSendFragment();
		activityList.add(specialSendFragment );
		
		transferServiceFragment = new TransferServiceFragment();
		activityList.add(transferServiceFragment);
		// CommonFragmentAdapter serves the pages in list order, so adding a tab means adding to
		// both the ToolButton and this list in the same position.
		go_selsect_car_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), activityList));
		go_selsect_car_viewpage.setCurrentItem(0);
		toggle_button_toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tab position maps straight to the page index: 0 shows the special-car page
				// and 1 shows the transfer page.
				go_selsect_car_viewpage.setCurrentItem(toggle_button_toolbutton.getCurrentPosition());
			}
		});
		
	}
	
	
}
