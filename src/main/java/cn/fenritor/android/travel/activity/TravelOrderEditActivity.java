/*
 * Builds a travel-product booking form by placing one fragment into each container layout, then
 * fetches the schedule price details for the cached route and keeps a price breakdown in the
 * bottom price bar. Submitting checks the chosen date, the remaining seats and the visitor info,
 * then posts a create-order request and opens the booking success screen. The
 * TripCreateOrderRequest field is shared state: the insurance and delivery callbacks fill parts of
 * it, the submit path fills the rest, and setRequestParameter completes it just before sending. In
 * B2G mode two more fragments, for travel info and travel type, are attached, and cllx and clxx
 * are also set on the order.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.travel.entity.DistributionInfo;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.entity.TravelInsuranceInfo;
import cn.fenritor.android.travel.entity.TravelTripInfo;
import cn.fenritor.android.travel.fragment.ProductLineNameFragment;
import cn.fenritor.android.travel.fragment.TravelChooseTravelDateFragment;
import cn.fenritor.android.travel.fragment.TravelChooseTravelNumberFragment;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.android.travel.fragment.TravelTrafficAndHotelInfoFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelGetTripProductPriceDetailRequest;
import cn.fenritor.android.travel.request.TripCreateOrderRequest;
import cn.fenritor.android.travel.response.TripCreateOrderResponse;
import cn.fenritor.android.travel.response.TrvaleGetTripProductPriceDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游下单页面
 */
@ContentView(R.layout.travel_order_edit_activity)
public class TravelOrderEditActivity extends BaseActivity{
//	******************fragment*********************************
	ProductLineNameFragment  lineNameFragment = new ProductLineNameFragment();
	
