/*
 * Runs a filter screen for many kinds of order and record lists, switched by the integer extra
 * "TYPE". initWidget first reads type and the one Serializable request object that goes with it
 * from the launching intent, then attaches the filter fragments that type uses in a single
 * transaction. On the first onResume, refreshShow copies the request's current values into those
 * fragments. The clean button resets the request through its own clean method and redraws the
 * fragments. The search button copies the fragment values back into the same request, returns it
 * in an intent with result code 100 and closes the screen.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimbursementListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.fragment.OrderListScreenDateFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenHotelConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenNameFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenOrderTypeFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenReimburseCostcentreFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenRentCarConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenTrainConditionFragment;
import cn.fenritor.android.commonly.fragment.OrderListScreenTravelTypeFragment;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.CashRegisterRequest;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.request.RentCarRefundOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The inflated layout holds one container per filter section, and initBindFragment fills only the
 * containers the current type uses. Every container id used there must therefore exist in this
 * layout.
 */
@ContentView(R.layout.order_list_screen_layout)
public class OrderListScreenActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Both buttons get this activity as their click listener in initJumptData, so they must
	 * already be injected when initWidget runs. onClick tells them apart by view id.
	 */
	@ViewInject(R.id.order_list_screen_clean)
	SubmitButton cleanButton;
	@ViewInject(R.id.order_list_screen_search_button)
	SubmitButton searchButton;
	/**
	 * Its chosen code goes into setCllx for most types, but into setSfxybx for type 24.
	 */
	private OrderListScreenTravelTypeFragment travelTypeFragment;//行程类型选择
	/**
	 * Created for every type outside the exclusion list in initBindFragment. Only the branches of
	 * those types read or write it.
	 */
	private OrderListScreenNameFragment nameFragment,nameFragment2;//名称选择
	/**
	 * Created only for types 2 and 7; it reads and writes whole hotel request objects.
	 */
	private OrderListScreenHotelConditionFragment hotelConditionFragment;//酒店附加条件选择
	/**
	 * Created only for types 3, 5 and 8; it holds one train value for 3 and 8 and two for type 5.
	 */
	private OrderListScreenTrainConditionFragment trainConditionFragment; //火车附加选条件
	/**
	 * Created only for types 12 and 16. Its checkInput(true) result decides whether a search can
	 * return at all for these types.
	 */
	private OrderListScreenRentCarConditionFragment rentCarConditionFragment;//租车条件选择
	/**
	 * Created for every type except 26 and 27, and the branches for those two types never touch
	 * it.
	 */
	private OrderListScreenOrderTypeFragment orderTypeFragment;//单据类型选择
	/**
	 * Created only for type 22, which also sets and reads back the cost centre code and name on
	 * the reimbursement request.
	 */
	private OrderListScreenReimburseCostcentreFragment costcentreFragment;//成本中心
	/**
	 * Created for every type, because the search button calls checkDate on it whatever the type.
	 */
	private OrderListScreenDateFragment dateFragment; //日期选择
	/**
	 * At most one of the request fields below is non-null. initJumptData loads only the one keyed
	 * to type, and a type with no branch there loads none. The loaded object is edited in place
	 * and handed back in the result intent.
	 */
	private FlightQueryTicketOrderRequest flightQueryTicketOrderRequest; //机票订单查询
	private HoteOrderListRequest hoteOrderListRequest; //酒店订单查询
	private SearchTrainOrderRequest trainSearchTrainOrderRequest; //国内火车订单查询
	private SearchCustomTravelDemandOrdersRequest customTravelDemandOrdersRequest; //个性化需求查询
	private SearchTrainReturnTicketRequest trainReturnTicketRequest; //火车退票订单
	private SearchTrainOrderGqRequest trainOrderGqRequest; // 国内火车改签订单
	private TravelSearchTripOrdersRequest tripOrdersRequest; //国内行程单列表
	private VisaOrderListRequest visaOrderListRequest;//签证列表
	private VisaOrderCancelListRequest visaOrderCancelListRequest;
	private TravelSearchTripRefundOrdersRequest tripRefundOrdersRequest;
	private TicketOrderListRequest ticketOrderListRequest;//门票订单列表
	private TicketOrderRefundListRequest ticketRefundListRequest; //门票退票查询
	private HoteRefundOrderListRequest hoteRefundOrderListRequest; //酒店退票查询
	private FlightQueryTicketReturnOrderRequest flightQueryTicketReturnOrderRequest ;
	private FlightQueryChangeOrderRequest flightQueryChangeOrderRequest;//改签订单列表
	private RentCarOrderListRequest rentCarOrderListRequest;//租车订单列表
	private RentCarRefundOrderListRequest rentCarRefundOrderListRequest;//租车退票订单列表
	private TravelAndApprovalWaitApprovalRequest approvalRequest;//待审批订单列表
	private TravelAndApprovalReimbursementListRequest reimbursementListRequest;//我的报销
	private TravelAndApprovalApplyListRequest applyListRequest;//我的申请
	private TravelAndApprovalSupplyListRequest supplyListRequest;//我的补单
	private TravelAndApprovalBorrowListRequest borrowListRequest;//我的借款
	/**
	 * Types 26 to 29 share this class and the extra key
	 * "TravelAndApprovalGetReimburseListRequest". type picks which field holds the object, and the
	 * clean branch passes 1, 2, 3 or 4 to clean_seccing for 26, 27, 28 and 29 respectively.
	 */
	private TravelAndApprovalGetReimburseListRequest getReimburseRequest,getSupplyReimburseRequest
		,getOrderReimburseRequest,getTravelReimburseRequest ;
	private GetOrderListRequest airportServiceOrderListRequest;
	private GetCancelOrderListRequest airportServiceReturnOrderListRequest;//服务退款列表
	private ProDepositBillRequest proDepositBillRequest;
	private RechargeRecordRequest rechargeRecordRequest;
	private CashRegisterRequest cashRegisterRequest;
	/**
	 * Types 33 and 34 share MembercentMyTravelRequest but use distinct extra keys,
	 * "noConfirmtravelRequest" and "confirmtravelRequest", both for reading and for the result.
	 */
	private MembercentMyTravelRequest noConfirmtravelRequest;
	private MembercentMyTravelRequest confirmtravelRequest;
	private TravelAndApprovalListRequest travelandapprovallistrequest;//我行程单
	/**
	 * Read once from the "TYPE" extra with default 1, so an intent without that extra is treated
	 * as type 1. Every later branch keys on this value.
	 */
	private int type;
	/**
	 * Becomes true in refreshShow when apptraveltype is "B2G" and is never set back to false.
	 * getFishIntent relies on it having been set by the first refreshShow, which runs on the first
	 * onResume, before a click can reach onClick.
	 */
	boolean isTravelType;
	@Override
	public void initWidget() {
		initJumptData();
		initBindFragment();
	}
	/**
	 * Limits refreshShow to the first onResume. Coming back to this screen later then does not
	 * overwrite choices the user has made, but not yet searched with, using the request's stored
	 * values.
	 */
	boolean isFirstFlag=true;
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirstFlag){
			isFirstFlag =false;
			// Runs after initWidget's commit, so the fragments it refreshes have been added.
			// FragmentActivity executes pending fragment transactions in onStart.
			refreshShow();
		}
	}

	/**
	 * Loads the request matching type from the launching intent. Each key must match the one the
	 * caller used and the one getFishIntent writes back. Most keys are the class's simple name,
	 * but types 11, 15, 33, 34 and 35 use lowercase keys. A missing extra leaves the field null,
	 * and an extra of a different class makes the cast throw ClassCastException.
	 */
	private void initJumptData() {
		searchButton.setOnClickListener(this);
		cleanButton.setOnClickListener(this);
		type = getIntent().getIntExtra("TYPE", 1);
		if(1==type){
			// The branches are not in numeric order, but each type value appears once, so
			// reordering them does not change which field is loaded.
			flightQueryTicketOrderRequest = (FlightQueryTicketOrderRequest) getIntent().getSerializableExtra("FlightQueryTicketOrderRequest");
		}else if(2 == type){
			hoteOrderListRequest = (HoteOrderListRequest) getIntent().getSerializableExtra("HoteOrderListRequest");
		}else if(3 == type){
			trainSearchTrainOrderRequest = (SearchTrainOrderRequest) getIntent().getSerializableExtra("SearchTrainOrderRequest");
		}else if (5 == type) {
			trainOrderGqRequest = (SearchTrainOrderGqRequest) getIntent().getSerializableExtra("SearchTrainOrderGqRequest");
		}else if (8 == type) {
			trainReturnTicketRequest =(SearchTrainReturnTicketRequest) getIntent().getSerializableExtra("SearchTrainReturnTicketRequest");
		}else if (9 == type) {
			tripOrdersRequest =  (TravelSearchTripOrdersRequest) getIntent().getSerializableExtra("TravelSearchTripOrdersRequest");
		}else if (11 == type) {
			visaOrderListRequest =  (VisaOrderListRequest) getIntent().getSerializableExtra("visaOrderListRequest");
		}else if (15 == type) {
			visaOrderCancelListRequest =  (VisaOrderCancelListRequest) getIntent().getSerializableExtra("visaOrderCancelListRequest");
		}else if (13 == type) {
			tripRefundOrdersRequest =  (TravelSearchTripRefundOrdersRequest) getIntent().getSerializableExtra("TravelSearchTripRefundOrdersRequest");
		}else if(10==type){
			ticketOrderListRequest = (TicketOrderListRequest) getIntent().getSerializableExtra("TicketOrderListRequest");
		}else if(14 == type){
			ticketRefundListRequest = (TicketOrderRefundListRequest) getIntent().getSerializableExtra("TicketOrderRefundListRequest");
		}else if ( 7== type) {
			hoteRefundOrderListRequest = (HoteRefundOrderListRequest) getIntent().getSerializableExtra("HoteRefundOrderListRequest");
		}else if(6==type){
			flightQueryTicketReturnOrderRequest =  (FlightQueryTicketReturnOrderRequest) getIntent().getSerializableExtra("FlightQueryTicketReturnOrderRequest");
		}else if(4 ==type){
			flightQueryChangeOrderRequest = (FlightQueryChangeOrderRequest) getIntent().getSerializableExtra("FlightQueryChangeOrderRequest");
		}else if ( 12 == type) {
			rentCarOrderListRequest = (RentCarOrderListRequest) getIntent().getSerializableExtra("RentCarOrderListRequest");
		}else if ( 16 == type) {
			rentCarRefundOrderListRequest = (RentCarRefundOrderListRequest) getIntent().getSerializableExtra("RentCarRefundOrderListRequest");
		}else if (20 == type) {
			customTravelDemandOrdersRequest = (SearchCustomTravelDemandOrdersRequest) getIntent().getSerializableExtra("SearchCustomTravelDemandOrdersRequest");
		}else if (21 == type) {
			approvalRequest = (TravelAndApprovalWaitApprovalRequest) getIntent().getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
		}else if (22 == type) {
			reimbursementListRequest = (TravelAndApprovalReimbursementListRequest) getIntent().getSerializableExtra("TravelAndApprovalReimbursementListRequest");
		}else if (23 == type) {
			applyListRequest = (TravelAndApprovalApplyListRequest) getIntent().getSerializableExtra("TravelAndApprovalApplyListRequest");
		}else if (24 == type) {
			supplyListRequest = (TravelAndApprovalSupplyListRequest) getIntent().getSerializableExtra("TravelAndApprovalSupplyListRequest");
		}else if (25 == type) {
			borrowListRequest = (TravelAndApprovalBorrowListRequest) getIntent().getSerializableExtra("TravelAndApprovalBorrowListRequest");
		}else if (26 == type) {
			// Types 26 to 29 read the same key. The caller stores the request under it for any of
			// these four types, and type alone decides which field receives it.
			getReimburseRequest = (TravelAndApprovalGetReimburseListRequest) getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if (27 == type) {
			getSupplyReimburseRequest = (TravelAndApprovalGetReimburseListRequest) getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if (28 == type) {
			getOrderReimburseRequest = (TravelAndApprovalGetReimburseListRequest) getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if (29 == type) {
			getTravelReimburseRequest = (TravelAndApprovalGetReimburseListRequest) getIntent().getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
		}else if (18 == type) {
			airportServiceOrderListRequest = (GetOrderListRequest) getIntent().getSerializableExtra("GetOrderListRequest");
		}else if (17 == type) {
			airportServiceReturnOrderListRequest = (GetCancelOrderListRequest) getIntent().getSerializableExtra("GetCancelOrderListRequest");
		}else if(30 == type) {
			proDepositBillRequest = (ProDepositBillRequest) getIntent().getSerializableExtra("ProDepositBillRequest");
		}else if(31 == type) {
			rechargeRecordRequest = (RechargeRecordRequest) getIntent().getSerializableExtra("RechargeRecordRequest");
		}else if(32 == type) {
			cashRegisterRequest = (CashRegisterRequest) getIntent().getSerializableExtra("CashRegisterRequest");
		}else if(33 == type) {
			noConfirmtravelRequest = (MembercentMyTravelRequest) getIntent().getSerializableExtra("noConfirmtravelRequest");
		}else if(34 == type) {
			confirmtravelRequest = (MembercentMyTravelRequest) getIntent().getSerializableExtra("confirmtravelRequest");
		}else if(35 == type){
			// Type 35 is the last branch. A value matched nowhere above, such as 19 or 36, loads
			// no request at all.
			travelandapprovallistrequest = (TravelAndApprovalListRequest) getIntent().getSerializableExtra("travelandapprovallistrequest");
		}
	}
	
	/**
	 * Adds all filter fragments for the current type in one transaction. Every type gets
	 * dateFragment, and the rest depend on type. For example, type 3 with the "B2G" travel type
	 * gets name, date, order type, train condition and travel type fragments, while type 26 gets
	 * only the date fragment.
	 */
	private void initBindFragment(){
		FragmentManager fm =getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(2 ==type || 7==type){
			hotelConditionFragment = new OrderListScreenHotelConditionFragment();
			// replace removes any fragment already held by that container, so each container shows
			// at most one filter fragment.
			ft.replace(R.id.order_list_screen_each_condition_layout, hotelConditionFragment);
		}
		// Types in this list have no name filter. Their branches in refreshShow and getFishIntent
		// never touch nameFragment, which stays null for them.
		if(type != 21 &&type != 25 
			&& type != 22 &&type !=23&& type != 24&&type !=26&&type != 27&&type != 28&&type != 29&&30 !=type			
			&&31 != type &&32 !=type && 18 != type && 17 != type && type != 35){//判断是否需要姓名筛选
			nameFragment = new OrderListScreenNameFragment(type);
			ft.replace(R.id.order_list_screen_name_layout, nameFragment);
		}	
		// Always created, because the search branch of onClick calls checkDate on it for every
		// type.
		dateFragment = new OrderListScreenDateFragment(type);
		ft.replace(R.id.order_list_screen_date_layout, dateFragment);
		if(type == 22){
			costcentreFragment = new OrderListScreenReimburseCostcentreFragment();
			ft.replace(R.id.order_list_screen_reimburse_centre_layout, costcentreFragment);
		}
		// Types 26 and 27 have no order type filter, and their branches never use
		// orderTypeFragment.
		if(type != 26 && type != 27){
			orderTypeFragment = new OrderListScreenOrderTypeFragment(type);
			ft.replace(R.id.order_list_screen_order_type_layout, orderTypeFragment);
		}
		if(3==type || 5==type ||8 ==type){
			trainConditionFragment = new OrderListScreenTrainConditionFragment(type);
			ft.replace(R.id.order_list_screen_train_condition_layout, trainConditionFragment);
		}
		if(12==type|| 16==type){
			rentCarConditionFragment = new OrderListScreenRentCarConditionFragment();
			ft.replace(R.id.order_list_screen_rent_car_condition_layout, rentCarConditionFragment);
		}
		// The travel type filter exists only when the app travel type is "B2G". Every later use is
		// guarded by isTravelType, except the type 24 branches, which check that this block created
		// the fragment.
		if("B2G".equals(VeApplication.getAppTravelType())){
			// Type 24 gets a fragment built with its type, and its choice goes to setSfxybx on the
			// supply request rather than to setCllx.
			if(type ==24){//我的补单
				travelTypeFragment = new OrderListScreenTravelTypeFragment(type);
				ft.replace(R.id.order_list_screen_travel_type_layout, travelTypeFragment);
			}else if(type != 21&&type != 22&&type != 23&&type !=26 &&type != 25&&type != 27&&type != 28&&type != 29
				&&30 !=type &&31 != type 
				&&32 !=type &&33 !=type &&34 !=type && type != 35){//判断是否需要添加行程类型
				travelTypeFragment = new OrderListScreenTravelTypeFragment();
				ft.replace(R.id.order_list_screen_travel_type_layout, travelTypeFragment);
			}
		}
		// A single commit makes all chosen fragments appear together. commit schedules the
		// transaction rather than running it at once, which is why the first refresh waits for
		// onResume.
		ft.commit();
	}
	/**
	 * Copies the loaded request's values into the filter fragments for the current type. It runs
	 * on the first onResume and again after each clean, so after a clean the fragments show the
	 * reset request. Branches that null-check their request leave every fragment untouched when
	 * the caller sent no request.
	 */
	private void refreshShow(){
		if("B2G".equals(apptraveltype)){
			isTravelType = true;
		}
		// The branch order differs from initJumptData, but it covers the same type values, each
		// once.
		if(1 == type){
			if(flightQueryTicketOrderRequest!=null){
				nameFragment.refreshShow(flightQueryTicketOrderRequest.getCjrxm());
				// The three-argument form takes a date type plus the range start and end. Other
				// branches pass "", "1" or null as the date type, or use the two-argument form
				// that carries only the range.
				dateFragment.refreshShowByRequest(flightQueryTicketOrderRequest.getRqlx(),flightQueryTicketOrderRequest.getRqs(),flightQueryTicketOrderRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(flightQueryTicketOrderRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(flightQueryTicketOrderRequest.getCllx());
				}
			}
		}else if(2 == type){
			if(hoteOrderListRequest!=null){
				nameFragment.refreshShow(hoteOrderListRequest.getRzr());
				hotelConditionFragment.refreshShow(hoteOrderListRequest);
				dateFragment.refreshShowByRequest(hoteOrderListRequest.getRqlx(),hoteOrderListRequest.getRqs(),hoteOrderListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(hoteOrderListRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(hoteOrderListRequest.getCllx());
				}
			}
		}else if(3 == type){
			if(trainSearchTrainOrderRequest!= null){
				nameFragment.refreshShow(trainSearchTrainOrderRequest.getCkmc());
				// Types 3 and 8 pass getCch plus an empty string, while type 5 fills both slots
				// with getYcch and getXcch. getFishIntent reads them back through getOriginalTrain
				// and getNewTrain.
				trainConditionFragment.refreshShow(trainSearchTrainOrderRequest.getCch(),"");
				dateFragment.refreshShowByRequest(trainSearchTrainOrderRequest.getRqlx(),trainSearchTrainOrderRequest.getKsrq(),trainSearchTrainOrderRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(trainSearchTrainOrderRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(trainSearchTrainOrderRequest.getCllx());
				}
			}
		}else if(5 == type){
			if(trainOrderGqRequest!=null){
				nameFragment.refreshShow(trainOrderGqRequest.getCkmc());
				trainConditionFragment.refreshShow(trainOrderGqRequest.getYcch(),trainOrderGqRequest.getXcch());
				dateFragment.refreshShowByRequest(trainOrderGqRequest.getRqlx(),trainOrderGqRequest.getKsrq(),trainOrderGqRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(trainOrderGqRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(trainOrderGqRequest.getCllx());
				}
			}
		}else if(8 == type){
			if(trainReturnTicketRequest!= null){
				nameFragment.refreshShow(trainReturnTicketRequest.getCkmc());
				trainConditionFragment.refreshShow(trainReturnTicketRequest.getCch(),"");
				dateFragment.refreshShowByRequest(trainReturnTicketRequest.getRqlx(),trainReturnTicketRequest.getKsrq(),trainReturnTicketRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(trainReturnTicketRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(trainReturnTicketRequest.getCllx());
				}
			}
		}else if(9 == type){
			nameFragment.refreshShow(tripOrdersRequest.getLkxm());
			dateFragment.refreshShowByRequest(tripOrdersRequest.getRqlx(),tripOrdersRequest.getKsrq(),tripOrdersRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(tripOrdersRequest.getZt());
		}else if(13 == type){
			nameFragment.refreshShow(tripRefundOrdersRequest.getLxr());
			dateFragment.refreshShowByRequest(tripRefundOrdersRequest.getRqlx(),tripRefundOrdersRequest.getKsrq(),tripRefundOrdersRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(tripRefundOrdersRequest.getZt());
		}else if(10 == type){
			nameFragment.refreshShow(ticketOrderListRequest.getYkxm());
			dateFragment.refreshShowByRequest(ticketOrderListRequest.getDateType(), ticketOrderListRequest.getBeginDate(), ticketOrderListRequest.getEndDate());
			orderTypeFragment.refreshShowByRequest(ticketOrderListRequest.getDdzt());
			if(isTravelType){
				// Types 10, 14, 11, 15, 18 and 17 keep the travel type as a string, but this
				// fragment method takes an int. A blank value maps to 0, and any other value goes
				// through Integer.parseInt, so "2" becomes 2 and a non-numeric string throws
				// NumberFormatException.
				if (StringUtils.isBlank(ticketOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				} else {
					travelTypeFragment.refreshShow(Integer.parseInt(ticketOrderListRequest.getCllx()));
				}
			}
		}else if(14 == type){
			nameFragment.refreshShow(ticketRefundListRequest.getYkxm());
			dateFragment.refreshShowByRequest(ticketRefundListRequest.getDateType(), ticketRefundListRequest.getBeginDate(), ticketRefundListRequest.getEndDate());
			orderTypeFragment.refreshShowByRequest(ticketRefundListRequest.getDdzt());
			if(isTravelType){
				if (StringUtils.isBlank(ticketRefundListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				} else {
					travelTypeFragment.refreshShow(Integer.parseInt(ticketRefundListRequest.getCllx()));
				}
			}
		}else if(11 == type){
			nameFragment.refreshShow(visaOrderListRequest.getQzrxm());
			dateFragment.refreshShowByRequest(visaOrderListRequest.getRqlx(),visaOrderListRequest.getKsrq(),visaOrderListRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(visaOrderListRequest.getDdzt());
			if(isTravelType){
				if (StringUtils.isBlank(visaOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				} else {
					travelTypeFragment.refreshShow(Integer.parseInt(visaOrderListRequest.getCllx()));
				}
			}
		}else if(15 == type){
			nameFragment.refreshShow(visaOrderCancelListRequest.getQzrxm());
			dateFragment.refreshShowByRequest(visaOrderCancelListRequest.getRqlx(),visaOrderCancelListRequest.getKsrq(),visaOrderCancelListRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(visaOrderCancelListRequest.getDdzt());
			if(isTravelType){
				if (StringUtils.isBlank(visaOrderCancelListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				} else {
					travelTypeFragment.refreshShow(Integer.parseInt(visaOrderCancelListRequest.getCllx()));
				}
			}
		} else if(7==type){
			nameFragment.refreshShow(hoteRefundOrderListRequest.getRzr());
			// The hotel condition fragment receives the whole request object, both for the order
			// list of type 2 and for the refund list of type 7.
			hotelConditionFragment.refreshShow(hoteRefundOrderListRequest);
			dateFragment.refreshShowByRequest(hoteRefundOrderListRequest.getRqlx(),hoteRefundOrderListRequest.getRqs(),hoteRefundOrderListRequest.getRqz());
			orderTypeFragment.refreshShowByRequest(hoteRefundOrderListRequest.getTdzt());
		} else if(6==type){
			if(flightQueryTicketReturnOrderRequest!=null){
				nameFragment.refreshShow(flightQueryTicketReturnOrderRequest.getCjrxm());
				// Type 6 passes an empty date type and takes its range from getSqrqs and getSqrqz.
				dateFragment.refreshShowByRequest("",flightQueryTicketReturnOrderRequest.getSqrqs(),flightQueryTicketReturnOrderRequest.getSqrqz());
				orderTypeFragment.refreshShowByRequest(flightQueryTicketReturnOrderRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(flightQueryTicketReturnOrderRequest.getCllx());
				}
			}
		} else if(4==type){
			if(flightQueryChangeOrderRequest!=null){
				nameFragment.refreshShow(flightQueryChangeOrderRequest.getCjrxm());
				dateFragment.refreshShowByRequest(flightQueryChangeOrderRequest.getRqlx(),flightQueryChangeOrderRequest.getRqs(),flightQueryChangeOrderRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(flightQueryChangeOrderRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(flightQueryChangeOrderRequest.getCllx());
				}
			}
		}else if ( 12 == type) {
			if(rentCarOrderListRequest!=null){
				nameFragment.refreshShow(rentCarOrderListRequest.getCkxm());
				// Both rent car types refresh three values at once from getCksj, getYclx and
				// getYwlx, and getFishIntent writes them back through formatData.
				rentCarConditionFragment.refreshView(rentCarOrderListRequest.getCksj(), rentCarOrderListRequest.getYclx(), rentCarOrderListRequest.getYwlx());
				dateFragment.refreshShowByRequest(rentCarOrderListRequest.getRqlx(), rentCarOrderListRequest.getRqs(), rentCarOrderListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(rentCarOrderListRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(rentCarOrderListRequest.getCllx());
				}
			}
		}else if ( 16 == type) {
			if(rentCarRefundOrderListRequest!=null){
				nameFragment.refreshShow(rentCarRefundOrderListRequest.getCkxm());
				rentCarConditionFragment.refreshView(rentCarRefundOrderListRequest.getCksj(), rentCarRefundOrderListRequest.getYclx(), rentCarRefundOrderListRequest.getYwlx());
				dateFragment.refreshShowByRequest(rentCarRefundOrderListRequest.getRqlx(), rentCarRefundOrderListRequest.getRqs(), rentCarRefundOrderListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(rentCarRefundOrderListRequest.getDdzt());
				if(isTravelType){
					travelTypeFragment.refreshShowByRequest(rentCarRefundOrderListRequest.getCllx());
				}
			}
		}else if (20 == type) {
			if(customTravelDemandOrdersRequest!=null){
				nameFragment.refreshShow(customTravelDemandOrdersRequest.getLxr());
				// Type 20 always shows date type "1" rather than a value taken from the request.
				dateFragment.refreshShowByRequest("1", customTravelDemandOrdersRequest.getKsrq(), customTravelDemandOrdersRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(customTravelDemandOrdersRequest.getZt());
			}
		}else if (21 == type) {
			if(approvalRequest!=null){
				// Types 21, 22, 23 and 35 use the two-argument form with only a start and end,
				// while 24 and 25 pass a date type as well.
				dateFragment.refreshShowByRequest(approvalRequest.getKsrq(), approvalRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(approvalRequest.getDdlx());
			}
		}else if (22 == type) {
			if(reimbursementListRequest!=null){
				dateFragment.refreshShowByRequest(reimbursementListRequest.getRqs(), reimbursementListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(reimbursementListRequest.getDjzt());
				// The cost centre code and its name are pushed separately, and getFishIntent
				// copies both back through getCbzx and getCbmc.
				costcentreFragment.setCbzx(reimbursementListRequest.getCbzx());
				costcentreFragment.setCbmc(reimbursementListRequest.getCbzxmc());
			}
		}else if (23 == type) {
			if(applyListRequest!=null){
				dateFragment.refreshShowByRequest(applyListRequest.getSqrqs(), applyListRequest.getSqrqz());
				orderTypeFragment.refreshShowByRequest(applyListRequest.getZt());
			}
		}else if (24 == type) {
			if(supplyListRequest!=null){
				dateFragment.refreshShowByRequest(supplyListRequest.getRqlx(), supplyListRequest.getKsrq(), supplyListRequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(supplyListRequest.getXflx());
				if(travelTypeFragment != null){
					travelTypeFragment.refreshShowByRequest(supplyListRequest.getSfxybx());
				}
			}
		}else if (25 == type) {
			if(borrowListRequest!=null){
				dateFragment.refreshShowByRequest(borrowListRequest.getRqlx(), borrowListRequest.getRqs(), borrowListRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(borrowListRequest.getDjzt());
			}
		}else if (26 == type) {
			if(getReimburseRequest!=null){
				// Types 26 and 27 refresh only the date range, matching the date-only fragment set
				// built for them.
				dateFragment.refreshShowByRequest(getReimburseRequest.getRqlx(), getReimburseRequest.getRqq(), getReimburseRequest.getRqz());
			}
		}else if (27 == type) {
			if(getSupplyReimburseRequest!=null){
				dateFragment.refreshShowByRequest(getSupplyReimburseRequest.getRqlx(), getSupplyReimburseRequest.getRqq(), getSupplyReimburseRequest.getRqz());
			}
		}else if (28 == type) {
			if(getOrderReimburseRequest!=null){
				dateFragment.refreshShowByRequest(getOrderReimburseRequest.getRqlx(), getOrderReimburseRequest.getRqq(), getOrderReimburseRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(getOrderReimburseRequest.getBxzt());
			}
		}else if (29 == type) {
			if(getTravelReimburseRequest!=null){
				dateFragment.refreshShowByRequest(getTravelReimburseRequest.getRqlx(), getTravelReimburseRequest.getRqq(), getTravelReimburseRequest.getRqz());
				orderTypeFragment.refreshShowByRequest(getTravelReimburseRequest.getDdlx());
			}
		}else if (18 == type) {
			dateFragment.refreshShowByRequest(airportServiceOrderListRequest.getRqlx(),airportServiceOrderListRequest.getRqs(), airportServiceOrderListRequest.getRqz());
			orderTypeFragment.refreshShowByRequest(airportServiceOrderListRequest.getDdzt());
			if(isTravelType){
				if (StringUtils.isBlank(airportServiceOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				} else {
					travelTypeFragment.refreshShow(Integer.parseInt(airportServiceOrderListRequest.getCllx()));
				}
			}
		}else if (17 == type) {
			dateFragment.refreshShowByRequest(airportServiceReturnOrderListRequest.getRqlx(),airportServiceReturnOrderListRequest.getRqs(), airportServiceReturnOrderListRequest.getRqz());
			orderTypeFragment.refreshShowByRequest(airportServiceReturnOrderListRequest.getDdzt());
			if(isTravelType){
				if (StringUtils.isBlank(airportServiceReturnOrderListRequest.getCllx())){
					travelTypeFragment.refreshShow(0);
				} else {
					travelTypeFragment.refreshShow(Integer.parseInt(airportServiceReturnOrderListRequest.getCllx()));
				}
			}
		}else if(30 == type) {//押金明细
			// Types 30, 31 and 32 show an empty date type and have neither a name nor a travel
			// type fragment.
			orderTypeFragment.refreshShowByRequest(proDepositBillRequest.getLx());
			dateFragment.refreshShowByRequest("", proDepositBillRequest.getKsrq(), proDepositBillRequest.getJsrq());
		}else if(31 == type) {//充值记录
			orderTypeFragment.refreshShowByRequest(rechargeRecordRequest.getCzzt());
			dateFragment.refreshShowByRequest("", rechargeRecordRequest.getKsrq(), rechargeRecordRequest.getJsrq());
		}else if(32 == type) {//消费记录
			orderTypeFragment.refreshShowByRequest(cashRegisterRequest.getCzzt());
			dateFragment.refreshShowByRequest("", cashRegisterRequest.getKsrq(), cashRegisterRequest.getJsrq());
		}else if(33 == type) {//未确认行程
			nameFragment.refreshShow(noConfirmtravelRequest.getClkxm());
			// Types 33 and 34 pass null as the date type, where types 30 to 32 pass an empty
			// string.
			dateFragment.refreshShowByRequest(null, noConfirmtravelRequest.getKsrq(), noConfirmtravelRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(noConfirmtravelRequest.getDdlx());
		}else if(34 == type) {//已确认行程
			nameFragment.refreshShow(confirmtravelRequest.getClkxm());
			dateFragment.refreshShowByRequest(null, confirmtravelRequest.getKsrq(), confirmtravelRequest.getJsrq());
			orderTypeFragment.refreshShowByRequest(confirmtravelRequest.getDdlx());
		}else if(35 == type){
			if(travelandapprovallistrequest!=null){
				dateFragment.refreshShowByRequest( travelandapprovallistrequest.getKsrq(), travelandapprovallistrequest.getJsrq());
				orderTypeFragment.refreshShowByRequest(travelandapprovallistrequest.getDdlx());
			}
		}
	}
	@Override
	public void onClick(View v) {
		// The clean branch resets and redraws without leaving the screen. The search branch
		// validates dates, builds the result and, when allowed, returns it to the caller.
		switch (v.getId()) {
		case R.id.order_list_screen_clean:
			// For every type, clean acts only when the request exists. A null request leaves both
			// the request and the fragments as they are, and the screen stays open either way.
			if(1 == type){
				if(flightQueryTicketOrderRequest!=null){
					flightQueryTicketOrderRequest.clean_screening();
					// refreshShow must follow the clean call so the fragments show the reset
					// request. Without it, the old selections would stay on screen and a later
					// search would write them back.
					refreshShow();
				}
			}else if(2 == type){
				if(hoteOrderListRequest!= null){
					hoteOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(3 == type){
				if(trainSearchTrainOrderRequest!= null){
					trainSearchTrainOrderRequest.clean_screening();
					refreshShow();
				}
			}else if (5 == type) {
				if(trainOrderGqRequest!= null){
					trainOrderGqRequest.clean_screening();
					refreshShow();
				}
			}else if (8 == type) {
				if(trainReturnTicketRequest!= null){
					trainReturnTicketRequest.clean_screening();
					refreshShow();
				}
			}else if (9 == type) {
				if(tripOrdersRequest!= null){
					tripOrdersRequest.clean_seccing();
					refreshShow();
				}
			}else if (13 == type) {
				if(tripRefundOrdersRequest!= null){
					tripRefundOrdersRequest.clean_seccing();
					refreshShow();
				}
			}else if ( 12 == type) {
				if(rentCarOrderListRequest!= null){
					rentCarOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if ( 16 == type) {
				if(rentCarRefundOrderListRequest!= null){
					rentCarRefundOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(10==type) {
				if(ticketOrderListRequest!=null){
					ticketOrderListRequest.clean_screening();
					refreshShow();
				}
			}else if(14 == type) {
				if(ticketRefundListRequest !=null){
					ticketRefundListRequest.clean_screening();
					refreshShow();
				}
			}else if (11 == type) {
				if(visaOrderListRequest!= null){
					visaOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if (15 == type) {
				if(visaOrderCancelListRequest!= null){
					visaOrderCancelListRequest.clean_seccing();
					refreshShow();
				}
			} else if ( 7== type) {
				if(hoteRefundOrderListRequest!= null){
					hoteRefundOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(6==type){
				if(flightQueryTicketReturnOrderRequest!= null){
					flightQueryTicketReturnOrderRequest.clean_screening();
					refreshShow();
				}
			}else if(4 ==type){
				if(flightQueryChangeOrderRequest!= null){
					flightQueryChangeOrderRequest.clean_screening();
					refreshShow();
				}
			}else if (20 == type) {
				if(customTravelDemandOrdersRequest!= null){
					customTravelDemandOrdersRequest.clean_seccing();
					refreshShow();
				}
			}else if (21 == type) {
				if(approvalRequest!= null){
					approvalRequest.clean_seccing();
					refreshShow();
				}
			}else if (22 == type) {
				if(reimbursementListRequest!= null){
					reimbursementListRequest.clean_seccing();
					refreshShow();
				}
			}else if (23 == type) {
				if(applyListRequest!= null){
					applyListRequest.clean_seccing();
					refreshShow();
				}
			}else if (24 == type) {
				if(supplyListRequest!= null){
					supplyListRequest.clean_seccing();
					refreshShow();
				}
			}else if (25 == type) {
				if(borrowListRequest!= null){
					borrowListRequest.clean_seccing();
					refreshShow();
				}
			}else if (26 == type) {
				if(getReimburseRequest!= null){
					getReimburseRequest.clean_seccing(1);
					refreshShow();
				}
			}else if (27 == type) {
				if(getSupplyReimburseRequest!= null){
					getSupplyReimburseRequest.clean_seccing(2);
					refreshShow();
				}
			}else if (28 == type) {
				if(getOrderReimburseRequest!= null){
					getOrderReimburseRequest.clean_seccing(3);
					refreshShow();
				}
			}else if (29 == type) {
				if(getTravelReimburseRequest!= null){
					getTravelReimburseRequest.clean_seccing(4);
					refreshShow();
				}
			}else if (18 == type) {
				if(airportServiceOrderListRequest!= null){
					airportServiceOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if (17 == type) {
				if(airportServiceReturnOrderListRequest!= null){
					airportServiceReturnOrderListRequest.clean_seccing();
					refreshShow();
				}
			}else if(30 == type) {
				if(proDepositBillRequest!= null){
					proDepositBillRequest.clean_seccing();
					refreshShow();
				}
			}else if(31 == type) {
				if(rechargeRecordRequest!= null){
					rechargeRecordRequest.clean_seccing();
					refreshShow();
				}
			}else if(32 == type) {
				if(cashRegisterRequest!= null){
					cashRegisterRequest.clean_seccing();
					refreshShow();
				}
			}else if(33 == type) {
				if(noConfirmtravelRequest!= null){
					noConfirmtravelRequest.clean_seccing();
					refreshShow();
				}
			}else if(34 == type) {
				if(confirmtravelRequest!= null){
					confirmtravelRequest.clean_seccing();
					refreshShow();
				}
			}else if(35 == type){
				if(travelandapprovallistrequest!= null){
					travelandapprovallistrequest.clean_seccing();
					refreshShow();
				}
			}
			break;
		case R.id.order_list_screen_search_button:
			// Nothing happens unless the date fragment accepts its current dates.
			if(dateFragment.checkDate()){
				Intent data = getFishIntent();
				// For types 12 and 16, getFishIntent puts no extra when the rent car check fails,
				// and Intent.getExtras() then returns null, so the screen stays open. Every other
				// type returns and finishes even when the intent carries no extra, as with a type
				// that has no branch in getFishIntent.
				if((12 != type && 16 != type) || data.getExtras() != null){
					// The caller receives result code 100 with the edited request under the same
					// key it sent.
					setResult(100, data);
					finish();
				}
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * Writes each fragment's current value into the loaded request in place and puts that same
	 * object into a new intent under its extra key. Only fragments created for the type are read,
	 * matching the sets built in initBindFragment. A type without a branch gets back an empty
	 * intent.
	 */
	private Intent getFishIntent() {
		Intent intent = new Intent();
		if(1 == type){
			flightQueryTicketOrderRequest.setCjrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(flightQueryTicketOrderRequest);
			flightQueryTicketOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				// Branches that have a travel type write it only when isTravelType is true, and
				// otherwise leave the request's current value.
				flightQueryTicketOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("FlightQueryTicketOrderRequest", flightQueryTicketOrderRequest);
		}else if(2 == type){
			// For hotel types, the condition fragment fills the request directly through
			// formatRequest. The activity copies the name and order type values with setters.
			hotelConditionFragment.formatRequest(hoteOrderListRequest);
			hoteOrderListRequest.setRzr(nameFragment.getScreenName());
			dateFragment.fromatRequestData(hoteOrderListRequest);
			hoteOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				hoteOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("HoteOrderListRequest", hoteOrderListRequest);
		}else if (9 == type) {
			tripOrdersRequest.setLkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(tripOrdersRequest);
			tripOrdersRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelSearchTripOrdersRequest", tripOrdersRequest);
		}else if (13 == type) {
			tripRefundOrdersRequest.setLxr(nameFragment.getScreenName());
			dateFragment.fromatRequestData(tripRefundOrdersRequest);
			tripRefundOrdersRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelSearchTripRefundOrdersRequest", tripRefundOrdersRequest);
		}else if(10== type){
			ticketOrderListRequest.setYkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(ticketOrderListRequest);
			ticketOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				ticketOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("TicketOrderListRequest", ticketOrderListRequest);
		}else if(14== type){
			ticketRefundListRequest.setYkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(ticketRefundListRequest);
			ticketRefundListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				ticketRefundListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("TicketOrderRefundListRequest", ticketRefundListRequest);
		}else if(11== type){
			visaOrderListRequest.setQzrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(visaOrderListRequest);
			visaOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				visaOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("visaOrderListRequest", visaOrderListRequest);
		}else if(15== type){
			visaOrderCancelListRequest.setQzrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(visaOrderCancelListRequest);
			visaOrderCancelListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				visaOrderCancelListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("visaOrderCancelListRequest", visaOrderCancelListRequest);
		} else if(7==type){
			hotelConditionFragment.formatRequest(hoteRefundOrderListRequest);
			hoteRefundOrderListRequest.setRzr(nameFragment.getScreenName());
			hoteRefundOrderListRequest.setRqlx(orderTypeFragment.getChooseChode());
			dateFragment.fromatRequestData(hoteRefundOrderListRequest);
			hoteRefundOrderListRequest.setTdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				hoteRefundOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("HoteRefundOrderListRequest", hoteRefundOrderListRequest);
		}else if(6==type){
			flightQueryTicketReturnOrderRequest.setCjrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(flightQueryTicketReturnOrderRequest);
			flightQueryTicketReturnOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				flightQueryTicketReturnOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("FlightQueryTicketReturnOrderRequest", flightQueryTicketReturnOrderRequest);
		} else if(4==type){
			flightQueryChangeOrderRequest.setCjrxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(flightQueryChangeOrderRequest);
			flightQueryChangeOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				flightQueryChangeOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("FlightQueryChangeOrderRequest", flightQueryChangeOrderRequest);
		}else if (12 == type) {
			// When the rent car conditions fail checkInput(true), nothing is put in the intent.
			// onClick then keeps the screen open and sets no result.
			if(rentCarConditionFragment.checkInput(true)){
				rentCarOrderListRequest.setCkxm(nameFragment.getScreenName());
				// formatData writes the rent car conditions into the request only after
				// checkInput(true) has accepted them.
				rentCarConditionFragment.formatData(rentCarOrderListRequest);
				dateFragment.fromatRequestData(rentCarOrderListRequest);
				rentCarOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
				if(isTravelType){
					rentCarOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
				}
				intent.putExtra("RentCarOrderListRequest", rentCarOrderListRequest);
			}
		}else if (16 == type) {
			if(rentCarConditionFragment.checkInput(true)){
				rentCarRefundOrderListRequest.setCkxm(nameFragment.getScreenName());
				rentCarConditionFragment.formatData(rentCarRefundOrderListRequest);
				dateFragment.fromatRequestData(rentCarRefundOrderListRequest);
				rentCarRefundOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
				if(isTravelType){
					rentCarRefundOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
				}
				intent.putExtra("RentCarRefundOrderListRequest", rentCarRefundOrderListRequest);
			}
		} else if(3 == type){
			trainSearchTrainOrderRequest.setCkmc(nameFragment.getScreenName());
			// The original train value goes to setCch for types 3 and 8, and to setYcch for type
			// 5, which also takes getNewTrain.
			trainSearchTrainOrderRequest.setCch(trainConditionFragment.getOriginalTrain());
			dateFragment.fromatRequestData(trainSearchTrainOrderRequest);
			trainSearchTrainOrderRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				trainSearchTrainOrderRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("SearchTrainOrderRequest", trainSearchTrainOrderRequest);
		} else if (5 == type) {
			trainOrderGqRequest.setCkmc(nameFragment.getScreenName());
			trainOrderGqRequest.setYcch(trainConditionFragment.getOriginalTrain());
			trainOrderGqRequest.setXcch(trainConditionFragment.getNewTrain());
			dateFragment.fromatRequestData(trainOrderGqRequest);
			trainOrderGqRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				trainOrderGqRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("SearchTrainOrderGqRequest", trainOrderGqRequest);
		}else if (8 == type) {
			trainReturnTicketRequest.setCkmc(nameFragment.getScreenName());
			trainReturnTicketRequest.setCch(trainConditionFragment.getOriginalTrain());
			dateFragment.fromatRequestData(trainReturnTicketRequest);
			trainReturnTicketRequest.setDdzt(orderTypeFragment.getChooseChode());
			intent.putExtra("SearchTrainReturnTicketRequest", trainReturnTicketRequest);
			if(isTravelType){
				trainReturnTicketRequest.setCllx(travelTypeFragment.getChooseChode());
			}
		} else if (20 == type) {
			customTravelDemandOrdersRequest.setLxr(nameFragment.getScreenName());
			dateFragment.fromatRequestData(customTravelDemandOrdersRequest);
			customTravelDemandOrdersRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("SearchCustomTravelDemandOrdersRequest", customTravelDemandOrdersRequest);
		}else if (21 == type) {
			// From here on, only types 33 and 34 copy a name, through setClkxm. The other types
			// write just dates, order type and any type-specific field.
			dateFragment.fromatRequestData(approvalRequest);
			approvalRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalWaitApprovalRequest", approvalRequest);
		}else if (22 == type) {
			dateFragment.fromatRequestData(reimbursementListRequest);
			reimbursementListRequest.setDjzt(orderTypeFragment.getChooseChode());
			reimbursementListRequest.setCbzx(costcentreFragment.getCbzx());
			reimbursementListRequest.setCbzxmc(costcentreFragment.getCbmc());
			intent.putExtra("TravelAndApprovalReimbursementListRequest", reimbursementListRequest);
		}else if (23 == type) {
			dateFragment.fromatRequestData(applyListRequest);
			applyListRequest.setZt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalApplyListRequest", applyListRequest);
		}else if (24 == type) {
			dateFragment.fromatRequestData(supplyListRequest);
			supplyListRequest.setXflx(orderTypeFragment.getChooseChode());
			if(travelTypeFragment != null){
				supplyListRequest.setSfxybx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("TravelAndApprovalSupplyListRequest", supplyListRequest);
		}else if (25 == type) {
			dateFragment.fromatRequestData(borrowListRequest);
			borrowListRequest.setDjzt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalBorrowListRequest", borrowListRequest);
		}else if (26 == type) {
			// Types 26 and 27 return only the date range, while 28 and 29 also set an order type
			// value, through setBxzt and setDdlx respectively.
			dateFragment.fromatRequestData(getReimburseRequest);
			// All four reimburse types return under this one key, so the key alone does not show
			// which of types 26 to 29 produced the result.
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getReimburseRequest);
		}else if (27 == type) {
			dateFragment.fromatRequestData(getSupplyReimburseRequest);
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getSupplyReimburseRequest);
		}else if (28 == type) {
			dateFragment.fromatRequestData(getOrderReimburseRequest);
			getOrderReimburseRequest.setBxzt(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getOrderReimburseRequest);
		}else if (29 == type) {
			dateFragment.fromatRequestData(getTravelReimburseRequest);
			getTravelReimburseRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("TravelAndApprovalGetReimburseListRequest", getTravelReimburseRequest);
		}else if (18 == type) {
			dateFragment.fromatRequestData(airportServiceOrderListRequest);
			airportServiceOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				airportServiceOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("GetOrderListRequest", airportServiceOrderListRequest);
		}else if (17 == type) {
			dateFragment.fromatRequestData(airportServiceReturnOrderListRequest);
			airportServiceReturnOrderListRequest.setDdzt(orderTypeFragment.getChooseChode());
			if(isTravelType){
				airportServiceReturnOrderListRequest.setCllx(travelTypeFragment.getChooseChode());
			}
			intent.putExtra("GetCancelOrderListRequest", airportServiceReturnOrderListRequest);
		}else if(30 == type) {//押金明细
			// The order type choice goes to setLx for type 30 and to setCzzt for types 31 and 32.
			proDepositBillRequest.setLx(orderTypeFragment.getChooseChode());
			dateFragment.fromatRequestData(proDepositBillRequest);
			intent.putExtra("ProDepositBillRequest", proDepositBillRequest);
		}else if(31 == type) {//充值记录
			rechargeRecordRequest.setCzzt(orderTypeFragment.getChooseChode());
			dateFragment.fromatRequestData(rechargeRecordRequest);
			intent.putExtra("RechargeRecordRequest", rechargeRecordRequest);
		}else if(32 == type) {//消费记录
			cashRegisterRequest.setCzzt(orderTypeFragment.getChooseChode());
			dateFragment.fromatRequestData(cashRegisterRequest);
			intent.putExtra("CashRegisterRequest", cashRegisterRequest);
		}else if(33 == type) {//未确认行程
			noConfirmtravelRequest.setClkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(noConfirmtravelRequest);
			noConfirmtravelRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("noConfirmtravelRequest", noConfirmtravelRequest);
		}else if(34 == type) {//已确认行程
			confirmtravelRequest.setClkxm(nameFragment.getScreenName());
			dateFragment.fromatRequestData(confirmtravelRequest);
			confirmtravelRequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("confirmtravelRequest", confirmtravelRequest);
		}else if(35 == type){
			dateFragment.fromatRequestData(travelandapprovallistrequest);
			travelandapprovallistrequest.setDdlx(orderTypeFragment.getChooseChode());
			intent.putExtra("travelandapprovallistrequest", travelandapprovallistrequest);
		}
		// The intent has no extras when no branch matched or the rent car check failed, and
		// onClick only checks for that case with types 12 and 16.
		return intent;
	}
	

}
