/*
 * Shows the confirmation screen after a travel order is booked. It reads the order number from the
 * launching intent and places six fragments into their containers in one transaction. On the first
 * resume it requests the order detail, and one second later the order's insurance. The detail
 * reply fills the order, product, visitor and contact fragments and rebuilds the price breakdown
 * list for the bottom price fragment; the insurance reply adds an insurance entry to that same
 * list. The bottom bar buttons depend on flags in the reply and either open payment or start the
 * approval flow, whose chosen approvers come back through onActivityResult.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.fragment.TravelBookSuccessFragment;
import cn.fenritor.android.travel.fragment.TravelOrderDetailsProductInfoFragment;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.android.travel.fragment.TravelVisitorInfoFragment;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_book_success_activity)
public class TravelBookSuccessActivity extends BaseActivity{
	@ViewInject(R.id.travel_book_success_topview)
	TopView topView;
	@ViewInject(R.id.travel_book_success_info_lly)
	LinearLayout success_info_linearl;
	@ViewInject(R.id.travel_book_success_order_info_lly)
	LinearLayout order_info_linearl;
	@ViewInject(R.id.travel_book_success_product_info_lly)
	LinearLayout product_info_linear;
	@ViewInject(R.id.travel_book_success_visitor_info_lly)
	LinearLayout visitor_info_lly;
	@ViewInject(R.id.travel_book_success_contact_info_lly)
	LinearLayout contact_info_lly;
	@ViewInject(R.id.travel_book_success_bottom_price_lly)
	LinearLayout bottom_price_linearl;
	TextView adult_price_tv;
	TextView adult_number_tv;
	TextView child_price_tv;
	TextView child_number_tv;
	TextView total_price_tv;
	PriceDetailedLayout priceDetailedLayout;
	FragmentManager fragmentManager;
	PriceDetailedBen priceDetailedBen;
	/**
	 * Built once in initWidget and reused by every refreshView call, including the reload that the
	 * approval flow triggers.
	 */
	TravelGetTripOrdersDetailRequest request;
	/**
	 * Replaced by each detail reply, even an unsuccessful one. oscl reads it without a null check,
	 * but its buttons only exist after refreshTotalOrderPriceView has run with a parsed reply.
	 */
	TravelGetTripOrdersDetailResponse response;
	/**
	 * Created in initBottomPriceInfoView during initWidget, so it exists before either network
	 * reply tries to set buttons or a price on it.
	 */
	private BottomPriceInfo bottomPriceInfo;
	private OrderDetailInsuranceRequest insuranceRequest=new OrderDetailInsuranceRequest();
	TravelBookSuccessFragment successFragment=new TravelBookSuccessFragment();
	TravelOrderNumInfoFragment orderNumInfoFragment=new TravelOrderNumInfoFragment();
	TravelOrderDetailsProductInfoFragment productInfoFragment=new TravelOrderDetailsProductInfoFragment();
	TravelVisitorInfoFragment visitorInfoFragment=new TravelVisitorInfoFragment();
	OrderDetailContactInfoFrament contactInfoFrament=new OrderDetailContactInfoFrament();
	CommonBottomPriceFragment bottomPriceFragment=new CommonBottomPriceFragment();
	/**
	 * Recreated by every refreshTotalOrderPriceView and only appended to by
	 * refreshInsurancePriceView, so it is shared state between the two replies.
	 */
	ArrayList<PriceInfo> dataList=new ArrayList<PriceInfo>();
	/**
	 * Makes onResume load data only once, so coming back from the payment or approval screens does
	 * not start the requests again.
	 */
	private boolean isFirst=true;
	@Override
	public void initWidget() {
		request=new TravelGetTripOrdersDetailRequest();
		// The detail request and the insurance request are both keyed by the same "ddbh" intent
		// extra.
		request.setDdbh(getIntent().getStringExtra("ddbh"));
		insuranceRequest.setDdbh(getIntent().getStringExtra("ddbh"));
		insuranceRequest.setDdlx("07001");
		fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		Bundle bundle=new Bundle();
		// The prompt text travels as fragment arguments, which must be set before the fragment is
		// added by the commit below.
		String text=getIntent().getStringExtra("promot_text");
		bundle.putString("promot_text", text);
		successFragment.setArguments(bundle);
		// Each block follows the same pattern: if the fragment is not yet added, clear any views
		// already in the container and then replace it with the fragment.
		if(!successFragment.isAdded()){
			if(success_info_linearl.getChildCount()>0){
				success_info_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_info_lly, successFragment);
		}
		if(!orderNumInfoFragment.isAdded()){
			if(order_info_linearl.getChildCount()>0){
				order_info_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_order_info_lly, orderNumInfoFragment);
		}
		if(!productInfoFragment.isAdded()){
			if(product_info_linear.getChildCount()>0){
				product_info_linear.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_product_info_lly, productInfoFragment);
		}
		if(!visitorInfoFragment.isAdded()){
			if(visitor_info_lly.getChildCount()>0){
				visitor_info_lly.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_visitor_info_lly, visitorInfoFragment);
		}
		if(!contactInfoFrament.isAdded()){
			if(contact_info_lly.getChildCount()>0){
				contact_info_lly.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_contact_info_lly, contactInfoFrament);
		}
		if(!bottomPriceFragment.isAdded()){
			if(bottom_price_linearl.getChildCount()>0){
				bottom_price_linearl.removeAllViews();
			}
			fragmentTransaction.replace(R.id.travel_book_success_bottom_price_lly, bottomPriceFragment);
		}
		fragmentTransaction.commit();
		initTopview();
		// Must run in initWidget: a detail reply arriving later calls setButtons and setPrice on
		// bottomPriceInfo, which would otherwise be null.
		initBottomPriceInfoView();
	}
	private void initTopview() {
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				goBack();
			}
		});
		
	
	}
	/**
	 * Back always goes to the order list as a new screen and closes this one, rather than
	 * returning to whatever screen launched it.
	 */
	private void goBack() {
		
		startActivity(new Intent(TravelBookSuccessActivity.this, TravelOrderListActivity.class));
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The first back press only closes the price popup when it is showing; a later press
			// leaves the screen.
			if(bottomPriceFragment.booleanPopWindowIsShow()){
				bottomPriceFragment.dissPopWindow();
			}else {
				goBack();
			}
			// Returning true consumes the key, so the default back handling does not also finish
			// the activity.
			return true;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst=false;
			refreshView();
			// Both requests start on the first resume, so their replies can arrive in either
			// order.
			getInsurance();
		}
	}
	public void refreshView() {
		ProgressDialog dialog=new ProgressDialog(this);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				response=PraseUtils.parseJson(json, TravelGetTripOrdersDetailResponse.class);
				if(response.isSuccess()){
					orderNumInfoFragment.refreshView(response,0);
					orderNumInfoFragment.refreshTravelState(response.getCllx(), response.getSpztmc());
					productInfoFragment.refreshView(response);
					visitorInfoFragment.changeToContacts(response.getLkxxjh());
					visitorInfoFragment.refreshView(false);
					contactInfoFrament.refreshContactInfoFragmentData(response.getLxr(), response.getLxdh(), response.getDzyx());
					refreshTotalOrderPriceView(response);
					// Covers the case where insurance arrived first: refreshTotalOrderPriceView
					// has just replaced dataList, so the stored insurance entry is added again.
					if(bxjh!=null){
						refreshInsurancePriceView(bxjh);
					}
					
				}else {
					ToastUtils.Toast_default(response.getRtp());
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
	 * Kept so a detail reply that arrives after the insurance reply can put the insurance row back
	 * into the rebuilt price list.
	 */
	private ArrayList<OrderDetailInsurance> bxjh;
	private void getInsurance() {
		// The Handler is created in onResume on the main thread, so the request starts on that
		// thread 1000 ms later.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				ProgressDialog dialog1=new ProgressDialog(TravelBookSuccessActivity.this,true);
				dialog1.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(insuranceRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						OrderDetailInsuranceResponse response=PraseUtils.parseJson(json, OrderDetailInsuranceResponse.class);
						if(response.isSuccess()){
							// A null or empty list leaves both bxjh and the price list unchanged,
							// so no insurance row is shown.
							if(response.getBxjh()!=null&&!response.getBxjh().isEmpty()){
								bxjh=response.getBxjh();
								refreshInsurancePriceView(response.getBxjh());
							}
						}
						return null;
					}

					// A failure is ignored, and the breakdown simply has no insurance row.
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						
					}
				});
			}
		}, 1000);
	}
	private void initBottomPriceInfoView() {
		bottomPriceInfo=new BottomPriceInfo();
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
	}
	public void refreshTotalOrderPriceView(TravelGetTripOrdersDetailResponse response) {
		// Starting from a new list drops any insurance entry added earlier; refreshView re-adds it
		// afterwards from bxjh.
		dataList=new ArrayList<PriceInfo>();
		double basicPrice=0;
		PriceInfo basicPriceInfo=new PriceInfo();
		basicPriceInfo.setName("基本团费");
		if(response.getLkjgjh()!=null&&!response.getLkjgjh().isEmpty()){
			ArrayList<PriceItem> priceItems=new ArrayList<PriceItem>();
			for (int i = 0; i < response.getLkjgjh().size(); i++) {
				TravelVisitorType visitorType=response.getLkjgjh().get(i);
				if(visitorType!=null){
					PriceItem priceItem=new PriceItem();
					priceItem.setName(visitorType.getLxmc());
					priceItem.setUnitPrice(visitorType.getLkjg());
					if(StringUtils.isNotBlank(visitorType.getLkrs())){
						priceItem.setNumber(Integer.parseInt(visitorType.getLkrs()));
						if(StringUtils.isNotBlank(visitorType.getLkjg())){
							// Only rows with both a count and a price add to the sum. For example,
							// price "2999" with count "2" plus price "1500" with count "1" gives
							// 5998 + 1500 = 7498. A row with a blank count is still listed, but
							// with no number set.
							basicPrice=Arith.add(basicPrice,Arith.mul(Double.parseDouble(visitorType.getLkjg()),Integer.parseInt(visitorType.getLkrs())));
						}
					}
					priceItems.add(priceItem);
				}
			}
			
			basicPriceInfo.setFjjh(priceItems);
		}
		// The base fee row is added only when the sum is positive, so items whose counts are all
		// blank produce no row.
		if(basicPrice>0){
			basicPriceInfo.setTotoalPrice(basicPrice);
			dataList.add(basicPriceInfo);
		}
		double psf=0;
		if (StringUtils.isNotBlank(response.getPsf())) {
			psf=Double.parseDouble(response.getPsf());
		}
		if(psf>0){
			PriceInfo psfInfo=new PriceInfo();
			psfInfo.setName("配送费");
			psfInfo.setTotoalPrice(psf);
			dataList.add(psfInfo);
		}
		ArrayList<GroupButton.ButtonConfig> buttonConfigs=new ArrayList<GroupButton.ButtonConfig>();
		// Each flag must equal "1" for its button to appear; both buttons can appear together, or
		// neither.
		if("1".equals(response.getKzf())){
			GroupButton.ButtonConfig pay=new GroupButton.ButtonConfig("去支付");
			buttonConfigs.add(pay);
		}
		if ("1".equals(response.getSfxyss())) {
			GroupButton.ButtonConfig pay=new GroupButton.ButtonConfig("送审");
			buttonConfigs.add(pay);
		}
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceFragment.refreshPriceData(dataList);
		// The bottom total comes from ysje in the reply, not from summing dataList.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
	/**
	 * Chooses the action by the button title, so these titles must match the ones set in
	 * refreshTotalOrderPriceView exactly.
	 */
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			if (config.getTitle().equals("去支付")) {
				Intent intent=new Intent(TravelBookSuccessActivity.this,WXPayEntryActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("SceneType", "9");
				// CLLX is added only when the app travel type is "B2G"; otherwise the payment
				// screen gets only the scene type and the orders.
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					bundle.putString("CLLX", response.getCllx());
				}
				ArrayList<OrderInfo> orderInfos=new ArrayList<OrderInfo>();
				ArrayList<TravelOrderInfo> ifs=response.getJgzcjh();
				// A null jgzcjh sends an empty order list rather than no extra.
				if(ifs!=null){
					for (int i = 0; i < ifs.size(); i++) {
						orderInfos.add(ifs.get(i).changeToOrderInfo());
					}
				}
				bundle.putSerializable("OrderInfos", orderInfos);
				intent.putExtras(bundle);
				startActivity(intent);
			}else if (config.getTitle().equals("送审")) {
				goArrroval();
			}
		}
	};

	public void refreshInsurancePriceView(ArrayList<OrderDetailInsurance> bxjh) {
		// Uses only the first insured person's entry for each policy. Its total is price × copies
		// × number of insured people; for example "30", "2" and 3 people give 180. The copy count
		// shown is the int part of the parsed value, so "2.0" becomes 2.
		if(bxjh!=null&&!bxjh.isEmpty()){
			PriceInfo priceInfo=new PriceInfo();
			priceInfo.setName("保险费");
			ArrayList<PriceItem> fjjh=new ArrayList<PriceItem>();
			double bxzj=0;
			for (int i = 0; i < bxjh.size(); i++) {
				OrderDetailInsurance orderDetailInsurance=bxjh.get(i);
				OrderDetailInsuranceBBRinfos bbr=orderDetailInsurance.getBbrjh().get(0);
				PriceItem item=new PriceItem();
				item.setUnitPrice(bbr.getBxjg());
				item.setNumber((int)Double.parseDouble(bbr.getBxfs()));
				item.setName(orderDetailInsurance.getBxmc());
				item.setPersionNum(orderDetailInsurance.getBbrjh().size());
				fjjh.add(item);
				bxzj=Arith.add(bxzj, Double.parseDouble(bbr.getBxjg())*Double.parseDouble(bbr.getBxfs())*orderDetailInsurance.getBbrjh().size());
			}
			priceInfo.setFjjh(fjjh);
			priceInfo.setTotoalPrice(bxzj);
			// Appends to the current list without removing an earlier insurance row, then pushes
			// the whole list to the fragment.
			dataList.add(priceInfo);
			bottomPriceFragment.refreshPriceData(dataList);
		}
	}
	/**
	 * Set by the approval view through refreshCommonSendApproveInterface, and stays null until
	 * that view provides it.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	public void goArrroval(){
		// When no detail has loaded, an empty related-order list is passed to the approval view.
		List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
		if(response!=null){
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setOtp("07001");
			ri.setOno(response.getDdbh());
			ri.setPri(response.getYsje());
			roc.add(ri);
		}
		CommonlyLogic.showApprovalViewShow(TravelBookSuccessActivity.this,"9","1",false, roc, null, null,new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				// After the approval view asks for a refresh, the order detail is fetched again,
				// which rebuilds the price list and buttons.
				refreshView();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> ApproveInfoPerson){
		// Approvers picked before the approval view has supplied its interface are dropped.
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(ApproveInfoPerson);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For the approver-picker result, a null intent is ignored, and so is an empty converted
		// list.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if(data!=null){
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> Approver = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if(Approver!=null&&!Approver.isEmpty()){
					refreshSendApproveChoosePeople(Approver);
				}
			}
		}else if (requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101) {
			goArrroval();
		}
	}

}
