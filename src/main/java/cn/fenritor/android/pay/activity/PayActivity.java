/*
 * Shows the outcome of a payment and routes the user onward for many order kinds, each picked by a
 * string scene code from the launching Intent. initWidget reads the Intent (scene code, order id,
 * recharge serial, PayRequest, result flag) and shows either a waiting view or a failure view. In
 * the waiting view two java.util.Timer threads post messages to the main-thread handler. One polls
 * the order's payment status every 10 s, for bank-card payments only. The other advances the
 * progress bar and raises a timeout. A paid status, or any non-bank-card payment, ends in
 * paySuccess. Buttons, the back key and dialogs then finish this screen, clear related screens
 * through VeApplication and open an order detail, flight search, price change, order cancel or the
 * home screen, with flight failure codes choosing between these.
 */
package cn.fenritor.android.pay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic.OnDialogButtonClickListener;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.request.FlightGetchangeOrderByNoRequest;
import cn.fenritor.android.flight.request.FlightModifyPriceRequest;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.FlightModifyPriceResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.index.response.RechargeRecordResponse;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentCouponsDetailsActivity;
import cn.fenritor.android.member.activity.MemberCentSettlementOrderListActivity;
import cn.fenritor.android.member.logic.MembercentNoreimLogic;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.member.request.MemberCentCancelSumaryRequest;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainGqDetailRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils fills the view fields from these annotations, and initWidget relies on them being set.
 * HandlerLeak is suppressed for the anonymous handler field, which refers to this activity while
 * timer messages are queued; onDestroy cancels the timers that feed it.
 */
@ContentView(R.layout.pay_success_layout)
@SuppressLint("HandlerLeak")
public class PayActivity extends BaseActivity implements OnClickListener{

	@ViewInject(R.id.pay_success_topview)
	TopView topview;
	/**
	 * Hidden until paySuccess decides to show it and makes it clickable; onClick then opens the
	 * system tools screen.
	 */
	@ViewInject(R.id.pay_success_zhiwen_pay_layout)
	LinearLayout zhiwen_pay_layout;
	/**-----------------支付中-------------------**/
	@ViewInject(R.id.paying_layout_viewreal)
	LinearLayout payingviewreal;
	/**
	 * Status text of the waiting view; handler message 4 changes it to the timeout text.
	 */
	@ViewInject(R.id.paying_layout_real_statustv)
	TextView paystatustv;
	@ViewInject(R.id.paying_layout_real_progressbar)
	ProgressBar progressbar;
	/**
	 * Lets the user leave the waiting view early and open the order detail; the click also stops
	 * both timers.
	 */
	@ViewInject(R.id.paying_layout_submitbutton)
	SubmitButton submitbutton;
	
	/**-----------------支付结果-------------------**/
	@ViewInject(R.id.pay_success_layoutreal_lineral)
	LinearLayout successlineral;
	/**
	 * Shared by success and failure: paySuccess sets the success icon, payFail the failure icon.
	 */
	@ViewInject(R.id.pay_success_layoutreal_img)
	ImageView success_img;
	@ViewInject(R.id.pay_success_layoutreal_successtv)
	TextView successtv;
	@ViewInject(R.id.pay_success_layoutreal_successnoticetv)
	TextView successnoticetv;
	/**
	 * Goes home by default; for flight failure codes payFail relabels it as rebook or accept price
	 * change, and rightButtonClick acts on the same codes.
	 */
	@ViewInject(R.id.pay_success_layoutreal_back_index)
	TextView back_index;
	/**
	 * Opens the order detail; relabelled as cancel order for flight failure codes, as personal
	 * info for scenes 70 and 80, and hidden for scene 81.
	 */
	@ViewInject(R.id.pay_success_layoutreal_watchorderbutton)
	TextView watchorderbutton;
	
	/**-----------------支付失败----------------------**/
	@ViewInject(R.id.pay_fail_layout_real_lineral)
	LinearLayout faillineral;
	@ViewInject(R.id.pay_fail_layoutreal_againpay)
	SubmitButton againpay;
	
	/**
	 * Copied from the fail_code extra in payFail and null on the success path; jumpToOrderDetail
	 * and rightButtonClick compare it with the DTICK_ and ITICK_ codes to choose their action.
	 */
	String failCode;
	private HotelOrderInfoResponse hotelinfodetail;
	
	private TrainOrder traindetail;
	private SearchTrainGqDetailResponse gqDetailResponse;
	
	private FlightGetChangeOrderByNumRes flightchangeorder;
	private FlightGetOrderInfoByNoResponse flightorderdetail;
	
	private FlightGetOrderInfoByNoResponse flightorderdetailtwo;
	
	private TimerTask timerTaskOrderRequest;
	/**
	 * Progress value written on the progress timer thread and sent to the handler as Message.arg1;
	 * it cycles from 1 to 10000.
	 */
	private int progressbaicount;
	/**
	 * Created in payIng. Handler messages 0 and 1, every click and onDestroy cancel them together.
	 */
	private Timer timerOrder,timerProgress;
	/**
	 * Number of status queries posted. With the check requestcount <= 6, seven queries go out
	 * (counts 0 to 6) before the next tick stops polling.
	 */
	private int requestcount;
	
