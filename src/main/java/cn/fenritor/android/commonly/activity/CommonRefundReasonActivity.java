/*
 * Builds and submits a refund or cancellation request for one of three order kinds, chosen by the
 * integer TYPE intent extra: 1 is a trip cancellation, 2 a ticket refund and 3 a visa refund.
 * initWidget reads the serialized order detail from the intent and builds the matching request
 * object. It then places rule, people-selection, reason and bottom-price fragments into their
 * containers in one transaction. Prices flow from refreshRefundPrice into refreshBottomView and
 * then into the bottom fragment. The submit button validates the input, copies the fragment state
 * into the request and passes it to ApplyRefundReasonLogic, and reminderTicket shows the success
 * dialog.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonRuleFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonSelectPeopleFragment;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils binds this layout and the four container fields by id; the container ids used in the
 * fragment transaction must match these layouts.
 */
@ContentView(R.layout.ticket_refund_reason_activity)
public class CommonRefundReasonActivity extends BaseActivity {

	@ViewInject(R.id.ticket_refund_reason_activity_top_view)
	TopView top_view;
	@ViewInject(R.id.ticket_refund_reason_activity_rules_layout)
	LinearLayout rules_layout;
	@ViewInject(R.id.ticket_refund_reason_activity_select_people_layout)
	LinearLayout select_people_layout;
	@ViewInject(R.id.ticket_refund_reason_activity_reason_layout)
	LinearLayout reason_layout;
	@ViewInject(R.id.ticket_refund_reason_activity_order_details_layout)
	LinearLayout order_details_layout;

	public int type;//1.代表申请退团，2.代表申请退票，3.代表申请退款
	TicketOrderDeailsResponse ticketOrderDeailsResponse; 
	TravelGetTripOrdersDetailResponse tripOrdersDetailResponse;
	VisaOrderDetailResponse visaOrderDetailResponse;
	EditTicketOrderRequest editOrderRequest;
	TravelTripCancelApplyRequest cancelApplyRequest;
	VisaApplyRefundRequest refundRequest;
	CommonRefundReasonRuleFragment refundReasonRuleFragment;
	CommonRefundReasonSelectPeopleFragment selectPeopleFragment;
	CommonRefundReasonFragment reasonFragment;
	CommonBottomPriceFragment submitfragment;
	
	boolean isFirst = true;//标记activity是否初次被加载
	String realName;// 代表是否需要选择退票人

	List<CommonOrderDetailInfo> selectPeople;
	String tggz;//退票规则
	int total;//总票数
	/**
	 * Set only for type 2, where it is passed to formatPriceData; it stays 0 when the order has no
	 * fpdx delivery data.
	 */
	double psf;//配送费

	@Override
	public void initWidget() {
		// Order matters: initData dereferences the response that initJumptData read for the
		// current type, and refreshView needs tggz, realName, total and selectPeople from
		// initData.
		initJumptData();
		initData();
		refreshView();

	}

	private void initJumptData() {
		// Defaults to 1 when the extra is missing; any value other than 1 to 3 leaves every
		// response and request null.
		type = getIntent().getIntExtra("TYPE", 1);
		if(2 == type){
			ticketOrderDeailsResponse = (TicketOrderDeailsResponse)getIntent().getSerializableExtra("TicketOrderDeailsResponse");
		}else if(1 == type){
			tripOrdersDetailResponse = (TravelGetTripOrdersDetailResponse)getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
		}else if(type==3){
			visaOrderDetailResponse = (VisaOrderDetailResponse)getIntent().getSerializableExtra("VisaOrderDetailResponse");
		}
	}

