/*
 * Shows the flights between two cities on one date. The list is loaded from the server using a
 * request object passed in the launching Intent. initWidget reads the Intent extras and wires up
 * the title bar, the error page, the date switcher and a broadcast receiver, then starts the first
 * load. A successful response fills dynamicftds, and the adapter shows it. ScreenActivity returns
 * filter choices through onActivityResult, which builds screendynamicftds, and isscreen decides
 * which of the two lists backs item clicks and the next screening launch. Every exit path handled
 * here goes through GoBack.
 */
package cn.fenritor.android.flightdynamic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flightdynamic.adapter.FlightDynamiAdapter;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.inter.FlightDynamicListingInterface;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.ChangeTimeLayout;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 航班动态列表界面
 *
 */
@ContentView(R.layout.flightdynamiclistingactivity_layout)
public class FlightDynamicListingActivity extends BaseActivity{
	private GetB2GFlightScheduleRequest schedulerequest;
	@ViewInject(R.id.lightdynamiclistingactivity_layout_lv) ListView layout_lv;
	/**
	 * Request code for ScreenActivity, matched in onActivityResult to apply the returned filter
	 * choices.
	 */
	private static final int hbdynamicScreenRequestCode = 0X65;
	//是否是筛选的数据展示 
	private boolean  isscreen;
	/**
	 * The full list from the last successful response. It may be null or empty when the server
	 * returned no flights.
	 */
	private List<FlightData> dynamicftds;//普通的航班列表
	/**
	 * Filtered subset of dynamicftds, read only while isscreen is true.
	 */
	private List<FlightData> screendynamicftds;
	private FlightDynamiAdapter dynamiAdapter;
	private String startcityName;
	private String arrivecityName;
	private String queryTime;
	/**
	 * Request code whose result is turned into a date by change_time.onActivityResult_2 and then
	 * reloaded.
	 */
	public static final int SELECTDATE=10;
	@ViewInject(R.id.flightdynamiclistingactivity_layout_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;//缺省页
	@ViewInject(R.id.flightdynamiclistingactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.flightdynamiclistingactivity_layout_change_time)
	ChangeTimeLayout change_time;
	private static final String CHOOSE_DATE = "CHOOSE_DATE";
	
	@Override
	public void initWidget() {
		// initJumpData must run before initView, because initView reads the city names and
		// queryTime that it sets.
		initJumpData();
		initView();
		// The adapter starts with no data and must be attached before doRequestData, because the
		// success callback fills it through updateList.
		dynamiAdapter=new FlightDynamiAdapter(FlightDynamicListingActivity.this, null);
		dynamiAdapter.setInterface(listinginterface);
		layout_lv.setAdapter(dynamiAdapter);
		doRequestData();
		
	}
	/**
	 * 请求航班动态列表数据  
	 */
	private void doRequestData() {
		// Without a request in the launching Intent, nothing is fetched and the screen keeps its
		// initial state.
		if(schedulerequest!=null){
			// Switches back to the content view before each load, so a previous error page does
			// not stay on top of new results.
			contenterrorlayout.setSuccessViewShow();
			new ProgressDialog(FlightDynamicListingActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_getFlightList(schedulerequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
				@Override
				public String onSuccess(String json) {
					LogUtils.e(json);
					GetB2GFlightScheduleResponse scheduleresponse=PraseUtils.parseJson(json, GetB2GFlightScheduleResponse.class);
					if(scheduleresponse.isSuccess()){
						List<FlightData> ftds=scheduleresponse.getHbjh();
						if(ftds!=null&&!ftds.isEmpty()){
							dynamicftds=ftds;
							setDefaultHbListShow();
						}else{
							// Even an empty result goes through setDefaultHbListShow, so the
							// adapter is cleared and any filter state is dropped. The no-data page
							// with its image then replaces the plain message set there.
							dynamicftds=ftds;
							setDefaultHbListShow();
							contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.flight_internodata));
						}
					}else{
						// When the server reports failure, its rtp text is shown with the error
						// image and the current list is left untouched.
						contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, scheduleresponse.getRtp());
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog){
					// The error page depends on connectivity: with a connection it offers a
					// refresh label, and without one it shows the no-network image.
					if(CommonlyLogic.isNetworkConnected(FlightDynamicListingActivity.this)){
						contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
					}else{
						contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
					}
				}
			});
		}
	}
	/**
	 * 获取上个界面过度数据 
	 */
	private void initJumpData() {
		//获取上个界面的跳转过来的数据  
		schedulerequest=(GetB2GFlightScheduleRequest) getIntent().getSerializableExtra("flightdynamiclistingrequest");
		startcityName=getIntent().getStringExtra("startcityName");
		arrivecityName=getIntent().getStringExtra("arrivecityName");
		if(schedulerequest!=null){
			// The date switcher starts on the date that the incoming request queried.
			queryTime=schedulerequest.getQfrq();
		}
	}
	/**
	 * 初始化View
	 */
	private void initView() {
		
		// Missing names become "", so a null arrival city with departure "北京" gives the title
		// "北京-" rather than "北京-null".
		if(TextUtils.isEmpty(startcityName)){
			startcityName="";
		}
		if(TextUtils.isEmpty(arrivecityName)){
			arrivecityName="";
		}
		layout_topview.setTitle(startcityName+"-"+arrivecityName);
		layout_topview.setRightButtontext("筛 选");
		layout_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent=new Intent(FlightDynamicListingActivity.this, ScreenActivity.class);
				intent.putExtra("type", 1);
				// The airlines offered for screening come from the list currently displayed.
				// onActivityResult, however, always filters the full dynamicftds list.
				if(isscreen){
					intent.putStringArrayListExtra("hkgslist", FlightDynamicsUtils.getAiwlist(screendynamicftds));
				}else{
					intent.putStringArrayListExtra("hkgslist", FlightDynamicsUtils.getAiwlist(dynamicftds));
				}
				startActivityForResult(intent, hbdynamicScreenRequestCode);
			}
		});
		
		// On the error page, the left button retries the request and the right button leaves the
		// screen.
		contenterrorlayout.init(layout_lv,1);
		contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequestData();
			}
		});
		contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				GoBack();
			}
		});
		layout_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position indexes the list the adapter was last given, and isscreen picks that
				// same list. The two must stay in step.
				if(isscreen){
					FlightData ftd=screendynamicftds.get(position);
					if(ftd!=null){
						//启动详情的activity  
						toFligthDynamicDetailActivity(ftd);
					}
				}else{
					FlightData ftd=dynamicftds.get(position);
					if(ftd!=null){
						//启动详情的activity  
						toFligthDynamicDetailActivity(ftd);
					}
				}
			}
		});
		
		change_time.setTextContent(queryTime);
		// Selectable dates run from 30 days before today to 30 days after it.
		change_time.setMinDate(VeDate.getNextDay(VeDate.getStringDateShort(), "-30").toString());
		change_time.setMaxDate(VeDate.getNextDay(VeDate.getStringDateShort(), "30").toString());
		change_time.setLastButton(new ChangeTimeLayout.DoButton() {
			
			@Override
			public void execute(String date) {
				// The next and previous buttons write the new date into the shared request and
				// reload. The success path resets any filter.
				schedulerequest.setQfrq(date);
				doRequestData();
			}
		});
		change_time.setPreButton(new ChangeTimeLayout.DoButton() {
			
			@Override
			public void execute(String date) {
				schedulerequest.setQfrq(date);
				doRequestData();
			}
		});
		
		
		//收到重新请求的广播时关闭当前界面 
		IntentFilter intentFilter = new IntentFilter();
		// Any broadcast with this action closes the screen. The receiver is unregistered in
		// onDestroy.
		intentFilter.addAction("android.intent.action.doConcerdAgainRequest"); 
		registerReceiver(receiver, intentFilter);
		
		layout_topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				GoBack();
			}
		});
	}
	private void toFligthDynamicDetailActivity(FlightData ftd) {
		Intent intent=new Intent(FlightDynamicListingActivity.this,FlightDynamicDetailInfoActivity.class);
		intent.putExtra("flightData", ftd);
		startActivity(intent);
	}
	private void GoBack(){
		// Clears the static screening state in CacheFlightCommonData before finishing. The back
		// key, the title back button, the error-page right button and the broadcast all go through
		// here.
		CacheFlightCommonData.hbdynamicscreenData=null;
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here. Other keys return false without reaching super.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			GoBack();
			return true;
		}
		return false;
	}
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			GoBack();
		}
	};
	
	
	/**
	 * The adapter reports the number of flights, which is shown under the title as "(共N)趟航班".
	 */
	FlightDynamicListingInterface listinginterface = new FlightDynamicListingInterface() {
		
		@Override
		public void refreshTitleCount(int count) {
			layout_topview.setTitleBelowText("(共"+count+")趟航班");
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result Intent skips both cases, and only super runs.
		if (data != null) {
			switch (requestCode) {
			case hbdynamicScreenRequestCode:
				List<String> screenResaultList = data.getStringArrayListExtra("screenresault");
				contenterrorlayout.setSuccessViewShow();
				//航班筛选结果
				if(dynamicftds!=null&&!dynamicftds.isEmpty()){
					// If the returned choices do not amount to a filter, the full list is restored
					// and the badge on the filter button is hidden.
					boolean booleanIsIfFilter = FlightUtils.getInstance().booleanIsIfFilter(screenResaultList);
					if(booleanIsIfFilter){
						layout_topview.setRighttextNoticeShow(true);
						isscreen=true;
						screendynamicftds=FlightDynamicsUtils.initScreenDynamicListData(screenResaultList, dynamicftds);
						if(screendynamicftds!=null&&!screendynamicftds.isEmpty()){
							dynamiAdapter.updateList(screendynamicftds);
						}else{
							dynamiAdapter.updateList(screendynamicftds);
							contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_screeninternodata));
							restoreDefaultData();
						}
					}else{
						setDefaultHbListShow();
					}
				}else{
					// With no base list, the screen is still marked as filtered and shows the
					// no-match message.
					isscreen=true;
					layout_topview.setRighttextNoticeShow(true);
					contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_screeninternodata));
				}
				break;
			case SELECTDATE:
				// This case has no break, so it runs on into default, which only breaks.
				queryTime=change_time.onActivityResult_2(requestCode, resultCode, data);
				schedulerequest.setQfrq(queryTime);
				doRequestData();
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Confirming restores the full list. Cancelling leaves the empty filtered view with isscreen
	 * still true.
	 */
	private void restoreDefaultData(){
		final CustomDialog customDialog=new CustomDialog(this);
		customDialog.setTitle("提示");
		customDialog.setMessage("没有筛选到相应的数据,是否恢复?");
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDefaultHbListShow();
				customDialog.dismiss();
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		customDialog.showDialog();
	}
	/**
	 * Returns to the unfiltered state: the full list goes to the adapter and the filter badge is
	 * hidden. A null or empty list shows the no-data message instead.
	 */
	private void setDefaultHbListShow(){
		contenterrorlayout.setSuccessViewShow();
		isscreen=false;
		dynamiAdapter.updateList(dynamicftds);
		layout_topview.setRighttextNoticeShow(false);
		if(dynamicftds==null||dynamicftds.isEmpty()){
			contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
		}
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in initView.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
