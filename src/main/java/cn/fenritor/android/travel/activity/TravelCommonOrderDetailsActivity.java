/*
 * Shows one travel order's details, looked up by the order number in the launching Intent, and
 * offers actions on it through a row of bottom buttons. initWidget reads the Intent extras and
 * prepares the request, and onResume runs the first refreshView. Each fetch stores the parsed
 * reply in the response field and in TravelCache. The first successful fetch builds the page
 * around baseInfoFragment, and later fetches only refresh that fragment. The bottom panel merges
 * group-fee, delivery-fee and insurance lines, and its buttons depend on whether the screen is in
 * approval mode (MODEL 2); most actions call refreshView again once they succeed.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.fragment.TravelOrderDetailsBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelCancelTripOrderRequest;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.request.TravelUpdateTripOrderRequest;
import cn.fenritor.android.travel.response.TravelCancelTripOrderResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.travel.response.TravelUpdateTripOrderResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 旅游订单详情主页面
 */
public class TravelCommonOrderDetailsActivity extends OrderDetailActivity {
	TravelGetTripOrdersDetailRequest request;//请求参数bean
	public String IDNum;//订单号
	boolean isFirst = true;//是否首次加载
	/**
	 * Stays true until the insurance callback set in initWidget first delivers data;
	 * refreshBootomPriceView re-adds insurance lines only after that.
	 */
	boolean isFirstRequestInsurances = true;
	BottomPriceInfo bottomPriceInfo;//底部价格信息
	ArrayList<PriceInfo> dataList;//价格集合数据
	PriceDetailedBen priceDetailedBen;//价格信息
	PriceDetailedLayout priceDetailedLayout;//价格view
	ArrayList<GroupButton.ButtonConfig> buttons;//底部按钮
	/**
	 * Latest insurance list delivered by the insurance callback, kept so a rebuilt price panel can
	 * show it again.
	 */
	ArrayList<OrderDetailInsurance> bxjh;
	/**
	 * Set on every parsed detail reply, successful or not; prices, buttons, payment, refund and
	 * approval all read from it.
	 */
	public TravelGetTripOrdersDetailResponse response;
	int model = 0;//2 为审批模式，默认（订单列表进）不需要审批
	private boolean isShowSp = true;//是否显示审批
	private boolean isShowZz;//默认不显示终止审批
	/**
	 * From the CZLX extra; in approval mode a value of 1 adds the next-order button.
	 */
	int czlx;
	public TravelOrderDetailsBaseInfoFragment baseInfoFragment = new TravelOrderDetailsBaseInfoFragment();
	TravelUpdateTripOrderRequest updateTripOrderRequest;
	/**
	 * Read from the Intent only in approval mode, otherwise null when passed to approveOrder.
	 */
	String bpmId ;

	@Override
	public String getDDLX() {
		// Order type code for this screen; goArrroval repeats the same literal for its
		// related-order entry.
		return "07001";
	}

	@Override
	public String getDDBH() {
		// Reads the order number from the Intent on every call; it is the same value initWidget
		// stores in IDNum.
		return getIntent().getStringExtra("ddbh");
	}

	@Override
	public void initWidget() {
		request = new TravelGetTripOrdersDetailRequest();
		IDNum = getIntent().getStringExtra("ddbh");
		model = getIntent().getIntExtra("MODEL", 0);
		czlx = getIntent().getIntExtra("CZLX", 0);
		// Approval-only extras are read just when MODEL is 2; otherwise isShowSp stays true and
		// isShowZz false, but setBottomBUttons ignores both outside approval mode.
		if(2 == model){//审批模式
			bpmId = getIntent().getStringExtra("BPMID");
			isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
			isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		}
		request.setDdbh(IDNum);
		// When insurance data arrives, keep it, mark the first delivery as done and append the
		// insurance line to the price list at once.
		setOrderDetailInsuranceInter(new OrderDetailInsuranceInter() {
			
			@Override
			public void refreshInsuranceData(ArrayList<OrderDetailInsurance> orderDetailInsurances) {
				bxjh = orderDetailInsurances;
				isFirstRequestInsurances = false;
				refreshInsurancePriceView(orderDetailInsurances);
			}
		});
		setTitleValue("订单详情");
	}
	