	/**
	 * Order number handed to the detail screens and status queries; initJumpData keeps only the
	 * first of comma-separated ids. For scene 81, goBack cancels it as a settlement number.
	 */
	private String orderid,orderidtwo;
	/**
	 * Recharge serial number from the LSH extra; only the scene 70 status query uses it.
	 */
	private String lsh;
	/**
	 * Scene code string from the SceneType extra. Routing, polling, stack cleanup and the product
	 * number are all chosen by comparing it with literals, so null or an unmatched value falls
	 * through every branch.
	 */
	private String sceneType;
	/**
	 * Serializable order data from the Intent. Only modifyPrice reads it, to get the order number
	 * for product 0200 or 0100; when it is null the price request is sent without an order number.
	 */
	PayRequest payRequest;
	
	/**
	 * First recharge record from the latest scene 70 status reply.
	 */
	private CZDX czdx;
	/**
	 * 现在处函是银行卡支付的才去刷新去轮询订单
	 */
	boolean isYHK_Pay;
    /**
     * Timeout dialog, built once. The null check in message 4 keeps repeated timeout messages from
     * stacking dialogs.
     */
    private CustomDialog phonecustomDialog;
	@Override
	public void initWidget() {
		// Order matters: sceneType and orderid must be filled first, and isYHK_Pay must be read
		// before payIng, whose first check and polling task depend on it.
		initJumpData();
		initView();
		// The result defaults to 1 (failure) when there are no extras or no PAY_RESULT key. Values
		// other than 0 and 1 show neither the waiting view nor the failure view.
		int pay_result = 1;
		if(getIntent().getExtras()!=null){
			pay_result = getIntent().getExtras().getInt("PAY_RESULT", 1);
		}

		isYHK_Pay = getIntent().getBooleanExtra("isYHKPay", false);
		
		LogUtils.e("------------支付结果----0支付成功，1支付失败----------------"+pay_result);
		if(pay_result == 0){
			payIng();
			
		}else if(pay_result == 1){
			payFail();
		}
		// Runs after payFail, so for scenes 70 and 80 this label replaces any label set for a
		// flight failure code.
		if("70".equals(sceneType)||"80".equals(sceneType)){
			SetViewUtils.setView(watchorderbutton, "查看个人信息");
		}else if("81".equals(sceneType)){
			SetViewUtils.setVisible(watchorderbutton, false);
		}
		
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every click stops both timers first, so no further poll or timeout ticks are scheduled
		// once the user acts.
		cancleTimer();
		switch (id) {
		case R.id.pay_success_layoutreal_watchorderbutton:
			//查看订单按钮,去订单详情
			jumpToOrderDetail();
			break;
		case R.id.pay_success_layoutreal_back_index:
			rightButtonClick();
			break;
		// Reaches system tools, then cleanActivitys finishes this screen and clears the scene's
		// detail screen.
		case R.id.pay_success_zhiwen_pay_layout:
			Intent sysToolIntent = new Intent(this,MemberCentSystemToolsActivity.class);
			startActivity(sysToolIntent);
			cleanActivitys();
			break;
		case R.id.paying_layout_submitbutton:
			jumpToOrderDetail();
			break;
		default:
			break;
		}
		
	}


