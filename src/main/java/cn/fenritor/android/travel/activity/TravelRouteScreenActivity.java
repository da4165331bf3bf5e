/*
 * Filter screen for tour routes, run in one of two modes chosen by the "interfaceType" extra: 0
 * for advanced search and 1 for route filtering. initWidget hides the sections the mode does not
 * use. It then places five fragments, sets the title and listeners, and shows the traffic choices
 * held in TravelCache. Section headers collapse and expand their content panels. Submit caches
 * each fragment's selection into the fragments' own storage and then either opens
 * TravelProductListActivity in mode 0 or returns result code 30 in mode 1. The screen finishes
 * after submit in every mode.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.fragment.DepartureAndDateFragment;
import cn.fenritor.android.travel.fragment.TravelAllThemeFragment;
import cn.fenritor.android.travel.fragment.TravelProgressBarFragment;
import cn.fenritor.android.travel.fragment.TravelTrafficWayFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_travel_route_screen)
public class TravelRouteScreenActivity extends BaseActivity implements View.OnClickListener{
	//日期选择器的Fragment
	@ViewInject(R.id.advanced_search_activity_choose_date_lly)
	LinearLayout choose_date_lly;
	DepartureAndDateFragment	departureAndDateFragment;
	//交通方式
	@ViewInject(R.id.activity_travel_route_screen_traffic_lineral) 
	LinearLayout trafficLinear;
	@ViewInject(R.id.activity_travel_route_screen_traffic_content_group_title) 
	public TextView trafficContent;
	@ViewInject(R.id.activity_travel_route_screen_traffic_content_linear)
	LinearLayout trafficContentLinear;
	TravelTrafficWayFragment travelTrafficWayFragment;
	/**
	 * True means the panel is collapsed, so the next header click shows it; priceChoose and
	 * numDayChoose work the same way.
	 */
	private boolean trafficChoose=true;
	CityContent cityOut;
	//价格
	@ViewInject(R.id.activity_travel_route_screen_price_lineral) 
	LinearLayout priceLinear;
	@ViewInject(R.id.activity_travel_route_screen_price_content_group_title) 
	public  TextView priceContent;
	@ViewInject(R.id.activity_travel_route_screen_price_content_linear)
    LinearLayout priceContentLinear;
	TravelProgressBarFragment travelBudgetFragment;
	private boolean priceChoose=true;
	//天数
	@ViewInject(R.id.activity_travel_route_screen_num_day_lineral) 
	LinearLayout numDayLinear;
	@ViewInject(R.id.activity_travel_route_screen_num_day_content_group_title) 
	public  TextView numDayContent;
	@ViewInject(R.id.activity_travel_route_screen_num_day_content_linear)
	LinearLayout numDayContentLinear;
	TravelProgressBarFragment travelNumDayFragment;
	private boolean numDayChoose=true;
	//按钮
	@ViewInject(R.id.activity_travel_route_screen_submit)
	SubmitButton submitButton;
	@ViewInject(R.id.activity_travel_route_screen_topview)
	TopView mTopView;
	//按类别
	@ViewInject(R.id.activity_travel_senior_search_theme_line)
	View line;
	@ViewInject(R.id.activity_travel_senior_search_theme_linear)
	LinearLayout theme_linear;
	TravelAllThemeFragment travelAllThemeFragment;
	/**
	 * Only 0 and 1 change the layout and title; other values keep the default layout and set no
	 * title.
	 */
	private int interfaceType;
	/**
	 * Result code returned to the caller in mode 1 instead of a standard result.
	 */
	private final int SCREEN_BACK = 30; 
	@Override
	public void initWidget() {
		// Read first because the layout adjustments, fragment arguments and title all depend on
		// it.
		interfaceType=getIntent().getIntExtra("interfaceType", 0);
		differentInterfaceViewShow();
		initView();
		initTopView();
		trafficLinear.setOnClickListener(this);
		priceLinear.setOnClickListener(this);
		numDayLinear.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Fills the traffic summary from the selections already held in the route-screen cache.
		refreshWidget(TravelCache.getInstance().travelRouteScreenCacheData.getList());
	}
	private void initTopView() {
		if(interfaceType==0)
		{
			mTopView.setTitle("高级搜索");
		}else if(1==interfaceType)
		{
			mTopView.setTitle("路线筛选");
			mTopView.setRightButtontext("恢复默认");
			mTopView.setRigthTextSize(12);
			// The restore-default button resets only the traffic, budget and day fragments; the
			// departure and theme fragments are hidden in this mode.
			mTopView.setDobutton(new TopView.Dobutton() {
				
				@Override
				public void execute() {
					 travelTrafficWayFragment.defaultView();	
					 travelBudgetFragment.defaultView();	
					 travelNumDayFragment.defaultView();		
				}
			});
		}
		
	}
	private void initView() {
		// One transaction replaces all five containers with new fragment instances and commits
		// once at the end.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		//出发地与日期选择
		departureAndDateFragment = new DepartureAndDateFragment();
		transaction.replace(R.id.advanced_search_activity_choose_date_lly, departureAndDateFragment);
		//交通方式
		travelTrafficWayFragment = new TravelTrafficWayFragment();
		transaction.replace(R.id.activity_travel_route_screen_traffic_content_linear,travelTrafficWayFragment);
		//旅游预算
		travelBudgetFragment= new TravelProgressBarFragment();
		Bundle budgetBundle=new Bundle();
		// The budget fragment receives the caller's mode, while the day fragment is always given
		// 1; FragmentType 0 marks budget and 1 marks days.
		budgetBundle.putInt("InterfaceType", interfaceType);
		budgetBundle.putInt("FragmentType", 0);
		travelBudgetFragment.setArguments(budgetBundle);
		transaction.replace(R.id.activity_travel_route_screen_price_content_linear, travelBudgetFragment);
		//游玩天数
		travelNumDayFragment= new TravelProgressBarFragment();
		Bundle numDayBundle=new Bundle();
		numDayBundle.putInt("InterfaceType", 1);
		numDayBundle.putInt("FragmentType", 1);
		travelNumDayFragment.setArguments(numDayBundle);
		transaction.replace(R.id.activity_travel_route_screen_num_day_content_linear, travelNumDayFragment);
		//旅游主题
		travelAllThemeFragment=new TravelAllThemeFragment();
		transaction.replace(R.id.activity_travel_senior_search_theme_linear, travelAllThemeFragment);
		transaction.commit();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_travel_route_screen_submit:
			if(interfaceType==0)
			{//搜索按钮
				//缓存信息 
				travelBudgetFragment.cacheProgressData();
				travelNumDayFragment.cacheProgressData();	
				travelAllThemeFragment.cacheThemeNumber();
				Intent intent=new Intent(this, TravelProductListActivity.class);
					startActivity(intent);
			}else if(1==interfaceType)
			{//确定按钮   日程回调
				travelBudgetFragment.cacheProgressData();
				travelNumDayFragment.cacheProgressData();
				// Mode 1 caches traffic ways through the fragment's adapter but not themes, since
				// the theme section is hidden in this mode.
				travelTrafficWayFragment.adapter.CacheTrafficWayData();
				setResult(SCREEN_BACK);
			}
			// Reached for every mode, so submit always closes this screen.
			finish();
			break;	
		case R.id.activity_travel_route_screen_traffic_lineral:
			// Each header click flips between showing and hiding its content panel.
			if(trafficChoose)
			{
				trafficContentLinear.setVisibility(View.VISIBLE);
				trafficChoose=false;
			}else
			{
				trafficContentLinear.setVisibility(View.GONE);
				trafficChoose=true;
			}
			break;	
		case R.id.activity_travel_route_screen_price_lineral:
			if(priceChoose)
			{
				priceContentLinear.setVisibility(View.VISIBLE);
				priceChoose=false;
			}else
			{
				priceContentLinear.setVisibility(View.GONE);
				priceChoose=true;
			}
			break;
		case R.id.activity_travel_route_screen_num_day_lineral:
			if(numDayChoose)
			{
				numDayContentLinear.setVisibility(View.VISIBLE);
				numDayChoose=false;
			}else
			{
				numDayContentLinear.setVisibility(View.GONE);
				numDayChoose=true;
			}
			break;
		default:
			// Any other clicked view only writes a log line.
			Log.i("Log", "TravelRouteScreenActivity  监听有问题");
			break;
		}
		
	}
	/**
	 * 根据已选类别刷新交通方式的显示
	 * @param chooses 已选类别
	 */
	public void refreshWidget(ArrayList<Category> chooses){
		// Shows "不限" when no route-screen response is cached; otherwise chickedList builds the
		// text from the chosen categories.
		String str="不限";
		if(TravelCache.getInstance().travelRouteScreenResponse!=null)
		str=TravelCache.getInstance().travelRouteScreenResponse.chickedList(chooses);
		SetViewUtils.setView(trafficContent, str);
	}
	/**
	 * 在界面的显示区分接口
	 */
	private void differentInterfaceViewShow() {
		// Mode 0 hides the traffic section, and mode 1 hides the date picker, theme divider and
		// theme section; the submit label changes to match.
		if(interfaceType==0)
		{
			//高级搜索
			trafficLinear.setVisibility(View.GONE);
			submitButton.setText("搜索");
		}else if(1==interfaceType)
		{
			//路线筛选
			choose_date_lly.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			theme_linear.setVisibility(View.GONE);
			submitButton.setText("确定");
		}
		
	}
}
