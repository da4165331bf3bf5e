/*
 * Shows four approval lists as swipeable tabs, each a TravelAndApprovalWaitApprovalFragment built
 * with a type code of its tab index plus one. currentPager holds the selected index (0–3), and
 * every lookup of the current fragment branches on it. A tab click and a page swipe both update
 * currentPager, reload that fragment with a null request, and then recompute the filter marker in
 * the title bar. The title bar's "筛选" button opens OrderListScreenActivity with the current
 * fragment's request. onActivityResult feeds the returned request back into the same tab and
 * recomputes the marker again.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.approval.fragment.TravelAndApprovalWaitApprovalFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_waitapproval_layout)
public class TravelAndApprovalWaitApprovalActivity extends BaseActivity{
	/**
	 * 当前页
	 */
	int currentPager;


	/**
	 * Fragments in tab order; the adapter pages through them by index, so this order must match
	 * the titles list built below.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	@ViewInject(R.id.waitapproval_toolbutton)
	HorizontalScrollToolButtom toolbutton;
	TravelAndApprovalWaitApprovalFragment waitApprovalFragment;//待我审批
	TravelAndApprovalWaitApprovalFragment hasApprovalFragment;//已经审批
	TravelAndApprovalWaitApprovalFragment allApprovalFragment;//我的审批单据
	TravelAndApprovalWaitApprovalFragment myApprovalFragment;//我送审的单据
    
	/**
	 * 待审批单据
	 */
	public void waitApprovalList(int count){
		// Only tab 0 carries a count, e.g. a count of 5 gives the title "待我审批(5)"; the other
		// titles keep their fixed text.
		toolbutton.setTitelShowByIndex(0, "待我审批("+ count +")");
	}
	
	
	/***********************************************************************************
	 *************************************************************************************
	 *  		初始化
	 */
	@ViewInject(R.id.waitapproval_topview)
	TopView topview;
	@Override
	public void initWidget() {
		// initTopView runs first, but its filter button reads the fragments only when tapped,
		// after initToolButton has created them.
		initTopView();
		initToolButton();
		toolbutton.setLineShow(false);
	}
	
	/**
	 * 初始化切换按钮
	 */
	private void initToolButton() {
		// Each fragment gets a type code equal to its tab index plus one, and the same code is
		// passed again each time it is refreshed.
		waitApprovalFragment = new TravelAndApprovalWaitApprovalFragment(1);
		hasApprovalFragment = new TravelAndApprovalWaitApprovalFragment(2);
		allApprovalFragment = new TravelAndApprovalWaitApprovalFragment(3);
		myApprovalFragment = new TravelAndApprovalWaitApprovalFragment(4);
		fragments.add(waitApprovalFragment);
		fragments.add(hasApprovalFragment);
		fragments.add(allApprovalFragment);
		fragments.add(myApprovalFragment);
		// Titles pair with fragments by position, so tab n shows titles[n] over fragments[n].
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("待我审批");
		titles.add("已审批");
		titles.add("我的审批单据");
		titles.add("我送审的单据");
		toolbutton.setLineShow(false);
		toolbutton.setColumnNum(3);
		toolbutton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments),0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view's id is taken as the tab index, the same 0–3 range the branches
				// below compare against.
				toolbutton.setCurrentItem(v.getId());
				toolbutton.setCurrentPage(v.getId());
				currentPager = v.getId();
				if(currentPager == 0){
					// A null request is passed, and the marker is recomputed after the refresh so
					// it matches the request the fragment then holds.
					waitApprovalFragment.refreshRequest(1, null);
					refreshTopView();
				}else if(currentPager == 1){
					hasApprovalFragment.refreshRequest(2, null);
					refreshTopView();
				}else if(currentPager == 2){
					allApprovalFragment.refreshRequest(3, null);
					refreshTopView();
				}else if(currentPager == 3){
					myApprovalFragment.refreshRequest(4, null);
					refreshTopView();
				}
			}
		});
		
		toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int oldPos, int newPos) {
				// A swipe runs the same steps as a tab click, so currentPager, the highlighted tab
				// and the shown page stay in step however the user switches.
				toolbutton.setCurrentItem(newPos);
				toolbutton.setCurrentPage(newPos);
				currentPager = newPos;
				if(currentPager == 0){
					waitApprovalFragment.refreshRequest(1, null);
					refreshTopView();
				}else if(currentPager == 1){
					hasApprovalFragment.refreshRequest(2, null);
					refreshTopView();
				}else if(currentPager == 2){
					allApprovalFragment.refreshRequest(3, null);
					refreshTopView();
				}else if(currentPager == 3){
					myApprovalFragment.refreshRequest(4, null);
					refreshTopView();
				}
			}
		});
	}

	/**
	 * 初始化标题栏
	 */
	private void initTopView() {
		topview.setTitle("我的审批单据");
		topview.setRighttext("筛选");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent=new Intent(TravelAndApprovalWaitApprovalActivity.this,OrderListScreenActivity.class);
				// The filter screen gets TYPE 21 and the current tab's request; request code 100
				// is what onActivityResult matches to apply its answer.
				intent.putExtra("TYPE", 21);
				if(currentPager == 0){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", waitApprovalFragment.getRequest());
				}else if(currentPager == 1){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", hasApprovalFragment.getRequest());
				}else if(currentPager == 2){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", allApprovalFragment.getRequest());
				}else if(currentPager == 3){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", myApprovalFragment.getRequest());
				}
				startActivityForResult(intent, 100);
			}
		});
	}

	public void refreshTopView(){
		// The notice on the "筛选" text shows only when the current tab's request has a condition
		// set; an index outside 0–3 leaves it as it was.
		if(currentPager == 0){
			if(waitApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(1 == currentPager){
			if(hasApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(2 == currentPager){
			if(allApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(3 == currentPager){
			if(myApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}
	}
	
	/**
	 * 结果回传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data keeps the current filters of every tab.
		if(data==null){
			return;
		}
		switch(requestCode){
		case 100:
			if(data!=null){
				// The returned request goes to the tab that currentPager names, with that tab's
				// type code, and the marker is then updated to match it.
				TravelAndApprovalWaitApprovalRequest request=(TravelAndApprovalWaitApprovalRequest)data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
				if(currentPager == 0){
					waitApprovalFragment.refreshRequest(1, request);
					refreshTopView();
				}else if(currentPager == 1){
					hasApprovalFragment.refreshRequest(2, request);
					refreshTopView();
				}else if(currentPager == 2){
					allApprovalFragment.refreshRequest(3, request);
					refreshTopView();
				}else if(currentPager == 3){
					myApprovalFragment.refreshRequest(4, request);
					refreshTopView();
				}
			}
			break;
		}
	}
	
}
