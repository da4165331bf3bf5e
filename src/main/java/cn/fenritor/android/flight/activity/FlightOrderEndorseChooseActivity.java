/*
 * Lets the user pick which flight segments and passengers of an existing order to change, then
 * submits the change or moves on to the flight search. initWidget places notice, segment,
 * passenger and reason fragments into their containers, and adds an extra fragment when the cached
 * international flag is set. On the first onResume it requests the changeable legs for the order
 * number from the intent. The reply is regrouped into one entry per distinct segment id, each with
 * its passengers, plus a flat passenger list, and both are handed to the fragments. Picking
 * segments calls back cabinchooseInterface, which sets which passengers can be checked. Submitting
 * validates the picks and then either sends the change request directly (international) or stores
 * the picks in static CacheFlightCommonData fields and opens FlightOrderEndorseSearchActivity;
 * goBack clears that cache.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightChangeTicketBean;
import cn.fenritor.android.flight.entity.commonentity.FlightEndorseChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChooseHbInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChooseInternationalInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChooseNoticeInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEndorseChoosePassengerInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightRefundChooseReasonFragment;
import cn.fenritor.android.flight.inter.FlightEndorseChooseInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightOrderIsEndorseLegRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightApplyChangeTicketRequest;
import cn.fenritor.android.flight.response.FlightApplyChangeTicketRes;
import cn.fenritor.android.flight.response.FlightOrderIsEndorseLegRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机票改签选择界面
 */