	private void initData() {

		if(2 == type){
			editOrderRequest = new EditTicketOrderRequest();
			top_view.setTitle("申请退票");
			// In onResume, a realName of "0" makes the first type 2 price show as if one ticket
			// were selected.
			realName = ticketOrderDeailsResponse.getSfxyzj();
			selectPeople = ApplyRefundReasonLogic.formatTicketToCommon(ticketOrderDeailsResponse.getQprjh());
			SetViewUtils.setVisible(select_people_layout, true);
			tggz = ticketOrderDeailsResponse.getTgsm();
			total = ticketOrderDeailsResponse.getKtpsl();
		}else if(1 == type){
			cancelApplyRequest = new TravelTripCancelApplyRequest();
			top_view.setTitle("申请退团");
			// Trip cancellation hides the people container, but refreshView still creates that
			// fragment, with realName and the people list null and a total of 0.
			SetViewUtils.setVisible(select_people_layout, false);
			tggz = tripOrdersDetailResponse.getTtgz();
		}else if(type==3){
			refundRequest = new VisaApplyRefundRequest();
			top_view.setTitle("申请退款");
			tggz = visaOrderDetailResponse.getQxgz();
			SetViewUtils.setVisible(select_people_layout, true);
			// Visa refunds always set realName to "1", so the first price is computed for zero
			// selected people.
			realName = "1";
			selectPeople = ApplyRefundReasonLogic.formatVisaToCommon(visaOrderDetailResponse.getQzrjh());
		}

	}