	@Override
	public void onResume() {
		// Only the first resume fetches; later reloads come from button actions, the retry button
		// and onActivityResult.
		if(isFirst){
			refreshView();
		}
		super.onResume();
	}
	
	public void refreshView() {
		// The client is built for the app's travel type, and the request XML carries the order
		// number set in initWidget.
		new ProgressDialog(this).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						if(TravelCommonOrderDetailsActivity.this == null || TravelCommonOrderDetailsActivity.this.isFinishing())return null;
						// The field is overwritten before success is checked, so after a failed
						// reply it holds that failed response.
						response = PraseUtils.parseJson(json, TravelGetTripOrdersDetailResponse.class);
						if (response.isSuccess()) {
							contralSuccessViewShow();
							// Shares the latest successful detail through the TravelCache
							// singleton.
							TravelCache.getInstance().travelOrdersDetailResponse = response;
							// The first success builds the layout through initView, passing the
							// fragment with the response as its argument plus flags: more than one
							// entry in getJgzcjh, the formatted invoice and travel info, and
							// whether getClxx is "1". Later successes only refresh the fragment.
							if (isFirst) {
								isFirst = false;
								Bundle bundle = new Bundle();
								bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
								baseInfoFragment.setArguments(bundle);
								initView(baseInfoFragment, response.getJgzcjh() != null && response.getJgzcjh().size() > 1,
										response.formateFpxx(),response.formateTravelInfo(),"1".equals(response.getClxx()));
							} else {
								baseInfoFragment.refreshView(response);
							}
						} else {
							// Shows the server's getRtp text; the retry button repeats the whole
							// request.
							contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									refreshView();
									
								}
							});
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						contralFailViewShow(msg, 0, null);
						
					}
				});
	}

	/**
	 * Rebuilds every price piece from scratch on each call. dataList is recreated here, and
	 * refreshInsurancePriceView appends to the list created here.
	 */
	public void refreshBootomPriceView() {
		bottomPriceInfo = new BottomPriceInfo();
		priceDetailedBen = new PriceDetailedBen();
		buttons = new ArrayList<GroupButton.ButtonConfig>();
		double psfZj;
		// A blank delivery fee counts as 0, so no delivery line is added.
		psfZj = StringUtils.isNotBlank(response.getPsf()) ? Double.parseDouble(response.getPsf()) : 0.00;
		dataList = new ArrayList<PriceInfo>();
		double account = 0;// 基本团费总额
		PriceInfo priceInfo = new PriceInfo();
		priceInfo.setName("基本团费");
		if (response.getLkjgjh() != null && !response.getLkjgjh().isEmpty()) {
			ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
			// Each visitor type adds a line with name, unit price and count. The subtotal grows
			// only when both count and price are non-blank. Example: 1000 × 2 adults plus 500 × 1
			// child gives 2500. A type with a blank count is still listed but adds nothing.
			for (int i = 0; i < response.getLkjgjh().size(); i++) {
				TravelVisitorType travelVisitorType = response.getLkjgjh().get(i);
				// Null entries are skipped, so they add neither a line nor money.
				if(travelVisitorType == null)continue;
				PriceItem priceItem = new PriceItem();
				priceItem.setName(travelVisitorType.getLxmc());
				priceItem.setUnitPrice(travelVisitorType.getLkjg());
				if(StringUtils.isNotBlank(travelVisitorType.getLkrs())){
					priceItem.setNumber(Integer.parseInt(travelVisitorType.getLkrs()));
					if(StringUtils.isNotBlank(travelVisitorType.getLkjg())){
						account = Arith.add(account, Arith.mul(Double.parseDouble(travelVisitorType.getLkjg()), Integer.parseInt(travelVisitorType.getLkrs())));
					}
				}
				priceItems.add(priceItem);
			}
			priceInfo.setFjjh(priceItems);
		}
		// The group-fee line is shown only when its total is positive, even if visitor lines were
		// built.
		if(account >0){//价格大于0 展示
			priceInfo.setTotoalPrice(account);
			dataList.add(priceInfo);
		}
		if (psfZj > 0) {// 配送费
			PriceInfo priceInfo1 = new PriceInfo();
			priceInfo1.setName("配送费");
			priceInfo1.setTotoalPrice(psfZj);
			dataList.add(priceInfo1);
		}
		// Before the first insurance delivery this is skipped, because the insurance callback
		// itself appends the line when it arrives.
		if(bxjh != null&&!isFirstRequestInsurances){//获取保险信息也在底部价格view
			refreshInsurancePriceView(bxjh);
		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		// The bottom total is the server's getYsje amount, formatted, not the sum of the lines
		// above.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));// 价格
		setBottomBUttons();
		bottomPriceInfo.setButtons(buttons);// 按钮刷新
		bottomPriceInfo.setOscl(oscl);
		// The line list and the summary with its buttons are pushed to the view as two separate
		// calls.
		refreshBootomPriceViewShow(dataList);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}
	/**保险信息刷新
	 * @param bxjh
	 */
	public void refreshInsurancePriceView(ArrayList<OrderDetailInsurance> bxjh) {
		// A null or empty list adds nothing. Otherwise there is one line per insurance product,
		// and all products are summed into a single insurance fee entry.
		if (bxjh != null&&!bxjh.isEmpty()) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("保险费");
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			double bxzj =  0;
			for (int i = 0; i < bxjh.size(); i++) {
				OrderDetailInsurance orderDetailInsuranceInfo = bxjh.get(i);

				// The price and number of copies come from the first insured person only, and are
				// applied to everyone in getBbrjh.
				OrderDetailInsuranceBBRinfos bbrxx = orderDetailInsuranceInfo.getBbrjh().get(0);
				PriceItem price = new PriceItem();
				price.setUnitPrice(bbrxx.getBxjg());
				// The copy count is parsed as a double and truncated to int for display, so "1.0"
				// shows as 1.
				price.setNumber((int)Double.parseDouble(bbrxx.getBxfs()));
				price.setName(orderDetailInsuranceInfo.getBxmc());
				price.setPersionNum(orderDetailInsuranceInfo.getBbrjh().size());
				fjjh.add(price);
				// Product cost is price × copies × number of insured people; for example 30 × 1 ×
				// 3 = 90, which is added to the running total.
				bxzj = Arith.add(bxzj,Double.parseDouble(bbrxx.getBxjg())*Double.parseDouble(bbrxx.getBxfs())*orderDetailInsuranceInfo.getBbrjh().size());
			}
			priceInfo.setFjjh(fjjh);
			priceInfo.setTotoalPrice(bxzj);
			dataList.add(priceInfo);
			refreshBootomPriceViewShow(dataList);
		}
	}

	// 底部按钮
	private void setBottomBUttons() {
		if(2 == model) {// 审批模式：1.是否展示审批，2.是否展示终止审批，3.是否展示下一单
			if(isShowSp) {
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
			}
			if(isShowZz) {
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
			}
			// The next-order label comes from a string resource, and the click handler compares
			// against the same resource.
			if(czlx ==1){
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		}else {// 正常逻辑：是否展示取消、修改、送审、支付、退团
			// Each flag shows its button only when it is exactly "1"; buttons appear in the order
			// of these checks.
			if ("1".equals(response.getKqx())) {// 是否展示取消
				GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig("取消");
				buttons.add(cancle);
			}
			if ("1".equals(response.getKxg())) {// 是否展示修改
				GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("修改");
				buttons.add(pay);
			}
			if ("1".equals(response.getSfxyss())) {
				GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("送审");
				buttons.add(pay);
			}
			if ("1".equals(response.getKzf())) {
				GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("支付");
				buttons.add(pay);
			}
			if ("1".equals(response.getKtt())) {
				GroupButton.ButtonConfig retire = new GroupButton.ButtonConfig("退团");
				buttons.add(retire);
			}

		}
	}

	/**
	 * Dispatches on button title, so each literal here must match the label set in
	 * setBottomBUttons exactly.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			if("取消".equals(config.getTitle())){
				showCustomDialog(0);
			}else if("修改".equals(config.getTitle())){
				showCustomDialog(1);
			}else if("送审".equals(config.getTitle())){
				goArrroval();
			}else if("支付".equals(config.getTitle())){
				// Payment passes SceneType 9, adds CLLX only for the B2G travel type, and converts
				// each getJgzcjh entry to an OrderInfo. A null list sends an empty list.
				Intent intent = new Intent(TravelCommonOrderDetailsActivity.this,WXPayEntryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SceneType", "9");
				if("B2G".equals(VeApplication.getAppTravelType())){
					bundle.putString("CLLX", response.getCllx());
				}
				ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
				ArrayList<TravelOrderInfo> jgzcjh = response.getJgzcjh();
				if(jgzcjh != null){
					for(int i =0;i<jgzcjh.size();i++){
						orderInfos.add(jgzcjh.get(i).changeToOrderInfo());
					}
				}
				bundle.putSerializable("OrderInfos", orderInfos);
				intent.putExtras(bundle);
				startActivity(intent);
			}else if("退团".equals(config.getTitle())){
				// The refund screen receives the whole detail response.
				Intent intent = new Intent(TravelCommonOrderDetailsActivity.this,TravelApplyRefundActivity.class);
				intent.putExtra("TravelGetTripOrdersDetailResponse"
						, response);
				startActivity(intent);
			} else if("通过".equals(config.getTitle())) {// 通过
				checkApprove(true);
			} else if("不通过".equals(config.getTitle())) {// 不通过
				checkApprove(false);
			}else if(config.getTitle().equals("终止审批")){
				// Stop approval is sent with this screen's order type and number. On success the
				// order is reloaded and isShowZz is cleared, so the stop button is no longer
				// added.
				TravelLogic.stopApproveOrder(getDDLX(),getDDBH(), TravelCommonOrderDetailsActivity.this,new ResultImpl() {
					
					@Override
					public void onResult(boolean result) {
						if(result){
							refreshView();
							isShowZz = false;
						}
					}
				});
			}else if(config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){
				TravelLogic.toNextApproveOrder(TravelCommonOrderDetailsActivity.this, IDNum);
			}
		}};

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request code 171 or result code 115 reloads the order. Approvers chosen on another
			// screen are forwarded to the approval panel. Returning from WRITETRAVELINFOCOMPLETE
			// with result 101 reopens sending for approval.
			if(171 == requestCode || 115 == resultCode){
				refreshView();
			} else if(requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
				if(data != null){
					@SuppressWarnings("unchecked")
					ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
					List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
					if(changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()){
						refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
					}
				}
			}else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101){
				goArrroval();
			}
		}
		/**
		 * 功能  审批是否通过
		 */
		protected void checkApprove(boolean sftg) {
			// Approves or rejects with the order type, number and bpmId. On success the approve
			// buttons are hidden and the order is reloaded.
			TravelLogic.approveOrder(TravelCommonOrderDetailsActivity.this,sftg,new ResultImpl() {
				
				@Override
				public void onResult(boolean result) {
					if(result){
						isShowSp = false;
						refreshView();
					}
				}
			}, getDDLX(), IDNum, bpmId);
		}

		public void goArrroval() {
			// Builds one related-order entry from the response's order number and amount. If
			// nothing has been loaded yet, the list is empty.
			List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
			if(response != null){
				RelatedOrderInfo ri = new RelatedOrderInfo();
				ri.setOtp("07001");
				ri.setOno(response.getDdbh());
				ri.setPri(response.getYsje());
				roc.add(ri);
			}
			CommonlyLogic.showApprovalViewShow(this, "9", "1", false,roc, null, null, new OrderDetailInterface(){

				@Override
				public void refreshViewRequest() {
					refreshView();
				}

				@Override
				public void refreshCommonSendApproveInterface(
						CommonSendApproveInterface approveinterface) {
					// Keeps the panel's interface so approvers picked later in onActivityResult
					// can be passed to it.
					chooseapprovepeopleinterface = approveinterface;
					
				}
			});
		}
		/**
		 * Set only by goArrroval's callback; while it is null, refreshSendApproveChoosePeople does
		 * nothing.
		 */
		private CommonSendApproveInterface chooseapprovepeopleinterface ;
		public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
			if(chooseapprovepeopleinterface != null){
				chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
			}
		}
		
		/**
		 * Type 0 asks to cancel and 1 asks to modify. Any other type shows a dialog with no
		 * message, and confirming it does nothing. The left button only dismisses.
		 */
		private void showCustomDialog(final int type) {
			final CustomDialog dialog = new CustomDialog(this);
			if(type == 0){
				dialog.setMessage("您确定要取消该订单吗");
			}else if(1 == type){
				dialog.setMessage("您确定要修改该订单吗");
			}
			dialog.setLeftButton("取消",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			dialog.setRightButton("确定",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The dialog closes before the request starts, so the request's own
							// progress dialog is not stacked under it.
							dialog.dismiss();
							if(type == 0){
								cancleTripOrder();
							}else if(1 == type){
								updateTripOrder();
							}
						}
					});
			dialog.showDialog();
		}
		
		/**
		 * Cancels by order number. On success it reloads and toasts; on failure it shows the
		 * server's getRtp text, or a default message when that is null.
		 */
		private void cancleTripOrder(){
			TravelCancelTripOrderRequest travelCancelTripOrderRequest = new TravelCancelTripOrderRequest();
			travelCancelTripOrderRequest.setDdbh(IDNum);
			new ProgressDialog(this,false).startNetWork(
					new RequestForJson(VeApplication.getAppTravelType()).cancelTripOrder(travelCancelTripOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String json) {
							Log.i("json", json);
							TravelCancelTripOrderResponse travelCancelTripOrderResponse = PraseUtils.parseJson(json, TravelCancelTripOrderResponse.class);
							if (travelCancelTripOrderResponse.isSuccess()) {
								refreshView();
								ToastUtils.Toast_default("取消成功！");
							} else {
								ToastUtils.Toast_default(travelCancelTripOrderResponse.getRtp()!=null?travelCancelTripOrderResponse.getRtp():"取消失败！");
							}
							return null;
						}

						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
							ToastUtils.Toast_default("网络异常,请重试!");
							
						}
					});
		}
		
		private void updateTripOrder(){
			updateTripOrderRequest = new TravelUpdateTripOrderRequest();
			updateTripOrderRequest.setDdbh(IDNum);
			// The new visitor list is read from the base info fragment's visitor fragment and
			// converted with mode 2 before it is sent.
			ArrayList<PassengerInfo> passengerInfos=cn.fenritor.android.travel.logic.TravelLogic.changeToPassengerInfos(baseInfoFragment.visitorInfoFragment.getContacts(), 2);
			updateTripOrderRequest.setLkxxjh(passengerInfos);
			new ProgressDialog(this).startNetWork(
					new RequestForJson(VeApplication.getAppTravelType()).updateTripOrder(updateTripOrderRequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						
						@Override
						public String onSuccess(String json) {
							// This local variable hides the response field, so an update reply
							// never replaces the stored order detail; refreshView reloads it
							// instead.
							TravelUpdateTripOrderResponse response = PraseUtils.parseJson(json, TravelUpdateTripOrderResponse.class);
							if(response.isSuccess()){
								refreshView();
								ToastUtils.Toast_default("修改成功！");
							}else{
								ToastUtils.Toast_default(response.getRtp()!=null?response.getRtp():"修改失败！");
							}
							return null;
						}
						
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
							ToastUtils.Toast_default("网络异常,请重试!");
						}
					});
		}

}