	@ViewInject(R.id.travel_order_total_lly)
	LinearLayout order_total_linearl;
	@ViewInject(R.id.order_edit_product_line_name_lly)
	LinearLayout lineName_linearl;
	@ViewInject(R.id.order_edit_travel_info_lly)
	LinearLayout travel_info_lly;
	@ViewInject(R.id.order_edit_travel_type_lly)
	LinearLayout travel_type_linearl;
	@ViewInject(R.id.order_edit_booking_information_lly)
	LinearLayout booking_linear;
	@ViewInject(R.id.order_edit_choose_travel_number_lly)
	LinearLayout choose_travel_number_linearl;
	@ViewInject(R.id.order_edit_traffic_hotel_info_lly)
	LinearLayout traffic_hotel_info_linear;
	@ViewInject(R.id.order_edit_tourist_information_lly)
	LinearLayout tourist_linearl;
	@ViewInject(R.id.order_edit_insurance_info_lly)
	LinearLayout insurance_info_linearl;
	@ViewInject(R.id.order_edit_distribution_info_lly)
	LinearLayout distribution_info_linearl;
	/**
	 * Attached only in B2G mode; its travel type is read again in setRequestParameter.
	 */
	VipTravelFragment vipTravelFragment = new VipTravelFragment();
	public TravelChooseTravelDateFragment chooseTravelDateFragment = new TravelChooseTravelDateFragment();
	public TravelChooseTravelNumberFragment chooseTravelNumberFragment = new TravelChooseTravelNumberFragment();
	TravelTrafficAndHotelInfoFragment travelTrafficAndHotelInfoFragment = new TravelTrafficAndHotelInfoFragment();
	TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
	CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment(); 
	CommonOrderEditDistributionInfoFragment distributionInfoFragment =  new CommonOrderEditDistributionInfoFragment(); 
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment(); 
	/**
	 * Created only in the B2G branch of initWidget, so it stays null in B2C mode, which
	 * refreshContacts checks for.
	 */
	CommonOrderEditTravelinfoFragment travelinfoFragment;
	PriceDetailedLayout priceDetailedLayout;
	/**
	 * Built in initBottomPriceInfoView with the single submit button and its listener, then
	 * updated with the formatted total by refreshTotalOrderPriceView.
	 */
	private BottomPriceInfo bottomPriceInfo;
	PriceDetailedBen priceDetailedBen;
	private FragmentManager fragmentManager;
	TextView total_price_tv;
	@ViewInject(R.id.travel_order_edit_topview)
	TopView topView;
	/**
	 * Lets onResume render the bottom bar and totals only on its first run.
	 */
	boolean isFirst = true;
	public TravelGetTripProductPriceDetailRequest detailRequest;
	public TrvaleGetTripProductPriceDetailResponse detailResponse;
	/**
	 * Order request filled step by step: bxjh from the insurance callback, fpdx from the delivery
	 * callback, and the counts, passengers and contact data on submit.
	 */
	TripCreateOrderRequest request;
	/**
	 * A single instance that the delivery callback refills on each checked update and hands to
	 * request.setFpdx.
	 */
	DistributionInfo distributionInfo;
	/**
	 * Unit prices that stay 0.0 until a TeamInfo with a non-blank price is seen; a blank price
	 * keeps the previous value.
	 */
	double adultPrice,childPrice;
	ArrayList<CommonInsuranceTypeInfo> insuranceTypeInfos;
	/**
	 * Exit-confirm dialog, created lazily in doFinish and reused; onKeyDown dismisses it on back.
	 */
	CustomDialog dialog;
	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// Same pattern for every container: clear any child views already in it, then replace its
		// content with the fragment, unless that fragment is already added.
		if(!lineNameFragment.isAdded()){
			if(lineName_linearl.getChildCount() > 0 ){
				lineName_linearl.removeAllViews();
			}
			beginTransaction.replace(R.id.order_edit_product_line_name_lly, lineNameFragment);
		}
		// A travel type other than B2C or B2G changes neither of these two containers and adds
		// neither B2G fragment.
		if("B2C".equals(VeApplication.getAppTravelType())){
			travel_info_lly.setVisibility(View.GONE);
			travel_type_linearl.setVisibility(View.GONE);
		}else if("B2G".equals(VeApplication.getAppTravelType())){
			travel_info_lly.setVisibility(View.VISIBLE);
			travel_type_linearl.setVisibility(View.VISIBLE);
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 3);
			bundle.putInt("SEARCHTYPE", 1);
			bundle.putBoolean("ISWEIBEI", false);
			// A new instance is made on each call, so the isAdded check below is false here.
			travelinfoFragment = new CommonOrderEditTravelinfoFragment();
			travelinfoFragment.setArguments(bundle);
			if(!travelinfoFragment.isAdded()){
				if(travel_info_lly.getChildCount() > 0 ){
					travel_info_lly.removeAllViews();
				}
				beginTransaction.replace(R.id.order_edit_travel_info_lly, travelinfoFragment);
			}
			Bundle bundle1 = new Bundle();
			bundle1.putInt("TYPE", 9);
			vipTravelFragment.setArguments(bundle1);
			// Only refreshTravelType does work: it stores the type in TravelCache.cllx, passes it
			// to the travel info fragment as its search type, and redraws that fragment and the
			// visitor fragment.
			vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
				
				@Override
				public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {
					
				}
				
				@Override
				public void refreshTravelType(int type) {
					TravelCache.getInstance().cllx = type; 
					travelinfoFragment.setSearchType(type);
					travelinfoFragment.refreshViewShow();
		        	visitorInfoFragment.refreshView();
				}
				
