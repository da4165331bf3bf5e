/*
 * Hosts two approval lists, "waiting for my approval" and "already approved", as two instances of
 * the same fragment type (0 and 1) under a two-column tab bar. The field currentPager is updated
 * on every tab tap and page change. It decides which fragment receives filter results and which
 * request drives the red filter dot in the top bar. The filter button opens
 * OrderListScreenActivity with request code 101, and onActivityResult hands the returned request
 * to the current fragment and then refreshes the dot. Each time the activity resumes after its
 * first showing, both lists are requested again.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.approval.fragment.ApprovalWaitMeApprovalFragment;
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

@ContentView(R.layout.approval_myapproval_list_layout)
public class ApprovalMyApprovalListActivity extends BaseActivity {
	
	public static final String APPROVALMYAPPROVALLIST = "APPROVALMYAPPROVALLIST";
	@ViewInject(R.id.approval_myapprovallist_toolbutton)
	HorizontalScrollToolButtom toolbutton;
	@ViewInject(R.id.approval_myapprovallist_topview)
	TopView topView;
	
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * As an int field it starts at 0, the pending tab, until a tap or page change sets it.
	 */
	int currentPager;//当前页签
	/**
	 * Makes the first onResume skip the reload, so only later returns to this screen re-request
	 * both lists.
	 */
	private boolean isfirst = true;

	ApprovalWaitMeApprovalFragment approvalFragment;
	ApprovalWaitMeApprovalFragment hasapprovalFragment;
	
	/**
	 * Writes a count into a tab title, e.g. current 0 and num 5 give "待我审批(5)". Any current other
	 * than 0 updates the second title.
	 */
	public void refreshtitles(int current,int num){
		if(current == 0){
			toolbutton.setTitelShowByIndex(current, "待我审批"+"("+num+")");
		}else{
			toolbutton.setTitelShowByIndex(current, "我已审批"+"("+num+")");
		}
	}

	@Override
	protected void onResume() {
		if(isfirst){
			isfirst = false;
		}else{
			approvalFragment.doRequest(0, false);
			hasapprovalFragment.doRequest(0, false);
		}
		super.onResume();
	}
	
	@Override
	public void initWidget() {
		topView.setTitle("我的审批");
		topView.setRighttext("筛选");
		topView.setRightStoreButtonBg(R.mipmap.icon_approval_filter);
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				Intent  intent = new Intent(ApprovalMyApprovalListActivity.this,OrderListScreenActivity.class);
				// The filter screen receives the request of the tab that is currently showing.
				TravelAndApprovalWaitApprovalRequest detailrequest = currentPager == 1 ? hasapprovalFragment.request : approvalFragment.request;
				intent.putExtra("TravelAndApprovalWaitApprovalRequest", detailrequest);
				intent.putExtra("TYPE", 21);
				// Request code 101 is the one onActivityResult matches to read the filtered
				// request back.
				startActivityForResult(intent, 101);
			}
		});
		initToolButton();
	}

	private void initToolButton() {
		// Indexes 0 and 1 here, the order in fragments and titles, and the values of currentPager
		// all refer to the same tab.
		approvalFragment = new  ApprovalWaitMeApprovalFragment(0);
		hasapprovalFragment = new  ApprovalWaitMeApprovalFragment(1);
		
		fragments.add(approvalFragment);
		fragments.add(hasapprovalFragment);
		
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("待我审批");
		titles.add("我已审批");
		toolbutton.setLineShow(false);
		toolbutton.setColumnNum(2);
		toolbutton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The clicked tab's view id is used as its index, so this relies on the tab views
				// carrying ids 0 and 1.
				toolbutton.setCurrentItem(v.getId());
				toolbutton.setCurrentPage(v.getId());
				currentPager = v.getId();
				if(currentPager == 0){
					refreshTopView();
				}else if(currentPager == 1){
					refreshTopView();
				}
			}
		});
		
		toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			
			@Override
			public void onChange(int oldPosition, int newPosition) {
				toolbutton.setCurrentItem(newPosition);
				toolbutton.setCurrentPage(newPosition);
				currentPager = newPosition;
				if(currentPager == 0){
					refreshTopView();
				}else if(currentPager == 1){
					refreshTopView();
				}
			}
		});
	}
	
	public void refreshTopView(){
		if(currentPager == 0){
			// isNoConditions decides the dot for the pending tab: with no filter set it stays
			// hidden, otherwise it shows.
			if(approvalFragment.getRequest().isNoConditions()){
				// 将小红点隐藏
				topView.setRighttextNoticeShow(false);
			}else{
				// 将小红点显示
				topView.setRighttextNoticeShow(true);
			}
		}else if(1 == currentPager){
			if(hasapprovalFragment.getRequest().isNoConditions()){
				// 将小红点隐藏
				topView.setRighttextNoticeShow(false);
			}else{
				// 将小红点显示
				topView.setRighttextNoticeShow(true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no Intent leaves both lists and the dot unchanged.
		if(data !=null){
			switch (requestCode) {
			case 101:
				if(data != null){
					TravelAndApprovalWaitApprovalRequest orderlistrequest = (TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
					if(currentPager == 0){
						// The returned request goes to the fragment of the tab showing now. The
						// dot is then recomputed from that fragment's request so it reflects the
						// new filter.
						approvalFragment.refreshRequest(0, orderlistrequest);
						refreshTopView();
					}else if(currentPager == 1){
						hasapprovalFragment.refreshRequest(1, orderlistrequest);
						refreshTopView();
					}
				}
				break;

			default:
				break;
			}
		}
	}
}
