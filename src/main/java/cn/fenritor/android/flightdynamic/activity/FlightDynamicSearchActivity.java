/*
 * Hosts the flight-number query, the departure/arrival city query and the followed-flights list as
 * three ViewPager pages, with a tab strip kept in sync in both directions. Before sending the user
 * to log in, the code sets the static CacheFlightCommonData.typeFlag to 1, so the next launch
 * opens on the followed list. onDestroy resets the flag to 0. The followed list loads only for a
 * logged-in member; otherwise it shows a prompt with a login button. The same broadcast that
 * closes the listing screen makes this screen switch to the followed page and reload it.
 */
package cn.fenritor.android.flightdynamic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flightdynamic.fragment.FlightDepartArriveCityQueryFragment;
import cn.fenritor.android.flightdynamic.fragment.FlightDynamicConcernedListFragment;
import cn.fenritor.android.flightdynamic.fragment.FlightNumberQueryFragment;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 航班动态查询 Activity
 *
 */
@ContentView(R.layout.act_flight_dynamic_query)
public class FlightDynamicSearchActivity extends BaseActivity {
	@ViewInject(R.id.flight_dynamic_query_topview)TopView query_topview;
	@ViewInject(R.id.flight_dynamic_query_toolbutton) HorizontalScrollToolButtom query_toolbutton;
	
	@ViewInject(R.id.flight_dynamic_query_viewpage)
	public ViewPager query_viewpage;
	
	private FlightDepartArriveCityQueryFragment queryFragment;
	
	private FlightNumberQueryFragment numberqueryfragment;
	
	private FlightDynamicConcernedListFragment listfragment;
	private ArrayList<Fragment> dynamicfragmentlist=new ArrayList<Fragment>();
	/**
	 * A value of 1 means the user arrived here from the login flow.
	 */
	private int type=0;
	
	
	@Override
	public void initWidget() {
		initJumpData();
		initView();
	}
	/**
	 * 初始化跳转过来的数据 
	 */
	private void initJumpData() {
		type=CacheFlightCommonData.typeFlag;
	}
	private void initView() {
		query_topview.setTitle(getResources().getString(R.string.flightdynamicsearchactivity_topview)); 
		List<String> toolbuttons=new ArrayList<String>();
		// The tab labels must follow the fragment order set below: flight number, then city, then
		// followed list. Index 2 is the followed list used by the broadcast and after login.
		toolbuttons.add(getResources().getString(R.string.flightdynamicsearchactivity_yeqian_two));
		toolbuttons.add(getResources().getString(R.string.flightdynamicsearchactivity_yeqian_one));
		toolbuttons.add(getResources().getString(R.string.flightdynamicsearchactivity_yeqian_thress));
		query_toolbutton.initToolButton(toolbuttons, new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// A tab click moves the pager, and onPageSelected moves the tab back in step with
				// it.
				query_viewpage.setCurrentItem(query_toolbutton.getCurrentPosition());
			}
		});
		queryFragment=new FlightDepartArriveCityQueryFragment();
		numberqueryfragment=new FlightNumberQueryFragment();
		listfragment=new FlightDynamicConcernedListFragment();
		dynamicfragmentlist.add(numberqueryfragment);
		dynamicfragmentlist.add(queryFragment);
		dynamicfragmentlist.add(listfragment);
		query_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), dynamicfragmentlist));
		query_topview.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
		query_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Calls the phone number stored in shared preferences.
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), FlightDynamicSearchActivity.this);
			}
		});
		query_viewpage.setOnPageChangeListener(pagechangelistener);
		// With three pages, a limit of 2 keeps every fragment alive while the user swipes.
		query_viewpage.setOffscreenPageLimit(2);
		//接收重新加载关注列表的广播 
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.doConcerdAgainRequest"); 
		registerReceiver(receiver, intentFilter);
		//登录后跳转过来 
		if(1==type){
			// After login, the switch to the followed page is posted to run 100 ms later instead
			// of happening at once.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					query_viewpage.setCurrentItem(2);		
				}
			}, 100);
		}else{
			query_toolbutton.setCurrentItem(0);	
		}
		
	}
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Jumps to the followed page. A logged-in member's list is reloaded; anyone else sees
			// the login prompt.
			query_viewpage.setCurrentItem(2);
			if(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN==CacheLoginMemberInfo.getLogin_status()){
				listfragment.getConcernedListData();
			}else{
				listfragment.contenterrorlayout.setFailViewShow("您还没有关注的航班,请去关注!");
				listfragment.contenterrorlayout.setOtherButtonOnclickListener("登录", new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						Intent in=new Intent(FlightDynamicSearchActivity.this,B2CEntryActivity.class);
						in.putExtra("type",1);
						in.putExtra("clzz", FlightDynamicSearchActivity.class);
						// This path finishes the screen after starting login, while the same
						// button set in onPageSelected leaves it open.
						CacheFlightCommonData.typeFlag = 1;
						startActivity(in);
						finish();
					}
				});
			}
		}
	};
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// Resets the flag, so a later launch opens on the first tab.
		CacheFlightCommonData.typeFlag = 0;
		super.onDestroy();
	}
	
	ViewPager.OnPageChangeListener pagechangelistener=new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int arg0) {
			query_toolbutton.setCurrentItem(arg0);
			Fragment fragment=dynamicfragmentlist.get(arg0);
			// Only the followed-list page needs any work when selected.
			if(fragment instanceof FlightDynamicConcernedListFragment){
				// 判断用户是否登陆
				if(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN==CacheLoginMemberInfo.getLogin_status()){
					//判断是否获取到了关注列表
					if(!listfragment.isgetConcernedListDatasuccess){
						listfragment.getConcernedListData();
					}
				}else{
					listfragment.contenterrorlayout.setFailViewShow("您还没有关注的航班,请去关注!");
					listfragment.contenterrorlayout.setOtherButtonOnclickListener("登录", new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							Intent in=new Intent(FlightDynamicSearchActivity.this,B2CEntryActivity.class);
							in.putExtra("type",1);
							in.putExtra("clzz", FlightDynamicSearchActivity.class);
							CacheFlightCommonData.typeFlag = 1;
							startActivity(in);
						}
					});
				}
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
}
