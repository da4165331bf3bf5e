/*
 * Shows the travel order list as three pages in a ViewPager (common, refund and custom-made
 * orders), kept in step with a ToolButton tab bar. currentPosition tracks the visible page. It
 * decides which fragment the filter button, the B2G personal/all toggle and returned filter
 * results act on. The filter button sends the current fragment's request to
 * OrderListScreenActivity. On return with data, the returned request replaces the fragment's
 * request, the page refreshes, and the top bar's notice dot shows whether any filter condition is
 * set. currentListType is exposed through getCurrentListType.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelCommonOrderListDataFragment;
import cn.fenritor.android.travel.fragment.TravelCustomMadeOrderListFragment;
import cn.fenritor.android.travel.fragment.TravelRefundOrderListDataFragment;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_travel_order_list)
public class TravelOrderListActivity extends BaseActivity {
	@ViewInject(R.id.travel_order_list_activity_topview)
	TopView topview;
	@ViewInject(R.id.travel_order_list_toolbutton)
	ToolButton toolbutton;
	@ViewInject(R.id.travel_order_list_viewpage)
	ViewPager viewpage;


	/**
	 * 页面fragment列表
	 */
	private ArrayList<Fragment> fragmentList;
	/**
	 * Both tab clicks and page swipes update this value; 0, 1 and 2 match the order of
	 * fragmentList and of the tabs.
	 */
	private int currentPosition = 0;//当前页的位置
	/**
	 * 当前选中刷新条目
	 */
	private String[] hadselectedorderListScreenItems;
	/**
	 * 订单筛选-requestCode
	 */
	private final int Order_Screen = 107;
	TravelCommonOrderListDataFragment commonOrderListDataFragment;//普通订单fragment
	TravelRefundOrderListDataFragment refundOrderListDataFragment;//退团订单fragment
	TravelCustomMadeOrderListFragment customMadeOrderListFragment;//定制旅行订单fragment
	int tag;
	/**
	 * Changed only by the B2G title toggle; the other app types keep the default of 1.
	 */
	private int currentListType = 1;	// 对公差旅版才有，1个人订单(默认)，2全部订单

	public int getCurrentListType() {
		return currentListType;
	}

	@Override
	public void initWidget() {
		initView();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		// initTopview runs before the fragments exist. Its listeners use them only when clicked,
		// and by then initToolButton has created them.
		initTopview();
		initToolButton();
	}

	/**
	 * 初始化topview
	 */
	private void initTopview() {
		tag=getIntent().getIntExtra("TAG", 0);
		topview.setTitle("旅游订单");
		topview.setRightButtontext("筛选");
		// 仅对公差旅版显示切换功能
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			topview.showTitleCheckLayout();
			topview.setTitleLeftBtnText("个人订单");
			topview.setTitleRightBtnText("全部订单");
			topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					// Only the visible fragment refreshes right away; the others pick up the new
					// type when their page is selected, because onPageSelected refreshes them.
					currentListType = 1;
					if (currentPosition == 0) {
						commonOrderListDataFragment.refreshView(false);
					} else if (1 == currentPosition) {
						refundOrderListDataFragment.refreshView(false);
					} else if (2 == currentPosition) {
						customMadeOrderListFragment.refreshView(false);
					}
				}
			});
			topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					currentListType = 2;
					if (currentPosition == 0) {
						commonOrderListDataFragment.refreshView(false);
					} else if (1 == currentPosition) {
						refundOrderListDataFragment.refreshView(false);
					} else if (2 == currentPosition) {
						customMadeOrderListFragment.refreshView(false);
					}
				}
			});
		}
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(TravelOrderListActivity.this, OrderListScreenActivity.class);
				// Each page sends its own TYPE code (9, 13 or 20) and its request under a key
				// named after the request class; onActivityResult reads back the same keys.
				if (currentPosition == 0) {
					intent.putExtra("TYPE", 9);
					intent.putExtra("TravelSearchTripOrdersRequest", commonOrderListDataFragment.getRequest());
				} else if (1 == currentPosition) {
					intent.putExtra("TYPE", 13);
					intent.putExtra("TravelSearchTripRefundOrdersRequest", refundOrderListDataFragment.getRequest());
				} else if (2 == currentPosition) {
					intent.putExtra("TYPE", 20);
					intent.putExtra("SearchCustomTravelDemandOrdersRequest", customMadeOrderListFragment.getRequest());
				}
				startActivityForResult(intent, Order_Screen);
			}
		});
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				TravelOrderListActivity.this.finish();
			}
		});
	}

	/**
	 * 初始化toolButton
	 */
	private void initToolButton() {
		toolbutton.addTextTab("普通订单");
		toolbutton.addTextTab("退团订单");
		toolbutton.addTextTab("定制订单");
		toolbutton.setCurrentItem(0);
		fragmentList = new ArrayList<Fragment>();
		commonOrderListDataFragment = new TravelCommonOrderListDataFragment();
		refundOrderListDataFragment = new TravelRefundOrderListDataFragment();
		customMadeOrderListFragment = new TravelCustomMadeOrderListFragment();
		fragmentList.add(commonOrderListDataFragment);
		fragmentList.add(refundOrderListDataFragment);
		fragmentList.add(customMadeOrderListFragment);
		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
		// With three pages, a limit of 2 keeps all fragments alive while the user switches between
		// them.
		viewpage.setOffscreenPageLimit(2);
		viewpage.setCurrentItem(0);
		toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the pager's item fires onPageSelected when the page changes; that
				// updates the notice dot and refreshes the data.
				currentPosition = toolbutton.getCurrentPosition();
				viewpage.setCurrentItem(currentPosition);
			}
		});
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A swipe keeps the tab bar, the notice dot and the page data in step with the new
				// position.
				currentPosition = position;
				toolbutton.setCurrentItem(currentPosition);
				refreshTopView();
				if (currentPosition == 0) {
					commonOrderListDataFragment.refreshView(false);
				} else if (1 == currentPosition) {
					refundOrderListDataFragment.refreshView(false);
				} else if(2 == currentPosition){
					customMadeOrderListFragment.refreshView(false);
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/*
	 * 返回首页
	 */
	private void goBack() {
		Intent intent = new Intent(this, IndexActivity.class);
		startActivity(intent);
		finish();

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case Order_Screen :
				// A null result, such as leaving the filter screen without confirming, changes
				// nothing; resultCode is not checked.
				if(data != null){
					if(currentPosition == 0){
						commonOrderListDataFragment.setRequest((TravelSearchTripOrdersRequest) data.getSerializableExtra("TravelSearchTripOrdersRequest"));
						// The notice dot is updated before the refresh so it reflects the newly
						// installed request.
						refreshTopView();
						commonOrderListDataFragment.refreshView(false);
					}else if(1 == currentPosition){
						refundOrderListDataFragment.setRequest((TravelSearchTripRefundOrdersRequest) data.getSerializableExtra("TravelSearchTripRefundOrdersRequest"));
						refreshTopView();
						refundOrderListDataFragment.refreshView(false);
					}else if(2 == currentPosition){
						customMadeOrderListFragment.setRequest((SearchCustomTravelDemandOrdersRequest) data.getSerializableExtra("SearchCustomTravelDemandOrdersRequest"));
						refreshTopView();
						customMadeOrderListFragment.refreshView(false);
					}
				}
				break;
			default :
				break;
		}
	}
	/**
	 * type is the tab index. For example, type 1 with zts 5 sets the tab text to "退团订单(5)"; tab 2
	 * is relabelled "定制旅行(n)".
	 */
	public void refreshToolButtonView(int type,int zts){
		if(type==0){
			toolbutton.setTabText(type, "普通订单("+zts+")");
		}else if(1==type){
			toolbutton.setTabText(type, "退团订单("+zts+")");
		}else if(2==type){
			toolbutton.setTabText(type, "定制旅行("+zts+")");
		}
	}
	/**
	 * 刷新topView
	 * */
	public void refreshTopView(){
		// The dot next to "筛选" is shown whenever the current page's request reports any condition,
		// that is, when isNoConditions is false.
		if(currentPosition==0){
			if(commonOrderListDataFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(1==currentPosition){
			if(refundOrderListDataFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(2==currentPosition){
			if(customMadeOrderListFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}
	}

}