@ContentView(R.layout.flightorderendorsechooseactivity_layout)
public class FlightOrderEndorseChooseActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.flightorderendrosechooseactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightorderendrosechooseactivity_noticeinfolineral)
	LinearLayout noticeinfolineral;
	
	@ViewInject(R.id.flightorderendrosechooseactivity_hbinfolineral)
	LinearLayout flightorderendrosechooseactivity_hbinfolineral;
	
	@ViewInject(R.id.flightorderendrosechooseactivity_passengerinfolineral)
	LinearLayout passengerinfolineral;
	
	@ViewInject(R.id.flightorderendrosechooseactivity_reasoninfolineral)
	LinearLayout reasoninfolineral;
	
	@ViewInject(R.id.flightorderendrosechooseactivity_endorseinfolineral)
	LinearLayout endorseinfolineral;
	
	/**
	 * The only view handled in onClick; initView sets its label from the international flag.
	 */
	@ViewInject(R.id.flightorderendrosechooseactivity_refundbutton)
	SubmitButton endorsechoosebutton;
	
	
	
	/**
	 * Value of the "ORN" intent extra, read in initView and sent through setDdbh in
	 * doEndorselegRequest.
	 */
	private String orn;
	
	/**
	 * The fragments are created as field initializers, so the instances attached in initWidget are
	 * the same ones later queried for picks and refreshed with data.
	 */
	FlightOrderEndorseChooseNoticeInfoFragment noticeInfoFragment = new FlightOrderEndorseChooseNoticeInfoFragment();
	FlightOrderEndorseChoosePassengerInfoFragment passengerInfoFragment = new FlightOrderEndorseChoosePassengerInfoFragment();
	FlightRefundChooseReasonFragment reasonFragment = new FlightRefundChooseReasonFragment();
	FlightOrderEndorseChooseHbInfoFragment chooseHbInfoFragment = new FlightOrderEndorseChooseHbInfoFragment();
	FlightOrderEndorseChooseInternationalInfoFragment internationalInfoFragment = new FlightOrderEndorseChooseInternationalInfoFragment();
	
	/**
	 * Makes the leg request run on the first onResume only, not each time the user returns from a
	 * later screen.
	 */
	private boolean isfirst = true;

	/**
	 * One entry per distinct segment id (hdid) from the reply, each carrying every passenger whose
	 * segment list holds that id; built in doEndorselegRequest.
	 */
	private ArrayList<FlightEndorseChoose> endorseChooseList;
	/**
	 * Flat list of the non-null passengers from the reply; cabinchooseInterface changes their
	 * checkable and checked flags in place.
	 */
	private ArrayList<FlightOrderIsEndorseLegPassengerBean> allcanChooseEndorsePassengers;
	/**
	 * Filled by checkEndorseHbsAndPassengers from the fragments' current picks and read by onClick
	 * and getRequstData.
	 */
	private List<FlightOrderIsEndorseLegChangeFliBean> choosedFlightHb;
	private List<FlightOrderIsEndorseLegPassengerBean> choosedFlightPassengers;
	@Override
	public void initWidget() {
		
		// initView reads orn, clears the cached reason text and sets labels before any fragment is
		// attached.
		initView();
		
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		
		// A fragment that is not yet added has any existing child views removed from its container
		// before the replace.
		if(!noticeInfoFragment.isAdded()){
			if(noticeinfolineral.getChildCount() > 0){
				noticeinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendrosechooseactivity_noticeinfolineral, noticeInfoFragment);
		}
		
		// The reason fragment is set to type 1 and replaced on every call, unlike the others,
		// which are guarded by isAdded.
		reasonFragment.setType(1);
		beginTransaction.replace(R.id.flightorderendrosechooseactivity_reasoninfolineral, reasonFragment);
		
		if(!passengerInfoFragment.isAdded()){
			if(passengerinfolineral.getChildCount() > 0){
				passengerinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendrosechooseactivity_passengerinfolineral, passengerInfoFragment);
		}
		
		if(!chooseHbInfoFragment.isAdded()){
			if(flightorderendrosechooseactivity_hbinfolineral.getChildCount() > 0){
				flightorderendrosechooseactivity_hbinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderendrosechooseactivity_hbinfolineral, chooseHbInfoFragment);
		}
		// Attached only for international orders; getRequstData reads getSqlx from it, and that
		// path is reached only under the same flag.
		if(CacheFlightCommonData.flightisinternational){
			beginTransaction.replace(R.id.flightorderendrosechooseactivity_endorseinfolineral, internationalInfoFragment);
		}
		// All replacements go through one transaction with a single commit.
		beginTransaction.commit();
		
		// A swipe-back goes through goBack, so the cached change data is cleared the same way as
		// with the back button.
		setSwipeBackInterface(new SwipeBackInterface() {
			
			@Override
			public boolean finishActivity() {
				goBack();
				return true;
			}
		});
		
	}
	@Override
	protected void onResume() {
		
		// The flag is cleared after the first call, so later resumes keep the lists already built.
		if(isfirst){
			doEndorselegRequest();
			isfirst = false;
		}
		super.onResume();
	}

	/**
	 * Sends the order number as XML and rebuilds endorseChooseList and
	 * allcanChooseEndorsePassengers from the reply before refreshing the fragments.
	 */
	private void doEndorselegRequest() {
		FlightOrderIsEndorseLegRequest endorselegrequest = new FlightOrderIsEndorseLegRequest();
		endorselegrequest.setDdbh(orn);
		
		new ProgressDialog(this, true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).endorseleg(endorselegrequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) {
						// Drops the reply once the activity is finishing, so no dialog or fragment
						// refresh runs on a closing screen.
						if (FlightOrderEndorseChooseActivity.this == null || FlightOrderEndorseChooseActivity.this.isFinishing()) {
							return null;
						}
						
						FlightOrderIsEndorseLegRes endorseresponse = PraseUtils.parseJson(json, FlightOrderIsEndorseLegRes.class);
						
						if(endorseresponse.isSuccess()){
							
							endorseChooseList = new ArrayList<FlightEndorseChoose>();
							
							List<FlightOrderIsEndorseLegPassengerBean> ses = endorseresponse.getCjrjh();
							// If no passengers come back, a notice dialog whose buttons do nothing
							// is shown and the fragments are not refreshed; endorseChooseList
							// stays as the empty list just created.
							if(ses == null || ses.size() == 0){
								FlightCommonLogic.showNoticeInfoDialog(FlightOrderEndorseChooseActivity.this, "提示", "没有可改签的航段信息!", new FlightNoticeDialogInterface() {
									
									@Override
									public void confirm() {
										
									}
									
									@Override
									public void cancel() {
										
									}
								});
								return null;
							}
							
							// Collects distinct segments in first-seen order. The first leg is
							// added directly, and later legs only when checkFlightInfo finds no
							// entry with the same hdid. Example: passenger A has legs H1 and H2
							// and passenger B has H1, giving the list H1, H2.
							for(int i = 0;i < ses.size();i++){
								FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses.get(i);
								List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean.getHdjh();
								
								for(int j = 0;j < gef.size();j++){
									
									FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = gef.get(j);
									
									if(endorseChooseList.size() == 0){
										
										FlightEndorseChoose endorse = new FlightEndorseChoose();
										endorse.setFlight(flightOrderIsEndorseLegChangeFliBean);
										endorseChooseList.add(endorse);
									}else{
										boolean checkresult = checkFlightInfo(flightOrderIsEndorseLegChangeFliBean);
										if(checkresult){
											FlightEndorseChoose endorse = new FlightEndorseChoose();
											endorse.setFlight(flightOrderIsEndorseLegChangeFliBean);
											endorseChooseList.add(endorse);
										}
									}
									
								}
							}
							
							// For each distinct segment, gathers every passenger with a leg of the
							// same hdid. Continuing the example: H1 gets A and B, and H2 gets A. A
							// passenger whose leg list repeats an hdid is added once per repeat.
							for(int i = 0;i < endorseChooseList.size();i++){
								List<FlightOrderIsEndorseLegPassengerBean> flightonepassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
								FlightOrderIsEndorseLegChangeFliBean flightEndorseChoose = endorseChooseList.get(i).getFlight();
								
								for(int j = 0;j < ses.size(); j++){
									
									FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses.get(j);
									
									List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean.getHdjh();
									
									for(int k = 0;k < gef.size();k++){
										
										String vel = gef.get(k).getHdid();
										
										// The hdid of each leg must be non-null, since equals is
										// called on it.
										if(vel.equals(flightEndorseChoose.getHdid())){
											flightonepassengers.add(flightOrderIsEndorseLegPassengerBean);
										}
										
									}
								}
								
								endorseChooseList.get(i).setPassagers(flightonepassengers);
								
							}
							
							// Holds the same passenger objects referenced from endorseChooseList,
							// so flag changes made through this list are seen through the segment
							// entries too.
							allcanChooseEndorsePassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
							
							for(int j = 0;j < ses.size(); j++){
								
								FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = ses.get(j);
								
								if(flightOrderIsEndorseLegPassengerBean != null){
									allcanChooseEndorsePassengers.add(flightOrderIsEndorseLegPassengerBean);
								}
								
							}
							
							refreshFragmentData();
							
						}
						
						// Returns null on every path; the callback in doApplyChangeTicketRequest
						// returns a message string instead.
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						
					}
				});
	}
	
	/**
	 * Each fragment is refreshed only when its list is non-empty. The segment fragment gets
	 * cabinchooseInterface, and the passenger fragment gets the interface whose method body is
	 * empty.
	 */
	protected void refreshFragmentData() {
		if(endorseChooseList != null && endorseChooseList.size() > 0){
			chooseHbInfoFragment.refreshHbFragmentData(endorseChooseList,cabinchooseInterface);
		}
		
		if(allcanChooseEndorsePassengers != null && !allcanChooseEndorsePassengers.isEmpty()){
			passengerInfoFragment.refreshChoosedPassengerData(allcanChooseEndorsePassengers,passengercabinchooseInterface);
		}
	}
	
	private void initView() {
		topview.setTitle(getResources().getString(R.string.flightorderendorsechooseactivity_title));
		orn = getIntent().getStringExtra("ORN");
		
		endorsechoosebutton.setOnClickListener(this);
		
		FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse = CacheFlightCommonData.flightgetorderinfobynoresponse;
		
		// Reset here and set again by checkEndorseHbsAndPassengers once validation passes.
		CacheFlightCommonData.endorsereasonedit = "";
		
		flightgetorderinfobynoresponse.getJbxx();
		
		// International orders submit the change straight from this screen, while domestic ones
		// continue to the search step; onClick branches on the same flag.
		if(CacheFlightCommonData.flightisinternational){
			endorsechoosebutton.setText("申请改签");
		}else{
			endorsechoosebutton.setText("下一步");
		}
		topview.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				
				goBack();
				
			}
		});
		
		
	}
	
	/**
	 * For the "B2G" travel type, sets searchType to 1, then clears the cached change data and
	 * finishes.
	 */
	protected void goBack() {
		if("B2G".equals(apptraveltype)){
			CacheB2GData.searchType = 1;
		}
		CacheFlightCommonData.clean_endorseData();
		finish();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.flightorderendrosechooseactivity_refundbutton:
				
				// Validation also fills choosedFlightHb and choosedFlightPassengers, which both
				// branches below rely on.
				if(checkEndorseHbsAndPassengers()){
					
					if(CacheFlightCommonData.flightisinternational){
						doApplyChangeTicketRequest();
					}else{
						Intent intent = new Intent(FlightOrderEndorseChooseActivity.this,FlightOrderEndorseSearchActivity.class);
						// The picks, the reason and the travel type reach the next screen through
						// static cache fields rather than intent extras.
						CacheFlightCommonData.endorseChoosedFlightHb = choosedFlightHb;
						CacheFlightCommonData.endorseChoosedFlightPassengers = choosedFlightPassengers;
						
						CacheFlightCommonData.endorseChoosedReason = reasonFragment.getrefundReason();
						
						// One chosen segment sets travel type 1, and any larger count sets 2; for
						// example, picking H1 and H2 gives 2.
						if(choosedFlightHb.size() == 1){
							
							CacheFlightCommonData.flighttravle_type = 1;
						}else{
							
							CacheFlightCommonData.flighttravle_type = 2;
							
						}
						
						FlightGetOrderInfoByNoResponse byNoResponse = CacheFlightCommonData.flightgetorderinfobynoresponse;
						if(byNoResponse != null){
							// For "B2G" only, searchType becomes 1 when the order's cllx is "1"
							// and 2 otherwise; it is left unchanged when the cached response or
							// its jbxx is null.
							if("B2G".equals(apptraveltype)){
								FlightGetOrderBaseInfo jbxx = byNoResponse.getJbxx();
								if(jbxx != null){
									if("1".equals(jbxx.getCllx())){
										CacheB2GData.searchType = 1;
									}else{
										CacheB2GData.searchType = 2;
									}
								}
							}
						}
						startActivity(intent);
					}
					
				}
				break;
	
			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs goBack and returns false without passing the event to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			goBack();
			
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/*
	 * 判断航段是否尚未加入改签列表
	 */
	private boolean checkFlightInfo(FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean) {
		
		// Returns false as soon as an entry with an equal hdid exists, and true when none does,
		// including when the list is empty.
		for(int i = 0;i < endorseChooseList.size();i++){
			FlightEndorseChoose flightEndorseChoose = endorseChooseList.get(i);
			if(flightEndorseChoose.getFlight().getHdid().equals(flightOrderIsEndorseLegChangeFliBean.getHdid())){
				return false;
			}
		}
		
		return true;
	}
	/**
	 * Given to the passenger fragment; its method body is empty.
	 */
	FlightEndorseChooseInterface passengercabinchooseInterface = new FlightEndorseChooseInterface() {
		
		@Override
		public void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
			
			
			
		}
	};
	/*
	 * 刷新乘机人舱位数据
	 */
	FlightEndorseChooseInterface cabinchooseInterface = new FlightEndorseChooseInterface() {
		
		// Called from the segment fragment with the passengers of the chosen segments. An empty or
		// null list disables and unchecks every passenger. Otherwise each passenger found in the
		// list is made checkable and checked, and the rest are disabled and unchecked. Example:
		// only H2 picked gives passagers [A], so A is checked and B is disabled. The passenger
		// fragment is refreshed afterwards in every case.
		@Override
		public void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
			
			if(allcanChooseEndorsePassengers != null && !allcanChooseEndorsePassengers.isEmpty()){
			
				if(passagers == null || passagers.isEmpty()){
					
					for(int i = 0;i < allcanChooseEndorsePassengers.size();i++){
						FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = allcanChooseEndorsePassengers.get(i);
						flightOrderIsEndorseLegPassengerBean.setIscanchecked(false);
						flightOrderIsEndorseLegPassengerBean.setIschecked(false);
					}
					
				}else{
					
					for(int i = 0;i < allcanChooseEndorsePassengers.size();i++){
						FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = allcanChooseEndorsePassengers.get(i);
						// Matching is by object identity, which works because the segment entries
						// and this list share the passenger objects taken from the reply.
						boolean findPassengerBeanFromCanChoose = findPassengerBeanFromCanChoose(flightOrderIsEndorseLegPassengerBean, passagers);
						if(findPassengerBeanFromCanChoose){
							
							boolean iscanchecked = flightOrderIsEndorseLegPassengerBean.iscanchecked();
							if(iscanchecked){
								flightOrderIsEndorseLegPassengerBean.setIschecked(true);
							}else{
								flightOrderIsEndorseLegPassengerBean.setIscanchecked(true);
								flightOrderIsEndorseLegPassengerBean.setIschecked(true);
							}
						}else{
							flightOrderIsEndorseLegPassengerBean.setIscanchecked(false);
							flightOrderIsEndorseLegPassengerBean.setIschecked(false);
						}
					}
					
				}
			}
			passengerInfoFragment.refreshChoosedPassengerData(allcanChooseEndorsePassengers,passengercabinchooseInterface);
		}
	};
	/**
	 * Checks segments, then passengers, then the reason, stopping at the first failure; the first
	 * two show a toast. The reason text is cached only when all three pass.
	 */
	protected boolean checkEndorseHbsAndPassengers(){
		choosedFlightHb = chooseHbInfoFragment.getChoosedHbs();
		if(choosedFlightHb == null || choosedFlightHb.size() == 0){
			ToastUtils.Toast_default("你还没有选择要改签的航段");
			return false;
		}
		choosedFlightPassengers = passengerInfoFragment.getChoosedPassengers();
		if(choosedFlightPassengers == null || choosedFlightPassengers.size() == 0){
			ToastUtils.Toast_default("你还没有选择要改签的乘机人");
			return false;
		}
		boolean checkChooseReason = reasonFragment.checkChooseReason();
		if(!checkChooseReason){
			return false;
		}
		CacheFlightCommonData.endorsereasonedit = reasonFragment.getReasonEdit();
		return true;
	}
	
	/**
	 * 申请改签
	 */
	protected void doApplyChangeTicketRequest() {
		// Builds the request from the current picks and posts it; on success the detail screen
		// opens and this activity finishes.
		FlightApplyChangeTicketRequest applychangeticket = getRequstData();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyChangeTicket(applychangeticket.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) {
						FlightApplyChangeTicketRes parseJson = PraseUtils.parseJson(json, FlightApplyChangeTicketRes.class);
						String msg = null;
						// On success the returned gqdh goes to FlightOrderEndorseDetailActivity as
						// "cno" with "whatflag" 1, after the cached change data is cleared.
						if (parseJson.isSuccess()) {
							String cno = parseJson.getGqdh();
							Intent intent = new Intent(FlightOrderEndorseChooseActivity.this, FlightOrderEndorseDetailActivity.class);
							CacheFlightCommonData.clean_endorseData();
							intent.putExtra("whatflag", 1);
							intent.putExtra("cno", cno);
							startActivity(intent);
							finish();
						} else {
							// The returned rtp is used as the failure message, with a fixed
							// busy-system text when it is null.
							if (parseJson.getRtp() == null) {
								msg = "系统繁忙,改签申请失败!";
							} else {
								msg = parseJson.getRtp();
							}
						}
						return msg;
					}
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				});
		
	}
	private FlightApplyChangeTicketRequest getRequstData() {
		FlightApplyChangeTicketRequest request = new FlightApplyChangeTicketRequest();
		// The order number comes from the cached order response, not from the orn intent extra.
		request.setDdbh(CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn());
		// The value from getSqlx is turned into a string by concatenation with an empty string.
		request.setSqlx(internationalInfoFragment.getSqlx()+"");
		FlightRefundOrEndorseReasonInfo reasonInfo = reasonFragment.getrefundReason();
		if (reasonInfo != null) {
			String yysm = reasonInfo.getYysm();
			// A reason whose yysm text equals "自愿改签" sends gqlx "0" with no reason number. Any
			// other reason sends "1" with its yybh and yysm. When no reason is returned, none of
			// these fields are set.
			if ("自愿改签".equals(yysm)) {
				request.setGqlx("0");
				request.setGqyxsm("自愿改签");
			} else {
				request.setGqlx("1");
				request.setGqyybh(reasonInfo.getYybh());
				request.setGqyxsm(reasonInfo.getYysm());
			}
		}
		request.setGqbz("");// 备注
		
		// The comma depends on the index, not on what was appended before. For ph values P1, P2
		// and an empty one, the result is "P1,P2,". Empty values are never appended.
		StringBuffer phbuffer = new StringBuffer();
		for(int i = 0;i < choosedFlightPassengers.size();i++){
			FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = choosedFlightPassengers.get(i);
			String ph = flightOrderIsEndorseLegPassengerBean.getPh();
			if(!TextUtils.isEmpty(ph)){
				if(i != (choosedFlightPassengers.size()-1)){
					phbuffer.append(ph+",");
				}else{
					phbuffer.append(ph);
				}
			}
		}
		request.setPh(phbuffer.toString());// 乘机人凭号
		
		// One change item per chosen segment, each carrying only its original segment id.
		List<FlightChangeTicketBean> gqhdjh = new ArrayList<FlightChangeTicketBean>();
		if(choosedFlightHb != null && !choosedFlightHb.isEmpty()){
			for (int i = 0; i < choosedFlightHb.size(); i++) {
				FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = choosedFlightHb.get(i);
				FlightChangeTicketBean goticketbean = new FlightChangeTicketBean();
				goticketbean.setYhdid(flightOrderIsEndorseLegChangeFliBean.getHdid());
				gqhdjh.add(goticketbean);
			}
		}
		request.setGqhdjh(gqhdjh);
		return request;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Photo results with request code 233 or 666 clear the reason fragment's picture list
		// first, then upload the returned paths only when there are any.
		if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666) && data != null) {
			reasonFragment.piclist.clear();
			ArrayList<String> piclist = data.getStringArrayListExtra("SELECTED_PHOTOS");
			if (piclist != null && !piclist.isEmpty()) {
				reasonFragment.uploadPic(piclist);
			}
		}
		if(data != null){
			switch (requestCode) {
				// Code 101 returns the reason chosen on another screen, which the reason fragment
				// then shows.
				case 101:
					
					FlightRefundOrEndorseReasonInfo refundreason = (FlightRefundOrEndorseReasonInfo)data.getSerializableExtra("refundreason");
					
					reasonFragment.refreshFzyViewShow(refundreason);
					
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/*
	 * 判断返回的乘机人是否全部在可选列表中
	 */
	private boolean findPassengerBeansFromCanChoose(List<FlightOrderIsEndorseLegPassengerBean> passagers,List<FlightOrderIsEndorseLegPassengerBean> allcanChooseEndorsePassengers){
		// Returns true only when both lists are non-empty and every entry of passagers is found,
		// by identity, in the second list.
		boolean isContainpassenger = true;
		if(passagers == null || passagers.isEmpty() || allcanChooseEndorsePassengers == null || allcanChooseEndorsePassengers.isEmpty()){
			return false;
		}else{
			for(int i = 0;i < passagers.size();i++){
				FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = passagers.get(i);
				boolean findPassengerBeanFromCanChoose = findPassengerBeanFromCanChoose(flightOrderIsEndorseLegPassengerBean,allcanChooseEndorsePassengers);
				if(!findPassengerBeanFromCanChoose){
					return false;
				}
			}
		}
		return isContainpassenger;
	}
	/*
	 * 查找对象是否存在于列表中
	 */
	private boolean findPassengerBeanFromCanChoose(FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean, List<FlightOrderIsEndorseLegPassengerBean> passagers) {
		
		// Compares with ==, so an equal but separate passenger object is not counted as found.
		if(flightOrderIsEndorseLegPassengerBean == null || passagers == null || passagers.isEmpty()){
			return false;
		}else{
			for(int i = 0;i < passagers.size();i++){
				FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean1 = passagers.get(i);
				if(flightOrderIsEndorseLegPassengerBean == flightOrderIsEndorseLegPassengerBean1){
					return true;
				}
			}
		}
		return false;
	}

}
