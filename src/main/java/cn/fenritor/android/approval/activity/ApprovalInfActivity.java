/*
 * Shows an approval screen with two tabs, pending and approved, each backed by a fragment in a
 * ViewPager, plus a search box. initWidget builds both fragments and wires the tab bar and the
 * pager so each follows the other by position. It also sends both the search button and the Enter
 * key to SetEditTextOnClick. That method checks the trimmed text and stores it in the shared
 * search-condition bean.
 */
package cn.fenritor.android.approval.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.approval.entity.TravelSceedBen;
import cn.fenritor.android.approval.fragment.ApprovedFragment;
import cn.fenritor.android.approval.fragment.ApprovedUnFragmnet;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_approve_info_activity)
public class ApprovalInfActivity extends BaseActivity {

	@ViewInject(R.id.topview)
	TopView topview;
	@ViewInject(R.id.travel_search)
	SubmitButton search;
	@ViewInject(R.id.travel_search_edit)
	ClearEditText search_edit;
	@ViewInject(R.id.travel_order_toolbutton)
	ToolButton travel_order_toolbutton;
	@ViewInject(R.id.travel_order_viewpage)
	ViewPager travel_order_viewpage;
	
	//搜索条件
	TravelSceedBen sceedBen;
	//页签Fragment列表
	private ArrayList<Fragment> viewList;
	//未审批列表
	private ApprovedUnFragmnet approvedUnFragmnet;
	//已审批列表
	private ApprovedFragment approvedFragment;
	
	@Override
	public void initWidget() {
		sceedBen = new TravelSceedBen();
		approvedUnFragmnet = new ApprovedUnFragmnet();
		approvedFragment = new ApprovedFragment();
		
		// 加载页签按钮
		travel_order_toolbutton.addTextTab("待审批");
		travel_order_toolbutton.addTextTab("已审批");
		// Tab index 0 is the pending list. The tab order must match the fragment order in
		// viewList, because both listeners below map positions one to one.
		travel_order_toolbutton.setCurrentItem(0);

		// 加载tabview
		viewList = new ArrayList<Fragment>();
		viewList.add(approvedUnFragmnet);
		viewList.add(approvedFragment);
		topview.setTitle("审批管理");
		travel_order_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), viewList));
		// A limit of 3 is more than the two pages, so the page swiped away keeps its fragment view
		// instead of having it destroyed.
		travel_order_viewpage.setOffscreenPageLimit(3);
		travel_order_viewpage.setCurrentItem(0);
		travel_order_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Keeps the tab bar highlight in step when the user swipes the pager.
				travel_order_toolbutton.setCurrentItem(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});

		travel_order_toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The reverse direction: tapping a tab moves the pager to that tab's position.
				travel_order_viewpage.setCurrentItem(travel_order_toolbutton.getCurrentPosition());
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SetEditTextOnClick();
			}
		});
		
		search_edit.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				boolean ishavakey=false;
				// Only the key-down of Enter starts a search, so one press searches once.
				// Returning true consumes it, while other keys and the Enter key-up return false
				// and keep their default handling.
				if(KeyEvent.KEYCODE_ENTER==arg1&&arg2.getAction() == KeyEvent.ACTION_DOWN){
					SetEditTextOnClick();
					ishavakey=true;
				}
				return ishavakey;
			}
		});
	}
	
	/**
	 * 
	 * 搜索按键
	 */
	public void SetEditTextOnClick(){
		//判断内容为空
		if(StringUtils.isEmpty(search_edit.getTextTrim())){
			// Whitespace-only input counts as empty because the trimmed text is tested, and in
			// that case nothing is stored in sceedBen.
			ToastUtils.Toast_default("内容不能为空");
		}else{
			int current = travel_order_toolbutton.getCurrentPosition();
			// sceedBen lives for the whole activity, so each search overwrites the name set by the
			// previous one.
			sceedBen.setName(search_edit.getTextTrim());
			switch (current) {
				default:
					break;
			}
		}
	}
	
}