	/**
	 * Asks for confirmation, then sends a price-change request for the flight order. Scene 31 uses
	 * product number 0200 and the ITICK_B2C service; every other scene uses 0100 and the
	 * modifyPrice service. On a successful reply it finishes this screen, clears
	 * FlightOrderDetailActivity and PayActivity instances and reopens the flight order detail for
	 * orderid. On a failed reply it toasts the server's rtp text or a default message. onFailure
	 * does nothing here.
	 */
	private void modifyPrice() {
		
		FlightCommonLogic.showNoticeInfoDialog(this, "提示","确定接受变价吗",new FlightNoticeDialogInterface() {
			
			@Override
			public void confirm() {
				FlightModifyPriceRequest request = new FlightModifyPriceRequest();
				RequestParams json;
				if("31".equals(sceneType)){
					if(payRequest != null){
						request.setDdbh(payRequest.getOrderNumberByCpbh("0200"));
					}
					json=new RequestForJson(VeApplication.getAppTravelType()).ITICK_B2C_modifyPriceService(request.toXML());
				}else{
					if(payRequest != null){
						request.setDdbh(payRequest.getOrderNumberByCpbh("0100"));
					}
					json=new RequestForJson(VeApplication.getAppTravelType()).modifyPrice(request.toXML());
				}
				
				ProgressDialog mProgressDialog = new ProgressDialog(PayActivity.this,true,true);
				mProgressDialog.startNetWork(json, new HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String msg) {
						// The request is asynchronous; this check skips all UI work if the
						// activity is already finishing when the reply arrives.
						if(PayActivity.this != null && !PayActivity.this.isFinishing()){
							FlightModifyPriceResponse parseJson = PraseUtils.parseJson(msg, FlightModifyPriceResponse.class);
							if(parseJson.isSuccess()){
								Intent intent = new Intent(PayActivity.this, FlightOrderDetailActivity.class);
								intent.putExtra("flag", 0);
								// The detail screen receives flag 0 and a one-element BTKS list
								// whose only field set is the order number.
								ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
								FlightBookTicketInfo bookTicketInfo = new FlightBookTicketInfo();
								bookTicketInfo.setDdbh(orderid);
								btks.add(bookTicketInfo );
								intent.putExtra("BTKS", btks );
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								VeApplication.clean_acitivitysFromStack(FlightOrderDetailActivity.class);
								VeApplication.clean_acitivitysFromStack(PayActivity.class);
								PayActivity.this.finish();
								PayActivity.this.startActivity(intent);
							}else{
								ToastUtils.Toast_default(StringUtils.isNotBlank(parseJson.getRtp())?parseJson.getRtp():"接受变价失败!");
							}
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog pd) {
						
					}
				});
			}
			
			@Override
			public void cancel() {
			}
		});
	}



	/**
	 * Confirms with the flight cancel notice, then cancels orderid. A successful reply reopens the
	 * flight detail the same way modifyPrice does, here calling finish before the stack cleanup.
	 * jumpToOrderDetail calls it for all six flight failure codes.
	 */
	private void cancelOrder() {
		
		FlightCommonLogic.showNoticeInfoDialog(this, "提示",getResources().getString(R.string.flight_orderdetail_canclenotile),new FlightNoticeDialogInterface() {
			
			@Override
			public void confirm() {
				FlightCancelTicketOrderRequest request = new FlightCancelTicketOrderRequest();
				request.setDdbh(orderid);
				RequestParams json=new RequestForJson(VeApplication.getAppTravelType()).cancelTicketOrder(request.toXML());
				
				ProgressDialog mProgressDialog = new ProgressDialog(PayActivity.this,true,true);
				mProgressDialog.startNetWork(json, new HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String msg) {
						if(PayActivity.this != null && !PayActivity.this.isFinishing()){
							BaseResponse parseJson = PraseUtils.parseJson(msg, BaseResponse.class);
							if(parseJson.isSuccess()){
								Intent intent = new Intent(PayActivity.this, FlightOrderDetailActivity.class);
								intent.putExtra("flag", 0);
								ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
								FlightBookTicketInfo bookTicketInfo = new FlightBookTicketInfo();
								bookTicketInfo.setDdbh(orderid);
								btks.add(bookTicketInfo );
								intent.putExtra("BTKS", btks );
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								finish();
								VeApplication.clean_acitivitysFromStack(FlightOrderDetailActivity.class);
								VeApplication.clean_acitivitysFromStack(PayActivity.class);
								PayActivity.this.startActivity(intent);
							}else{
								ToastUtils.Toast_default(StringUtils.isNotBlank(parseJson.getRtp())?parseJson.getRtp():"订单取消失败!");
							}
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog pd) {
						
					}
				});
			}
			
			@Override
			public void cancel() {
			}
		});
	
		
	}



	/** 
	 * 各场景分别跳转到对应的订单详情，机票失败码不同处理不同
	 */
	private void jumpToOrderDetail() {
		
		// Flight scenes 1, 16 and 31: for the six failure codes the left button reads cancel
		// order, so it cancels instead of opening the detail. With no fail code, or any other
		// code, the detail opens. An unmatched scene does nothing at all, but the click has
		// already stopped the timers, so the waiting view stays without polling.
		if("1".equals(sceneType)||"16".equals(sceneType)||"31".equals(sceneType)){
			if("DTICK_0329".equals(failCode) ||
					"DTICK_0330".equals(failCode) ||
					"DTICK_0331".equals(failCode)||
					"ITICK_0306".equals(failCode) ||
					"ITICK_0307".equals(failCode) ||
					"ITICK_0308".equals(failCode)){
				cancelOrder();
			}else{
				Intent intent = new Intent(PayActivity.this, FlightOrderDetailActivity.class);
				intent.putExtra("flag", 0);
				ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
				FlightBookTicketInfo bookTicketInfo = new FlightBookTicketInfo();
				bookTicketInfo.setDdbh(orderid);
				btks.add(bookTicketInfo );
				intent.putExtra("BTKS", btks );
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PayActivity.this.startActivity(intent);
				// Each branch starts the target, finishes this screen and then removes older
				// copies of the target and of PayActivity from the app's stack. The extra names
				// (MODEL, Orderid, ORDER_NUMBER, cno, ddbh, OrderNumber, OrderId) differ per
				// target screen.
				finish();
				VeApplication.clean_acitivitysFromStack(FlightOrderDetailActivity.class);
				VeApplication.clean_acitivitysFromStack(PayActivity.class);
			}
		}else if("3".equals(sceneType)||"18".equals(sceneType)){
			Intent intent = new Intent(this, TrainOrderDetailsActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("Orderid", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(TrainOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("5".equals(sceneType)){
			Intent intent = new Intent(this, TrainEndorseOrderDetailsActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("Orderid", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(TrainEndorseOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("2".equals(sceneType)||"17".equals(sceneType)){
			Intent intent = new Intent(this, HotelOrderDetailActivity.class);
			intent.putExtra("MODEL", 3);
			intent.putExtra("ORDER_NUMBER", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(HotelOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("4".equals(sceneType)||"41".equals(sceneType)){
			Intent intent = new Intent(this, FlightOrderEndorseDetailActivity.class);
			intent.putExtra("cno", orderid);
			intent.putExtra("whatflag", 0);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			
			VeApplication.clean_acitivitysFromStack(FlightOrderEndorseDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			
		}else if("10".equals(sceneType)||"20".equals(sceneType)){
			Intent intent = new Intent(this, TicketOrderDeailsActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("OrderId", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(TicketOrderDeailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("11".equals(sceneType)||"21".equals(sceneType)||"15".equals(sceneType)){
			Intent intent = new Intent(this, VisaOrderDetailActivity.class);
			intent.putExtra("ddbh", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(VisaOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("9".equals(sceneType)||"19".equals(sceneType)){
			Intent intent = new Intent(this, TravelCommonOrderDetailsActivity.class);
			intent.putExtra("ddbh", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(TravelCommonOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("25".equals(sceneType)){
			Intent intent = new Intent(this, AirportServiceOrderDetailsActivity.class);
			intent.putExtra("MODEL", 1);
			intent.putExtra("OrderNumber", orderid);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(AirportServiceOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if ("70".equals(sceneType)) {
			//跳转到订单详情之前finish掉订单详情之后的界面
			finish();
			// Scenes 70 and 80 open no new screen: finishing this one and clearing the deposit
			// order detail leaves the user on whatever screen sits below them.
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentPerdpostiOrderDetailActivity.class);				
		}else if("12".equals(sceneType)){
			//租车订单
			Intent intent = new Intent(this, RentCarOrderDetailActivity.class);
			// Rent-car branches set no CLEAR_TOP flag, unlike the branches above.
			intent.putExtra("OrderId", orderid);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarOrderDetailActivity.class);
		}else if("23".equals(sceneType)){
			//租车接送订单
			Intent intent = new Intent(this, RentCarMeetSendOrderDetailActivity.class);
			intent.putExtra("OrderId", orderid);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarMeetSendOrderDetailActivity.class);
		}else if("80".equals(sceneType)){
			//跳转到订单详情之前finish掉订单详情之后的界面
			finish();
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentCouponsDetailsActivity.class);
		}else if ("81".equals(sceneType)) {
			// Scene 81 clears with clean_acitivitys rather than the FromStack variant, and clears
			// the settlement order list before starting a new one.
			VeApplication.clean_acitivitys(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentSettlementOrderListActivity.class);
			Intent intent = new Intent(this, MemberCentSettlementOrderListActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * With no extras every field stays null, so all scene checks fall through.
	 */
	private void initJumpData(){
		//场景类型
		Bundle bunder = getIntent().getExtras();
		if(bunder!=null){
			sceneType = bunder.getString("SceneType");
			//订单id
			orderid = bunder.getString("OrderId");
			//交易流水号(充值)
			lsh = bunder.getString("LSH");
			//订单数据
			payRequest = (PayRequest) bunder.getSerializable("PayRequest");
			
			// Multi-order payments arrive as comma-joined ids, and only the first is kept: "A1,A2"
			// becomes "A1", while "A1" is left as it is. The escaped comma in split is a literal
			// comma.
			if(StringUtils.isNotBlank(orderid)){
				String[] ids = orderid.split("\\,");
				if(ids.length>1){
					orderid = ids[0];
				}
			}
		}
	}
	
	/**
	 * Hides the top-bar back arrow and disables swipe-back, so the screen can only be left through
	 * onKeyDown or the buttons, each of which routes explicitly.
	 */
	private void initView(){
		topview.setTitle("支付结果");
		watchorderbutton.setOnClickListener(this);
		back_index.setOnClickListener(this);
		submitbutton.setOnClickListener(this);
		againpay.setOnClickListener(this);
		topview.setLeftImgGone();
		setSwipeBackEnable(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean flag;
		// The back key is consumed and always goes to goBack, which goes home and handles the
		// scene 81 settlement cancel. Other keys keep default handling. The timers are not
		// cancelled here; finish leads to onDestroy, which cancels them.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			goBack();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/**
	 * 右边点击
	 */
	private void rightButtonClick(){
		// The labels set in payFail explain the split. Codes 0329, 0331, 0306 and 0308 read rebook
		// and open flight search. Codes 0330 and 0307 read accept price change and call
		// modifyPrice. Other codes and all non-flight scenes go home.
		if("1".equals(sceneType)||"16".equals(sceneType)||"31".equals(sceneType)){
			if("DTICK_0329".equals(failCode) ||
					"DTICK_0331".equals(failCode) ||
					"ITICK_0306".equals(failCode) ||
					"ITICK_0308".equals(failCode)){
				Intent intent = new Intent(PayActivity.this, FlightTicketSearchActivity.class);
				startActivity(intent);
				finish();
				VeApplication.clean_acitivitysFromStack(FlightOrderDetailActivity.class);
				VeApplication.clean_acitivitysFromStack(PayActivity.class);
			}else if("DTICK_0330".equals(failCode) ||
					"ITICK_0307".equals(failCode)){
				modifyPrice();
			}else{
				goBack();
			}
			
		}else{
			goBack();
		}
	}
	
	/**
	 * 返回首页
	 */
    protected void goBack() {
    	// For scene 81, when PayCache says to return to the settlement list, the pending
    	// settlement order is cancelled first. The callback passed is null, and navigation home
    	// does not wait for the result.
    	if("81".equals(sceneType)&&PayCache.getInstance().isBackToSettlementOrderList){
    		MemberCentCancelSumaryRequest request = new MemberCentCancelSumaryRequest();
			request.setJsdh(orderid);
			MembercentNoreimLogic.cancelSettlementOrder(this, false, request, null);
    	}
		// CLEAR_TOP returns to an existing home screen in the stack and drops everything above it;
		// index 1 travels with the Intent.
		Intent intent = new Intent(this, IndexActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		//回到首页
		intent.putExtra("index", 1);
		startActivity(intent);
		finish();
	}
    /**
     * 销毁计时器
     */
    private void cancleTimer(){
    	// The null checks cover clicks on the failure view, where payIng never ran and the timers
    	// were never created.
    	if(timerOrder != null){
    		timerOrder.cancel();
   		 }
    	if(timerProgress != null){
    		timerProgress.cancel();
    	}
    }
	private void payIng() {
		successlineral.setVisibility(View.GONE);
		// Only the waiting layout is visible while the payment is being confirmed.
		payingviewreal.setVisibility(View.VISIBLE);
		faillineral.setVisibility(View.GONE);
		//目前只有银行卡现卡才需要去轮询订单支付状态
        if(!isYHK_Pay){
        	// Only bank-card payments are polled; other payments are treated as paid at once. The
        	// message waits in the main looper until payIng returns, and by then both timers below
        	// exist, so message 0 can cancel them.
        	handler.sendEmptyMessage(0);
        }
        timerOrder = new Timer();
        
        timerTaskOrderRequest = new TimerTask() {
            public void run() {
               // The task keeps running for non-bank-card payments but does nothing until message
               // 0 cancels the timer.
               if(isYHK_Pay){
            	   // Ticks at 0, 10, ... 60 s send queries with counts 0 to 6. At 70 s the count
            	   // is 7, and doTaskStop(false) cancels both timers without a result, leaving the
            	   // waiting view shown.
            	   if(requestcount <=6){
                       handler.sendEmptyMessage(3);
                       requestcount ++;
                   }else{
                   	doTaskStop(false);
                   }
               }
            }
        };
        
        timerOrder.schedule(timerTaskOrderRequest , 0, 10000);  // 10s 刷新订单支付状态
        
        timerProgress = new Timer();
		TimerTask timerTaskprogress = new TimerTask() {
			// Counts only this task's ticks. After 60000 ticks of the 1 ms period, each further
			// tick posts message 4 until that message cancels this timer.
			private int maxprogresstal;
			@Override
			public void run() {
				if(maxprogresstal<60000){
					// At 10000 the value resets to 0 and the increment makes it 1, so the bar
					// cycles from 1 to 10000.
					if(progressbaicount>=10000){
						progressbaicount = 0;
					}
					progressbaicount ++;
					maxprogresstal++;
					Message message = new Message();
					message.arg1 = progressbaicount ;
					message.what =2;
					handler.sendMessage(message);
				}else{
					handler.sendEmptyMessage(4);
				}
				
			}
		};
		// The 1 ms period posts a progress message to the main thread on almost every tick.
		timerProgress.schedule(timerTaskprogress,0 , 1);
	}
	
	/**
	 * Reached through handler message 0, either after a non-bank-card payment or after a poll
	 * reply that reads as paid.
	 */
	private void paySuccess() {
		successlineral.setVisibility(View.VISIBLE);
		SetViewUtils.setView(successtv, "恭喜您支付成功");
		success_img.setImageResource(R.mipmap.icon_success);
		payingviewreal.setVisibility(View.GONE);
		faillineral.setVisibility(View.GONE);
		//判断指纹证件开关是否打开
		if(ZhiwenYzLogic.getInstance().isShowTjZwPay(PayActivity.this)){
			SetViewUtils.setVisible(zhiwen_pay_layout, true);
			zhiwen_pay_layout.setOnClickListener(PayActivity.this);
		}
		// 获取优惠券信息
		CommonlyLogic.getCouponseDialogDatas(PayActivity.this, true, true,
				orderid, getProductNumber(),"4",
				new OnDialogButtonClickListener() {
					// Coupon data is requested for this order with the product number from
					// getProductNumber and the literal 4. Use now and look at coupons both call
					// cleanActivitys; cancel leaves the success view in place.
					@Override
					public void onNowUseClick() {
						cleanActivitys();
					}
	
					@Override
					public void onLookCouponsClick() {
						cleanActivitys();
					}
	
					@Override
					public void onCancleClick() {
	
					}
				});
	}

	/**
	 * 清理一部分界面
	 */
	private void cleanActivitys() {
		// Finishes first, then removes the scene's detail screen and other PayActivity instances,
		// matching the cleanup in jumpToOrderDetail without opening anything. Scene 81 and unknown
		// scenes only finish.
		finish();
		if("1".equals(sceneType)||"16".equals(sceneType)||"31".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(FlightOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("3".equals(sceneType)||"18".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(TrainOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("5".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(TrainEndorseOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("2".equals(sceneType)||"17".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(HotelOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("4".equals(sceneType)||"41".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(FlightOrderEndorseDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			
		}else if("10".equals(sceneType)||"20".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(TicketOrderDeailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("11".equals(sceneType)||"21".equals(sceneType)||"15".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(VisaOrderDetailActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("9".equals(sceneType)||"19".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(TravelCommonOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if("25".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(AirportServiceOrderDetailsActivity.class);
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
		}else if ("70".equals(sceneType)) {
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentPerdpostiOrderDetailActivity.class);				
		}else if("12".equals(sceneType)){
			//租车订单
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarOrderDetailActivity.class);
		}else if("23".equals(sceneType)){
			//租车接送订单
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(RentCarMeetSendOrderDetailActivity.class);
		}else if("80".equals(sceneType)){
			VeApplication.clean_acitivitysFromStack(PayActivity.class);
			VeApplication.clean_acitivitysFromStack(MemberCentCouponsDetailsActivity.class);
		}
	}
	
	/**得到产品编号
	 * @return
	 */
	private String getProductNumber(){
		// Returns an empty string for scenes with no mapping, including 81. Flight changes 4 and
		// 41 share 0100 with the flight scenes, and scenes 70 and 80 both map to 0000. Scene 31
		// maps to 0200, the same number modifyPrice uses for that scene.
		String productNumber = "";
		if("1".equals(sceneType)||"16".equals(sceneType) || "4".equals(sceneType)||"41".equals(sceneType)){
			productNumber = "0100";
		}else if("31".equals(sceneType)){
			productNumber = "0200";
		}else if("3".equals(sceneType)||"18".equals(sceneType)||"5".equals(sceneType)){
			productNumber = "0600";
		}else if("2".equals(sceneType)||"17".equals(sceneType)){
			productNumber = "0300";
		}else if("10".equals(sceneType)||"20".equals(sceneType)){
			productNumber = "0800";
		}else if("11".equals(sceneType)||"15".equals(sceneType)||"21".equals(sceneType)){
			productNumber = "0900";
		}else if("9".equals(sceneType)||"19".equals(sceneType)){
			productNumber = "0700";
		}else if ("25".equals(sceneType)) {
			productNumber = "0500";	
		}else if ("70".equals(sceneType)) {
			productNumber = "0000";	
		}else if ("12".equals(sceneType)||"23".equals(sceneType)) {
			productNumber = "1000";	
		}else if ("80".equals(sceneType)) {
			productNumber = "0000";	
		}
		
		return productNumber;
	}
	
	private void payFail() {
		// Reuses the result layout (successlineral) with failure text and icon, and faillineral
		// stays hidden. It runs before the sceneType label check in initWidget, which may relabel
		// the order button again.
		successlineral.setVisibility(View.VISIBLE);
		SetViewUtils.setView(successtv, "支付失败");
		String failReason = getIntent().getStringExtra("fail_reason");
		failCode = getIntent().getStringExtra("fail_code");
		// These code lists must match the ones in jumpToOrderDetail and rightButtonClick, which
		// act on the buttons labelled here.
		if("DTICK_0329".equals(failCode) ||
				"DTICK_0331".equals(failCode) ||
				"ITICK_0306".equals(failCode) ||
				"ITICK_0308".equals(failCode)){
			SetViewUtils.setView(watchorderbutton, "取消订单");
			SetViewUtils.setView(back_index, "重新预订");
		}else if("DTICK_0330".equals(failCode) ||
				"ITICK_0307".equals(failCode)){
			SetViewUtils.setView(watchorderbutton, "取消订单");
			SetViewUtils.setView(back_index, "接受变价");
		}
		// With no reason given, a default text is shown, with the PHONE value from shared
		// preferences appended when it is not blank.
		if(StringUtils.isBlank(failReason)){
			String phone = SharedPreferencesUtils.get("PHONE");
			failReason = "您的本次交易支付失败，如有疑问可联系客服"+(StringUtils.isNotBlank(phone)?phone:"");
		}
		SetViewUtils.setView(successnoticetv, failReason);
		success_img.setImageResource(R.mipmap.icon_failure);
		payingviewreal.setVisibility(View.GONE);
		faillineral.setVisibility(View.GONE);
	}
	

	/**
	 * 查询处订单轮询支付状态，部分支付有回调支付结果
	 * @param paystatus
	 */
	private void docheckPay(String paystatus) {
		// Only the exact texts 已支付 or 已付 end polling. The reply branches in message 3 map their
		// own status fields to 已支付 or an empty string; anything else leaves the timer to query
		// again.
		if("已支付".equals(paystatus)||"已付".equals(paystatus)){
           doTaskStop(true);
    	}
	}
	
	/**
	 * Created while the activity is built on the main thread, so every message runs there. It is
	 * where the timer threads' work reaches the views. The messages are: 0 paid, 1 stop polling, 2
	 * progress, 3 query status, 4 timeout.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The timers are taken as non-null here because message 0 is only posted from payIng
			// or from polling that payIng started, after both timers exist.
			case 0:
				//支付成功
				timerOrder.cancel();
	        	timerProgress.cancel();
	        	paySuccess();
				break;
				// Stops polling and progress without changing the view, so the waiting layout and
				// its status text stay as they were.
				case 1:
					timerOrder.cancel();
		        	timerProgress.cancel();
					break;
				case 2:
					int progresscount = msg.arg1;
					progressbar.setProgress(progresscount);
					break;
					
				// Builds the status request for the scene. Scenes without a branch (for example 9,
				// 12 or 81) leave json null and send nothing. Scene 80 skips the query and is
				// treated as paid.
				case 3:
					RequestParams json = null;
					
					if("1".equals(sceneType)||"16".equals(sceneType)||"31".equals(sceneType)){
						FlightGetOrderInfoByNoRequest requestorderno = new FlightGetOrderInfoByNoRequest();
						requestorderno.setDdbh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).getOrderInfoByNo(requestorderno.toXML());
					}else if("3".equals(sceneType)||"18".equals(sceneType)){
						SearchTrainOrderDetailRreuqest detailRequrst = new SearchTrainOrderDetailRreuqest();
						detailRequrst.setDdbh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).searchTrainOrderDetail(detailRequrst.toXML());
					}else if("2".equals(sceneType)||"17".equals(sceneType)){
						HoteOrderInfoRequest inforequest = new HoteOrderInfoRequest();
						inforequest.setDdbh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).getHoteOrderInfo(inforequest.toXML());
					}else if("5".equals(sceneType)){
						SearchTrainGqDetailRequest request = new SearchTrainGqDetailRequest();
						request.setGqdh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).searchTrainGqDetail(request.toXML());
					}else if("4".equals(sceneType)||"41".equals(sceneType)){
						FlightGetchangeOrderByNoRequest byNumRequest = new FlightGetchangeOrderByNoRequest();
						byNumRequest.setDdbh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).getchangeOrderByNo(byNumRequest.toXML());
					}else if("10".equals(sceneType)||"20".equals(sceneType)){
						TicketOrderDeailsRequest request = new TicketOrderDeailsRequest();
						request.setDdbh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrderDetail(request.toXML());
					}else if("11".equals(sceneType)||"21".equals(sceneType)){
						VisaOrderDetailRequest request = new VisaOrderDetailRequest();
						request.setDdbh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).queryOrderDetail(request.toXML());
					}else if("25".equals(sceneType)){
						GetOrderDetailRequest request = new GetOrderDetailRequest();
						request.setDdbh(orderid);
						json=new RequestForJson(VeApplication.getAppTravelType()).airserGetOrderDetail(request.toXML());
					}else if ("70".equals(sceneType)) {
						RechargeRecordRequest rewardListRequest = new RechargeRecordRequest();
						rewardListRequest.setLsh(lsh);
						json = new RequestForJson(VeApplication.getAppTravelType()).rechargeRecord(rewardListRequest.toXML());
					}else if ("80".equals(sceneType)) {
						handler.sendEmptyMessage(0);
					}
					// Each reply branch parses the scene's response type, stores it in its field
					// and turns that type's own payment marker into the text docheckPay expects.
					if(json!=null){
						ProgressDialog pd = new ProgressDialog(PayActivity.this, false, true);
						pd.startNetWork(json, new HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String msg) {

								// Flight replies pass zfzt through unchanged, so only a literal
								// 已支付 or 已付 from the server counts as paid.
								if("1".equals(sceneType)||"16".equals(sceneType)||"31".equals(sceneType)){
								    FlightGetOrderInfoByNoResponse FlightGetOrderInfoByNoResponse1 = PraseUtils.parseJson(msg, FlightGetOrderInfoByNoResponse.class);
									if(FlightGetOrderInfoByNoResponse1.isSuccess()){
										flightorderdetail = FlightGetOrderInfoByNoResponse1;
										FlightGetOrderBaseInfo jbxx = flightorderdetail.getJbxx();
										if(jbxx != null){
											docheckPay(jbxx.getZfzt());
										}
									}
								}else if("3".equals(sceneType)||"18".equals(sceneType)){
									// Train orders count as paid when ddxx.zfzt is 1. Hotel orders
									// use the top-level zfzt, and train changes use ddxx.zfzt
									// after a null check.
									TrainOrder traindetailrespons = PraseUtils.parseJson(msg, TrainOrder.class);
									if(traindetailrespons.isSuccess()){
										traindetail = traindetailrespons;
										String aps = traindetail.getDdxx().getZfzt();
										docheckPay("1".equals(aps)?"已支付":"");
									}
								}else if("2".equals(sceneType)||"17".equals(sceneType)){
							        HotelOrderInfoResponse inforesponse = PraseUtils.parseJson(msg, HotelOrderInfoResponse.class);
							        if(inforesponse.isSuccess()){
							        	hotelinfodetail = inforesponse;
							        	String string = inforesponse.getZfzt();
							        	docheckPay("1".equals(string)?"已支付":"");
							        }
								}else if("5".equals(sceneType)){
									SearchTrainGqDetailResponse response = PraseUtils.parseJson(msg, SearchTrainGqDetailResponse.class);
									if(response.isSuccess()){
										gqDetailResponse = response;
										if(gqDetailResponse.getDdxx() != null){
											docheckPay("1".equals(gqDetailResponse.getDdxx().getZfzt())?"已支付":"");
										}
							        }
								}else if("4".equals(sceneType)||"41".equals(sceneType)){
									FlightGetChangeOrderByNumRes flightchangeorderdetailresponse = PraseUtils.parseJson(msg, FlightGetChangeOrderByNumRes.class);
									if(flightchangeorderdetailresponse.isSuccess()){
									    flightchangeorder = flightchangeorderdetailresponse;
									    FlightGetChangeOrderBaseInfo jbxx = flightchangeorder.getJbxx();
									    if(jbxx != null){
									    	docheckPay(jbxx.getZfzt());
									    }
									}
								}else if("10".equals(sceneType)||"20".equals(sceneType)){
									// For tickets and visas the paid sign is a can-pay flag of 0
									// (canPay, kzf), read without an isSuccess check.
									TicketOrderDeailsResponse response = PraseUtils.parseJson(msg, TicketOrderDeailsResponse.class);
							        String canPay = response.getCanPay();
							        docheckPay("0".equals(canPay)?"已支付":"");
								}else if("11".equals(sceneType)||"21".equals(sceneType)){
									VisaOrderDetailResponse orderdetailrespons = PraseUtils.parseJson(msg, VisaOrderDetailResponse.class);
									String kzf = orderdetailrespons.getKzf();
									docheckPay("0".equals(kzf)?"已支付":"");
								}else if("25".equals(sceneType)){
									GetOrderDetailResponse response = PraseUtils.parseJson(msg, GetOrderDetailResponse.class);
									String zfzt = response.getZfzt();
									//1：已付款
									String pst = "1".equals(zfzt) ? "已支付" : "";
									docheckPay(pst);
								}else if ("70".equals(sceneType)) {
									// Scene 70 uses the first recharge record: status czzt 1 means
									// paid. When a member is logged in and the reply carries a
									// balance, the cached member balance is replaced with yckye.
									RechargeRecordResponse rechargeRecordResponse = PraseUtils.parseJson(msg,RechargeRecordResponse.class);
									ArrayList<CZDX> czjhs = rechargeRecordResponse.getCzjh();
									if (czjhs != null && !czjhs.isEmpty()) {
										czdx = czjhs.get(0);
										if (czdx != null) {
											if (CacheLoginMemberInfo.isLogin()&&StringUtils.isNotBlank(rechargeRecordResponse.getYckye())) {
												CacheLoginMemberInfo.getVipMember().setYck(rechargeRecordResponse.getYckye());												
											}
											String czzt = czdx.getCzzt();
											docheckPay("1".equals(czzt) ? "已支付" : "");
										}
									}
								}else if ("80".equals(sceneType)) {
									handler.sendEmptyMessage(0);
								}
								return null;
							}
							
							// A failed query is ignored, and the next timer tick queries again
							// until the count runs out.
							@Override
							public void onFailure(HttpException error, String msg,
									ProgressDialog pd) {
								
							}
						});
					}
				break;
				// Timeout keeps the waiting view and any polling, since only the progress timer is
				// cancelled. It changes the status text and offers a dialog with the PHONE number;
				// confirming dials it through HotelLogic.callPhone.
				case 4:
					timerProgress.cancel();
					SetViewUtils.setView(paystatustv, "支付超时");
					if(phonecustomDialog == null){
						phonecustomDialog = new CustomDialog(PayActivity.this);
						phonecustomDialog.setTitle("提示");
						final String phone = SharedPreferencesUtils.get("PHONE");
						phonecustomDialog.setMessage("支付超时,您可以拔打客服电话:"+phone);
						phonecustomDialog.setRightButton("确定",new OnClickListener() {
							@Override
							public void onClick(View v) {
								HotelLogic.callPhone(PayActivity.this,phone);
								phonecustomDialog.dismiss();
							}
						});
						phonecustomDialog.setLeftButton("取消",new OnClickListener() {
							@Override
							public void onClick(View v) {
								phonecustomDialog.dismiss();
							}
						});
						phonecustomDialog.show();
					}
					break;
			default:
				break;
			}
		}
	};
	/**
	 * Called from the order timer thread and from docheckPay. Posting a message rather than acting
	 * directly moves the timer cancels and view changes onto the main thread.
	 */
	protected void doTaskStop(boolean b) {
		if(b){
			handler.sendEmptyMessage(0);
		}else{
			handler.sendEmptyMessage(1);
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops both timer threads so no new messages reach the handler after the activity is
		// gone; messages already queued are not removed.
		if(timerOrder != null){
			timerOrder.cancel();
		}
		if(timerProgress != null){
			timerProgress.cancel();
		}
	}

}
