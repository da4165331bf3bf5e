/*
 * Keeps an order-list date filter, made of a date-type choice plus a start and an end date, and
 * copies it into many kinds of list request objects. The type given to the constructor picks, in
 * initData, a pair of label and code arrays, and decides in onCreateView and onViewCreated whether
 * the date-type row is shown, fixed or selectable. Clicks open a single-choice dialog or date
 * pickers that update dayTypeChoosePos, chooseStartDay and chooseEndDay. A host can push existing
 * filter values in through refreshShowByRequest, validate with checkDate, and then call the
 * fromatRequestData overload that matches its request so the chosen code and dates are written
 * into it.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimbursementListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.request.CashRegisterRequest;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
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

public class OrderListScreenDateFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Label showing the chosen date-type text from dayTypeValue, or a fixed text for the
	 * approval-style types set in onViewCreated.
	 */
	private TextView data_type;
	private ImageView arrow;
	private TextView day_start;
	private TextView day_end;
	private RelativeLayout dateType;
	/**
	 * Screen kind code; it selects the arrays in initData and the header behaviour in onCreateView
	 * and onViewCreated, and is the only state saved across recreation.
	 */
	private int type = 1;
	
	//日期类型选择
	private int dayTypeChoosePos;
	//日期类型值
	private String[] dayTypeValue;
	/**
	 * Codes sent to the server; the same dayTypeChoosePos indexes both this and dayTypeValue, so
	 * the two arrays must line up entry for entry. Both stay null for types initData does not map,
	 * such as 21, 33 or 35.
	 */
	private String[] dayTypeCode;
	//日期类型选择dialog
	private CustomDialog dayTypeDialog;
	//起始日期选择框
	private TimePickerView dayStartDialog;
	//结束日期选择框
	private TimePickerView endStartDialog;
	//选择的开始日期
	private String chooseStartDay;
	//选择的结束日期
	private String chooseEndDay;
	//是否提供近一年的选日期界面
	private int yearcount =0;
	
	
	/**
	 * Delegates with type 1, so an instance rebuilt through this constructor starts as type 1
	 * until onCreate restores the saved type.
	 */
	public OrderListScreenDateFragment() {
		this(1);
	}
	/**
	 * initData runs here, so the arrays are ready before any view or dialog needs them.
	 */
	public OrderListScreenDateFragment(int type) {
		this.type = type;
		initData();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the saved type replaces the default 1 and the arrays are picked again; the
		// chosen position and dates are not saved, so they restart empty at position 0.
		if(savedInstanceState!=null){
			type = savedInstanceState.getInt("type", type);
			initData();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.order_list_screen_date_fragment, container,false);
		data_type = (TextView) rootView.findViewById(R.id.order_list_screen_data_fragment_type);
		day_start = (TextView) rootView.findViewById(R.id.order_list_screen_fragment_day_start);
		day_end = (TextView) rootView.findViewById(R.id.order_list_screen_fragment_day_end);
		dateType = (RelativeLayout) rootView.findViewById(R.id.order_list_screen_data_fragment_type_layout);
		arrow = (ImageView) rootView.findViewById(R.id.order_list_screen_data_fragment_type_img);
		// Types 33 and 34 hide the date-type row completely, leaving only the start and end date
		// pickers.
		if(33 == type || 34 == type){
			SetViewUtils.setVisible(dateType, false);
		}else {
			SetViewUtils.setVisible(dateType, true);
		}
		// The row keeps this listener for every type; onViewCreated disables it afterwards for the
		// fixed-label types.
		dateType.setOnClickListener(this);
		rootView.findViewById(R.id.order_list_screen_fragment_day_start_layout).setOnClickListener(this);
		rootView.findViewById(R.id.order_list_screen_fragment_day_end_layout).setOnClickListener(this);
		return rootView;
	}
	
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Types 21, 22, 23, 25, 26 and 35 show a fixed date label, hide the arrow and make the row
		// unclickable. Types 25 and 26 still have code arrays from initData, so their requests
		// send the code at position 0 unless refreshShowByRequest sets another.
		if(type == 21){
			arrow.setVisibility(View.GONE);
			SetViewUtils.setView(data_type,"送审日期");
			dateType.setEnabled(false);
			dateType.setClickable(false);
		}else if(type== 22){
			arrow.setVisibility(View.GONE);
			SetViewUtils.setView(data_type,"申请日期");
			dateType.setEnabled(false);
			dateType.setClickable(false);
		}else if(type== 23){
			arrow.setVisibility(View.GONE);
			SetViewUtils.setView(data_type,"申请日期");
			dateType.setEnabled(false);
			dateType.setClickable(false);
		}else if(type== 25){//借款
			arrow.setVisibility(View.GONE);
			SetViewUtils.setView(data_type,"申请日期");
			dateType.setEnabled(false);
			dateType.setClickable(false);
		}else if(type== 26){//报销单
			arrow.setVisibility(View.GONE);
			SetViewUtils.setView(data_type,"申请日期");
			dateType.setEnabled(false);
			dateType.setClickable(false);
		}else if(type== 35){
			arrow.setVisibility(View.GONE);
			SetViewUtils.setView(data_type,"申请日期");
			dateType.setEnabled(false);
			dateType.setClickable(false);
		}
	}
	/**
	 * A plain chain of type checks; any type not listed leaves dayTypeValue and dayTypeCode as
	 * they were (null on a fresh instance). Types 26, 28 and 29 also set yearcount to 1, which is
	 * later passed to both date pickers.
	 */
	private void initData() {
		if(1 == type){//机票
			dayTypeValue = OrderLogic.flightDayTypeValue;
			dayTypeCode = OrderLogic.flightDayTypeCode;
		}else if(9 == type){//差旅
			dayTypeValue = OrderLogic.travelDayTypeValue;
			dayTypeCode = OrderLogic.travelDayTypeCode;
		}else if(13 == type){//差旅退票
			dayTypeValue = OrderLogic.travelRefundDayTypeValue;
			dayTypeCode = OrderLogic.travelRefundDayTypeCode;
		}else if(10 == type){//门票
			dayTypeValue = OrderLogic.ticketDayTypeValue;
			dayTypeCode = OrderLogic.ticketDayTypeCode;
		}else if(14 == type){//门票退票
			dayTypeValue = OrderLogic.ticketRefundDayTypeValue;
			dayTypeCode = OrderLogic.ticketRefundDayTypeCode;
		}else if(11 == type){//签证
			dayTypeValue = OrderLogic.visaOrderdateTypeValue;
			dayTypeCode = OrderLogic.visaOrderdateTypeCode;
		}else if(15 == type){//签证退票
			dayTypeValue = OrderLogic.visaRefundOrderdateTypeValue;
			dayTypeCode = OrderLogic.visaRefundOrderdateTypeCode;
		}else if(2 == type){//普通酒店
			dayTypeValue = OrderLogic.hotelNomalDayTypeValue;
			dayTypeCode = OrderLogic.hotelNomalDayTypeCode;
		}else if(7 == type){//酒店退房
			dayTypeValue = OrderLogic.hotelRefundDayTypeValue;
			dayTypeCode = OrderLogic.hotelRefundDayTypeCode;
		}else if(6 == type){//机票退票
			dayTypeValue = OrderLogic.flightRefundDayTypeValue;
			dayTypeCode = OrderLogic.flightRefundDayTypeCode;
		}else if(4 == type){//机票改签
			dayTypeValue = OrderLogic.flightEndorseDayTypeValue;
			dayTypeCode = OrderLogic.flightEndorseDayTypeCode;
		}else if(12 == type){//租车
			dayTypeValue = OrderLogic.rentcarNomalDayTypeValue;
			dayTypeCode = OrderLogic.rentcarNomalDayTypeCode;
		}else if(16 == type){//租车退租
			dayTypeValue = OrderLogic.rentcarRefundDayTypeValue;
			dayTypeCode = OrderLogic.rentcarRefundDayTypeCode;
		}else if(3 == type){//普通火车票
			dayTypeValue = OrderLogic.trainNomalDayTypeValue;
			dayTypeCode = OrderLogic.trainNomalDayTypeCode;
		}else if(5 == type){//火车改签
			dayTypeValue = OrderLogic.trainGqDayTypeValue;
			dayTypeCode = OrderLogic.trainGqDayTypeCode;
		}else if(8 == type){//火车退票
			dayTypeValue = OrderLogic.trainReturnDayTypeValue;
			dayTypeCode = OrderLogic.trainReturnDayTypeCode;
		}else if(20 == type){//定制商务
			dayTypeValue = OrderLogic.travelCustomMadeDayTypeValue;
			dayTypeCode = OrderLogic.travelCustomMadeDayTypeCode;
		}else if(26 == type){//报销单
			dayTypeValue = OrderLogic.getReimburseApplydateTypeValue;
			dayTypeCode = OrderLogic.getReimburseApplydateTypeCode;
			yearcount = 1;
		}else if(24 == type){//补贴
			dayTypeValue = OrderLogic.supplyDayTypeValue;
			dayTypeCode = OrderLogic.supplyDayTypeCode;
		}else if(25 == type){//借款申请日期
			dayTypeValue = OrderLogic.borrowDayTypeValue;
			dayTypeCode = OrderLogic.borrowDayTypeCode;
		}else if(28 == type){//差旅费申请日期
			dayTypeValue = OrderLogic.getReimburseValue;
			dayTypeCode = OrderLogic.getReimburseCode;
			yearcount = 1;
		}else if(27 == type){//差旅费报销走件日期
			dayTypeValue = OrderLogic.getReimburseValue;
			dayTypeCode = OrderLogic.getReimburseCode;
		}else if(29 == type){//差旅费单报销单日期
			dayTypeValue = OrderLogic.getReimburseTravelValue;
			dayTypeCode = OrderLogic.getReimburseTravelCode;
			yearcount = 1;
		}else if(18 == type){//普通接送机
			dayTypeValue = OrderLogic.airportServiceOrderdateTypeValue;
			dayTypeCode = OrderLogic.airportServiceOrderdateTypeCode;
		}else if(17 == type){//接送机  退单
			dayTypeValue = OrderLogic.airportServiceReturnOrderdateTypeValue;
			dayTypeCode = OrderLogic.airportServiceReturnOrderdateTypeCode;
		}else if(30 == type ||31 == type || 32 == type){//微钱包
			dayTypeValue = OrderLogic.walletDateTypeValue;
			dayTypeCode = OrderLogic.walletDateTypeCode;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_list_screen_data_fragment_type_layout:
			// The dialog is built once and kept, but its items and checked position are set again
			// on every click, so it always opens on the current dayTypeChoosePos.
			if(null == dayTypeDialog){
				dayTypeDialog = new CustomDialog(getActivity());
				dayTypeDialog.setTitle("日期类型选择");
				dayTypeDialog.setType(1);
			}
			dayTypeDialog.setSingleItems(dayTypeValue,dayTypeChoosePos,new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Storing the position before refreshing keeps the label and the later request
					// code pointing at the same entry.
					dayTypeChoosePos = position;
					refreshDayType(dayTypeChoosePos);
					dayTypeDialog.dismiss();
				}
			});
			dayTypeDialog.showDialogBottom();
			break;
		case R.id.order_list_screen_fragment_day_start_layout:
			// The picker is created only on the first click, with chooseStartDay as its initial
			// value; later clicks reuse it, so a start date set afterwards by refreshShowByRequest
			// is not passed back into it.
			if(null == dayStartDialog){
				dayStartDialog = SetViewUtils.showDateChooseDialog(getActivity(),TimePickerView.Type.YEAR_MONTH_DAY,"起始日期",StringUtils.isNotBlank(chooseStartDay)?chooseStartDay:"",
						-1,yearcount,false,new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(String year,String month,String day,String hour,String min) {
						// Builds the stored value as year-month-day joined by hyphens, for example
						// year y, month m and day d give "y-m-d"; the label shows a formatted
						// form, while requests receive this raw string.
						chooseStartDay = year+"-"+month+"-"+day;
						SetViewUtils.setView(day_start,FormatUtils.formatDateShwo(chooseStartDay, true, true, true));
					}
				});
			}else {
				dayStartDialog.show();
			}
			break;
		case R.id.order_list_screen_fragment_day_end_layout:
			// Mirrors the start picker: created once with chooseEndDay as its initial value, then
			// only shown again.
			if(null == endStartDialog){
				endStartDialog = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY,"终止日期",StringUtils.isNotBlank(chooseEndDay)?chooseEndDay:"", -1,
						yearcount,false,new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(String year, String month, String day, String hour, String min) {
						chooseEndDay = year+"-"+month+"-"+day;
						SetViewUtils.setView(day_end,FormatUtils.formatDateShwo(chooseEndDay, true, true, true));
					}
				});
			}else {
				endStartDialog.show();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Does nothing when no label array was mapped for the type; position must lie inside
	 * dayTypeValue, which holds for dialog positions and for 0.
	 */
	private void refreshDayType(int position) {
		if(null != dayTypeValue){
			SetViewUtils.setView(data_type, dayTypeValue[position]);
		}
	}

	/**
	 * Each overload copies the current filter into one request type; they differ only in the
	 * setter names the request uses. Those that read dayTypeCode need a type that initData maps,
	 * and the dates are passed as stored, null if the user never picked one.
	 */
	public void fromatRequestData(TicketOrderListRequest req) {
		req.setDateType(dayTypeCode[dayTypeChoosePos]);
		req.setBeginDate(chooseStartDay);
		req.setEndDate(chooseEndDay);
	}
	public void fromatRequestData(TicketOrderRefundListRequest req) {
		req.setDateType(dayTypeCode[dayTypeChoosePos]);
		req.setBeginDate(chooseStartDay);
		req.setEndDate(chooseEndDay);
	}
	public void fromatRequestData(VisaOrderListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	
	public void fromatRequestData(VisaOrderCancelListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	
	/**
	 * This overload and several others send no date type, only the start and end dates.
	 */
	public void fromatRequestData(MembercentMyTravelRequest req) {
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(HoteOrderListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	public void fromatRequestData(TravelSearchTripOrdersRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(SearchCustomTravelDemandOrdersRequest req) {
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(TravelAndApprovalWaitApprovalRequest req) {
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(TravelAndApprovalReimbursementListRequest req) {
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	/**
	 * This request names its date fields sqrqs and sqrqz, and sets no date type.
	 */
	public void fromatRequestData(TravelAndApprovalApplyListRequest req) {
		req.setSqrqs(chooseStartDay);
		req.setSqrqz(chooseEndDay);
	}

	public void fromatRequestData(TravelAndApprovalBorrowListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	/**
	 * Here the start date goes through setRqq rather than setRqs.
	 */
	public void fromatRequestData(TravelAndApprovalGetReimburseListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqq(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	public void fromatRequestData(TravelAndApprovalSupplyListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}

	public void fromatRequestData(TravelSearchTripRefundOrdersRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(FlightQueryTicketOrderRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	public void fromatRequestData(FlightQueryTicketReturnOrderRequest req) {
		req.setSqrqs(chooseStartDay);
		req.setSqrqz(chooseEndDay);
	}
	public void fromatRequestData(FlightQueryChangeOrderRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	public void fromatRequestData(SearchTrainOrderRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(SearchTrainOrderGqRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(SearchTrainReturnTicketRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(HoteRefundOrderListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	public void fromatRequestData(GetOrderListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}
	
	
	public void fromatRequestData(GetCancelOrderListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}

	public void fromatRequestData(ProDepositBillRequest req) {
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}

	/**
	 * Syncs the display with values already held by a request. A code that is not blank is turned
	 * into a position by OrderLogic.getOrderDatTypePosByCode, and a blank code resets the position
	 * to 0.
	 */
	public void refreshShowByRequest(String dayType, String beginDate, String endDate) {
		if(StringUtils.isNotBlank(dayType)){
			dayTypeChoosePos = OrderLogic.getOrderDatTypePosByCode(dayTypeCode, dayType);
			refreshDayType(dayTypeChoosePos);
		}else {
			dayTypeChoosePos = 0;
			refreshDayType(dayTypeChoosePos);
		}
		if(StringUtils.isNotBlank(beginDate)){
			SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(beginDate, true, true, true));
			chooseStartDay = beginDate;
		}else {
			// A blank begin date only shows today's date; chooseStartDay keeps its earlier value
			// (null if never set), so the label and the value sent in requests can differ.
			SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
		}
		if(StringUtils.isNotBlank(endDate)){
			SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(endDate, true, true, true));
			chooseEndDay = endDate;
		}else {
			// Same as for the start date: today's date is shown, but chooseEndDay is left
			// unchanged.
			SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
		}
	}
	
	/**
	 * Same date handling as the three-argument form, but the date-type position and label are left
	 * untouched.
	 */
	public void refreshShowByRequest(String beginDate, String endDate) {
		if(StringUtils.isNotBlank(beginDate)){
			SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(beginDate, true, true, true));
			chooseStartDay = beginDate;
		}else {
			SetViewUtils.setView(day_start, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
		}
		if(StringUtils.isNotBlank(endDate)){
			SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(endDate, true, true, true));
			chooseEndDay = endDate;
		}else {
			SetViewUtils.setView(day_end, FormatUtils.formatDateShwo(VeDate.getStringDateShort(), true, true, true));
		}
	}

	public void fromatRequestData(RentCarOrderListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}

	public void fromatRequestData(RentCarRefundOrderListRequest req) {
		req.setRqlx(dayTypeCode[dayTypeChoosePos]);
		req.setRqs(chooseStartDay);
		req.setRqz(chooseEndDay);
	}

	/**
	 * A positive result from VeDate.getDays for start and end is taken as the start lying after
	 * the end, as the toast says; it shows the message and returns false so the caller can stop
	 * before building the request.
	 */
	public boolean checkDate() {
		if(VeDate.getDays(chooseStartDay, chooseEndDay) > 0){
			ToastUtils.Toast_default("起始日期不能大于截止日期！");
			return false;
		}
		return true;
	}
	/**
	 * Recharge, cash-register and travel-approval list requests also take only the two dates, with
	 * no date type.
	 */
	public void fromatRequestData(RechargeRecordRequest req) {
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(CashRegisterRequest req) {
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
	public void fromatRequestData(TravelAndApprovalListRequest req) {
		req.setKsrq(chooseStartDay);
		req.setJsrq(chooseEndDay);
	}
}