	private void refreshView() {
		top_view.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});

		// All four fragments are replaced in this single transaction and committed together at the
		// end.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		//规则说明
		refundReasonRuleFragment = new CommonRefundReasonRuleFragment();
		Bundle rule = new Bundle();
		rule.putInt("TYPE", type);
		rule.putString("RULE", tggz);
		refundReasonRuleFragment.setArguments(rule);
		if(!refundReasonRuleFragment.isAdded()){
			// Any views already in the container are removed before the fragment replaces it.
			if(rules_layout.getChildCount() >0){
				rules_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_rules_layout, refundReasonRuleFragment);
		}

		//选择退票人
		selectPeopleFragment = new CommonRefundReasonSelectPeopleFragment();
		Bundle select = new Bundle();
		select.putInt("TYPE", type);
		select.putString("RealName", realName);
		select.putInt("TotalCount", total);
		// The list comes from ApplyRefundReasonLogic and is cast to Serializable for the bundle;
		// for type 1 it is null.
		select.putSerializable("CommonOrderDetailInfo",(Serializable) selectPeople);//要退的人数数据
		selectPeopleFragment.setArguments(select);
		if(!selectPeopleFragment.isAdded()){
			if(select_people_layout.getChildCount() >0){
				select_people_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_select_people_layout, selectPeopleFragment);
		}

		//退票原因添加
		reasonFragment = new CommonRefundReasonFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		reasonFragment.setArguments(bundle);
		if(!reasonFragment.isAdded()){
			if(reason_layout.getChildCount() >0){
				reason_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_reason_layout, reasonFragment);
		}	
		
		//底部价格展示
		submitfragment = new CommonBottomPriceFragment();
		if(!submitfragment.isAdded()){
			if(order_details_layout.getChildCount() >0){
				order_details_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_order_details_layout, submitfragment);
		}	
		transaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to this screen, and isFirst limits the initial price
		// calculation to the first one. For type 2 with realName "0", the later call with 1
		// overwrites the display from the call with 0.
		if(isFirst){
			isFirst = false;
			refreshRefundPrice(0);
			if(2 == type){
				if("0".equals(realName)){
					refreshRefundPrice(1);//按一张票展示金额
				}else{
					refreshRefundPrice(0);
				}
			}else{
				refreshRefundPrice(0);
			}

		}
	}

	/**
	 * 退票价格刷新
	 * @param price 要退金额
	 * @param number 退票人数 
	 */
	public void refreshBottomView(String price, int number) {
		// A number of 0 for types 2 and 3 replaces the price with "--" and leaves the detail rows
		// empty; type 1 never builds detail rows.
		ArrayList<PriceInfo> data = new ArrayList<PriceInfo>();
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		if(2 == type){
			bottomPriceInfo.setTitle("应退合计：");
			if(number != 0){
				data = ApplyRefundReasonLogic.formatPriceData(number,ticketOrderDeailsResponse,psf);	
			}else{
				price = "--";
			}
			bottomPriceInfo.setPrice(price);
		}else if(3 == type ){
			// refreshRefundPrice sets the visa amount to -1 or -2 when the handling fee lookup
			// returns those values, and these branches react to the resulting strings.
			if(price.equals("-1")){
				bottomPriceInfo.setTitle("具体金额以后台审核为准");
			}else if(price.equals("-2")){
				bottomPriceInfo.setTitle("此订单不能退款");
			}else{
				bottomPriceInfo.setTitle("应退金额：");
				if(number != 0){
					data = ApplyRefundReasonLogic.formatPriceData(number,visaOrderDetailResponse);	
				}else{
					price = "--";
				}
				bottomPriceInfo.setPrice(price);
			}
		}else if(1 == type){
			bottomPriceInfo.setTitle("应退金额：");
			bottomPriceInfo.setPrice(price);
		}
		refreshBootomPriceViewShow(data);
		bottomPriceInfo.setDetail_title("应退金额");
		// The submit button is left out only when the title is the not-refundable text, so that
		// string must stay identical to the one set above.
		if(!"此订单不能退款".equals(bottomPriceInfo.getTitle())){
			ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
			GroupButton.ButtonConfig retire = new GroupButton.ButtonConfig("提交申请");
			buttons.add(retire);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);
		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	};

	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			// Validation runs first, and the request is filled and sent only if it passes.
			if(checkInfo()){
				fromatRequestData();
				if(2 == type){
					ApplyRefundReasonLogic.ticketEditOrderData(CommonRefundReasonActivity.this,editOrderRequest);
				}else if(1 == type){
					ApplyRefundReasonLogic.tripCancleApply(CommonRefundReasonActivity.this,cancelApplyRequest);
				}else if(type ==3){
					ApplyRefundReasonLogic.doRefundRequest(CommonRefundReasonActivity.this,refundRequest);
				}
			}
		}
	};
	
	/**
	 * Reads the fragments' current selection and reason at submit time, so refreshView must
	 * already have created them.
	 */
	private void fromatRequestData() {
		if(2 == type){
			editOrderRequest.setDdbh(ticketOrderDeailsResponse.getDdbh());
			editOrderRequest.setTpsl(String.valueOf(selectPeopleFragment.getRetireNum()));
			editOrderRequest.setTpjh(ApplyRefundReasonLogic.formatCommonToTicket(selectPeopleFragment.getAllChooseData()));
			editOrderRequest.setTpyy(reasonFragment.getRefundReason());
			editOrderRequest.setVersion(ticketOrderDeailsResponse.getVersion());
		}else if(1 == type){
			cancelApplyRequest.setDdbh(tripOrdersDetailResponse.getDdbh());
			cancelApplyRequest.setTtyy(reasonFragment.getRefundReason());
		}else if(type == 3){
			refundRequest.setDdbh(visaOrderDetailResponse.getDdbh());
			refundRequest.setVersion(visaOrderDetailResponse.getVersion());
			refundRequest.setQxrs(String.valueOf(selectPeopleFragment.getRetireNum()));
			refundRequest.setQxyy(reasonFragment.getRefundReason());
			refundRequest.setQzrjh(ApplyRefundReasonLogic.formatCommonToVisa(selectPeopleFragment.getAllChooseData()));
		}
	}
	
	private boolean checkInfo() {
		boolean isInfoRight = true;
		if (2 == type||3==type) {//退票提交信息
			// Only a null selection is rejected here; the reason is checked only when a selection
			// exists, so at most one toast appears.
			if(selectPeopleFragment.getAllChooseData()==null){
				if(2 == type){
					isInfoRight = false;
					ToastUtils.Toast_default("请选择退票人");		
				}else if(3 == type){
					isInfoRight = false;
					ToastUtils.Toast_default("请选择退款人");		
				}
			}else if (StringUtils.isBlank(reasonFragment.getRefundReason())) {
				ToastUtils.Toast_default("请选择原因");
				isInfoRight = false;
			}
		} else {//退团提交信息
			if(StringUtils.isBlank(reasonFragment.getRefundReason())){
				ToastUtils.Toast_default("请选择原因");
				isInfoRight = false;
			}
		}
		return isInfoRight;
	}
	/**
	 * 退票申请成功，提示成功页面
	 * 
	 */
	public void reminderTicket(String ddbh){
		// On confirm, type 2 opens the refund detail screen with the order number, and other types
		// return result code 100 to the caller; both paths then finish without clearing the reason
		// cache.
		final CustomDialog dialog = new CustomDialog(this);
		View view = dialog.setCustomView(R.layout.reminder_ticket_dialog);
		dialog.setTitleGone();
		dialog.show();
		// 确定按钮
		Button sure_but = (Button) view.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
		sure_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				dialog.dismiss();
				if(2 == type){
					intent.setClass(CommonRefundReasonActivity.this, TicketOrderRefundDetailActivity.class);
					intent.putExtra("RetireId",ddbh);//退票单号
					intent.putExtra("MODEL", 2);
					CommonRefundReasonActivity.this.startActivity(intent);
				}else{
					CommonRefundReasonActivity.this.setResult(100, intent);
				}
				finish();
			}
		});
	}

	// 更改页面底部价格显示
	public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfo) {
		submitfragment.setUserPriceInfoDialog(true);
		submitfragment.refreshPriceData(priceInfo);
	}
	
	/**退票人员刷新时刷新退票金额
	 * @param number 退票的人数
	 */
	public void refreshRefundPrice(int number){
		if(type==1){
			// Trip cancellation always shows the order's ysje amount and ignores number.
			refreshBottomView(tripOrdersDetailResponse.getYsje(),0);
		}else if(type==2){
			// Ticket refund equals the unit price times number, rounded to 2 places, minus the
			// handling fee, rounded again. For example, 2 tickets at "50.5" with a fee of 3 give
			// 101.0 − 3 = 98.0, shown as "98.0".
			double sxf = TicketLogic.getHandlingCharge(number,ticketOrderDeailsResponse);
			if(ticketOrderDeailsResponse.getFpdx()!=null&&StringUtils.isNotBlank(ticketOrderDeailsResponse.getFpdx().getPsf())){
				psf = Double.parseDouble(ticketOrderDeailsResponse.getFpdx().getPsf());
			}
			// The product goes through Double.toString so that BigDecimal rounds the decimal text
			// and not the binary expansion of the double.
			BigDecimal big1 = new BigDecimal(Double.toString(number*Double.parseDouble(ticketOrderDeailsResponse.getDddj())));
			double ticketPrice = big1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			BigDecimal big2 = new BigDecimal(ticketPrice-sxf);
			String price = String.valueOf(big2.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
			refreshBottomView(price,number);
		}else if(type == 3){
			double sxf = TicketLogic.getVisaHandlePrice(number,visaOrderDetailResponse);
			double ydje = 0;
			// Fee results of -1 and -2 pass straight through as the amount, and refreshBottomView
			// turns them into status titles.
			if(-1==sxf){
				ydje=-1;
			}else if(-2==sxf){
				ydje=-2;
			}else if(number != 0){
				// Counts the travellers whose sfqx is "0"; when the selection covers all of them,
				// the delivery fee is refunded too.
				List<VisaOrderDetailInfo> cxr = visaOrderDetailResponse.getQzrjh();
				int peopelnum = 0;
				if(cxr!=null && !cxr.isEmpty()){
					for(int i=0;i<cxr.size();i++){
						if("0".equals(cxr.get(i).getSfqx())){
							peopelnum+=1;
						}
					}
				}
				if(number == peopelnum){
					// This local psf hides the field, so the field is not changed for visa orders.
					// For example, with ttf "200", a fee of 30 and psf 15, 3 of 3 travellers give
					// 600 − 30 + 15 = 585.00, while 2 give 400 − 30 = 370.00.
					double psf = Double.parseDouble(visaOrderDetailResponse.getPsdx().getPsf());
					BigDecimal big = new BigDecimal(new BigDecimal(number*Double.parseDouble(visaOrderDetailResponse.getTtf())-sxf).doubleValue()+psf);
					ydje = big.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				}else{
					BigDecimal big = new BigDecimal(number*Double.parseDouble(visaOrderDetailResponse.getTtf())-sxf);
					ydje = big.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				}
				
			}
			// When number is 0 and the fee is not a status value, the amount stays 0 before
			// formatting.
			String price = FormatUtils.formatPrice(ydje);
			refreshBottomView(price,number);
		}
	}

	//监听返回键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The back key clears the cache and finishes, and the event is still passed on to
				// super.
				onFinish();
				break;
			default:
				break;
			}
			return super.onKeyDown(keyCode, event);
		}
		// 清除退票原因缓存并关闭页面
		private void onFinish() {
			// Both the top bar's back button and the hardware back key come here, so the cached
			// refund reason is cleared before the page closes.
			TicketDataCache.getInstance().clearRefundReason();
			finish();
		}

		
		public interface OnItemSelect{
			 void onSelect(String[] selectItems);
		}
}
