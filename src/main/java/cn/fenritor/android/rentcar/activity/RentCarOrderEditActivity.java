/*
 * Runs the rent-car order form. It reads the chosen car model and product index from the launching
 * intent and fills six containers with fragments, plus a travel-info container in B2G mode. A
 * bottom price bar is kept in step with the product price, service fee and coupon discount. The
 * bar's submit button checks the first passenger, runs a budget check in B2G mode, builds a
 * RentCarCreateOrderRequest from cached search data and the form, and sends it; for jjmslb 301 or
 * 201 a payment follows. carModelInfo, childPosition, dkje and the shared payRequest tie these
 * steps together, so initData must run before any price refresh or submit.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarTransportPeopleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarVehicleInfoFragment;
import cn.fenritor.android.rentcar.request.RentCarCreateOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.RentCarCreateOrderResponse;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements CommonDeliverinfoInterface so the delivery-info fragment can push journey price and
 * delivery type back through refreshJourneyPrice.
 */
@ContentView(R.layout.activity_rent_car_order_edit)
public class RentCarOrderEditActivity extends BaseActivity implements CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface{
	@ViewInject(R.id.rent_car_order_edit_activity_topview)
	TopView mTopView;
	@ViewInject(R.id.rent_car_order_edit_activity_car_info_layout)
	LinearLayout car_info_layout;
	/**
	 * Filled from the "CarModelInfo" intent extra in initData; its cplist is indexed by
	 * childPosition in every price, rule and order step.
	 */
	CarModelInfo carModelInfo;
	/**
	 * Index into carModelInfo.getCplist(), read from the "Position" extra with 0 as the default
	 * when absent.
	 */
	public int childPosition;
	@ViewInject(R.id.rent_car_order_edit_activity_set_out_layout)
	LinearLayout set_out_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_transport_people_info_layout)
	LinearLayout transport_people_info_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_bottom_price_info_layout)
	LinearLayout bottom_price_info_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_cuopons_list_layout)
	LinearLayout cuopons_list_layout;
	@ViewInject(R.id.rent_car_order_edit_activity_cuoponsinfo_layout)
	LinearLayout cuoponsinfo_layout;
	@ViewInject(R.id.rent_car_order_edit_special_need_rly)
	RelativeLayout special_need_rly;
	@ViewInject(R.id.rent_car_order_edit_special_need_et)
	EditText special_need_et;
	@ViewInject(R.id.rent_car_order_edit_special_need_icon)
	ImageView special_need_icon;
	/**
	 * Container for the travel-info fragment; it is made visible and filled only in B2G mode.
	 */
	@ViewInject(R.id.rent_travel_info)
	LinearLayout rent_peisong_fapiao; 
	/**
	 * Rebuilt on each refreshBottomPrice; the submit handler reads its formatted price as the
	 * budget amount, so it must not be null when the button is tapped.
	 */
	BottomPriceInfo bottomPriceInfo;
	/**
	 * Shared by RequestNet, jumpToPay and goToPay: RequestNet fills its order list and subject
	 * fields, the subject callback adds jylsh, jumpToPay picks zffsid and goToPay sends it.
	 */
	PayRequest payRequest=new PayRequest();
	public CommonDeliveryTypeInfo deliveryTypeInfo;
	/**
	 * Each use checks for null and isShowing before dismissing, so a dialog that was never shown
	 * is left alone.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Rebuilt by setRequestData on each submit; the payment steps read its ycsj to choose
	 * YCLX/TYPE 2 when non-blank, else 1.
	 */
	RentCarCreateOrderRequest request;
	/**
	 * Back-confirmation dialog, created lazily by backHintDialog and reused after that.
	 */
	CustomDialog dialog;
	RentCarBriefInfoFragment briefInfoFragment=new RentCarBriefInfoFragment();
	RentCarVehicleInfoFragment rentCarVehicleInfoFragment=new RentCarVehicleInfoFragment();;
	RentCarTransportPeopleFragment rentCarTransportPeopleFragment=new RentCarTransportPeopleFragment();
	TravelOrderEditVisitorInfoFragment visitorInfoFragment=new TravelOrderEditVisitorInfoFragment();
	CommonBottomPriceFragment commonBottomPriceFragment=new CommonBottomPriceFragment();
	CommonOrderEditTravelinfoFragment travelinfoFragment=new CommonOrderEditTravelinfoFragment();
	/**
	 * Expanded state of the special-needs text box; each click on special_need_rly flips it.
	 */
	private boolean isShow = false;
	/**
	 * Coupon discount from the coupon fragment callback; refreshBottomPrice subtracts it only when
	 * above zero.
	 */
	double dkje;
	MemberCentReceiveCouponsFragment receiveCouponsFragment=new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centCouponsFragment=new MemberCentCouponsFragment();
	/**
	 * Set together with sfZxzf from the budget-control result; setRequestData turns them into
	 * vip_tssp, and sfZzyd wins when both are true.
	 */
	boolean sfZzyd=false;
	boolean sfZxzf=false;
	/**
	 * Written only by refreshJourneyPrice when a journey is checked; nothing shown here reads it.
	 */
	public double journeyprice;
	/**
	 * Coupon price line appended to the bottom price list when non-null; the amount itself comes
	 * off through dkje, not through this entry.
	 */
	PriceInfo couponsPriceInfo;
	@Override
	public void initWidget() {
		// Swipe-back is off, so this page is left through the top-view back button or the back
		// key, and both route to backHintDialog.
		setSwipeBackEnable(false);
		initData();
	}

	private void initData() {
		carModelInfo=(CarModelInfo) this.getIntent().getSerializableExtra("CarModelInfo");
		childPosition=this.getIntent().getIntExtra("Position", 0);
		mTopView.setTitle("填写订单");
		mTopView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				backHintDialog();
			}
		});
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(mTopView, this, null);
		// Arguments are attached before the transaction below is committed, while the fragments
		// are not yet added.
		Bundle typeBundle = new Bundle();
		typeBundle.putInt("TYPE", 2);
		briefInfoFragment.setArguments(typeBundle);
		Bundle tcs = new Bundle();
		tcs.putInt("MODEL", 1);
		visitorInfoFragment.setArguments(tcs);
		// One query object goes to both coupon fragments through the same bundle, so both see the
		// same product number, date, time, cities and car model id.
		QueryUsableCouponsRequest requeust=new QueryUsableCouponsRequest();
		requeust.setCpbh("1000");
		SearchCarProductListRequest productListRequest=SpecialCache.getInstance().getSearchCarProductListRequest();
		// ycsj is split by position: the first ten characters become the date and everything from
		// index 11 the time, so ycsj needs at least eleven characters or substring throws.
		requeust.setCxrq(productListRequest.getYcsj().substring(0, 10));
		requeust.setCxsj(productListRequest.getYcsj().substring(11));
		requeust.setCs1(productListRequest.getCfcs());
		requeust.setCs2(productListRequest.getJslx());
		requeust.setCs3(carModelInfo.getCxid());
		Bundle cb=new Bundle();
		cb.putSerializable("QueryUsableCouponsRequest", requeust);
		receiveCouponsFragment.setArguments(cb);
		centCouponsFragment.setArguments(cb);
		// The coupon callback stores the discount and its price line. The bottom price is
		// refreshed for any non-negative discount, so a discount that drops to zero shows up at
		// once.
		centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> selectdata, double couponsje,
					PriceInfo couponsPriceInfos) {
				dkje=couponsje;
				couponsPriceInfo=couponsPriceInfos;
				if(dkje>=0){
					refreshBottomPrice();
				}
			}
		});
		// All replacements go into one transaction that is committed once, after the B2G branch
		// may have added the travel-info fragment.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.rent_car_order_edit_activity_car_info_layout, rentCarVehicleInfoFragment)
				   .replace(R.id.rent_car_order_edit_activity_set_out_layout, briefInfoFragment)
				   .replace(R.id.rent_car_order_edit_activity_transport_people_info_layout, visitorInfoFragment)
				   .replace(R.id.rent_car_order_edit_activity_bottom_price_info_layout, commonBottomPriceFragment)
				   .replace(R.id.rent_car_order_edit_activity_cuopons_list_layout, receiveCouponsFragment)
				   .replace(R.id.rent_car_order_edit_activity_cuoponsinfo_layout, centCouponsFragment);
		if("B2G".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(rent_peisong_fapiao, true);
			transaction.replace(R.id.rent_travel_info, travelinfoFragment);
				Bundle bundle = new Bundle();
				bundle.putInt("TYPE",8);
				// getCllx must parse as an int here; a blank or non-numeric value throws
				// NumberFormatException and stops initData.
				bundle.putInt("SEARCHTYPE", Integer.parseInt(SpecialCache.getInstance().getProductListRequest().getCllx()));
				travelinfoFragment.setArguments(bundle);
		}else if("B2C".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(rent_peisong_fapiao, false);
		}
		transaction.commit();
		// Toggles the special-needs box: the arrow icon swaps and the EditText is shown or hidden;
		// its text is read again only when the request is built.
		special_need_rly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShow) {
					isShow = false;
					special_need_icon.setImageResource(R.mipmap.arrrow_dowm_icon);
					SetViewUtils.setVisible(special_need_et, false);
				} else {
					isShow = true;
					special_need_icon.setImageResource(R.mipmap.arrrow_up_icon);
					SetViewUtils.setVisible(special_need_et, true);
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		refreshBottomPrice();
		briefInfoFragment.refreshView(SpecialCache.getInstance().xcsm);
	}
	/**
	 * Pushes vehicle info, rules and the price breakdown to the fragments, then builds a new
	 * BottomPriceInfo holding the payable total and the single submit button.
	 */
	public void refreshBottomPrice() {
		int xlzs=0;
		// xlzs is the sum of both counts only when both strings are non-blank; e.g. xxls "2" and
		// dxls "3" give "5", while a blank in either gives "0".
		if(StringUtils.isNotBlank(carModelInfo.getXxls())&&StringUtils.isNotBlank(carModelInfo.getDxls())){
			xlzs=Integer.parseInt(carModelInfo.getXxls())+Integer.parseInt(carModelInfo.getDxls());
		}
		rentCarVehicleInfoFragment.refreshVehicleInfo(carModelInfo.getCxtp(), carModelInfo.getCxzmc(), carModelInfo.getZws(),String.valueOf(xlzs));
		rentCarVehicleInfoFragment.refreshRuleInfo(carModelInfo.getCplist().get(childPosition).getYygz(),carModelInfo.getCplist().get(childPosition).getDdgz(),carModelInfo.getCplist().get(childPosition).getQxgz());
		bottomPriceInfo=new BottomPriceInfo();
		double jg=0.0;
		// The breakdown is rebuilt only when getJg is non-blank; otherwise jg stays 0 and the
		// fragment keeps its previous list, though the total below is still set.
		if(StringUtils.isNotBlank(carModelInfo.getJg())){
			ArrayList<PriceInfo> priceInfos=new ArrayList<PriceInfo>();
			PriceInfo yczf=new PriceInfo();
			yczf.setName("用车费");
			// The total starts from the product's xsjg, not from carModelInfo.getJg, which only
			// gates this block.
			jg=Arith.add(jg, Double.parseDouble(carModelInfo.getCplist().get(childPosition).getXsjg()));
			yczf.setTotoalPrice(Double.parseDouble(carModelInfo.getCplist().get(childPosition).getXsjg()));
			priceInfos.add(yczf);
			// The service fee adds both a line and to jg only when positive; zero or negative fees
			// are left out.
			if(carModelInfo.getCplist().get(childPosition).getFwf()>0){
					PriceInfo fwf=new PriceInfo();
					fwf.setName("服务费");
					fwf.setTotoalPrice(carModelInfo.getCplist().get(childPosition).getFwf());
					priceInfos.add(fwf);
					jg=Arith.add(jg, carModelInfo.getCplist().get(childPosition).getFwf());
			}
			if(couponsPriceInfo!=null){
				priceInfos.add(couponsPriceInfo);
			}
			commonBottomPriceFragment.setIsshowtotalfuzero(false);
			commonBottomPriceFragment.refreshPriceData(priceInfos, "合计:");
		}
		// Worked example: xsjg "120", fwf 10 and dkje 20 give jg 130 minus 20 = 110; with dkje 200
		// jg would be -70 and is clamped to 0 below.
		if(dkje>0){
			jg-=dkje;
		}
		if(jg<0){
			jg=0.0;
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(jg));
		// sfykj "1" selects one title for the total, any other value selects the other title.
		if("1".equals(carModelInfo.getCplist().get(childPosition).getSfykj())){
			bottomPriceInfo.setTitle("应付金额:");
		}else{
			bottomPriceInfo.setTitle("预估金额:");
		}
		ArrayList<GroupButton.ButtonConfig> buttons=new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig button=new GroupButton.ButtonConfig();
		button.setTitle("提交订单");
		buttons.add(button);
		bottomPriceInfo.setButtons(buttons);
		// The listener is a field initialised at construction, so it is already set when this
		// first runs from onResume.
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	/**
	 * Submit handler: it does nothing until the passenger fragment validates, then either goes
	 * through the B2G completeness and budget checks or, outside B2G, calls RequestNet directly.
	 */
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
		
		@Override
		public void onClick(View v, GroupButton.ButtonConfig button) {
			//根据不同的按钮进行相应的自己的逻辑处理
			if ("提交订单".equals(button.getTitle())) {
				if(!visitorInfoFragment.checkInVisitorInfo()){
					//验证乘车人信息
				}else{//验证预算信息，再请求预算信息
					ArrayList<Contact> cys=new ArrayList<Contact>();
					// Only the first contact is used, here and in setRequestData, so
					// checkInVisitorInfo must guarantee at least one contact.
					cys.add(visitorInfoFragment.getContacts().get(0));
					if("B2G".equals(VeApplication.getAppTravelType()))
					{
						// Only a null result lets the order continue; a non-null result stops the
						// flow with nothing more done here.
						BookOrderTravelInfoIsCompleteResault resault =CommonlyLogic.booleanBookOrderIsComplete(23,cys,Integer.parseInt(SpecialCache.getInstance().getProductListRequest().getCllx()),travelinfoFragment.getCurrentTravelInfo(),RentCarOrderEditActivity.this, false);
						if(resault==null){
							CommonTravelInfo currentTravelInfo=travelinfoFragment.getCurrentTravelInfo();
							CommonBudgetControlRequest controlRequest=new CommonBudgetControlRequest();
									// Without a current travel info the request still goes out,
									// just without ccsqdh and xmid.
									if(currentTravelInfo!=null){
										controlRequest.setCcsqdh(currentTravelInfo.getApn());
										controlRequest.setXmid(currentTravelInfo.getPid());
									}
								controlRequest.setCpbh("1000");
								controlRequest.setCzly("1");
								controlRequest.setDdlb("2");
								controlRequest.setDdlx("10001");
								// The budget amount is the formatted total from the last
								// refreshBottomPrice, so the coupon discount and the zero clamp
								// are already applied.
								controlRequest.setYsje(bottomPriceInfo.getPrice());
								if(CacheLoginMemberInfo.getVipMember()!=null){
									controlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());
								}
								List<CommonBudgetControlinfo> rylist=new ArrayList<CommonBudgetControlinfo>();
								if(cys!=null&&!cys.isEmpty()){
									for (Contact contact : cys) {
										CommonBudgetControlinfo cbi=new CommonBudgetControlinfo();
										cbi.setCbzxid(contact.getCct());
										cbi.setClkid(contact.getEmpId());
										cbi.setXm(contact.getName());
										rylist.add(cbi);
									}
								}
							controlRequest.setRylist(rylist);
							// The order is created only when flag is true; the two flags are
							// stored first because setRequestData reads them inside RequestNet.
							CommonlyLogic.budgetControl(RentCarOrderEditActivity.this, controlRequest, new CommonBudgetControlInter() {
								
								@Override
								public void controlResult(boolean flag, boolean sfZzyd, boolean sfzxzf) {
									if(flag){			
										RentCarOrderEditActivity.this.sfZzyd=sfZzyd;
										RentCarOrderEditActivity.this.sfZxzf=sfzxzf;
										RequestNet();
									} 
								}
							});
							}
					}else{
							RequestNet();
						}
					}
				}
			}
	};
	private CustomDialog payFailedDialog(final String ddbh){
	 	   final CustomDialog dialog = new CustomDialog(this);
	 	    dialog.setTitle("支付失败");
	 	    dialog.setRightButton("确定", new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						Intent resevedIntent=new Intent(RentCarOrderEditActivity.this,RentCarOrderDetailActivity.class);
						resevedIntent.putExtra("OrderId", ddbh);
						startActivity(resevedIntent);
	 	                dialog.dismiss();
					}
				});
			return dialog;
	}
	/**
	 * Picks how to pay: the balance-backed pay type from getPayBean is tried first, then the one
	 * from getYCKPayBean, and if neither balance is enough the order goes to WXPayEntryActivity.
	 */
	private void jumpToPay(ArrayList<PayTypeBean> ycks,CarModelDetails carModelDetails,Intent resevedIntent,Bundle resevedBundle,CustomDialog payFialedDialog) {
		double ygje=0;
		// ygje is fwf plus twice xsjg, the same formula as the order amount in RequestNet; e.g.
		// fwf 10 and xsjg "100" give 210.
		ygje=Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2));
		double xyqk=0;
		PayTypeBean item_xyqk=PayLogic.getPayBean(ycks);
			// A blank kyye counts as a balance of 0, so that pay type never qualifies.
			if(StringUtils.isNotBlank(item_xyqk.getKyye())){
				xyqk=Double.parseDouble(item_xyqk.getKyye());
			}
		// The test is strict: with ygje 210, a balance of exactly 210 falls through to the next
		// pay type.
		if(xyqk>ygje){
			payRequest.setZffsid(item_xyqk.getZffsid());
			goToPay();
		}else{
			PayTypeBean item_yck=PayLogic.getYCKPayBean(ycks);
			double yckye=0;
			if(StringUtils.isNotBlank(item_yck.getKyye())){
				yckye=Double.parseDouble(item_yck.getKyye());
			}
			if(yckye>ygje){
				payRequest.setZffsid(item_yck.getZffsid());
				goToPay();
			}else{
				// The intent and bundle come from RequestNet already holding OrderInfos and YCLX;
				// SceneType and, in B2G, CLLX are added before the hand-off.
				if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
				resevedIntent.setClass(this, WXPayEntryActivity.class);
				resevedBundle.putString("SceneType", "12");
				if("B2G".equals(VeApplication.getAppTravelType()))
				{
					resevedBundle.putString("CLLX",String.valueOf(CacheB2GData.getSearchType()));
				}
				resevedBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj())?2:1);
				resevedBundle.putSerializable("OrderInfos", payRequest.getDdlist());
				resevedIntent.putExtras(resevedBundle);
				startActivity(resevedIntent);
			}
		}
		
	}
	/**
	 * Sends payRequest through createPayment, in B2G mode after setting the search type on it;
	 * zfzt "1" opens the reserved-order page, any other value shows a toast.
	 */
	private void goToPay() {
		if("B2G".equals(VeApplication.getAppTravelType()))
		{
			payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
		}
		PayLogic.createPayment(this, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), payRequest, progressDialog, new DataCallBack() {
			
			@Override
			public void execute(String json) {
				PayResponse payResponse=PraseUtils.parseJson(json, PayResponse.class);
				if("1".equals(payResponse.getZfzt())){
					Intent resevedIntent=new Intent(RentCarOrderEditActivity.this,RentCarReservedAvtivity.class);
					// The order id comes from CacheRentCat, which RequestNet sets before the
					// payment steps begin.
					resevedIntent.putExtra("OrderID", CacheRentCat.getInstance().getOrderID());
					resevedIntent.putExtra("TYPE", StringUtils.isNotBlank(request.getYcsj())?2:1);
					startActivity(resevedIntent);
					// Clears activities through VeApplication.clean_acitivitys with
					// RentCarReservedAvtivity as the argument once the reserved-order page is
					// started.
					VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
				}else{
					ToastUtils.Toast_default("支付失败");
					if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
				}
			}
		});
		
	}
	/**
		 * 
		 * 功能描述：预约订单
		 */
		private void RequestNet() {
			// The request must be rebuilt first, since it reads the budget flags, the passenger
			// and the special-needs text as they are at submit time.
			setRequestData();
			ProgressDialog createOrderDialog = new ProgressDialog(this, true);
			createOrderDialog.startNetWork(new RequestForJson(apptraveltype).catcreateOrder(request.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String json) {
							RentCarCreateOrderResponse createOrderResponse=PraseUtils.parseJson(json, RentCarCreateOrderResponse.class);
							if (createOrderResponse.isSuccess()) {
								CarModelDetails carModelDetails=	carModelInfo.getCplist().get(childPosition);
								String jjmslb=carModelDetails.getJjmslb();
								// Only jjmslb "301" or "201" goes through payment; any other
								// value, null included, opens the meet-send order detail page.
								if("301".equals(jjmslb) || "201".equals(jjmslb)){
									final CustomDialog payFialedDialog=payFailedDialog(createOrderResponse.getOrderNumber());
									// Cached so goToPay's success branch can pass the same order
									// id on.
									CacheRentCat.getInstance().setOrderID(createOrderResponse.getOrderNumber());
									final Intent resevedIntent=new Intent();
									ArrayList<OrderInfo> ordinfos=new ArrayList<OrderInfo>();
									OrderInfo order=new OrderInfo();
									order.setCpbh("1000");
									order.setDdbh(createOrderResponse.getOrderNumber());
									order.setDdlx("10001");
									// Order amount is fwf + 2 × xsjg, e.g. fwf 10 and xsjg "100"
									// give "210.0" through String.valueOf.
									double subPrice=Arith.add(carModelDetails.getFwf(), Arith.mul(Double.parseDouble(carModelDetails.getXsjg()), 2));
									order.setDdje(String.valueOf(subPrice));
									ordinfos.add(order);
									final Bundle resevedBundle = new Bundle();
									resevedBundle.putSerializable("OrderInfos",ordinfos);
									resevedBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj())?2:1);
									PaySubjectRequest paySubjectRequest=new PaySubjectRequest();
									paySubjectRequest.setCzlx("81053405");
									paySubjectRequest.setDdlist(ordinfos);
									payRequest.setCzlx("81053405");
									payRequest.setDdlist(ordinfos);
									payRequest.setSpmc(PayLogic.changeChode("12"));
									payRequest.setSpms(PayLogic.changeChode("12"));
									payRequest.setZfzje(String.valueOf(payRequest.getPrice()));
									if("B2G".equals(VeApplication.getAppTravelType()))
									{
										payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
									}
									// The subject query returns yckjh, the list of pay types with
									// balances, and jylsh, which is stored on payRequest before
									// any payment call.
									PayLogic.paySubjects(RentCarOrderEditActivity.this, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), paySubjectRequest, new ProgressDialog.HpptRequestCallBackImpl() {

										@Override
										public String onSuccess(String json) {
											PaySubjectResponse paySubjectResponse=PraseUtils.parseJson(json,PaySubjectResponse.class);
											if(paySubjectResponse.isSuccess()){
												ArrayList<PayTypeBean> ycks=paySubjectResponse.getYckjh();
												payRequest.setJylsh(paySubjectResponse.getJylsh());
												// A null or empty yckjh skips the balance choice and
												// opens WXPayEntryActivity with a fresh intent that
												// carries the same extras jumpToPay would set.
												if(ycks!=null&&!ycks.isEmpty()){
													jumpToPay(ycks, carModelDetails, resevedIntent, resevedBundle, payFialedDialog);
												}else{
													Intent resevedIntent1=new Intent(RentCarOrderEditActivity.this,WXPayEntryActivity.class);
													Bundle resevedBundle1 = new Bundle();
													resevedBundle1.putString("SceneType", "12");
													if("B2G".equals(VeApplication.getAppTravelType()))
													{
														resevedBundle1.putString("CLLX",String.valueOf(CacheB2GData.getSearchType()));
													}
													resevedBundle1.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj())?2:1);
													resevedBundle1.putSerializable("OrderInfos", payRequest.getDdlist());
													resevedIntent1.putExtras(resevedBundle1);
													startActivity(resevedIntent1);
												}
											}else{
												if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
												ToastUtils.Toast_default("支付失败");
											}
											
											return null;
										}
										
										@Override
										public void onFailure(HttpException error, String msg, ProgressDialog progressdialog) {
											if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
											ToastUtils.Toast_default("支付失败");
										}
									});
								}else{
									// Orders outside the payment path are done once created, so
									// the user goes straight to the order detail page.
									Intent reservedIntent = new Intent(RentCarOrderEditActivity.this,cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity.class);
									reservedIntent.putExtra("OrderId", createOrderResponse.getOrderNumber());
									startActivity(reservedIntent);
									VeApplication.clean_acitivitys(RentCarMeetSendOrderDetailActivity.class);
								}
								
							}else{
								// A failed create shows the response's rtp text and leaves the
								// form open for another try.
								ToastUtils.Toast_default(createOrderResponse.getRtp());
							}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog progressdialog) {
							ToastUtils.Toast_default(msg);
						}
					});

		}
		/**
		 * Builds a new request on each call, so fields from an earlier submit never carry over.
		 */
		private void setRequestData(){
			request=new RentCarCreateOrderRequest();
			// Worked example: sfZzyd true gives "31205001" whatever sfZxzf is; sfZzyd false and
			// sfZxzf true give "1"; both false give an empty string.
			if(sfZzyd){
				request.setVip_tssp("31205001");
			}else{
				if(sfZxzf){
					request.setVip_tssp("1");
				}else{
					request.setVip_tssp("");
				}
			}
			request.setCxid(carModelInfo.getCxid());
			request.setCpid(carModelInfo.getCplist().get(childPosition).getCpid());
			request.setCkxm(visitorInfoFragment.getContacts().get(0).getName());
			request.setCksj(visitorInfoFragment.getContacts().get(0).getPhone());
			if("B2C".equals(VeApplication.getAppTravelType())){
				// clkid is taken from the contact's employee number only in B2C mode.
				request.setClkid(visitorInfoFragment.getContacts().get(0).getEmpNo());
			}
			// Route, time, flight number and both addresses all come from the cached product-list
			// search, not from the form.
			SearchCarProductListRequest requestt=SpecialCache.getInstance().getSearchCarProductListRequest();
			request.setJslx(requestt.getJslx());
			request.setCfcs(requestt.getCfcs());
			request.setMdcs(requestt.getMdcs());
			request.setCfjd(requestt.getCfjd());
			request.setCfwd(requestt.getCfwd());
			request.setMdjd(requestt.getMdjd());
			request.setMdwd(requestt.getMdwd());
			request.setYcsj(requestt.getYcsj());
			request.setHbcc(requestt.getHbcch());
			request.setCfxxdz(requestt.getCfxxdz());
			request.setDdxxdz(requestt.getDdxxdz());
			// The order note is set only when the special-needs text is not blank, even while the
			// box is collapsed.
			if (StringUtils.isNotBlank(special_need_et.getText().toString()))
				request.setDdbz(special_need_et.getText().toString());
			if("B2G".equals(VeApplication.getAppTravelType()))
			{
				request.setCllx(SpecialCache.getInstance().getProductListRequest().getCllx());
				// The travel-info and cost-center fields are added only when cllx is "1"; in that
				// case getChoosesContact must hold at least one contact, as its first entry is
				// read.
				if("1".equals(SpecialCache.getInstance().getProductListRequest().getCllx()))
				{
					CommonTravelInfo currentTravelInfo=travelinfoFragment.getCurrentTravelInfo();
					if(null != currentTravelInfo){
						request.setClsx(currentTravelInfo.getTravelitems());
								ProjectMx currentProjectMx=travelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx();
								if(null != currentProjectMx){
									request.setXmmc(currentProjectMx.getMc());
									request.setXmdh(currentProjectMx.getBh());
								}
								request.setSpdh(currentTravelInfo.getApn());
					}
						request.setCbzx(SpecialCache.getInstance().getChoosesContact().get(0).getCct());
						request.setCbzxmc(SpecialCache.getInstance().getChoosesContact().get(0).getCmc());
				}
			}		
		}
	
	/**
	 * Both buttons dismiss; only the left one also finishes the activity.
	 */
	private void backHintDialog() {
		if (dialog == null) {
			dialog = new CustomDialog(this);
			dialog.setMessage("您的订单尚未完成，是否确定要离开当前页面？");
			dialog.setLeftButton("确定", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					RentCarOrderEditActivity.this.finish();
				}
			});
			dialog.setRightButton("取消", new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		dialog.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the bottom price popup first if it is open, and otherwise asks before
		// leaving.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			//返回键
			if(commonBottomPriceFragment.booleanPopWindowIsShow()){
				commonBottomPriceFragment.dissPopWindow();
			}else{
				backHintDialog();
			}
			break;
		}
		// Returning true marks every key event handled, so the default back action never finishes
		// the page by itself.
		return true;
	}
	@Override
	public void refreshJourneyPrice(double journeyprice,
			boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
		// When no journey is checked the earlier price and delivery type are kept, not cleared.
		if(hascheckedjourney){
		this.journeyprice=journeyprice;
		this.deliveryTypeInfo=deliveryTypeInfo;
		}
	}

}