				@Override
				public void againGetTravelStandPrice() {
					
				}
			});
			if(!vipTravelFragment.isAdded()){
				if(travel_type_linearl.getChildCount() > 0 ){
					travel_type_linearl.removeAllViews();
				}
				beginTransaction.replace(R.id.order_edit_travel_type_lly, vipTravelFragment);
			}
		}
		if(!chooseTravelDateFragment.isAdded()){
			if(booking_linear.getChildCount() > 0 ){
				booking_linear.removeAllViews();
			}
			beginTransaction.replace(R.id.order_edit_booking_information_lly, chooseTravelDateFragment);
		}
		if(!travelTrafficAndHotelInfoFragment.isAdded()){
			if(traffic_hotel_info_linear.getChildCount() > 0 ){
				traffic_hotel_info_linear.removeAllViews();
			}
			beginTransaction.replace(R.id.order_edit_traffic_hotel_info_lly, travelTrafficAndHotelInfoFragment);
		}
		if(!chooseTravelNumberFragment.isAdded()){
			if(choose_travel_number_linearl.getChildCount() > 0 ){
				choose_travel_number_linearl.removeAllViews();
			}
			beginTransaction.replace(R.id.order_edit_choose_travel_number_lly, chooseTravelNumberFragment);
		}
		if(!visitorInfoFragment.isAdded()){
			if(tourist_linearl.getChildCount() > 0 ){
				tourist_linearl.removeAllViews();
			}
			beginTransaction.replace(R.id.order_edit_tourist_information_lly, visitorInfoFragment);
		}
		Bundle insurancebundle = new Bundle();
		insurancebundle.putInt("TYPE", 3);
		insuranceFragment.setArguments(insurancebundle);
		insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {

			@Override
			public void refreshhasChooseInsuranceInfoList(
					ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
				// Turns each chosen insurance type into a TravelInsuranceInfo with bxlx from bxbh
				// and bxfs from the chosen count as a string. For example, two types chosen 2 and
				// 1 times give two entries with bxfs "2" and "1". A null list only clears
				// insuranceTypeInfos and leaves the request's earlier bxjh in place.
				insuranceTypeInfos = insuranceinsos;
				if(insuranceinsos != null){
			        ArrayList<TravelInsuranceInfo> insuranceInfos = new ArrayList<TravelInsuranceInfo>();
					for(int i= 0; i<insuranceinsos.size();i++){
						CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
						TravelInsuranceInfo travelInsuranceInfo = new TravelInsuranceInfo();
						travelInsuranceInfo.setBxlx(commonInsuranceTypeInfo.getBxbh());
						travelInsuranceInfo.setBxfs(String.valueOf(commonInsuranceTypeInfo.getInsurancechooseCount()));
						insuranceInfos.add(travelInsuranceInfo);
					}
					// The whole list is replaced on each callback, so the request holds only the
					// latest selection.
					request.setBxjh(insuranceInfos);
				}
			}
		});
		if(!insuranceFragment.isAdded()){
			if(insurance_info_linearl.getChildCount() > 0 ){
				insurance_info_linearl.removeAllViews();
			}
			beginTransaction.replace(R.id.order_edit_insurance_info_lly, insuranceFragment);
		}
		Bundle distributionInfobundle = new Bundle();
		distributionInfobundle.putInt("TYPE", 3);
		// CacheB2GData.searchType is read when the fragment is set up, not when it later reports
		// back.
		distributionInfobundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
		distributionInfobundle.putInt("SCENARIOS", 2);
		distributionInfoFragment.setArguments(distributionInfobundle);
		distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
			
			@Override
			public void refreshJourneyPrice(double journeyprice,
					boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
				// Only a checked update copies invoice and delivery fields; an unchecked one
				// leaves fpdx and the price as they were.
				if(hascheckedjourney){
					CommonInvoiceInfo invoiceInfo = deliveryTypeInfo.getInvoiceinfo();
					distributionInfo.setFptt(invoiceInfo.getTtbh());
					distributionInfo.setFpmx(deliveryTypeInfo.getDistrRemark());
					distributionInfo.setFplx(invoiceInfo.getFplx());
					distributionInfo.setSjrxm(deliveryTypeInfo.getRecipient());
					distributionInfo.setSjrdh(deliveryTypeInfo.getRecipPhone());
					distributionInfo.setPsfs(deliveryTypeInfo.getDeliveryType());
					distributionInfo.setKdgs(deliveryTypeInfo.getExpCompany());
					// The delivery fee is stored as a string; refreshTotalOrderPriceView parses it
					// back into a double and adds it to the total.
					distributionInfo.setPsf(String.valueOf(deliveryTypeInfo.getPostPrice()));
					distributionInfo.setNsrsbh(invoiceInfo.getNsrsbh());
					distributionInfo.setKhyh(invoiceInfo.getYhmc());
					distributionInfo.setYhzh(invoiceInfo.getYhzh());
					request.setFpdx(distributionInfo);
					// Recomputes the total so that the new delivery fee shows at once.
					refreshTotalOrderPriceView();
				}
			}
		});
		if(!distributionInfoFragment.isAdded()){
			if(distribution_info_linearl.getChildCount() > 0 ){
				distribution_info_linearl.removeAllViews();
			}
			beginTransaction.replace(R.id.order_edit_distribution_info_lly, distributionInfoFragment);
		}
		if(!bottomPriceFragment.isAdded()){
			if(order_total_linearl.getChildCount() > 0 ){
				order_total_linearl.removeAllViews();
			}
			beginTransaction.replace(R.id.travel_order_total_lly, bottomPriceFragment);
		}
		// One commit applies every replace queued above together.
		beginTransaction.commit();
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				doFinish();
			}
		});
		// Runs after the fragments are queued, and creates request and distributionInfo, which the
		// callbacks above depend on.
		initUI();
	}
	
	@Override
	protected void onResume() {
		// On first resume this renders bottomPriceInfo and computes the totals; later resumes skip
		// both.
		if(isFirst){
			isFirst = false;
			bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
			 refreshTotalOrderPriceView();
		}
		super.onResume();
	}
	/**
	 * 刷新附加项的联系人人数，并更新显示联系人信息
	 */
	public void refreshContacts(ArrayList<Contact> contacts){
		//刷新机票的儿童数、婴儿数
		if(travelinfoFragment != null){
			// Each fragment is updated only when its field is non-null.
			travelinfoFragment.refreshContactsSize(contacts);
		}
		if(insuranceFragment != null ){
			insuranceFragment.refreshContacts(contacts);
		}
	}

	private void initUI() {
		detailRequest = new TravelGetTripProductPriceDetailRequest();
	     // A blank cached start date falls back to VeDate.getStringDateShort, and a blank end date
	     // is derived from the start with VeDate.getNextMonthShort and 3. Both then bound the
	     // price detail query for the cached route number.
	     String startDate = TravelCache.getInstance().startDate;
		 String endDate = TravelCache.getInstance().endDate;
		 if (StringUtils.isBlank(startDate)) {
			 startDate = VeDate.getStringDateShort();
		 }
		 if (StringUtils.isBlank(endDate)) {
			 endDate = VeDate.getNextMonthShort(startDate, 3);
		 }
		detailRequest.setKsrq(startDate);
		detailRequest.setJsrq(endDate);
		detailRequest.setXlbh(TravelCache.getInstance().routeNumber);
		// The price query is issued before request and distributionInfo are created just below.
		getProductPriceDetails();
		request = new TripCreateOrderRequest();
		distributionInfo = new DistributionInfo();
		initBottomPriceInfoView();
	}

	/**
	 * 获取产品团期报价详情
	 */
	private void getProductPriceDetails() {
			// On a successful response, the response is cached in TravelCache, its team list goes
			// to the date fragment, and traffic visibility is refreshed. An unsuccessful response
			// changes nothing, and onFailure has no body.
			new ProgressDialog(TravelOrderEditActivity.this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductPriceDetail(detailRequest.toXML()) ,new ProgressDialog.HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					detailResponse = PraseUtils.parseJson(json, TrvaleGetTripProductPriceDetailResponse.class);
					if(detailResponse.isSuccess()){
				    	TravelCache.getInstance().priceDetailResponse = detailResponse;
				    	chooseTravelDateFragment.refreshView(detailResponse.getTdxxjh());
				    	refreshTrafficHotelInfoView();
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

				}
			});
	}
	/**
	 * 将成人和儿童价格赋值
	 */
	public void setPriceValue(TeamInfo teamInfo) {
		// A blank price string leaves the current unit price unchanged; a non-numeric one makes
		// Double.parseDouble throw.
		if(StringUtils.isNotBlank(teamInfo.getCrjg())){
			adultPrice = Double.parseDouble(teamInfo.getCrjg());
		}
		if(StringUtils.isNotBlank(teamInfo.getEtjg())){
			childPrice =Double.parseDouble(teamInfo.getEtjg());
		}
	}


	private void initBottomPriceInfoView() {
		//底部价格、下单dialog
		bottomPriceInfo = new BottomPriceInfo();
		// 明细视图
		priceDetailedBen  = new PriceDetailedBen();
		// The detail layout is built with this activity, the constant 8 and the empty detail bean.
		priceDetailedLayout = new PriceDetailedLayout(TravelOrderEditActivity.this, 8, priceDetailedBen);
		priceDetailedLayout.setOnClickListener(new PriceDetailedLayout.OnClickListener() {
			
			@Override
			public void Event() {
				//关闭价格详单
				if(bottomPriceFragment.booleanPopWindowIsShow()){
					bottomPriceFragment.dissPopWindow();
			     }
			} 
		});
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		// The listener oscl acts by comparing this title text, so both must stay the same.
		GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("提交");
		buttonConfigs.add(config);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setShowpopheight(50);
	
	}
	
	/**
	 * Reads unit prices from the selected team, headcounts from the visitor fragment and the fee
	 * from request.fpdx. For example, adult 1999, child 999, 2 adults, 1 child and fee 10 give a
	 * basic fare of 4997 with two item rows, a 配送费 row of 10, and a total of 5007.
	 */
	public void refreshTotalOrderPriceView(){
		ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
		// With no team selected, the prices from the last call or from setPriceValue stay in use.
		TeamInfo teamInfo = chooseTravelDateFragment.getTravelDate();
		if(teamInfo != null){
			if(StringUtils.isNotBlank(teamInfo.getCrjg())){
				adultPrice = Double.parseDouble(teamInfo.getCrjg());
			}
			if(StringUtils.isNotBlank(teamInfo.getEtjg())){
				childPrice =Double.parseDouble(teamInfo.getEtjg());
			}
		}
		DistributionInfo fpdx = request.getFpdx();
		double psf = 0.0;
		// The fee counts as 0 until the delivery callback has set fpdx with a non-blank fee.
		if((fpdx != null) && (StringUtils.isNotBlank(fpdx.getPsf()))){
			psf =Double.parseDouble(fpdx.getPsf());
		}
		double basic_total_price = adultPrice*visitorInfoFragment.getAdultNumber()+childPrice*visitorInfoFragment.getChildNumber();
		// The basic fare section and its adult and child rows are added only when that fare is
		// positive, and each row only for a headcount above zero.
		if(basic_total_price>0){
			PriceInfo priceInfo = new PriceInfo(); 
			priceInfo.setName("基本团费");
			priceInfo.setTotoalPrice(basic_total_price);
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			if(visitorInfoFragment.getAdultNumber()>0){
				PriceItem priceItem = new PriceItem();
				priceItem.setName("成人");
				priceItem.setTitle(false);
				priceItem.setUnitPrice(""+adultPrice);
				priceItem.setNumber(visitorInfoFragment.getAdultNumber());
				fjjh.add(priceItem);
			}
			if(visitorInfoFragment.getChildNumber()>0){
				PriceItem priceItem = new PriceItem();
				priceItem.setName("儿童");
				priceItem.setTitle(false);
				priceItem.setUnitPrice(""+childPrice);
				priceItem.setNumber(visitorInfoFragment.getChildNumber());
				fjjh.add(priceItem);
			}
			priceInfo.setFjjh(fjjh);
			dataList.add(priceInfo);
		}
		if(psf >0){//当配送费不为0时 显示
			PriceInfo priceInfo = new PriceInfo(); 
			priceInfo.setName("配送费");
			priceInfo.setTotoalPrice(psf);
			dataList.add(priceInfo);
		}
		
		// Same sum as the basic fare plus the delivery fee; insurance is not part of this total.
		double total_price = adultPrice*visitorInfoFragment.getAdultNumber()+childPrice*visitorInfoFragment.getChildNumber()+psf;
		SetViewUtils.setView(total_price_tv, "¥"	+ FormatUtils.formatPrice(total_price));
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(total_price));
		bottomPriceFragment.refreshPriceData(dataList);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
		// The total layout is shown only for a positive total, so a zero total hides it.
		if(total_price>0){
			bottomPriceFragment.setTotalOrderLayoutShow(true);
		}else{
			bottomPriceFragment.setTotalOrderLayoutShow(false);
		}
	}
	/**
	 * 下单按钮回调
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			// Logs the view id of the clicked button.
			LogUtils.e("config_id", config.getViewId());
			if (config.getTitle().equals("提交")) {
                bottomPriceFragment.dissPopWindow();
                // The && chain stops at the first check that fails, so the seat check and the
                // visitor check run only after the date check passes.
                if (chooseTravelDateFragment.checkTravelDate(true) && checkCanBookNumber(true)&&visitorInfoFragment.checkInVisitorInfo()) {
                    request.setTdbh(chooseTravelDateFragment.getTravelDate().getTddh());
                    request.setCrrs(String.valueOf(visitorInfoFragment.getAdultNumber()));
                    request.setEtrs(String.valueOf(visitorInfoFragment.getChildNumber()));
                    // The total head count adds the visitor fragment's adult count to its child
                    // count.
                    request.setZrs(String.valueOf(visitorInfoFragment.getAdultNumber()+visitorInfoFragment.getChildNumber()));
                    if("B2G".equals(VeApplication.getAppTravelType())){
                    	// The completeness check runs before cllx and clxx are set, and the order
                    	// is sent only when it returns null.
                    	BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(9, visitorInfoFragment.getContacts(), TravelCache.getInstance().cllx, travelinfoFragment.getCurrentTravelInfo(), TravelOrderEditActivity.this, false);
                    	// setRequestParameter, called inside getOrderId, sets cllx again from
                    	// vipTravelFragment and may replace clxx.
                    	request.setCllx(String.valueOf(TravelCache.getInstance().cllx));
                    	CommonTravelInfo commonTravelInfo = travelinfoFragment.getCurrentTravelInfo();
                    	if(commonTravelInfo != null){
                    		TravelTripInfo travelTripInfo = new TravelTripInfo();
                    		travelTripInfo.setXm(commonTravelInfo.getPid());
                    		travelTripInfo.setCcsx(commonTravelInfo.getTravelitems());
                    		request.setClxx(travelTripInfo);
                    	}
                    	if(resault == null){
                    		getOrderId();
                    	}
                    }else{
                    	getOrderId();
                    }
                }
            }

		}
    };
    /**
     * 校验当前团期剩余人数是否满足---true 剩余人数满足 false 剩余人数不满足
     */
    private boolean checkCanBookNumber(boolean isToast) {
        // Compares the remaining seat count kdsl with the number of visitor contacts, not with the
        // adult plus child counts. For example, kdsl "5" with 6 contacts returns false and shows
        // the toast if isToast is true. A blank kdsl also returns false.
        boolean result = false;
		TeamInfo teamInfo = chooseTravelDateFragment.getTravelDate();
	    if(!StringUtils.isBlank(teamInfo.getKdsl()) && (Integer.parseInt(teamInfo.getKdsl()) >= visitorInfoFragment.getContacts().size())){
	    	return true;
	    }else{
	    	if(isToast){
	    		ToastUtils.Toast_default("当前团期剩余人数不足,请更换其它出行日期");
	    	}
	    }
		return result;
	}
    /**
     * 获取订单号
     */
    private void getOrderId() {
    	// Fills the passenger, route and contact fields just before the request is turned into
    	// XML.
    	setRequestParameter();
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).tripCreateOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						Log.i("json", json);
						TripCreateOrderResponse response = PraseUtils.parseJson(
								json, TripCreateOrderResponse.class);
						// On success, the order number ddbh is passed to
						// TravelBookSuccessActivity, this screen finishes, and
						// VeApplication.clean_acitivitys is called with this class.
						if (response.isSuccess()) {
							Intent intent = new Intent(TravelOrderEditActivity.this,
									TravelBookSuccessActivity.class);
							intent.putExtra("ddbh", response.getDdbh());
							startActivity(intent);
							finish();
							VeApplication.clean_acitivitys(TravelOrderEditActivity.class);
						} else {
							// Shows the server's rtp message when there is one, otherwise a
							// generic failure toast.
							if(StringUtils.isNotBlank(response.getRtp())){
								ToastUtils.Toast_default(response.getRtp());
							}else{
								ToastUtils.Toast_default("生成订单失败！");
							}
						}

						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						ToastUtils.Toast_default(msg);
					}
				});
		
	}
    /**
     * 设置请求参数
     */
	private void setRequestParameter() {
		// Converts the visitor fragment's contacts into PassengerInfo entries with the flag 1.
		ArrayList<PassengerInfo> passengerInfos = TravelLogic.changeToPassengerInfos(visitorInfoFragment.contacts, 1);
		request.setXlbh(TravelCache.getInstance().routeNumber);
		if("B2G".equals(VeApplication.getAppTravelType())){
			request.setCllx(String.valueOf(vipTravelFragment.getTravelType()));
			// Only travel type 1 rebuilds clxx from the current travel info; other types keep
			// whatever the submit click already set.
			if(1 == vipTravelFragment.getTravelType()){
				CommonTravelInfo commonTravelInfo = travelinfoFragment.getCurrentTravelInfo();
				TravelTripInfo tripInfo = new TravelTripInfo();
				tripInfo.setCcsx(commonTravelInfo.getTravelitems());
				tripInfo.setXm(commonTravelInfo.getPid());
				request.setClxx(tripInfo);
			}
		}
		request.setLkxxjh(passengerInfos);
		// The contact name, phone and email come from the cached logged-in VIP member.
		LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
		request.setLxr(vipMember.getXm());
		request.setSjh(vipMember.getSjh());
		request.setDzyx(vipMember.getEmail());
	}

        @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the price pop-up first, then the exit dialog, and only then asks to leave.
        // The method returns true for every key code, so all key-down events are consumed here.
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            if (bottomPriceFragment.booleanPopWindowIsShow()) {
                bottomPriceFragment.dissPopWindow();
            } else if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                doFinish();
            }
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * 返回时弹出确认退出的对话框
     */
    private void doFinish() {
        // Built once with its buttons and then reused; confirming dismisses the dialog before
        // finish is called.
        if (dialog == null) {
            dialog = new CustomDialog(TravelOrderEditActivity.this);
            dialog.setTitle("提示");
            dialog.setMessage("您还有没完成的订单，确认退出吗？");
            dialog.setLeftButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.showDialog();
    }
   
    /**
     * 刷新交通住宿的显示情况
     */
	public void refreshTrafficHotelInfoView() {
		TeamInfo teamInfo = chooseTravelDateFragment.getTravelDate();
		// The traffic and hotel section is shown only when the selected team has a non-empty
		// jtxxjh list; it is hidden when no team is selected.
		if((teamInfo != null) && (teamInfo.getJtxxjh() != null) && (teamInfo.getJtxxjh().size()>0)){
			SetViewUtils.setVisible(traffic_hotel_info_linear, true);
		}else{
			SetViewUtils.setVisible(traffic_hotel_info_linear, false);
		}
	}
	
	/**
	 * 交通住宿隐藏
	 */
	public void setTrafficHotelInfoViewGone() {
		// isShown also depends on the parents being visible, so the layout is hidden only while it
		// is actually on screen.
		if(traffic_hotel_info_linear.isShown()){
			traffic_hotel_info_linear.setVisibility(View.GONE);
		}
	}
	/**
	 * 接受日期日历跳转；
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 151 with non-null data is handled. The chosen DayData is converted to a
		// TeamInfo and given to the date fragment, then the traffic visibility and the price are
		// refreshed to match it.
		if (data != null && 151 == requestCode) {
			DayData dayData = (DayData)data.getSerializableExtra("CHOOSE_DAYDATA");
			TeamInfo teamInfo = TravelLogic.changeToTeamInfo(dayData);
			chooseTravelDateFragment.refreshMoreScheduleData(teamInfo);
			refreshTrafficHotelInfoView();
			refreshTotalOrderPriceView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
