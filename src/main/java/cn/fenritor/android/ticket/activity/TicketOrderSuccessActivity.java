package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.TicketOrderDeailsStateFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderDeailsTicketInfoFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderSuccessFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类说明
 * 名称：TicketOrderSuccessActivity
 * 描述：门票预订成功
 *
 */
@ContentView(R.layout.act_ticket_order_success)
public class TicketOrderSuccessActivity extends BaseActivity {
	/**
	 * These are created in initData and filled by loadData's callback, so they must exist before
	 * any response arrives.
	 */
	TicketOrderDeailsStateFragment deailsStateFragment;
	TicketOrderDeailsTicketInfoFragment ticketMessageFragment;
	CommonBottomPriceFragment commonBottomPriceFragment;
	TicketOrderSuccessFragment ticketOrderSuccessFragment;
	
	@ViewInject(R.id.ticket_order_success_topview)
	TopView order_success_topview;
	
	@ViewInject(R.id.deails_order_success_lly)
	LinearLayout order_success_lly;
	
	@ViewInject(R.id.deails_order_info_lly)
	LinearLayout order_info_lly;
	
	@ViewInject(R.id.deails_retire_rule_lly)
	LinearLayout retire_rule_lly;
	
	@ViewInject(R.id.deails_pay_button_lly)
	LinearLayout pay_button_lly;
	
	String orderId;
	
	TicketOrderDeailsResponse deailsResponse;

	@Override
	public void initWidget() {
		initData();
	}

	private void initData() {
		order_success_topview.setTitle("预订成功");
		order_success_topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});


		// All four containers are replaced in one transaction, and each is first cleared of
		// leftover views. A freshly built fragment is never added, so every isAdded check passes.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		ticketOrderSuccessFragment = new TicketOrderSuccessFragment();
		if(!ticketOrderSuccessFragment.isAdded()){
			if(order_success_lly.getChildCount()>0){
				order_success_lly.removeAllViews();
			}
			ft.replace(R.id.deails_order_success_lly, ticketOrderSuccessFragment);
		}
		
		deailsStateFragment = new TicketOrderDeailsStateFragment();
		if(!deailsStateFragment.isAdded()){
			if(order_info_lly.getChildCount()>0){
				order_info_lly.removeAllViews();
			}
			ft.replace(R.id.deails_order_info_lly, deailsStateFragment);
		}
		
		ticketMessageFragment = new TicketOrderDeailsTicketInfoFragment();
		if (!ticketMessageFragment.isAdded()
				) {
			if(retire_rule_lly.getChildCount()>0){
				retire_rule_lly.removeAllViews();
			}
			ft.replace(R.id.deails_retire_rule_lly, ticketMessageFragment);
		}
		
		commonBottomPriceFragment = new CommonBottomPriceFragment();
		if(!commonBottomPriceFragment.isAdded()
				){
			if(pay_button_lly.getChildCount()>0){
				pay_button_lly.removeAllViews();
			}
			ft.replace(R.id.deails_pay_button_lly, commonBottomPriceFragment);
		}
		ft.commit();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The order is fetched again on every resume, for example after coming back from payment.
		loadData();
	}
	
	public void loadData(){
		orderId = getIntent().getStringExtra("OrderId");
		TicketOrderDeailsRequest request=new TicketOrderDeailsRequest();
		request.setDdbh(orderId);
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				// Logs the whole response JSON at error level.
				Log.e("response", json);
				TicketOrderDeailsResponse response=PraseUtils.parseJson(json,TicketOrderDeailsResponse.class);
				if(response.isSuccess()){
					if("B2C".equals(apptraveltype)){
						deailsStateFragment.setValue(0, response.getDdbh(),response.getCj_datetime(),response.getDdztmc(),null,null);
					}else if("B2G".equals(apptraveltype)){
						deailsStateFragment.setValue(0, response.getDdbh(),response.getCj_datetime(),response.getDdztmc(),response.getCllx(),response.getSpdx().getSpztmc());
					}
					// The ticket count is shown with the "张" unit appended.
					ticketMessageFragment.refreshView(0, response.getCpmc(), response.getLyrq(), response.getMpsl()+"张", response.getRyfs(), response.getTgsm(),0,  0);
					initPriceData(response);
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			
			// A network failure shows nothing, so the fragments keep whatever they showed before.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
	private void initPriceData(TicketOrderDeailsResponse response) {
		// Kept so that the pay and send-for-approval handlers can use the latest order.
		deailsResponse=response;
		BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
		ArrayList<PriceInfo> data=TicketLogic.formatPriceData(response,apptraveltype);
		commonBottomPriceFragment.refreshPriceData(data);
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(String.valueOf(response.getDdjgjh())));
		ArrayList<GroupButton.ButtonConfig>buttonConfigs=new ArrayList<GroupButton.ButtonConfig>();
		// Pay takes precedence over send-for-approval. The buttons and listener are set only when
		// a button exists, so otherwise the bar has none.
		if("1".equals(response.getCanPay())){
			GroupButton.ButtonConfig config=new GroupButton.ButtonConfig("支付");
			buttonConfigs.add(config);
			bottomPriceInfo.setButtons(buttonConfigs);
			bottomPriceInfo.setOscl(oscl);
		}else if("B2G".equals(apptraveltype)){
			if("1".equals(response.getSpdx().getSfxysp())){
				GroupButton.ButtonConfig sp=new GroupButton.ButtonConfig("送审");
				buttonConfigs.add(sp);
				bottomPriceInfo.setButtons(buttonConfigs);
				bottomPriceInfo.setOscl(oscl);
			}
		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);

	}
	
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			// The price popup is closed before TicketLogic.payJump starts payment with the stored
			// order.
			if (config.getTitle().equals("支付")) {
				commonBottomPriceFragment.dissPopWindow();
				TicketLogic.payJump(deailsResponse,TicketOrderSuccessActivity.this);
			}else if("送审".equals(config.getTitle())){
				goArrroval();
			}
		}
	};
	
	public void goArrroval() {
		List<RelatedOrderInfo>roc=new ArrayList<RelatedOrderInfo>();
		if(deailsResponse!=null){
			RelatedOrderInfo ri=new RelatedOrderInfo();
			ri.setFee(String.valueOf(deailsResponse.getFwf()));
			// Sent as order type "08001" with the order's number, its service fee and ddjgjh.
			ri.setOtp("08001");
			ri.setOno(deailsResponse.getDdbh());
			ri.setPri(deailsResponse.getDdjgjh());
			roc.add(ri);
		}
 		CommonlyLogic.showApprovalViewShow(this, "10", "1", false, roc, null,  null, new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
 				// After the approval is sent, this opens the order detail for the same order
 				// number and closes this screen.
 				Intent intent = new Intent(TicketOrderSuccessActivity.this, TicketOrderDeailsActivity.class);
				intent.putExtra("OrderId", deailsResponse.getDdbh());
				startActivity(intent);
				finish();
 			}

			// The send-approve callback is ignored, and this activity handles no approver picker
			// result.
			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface approveinterface) {
			}
		});
	}
	
	/**
	 * Back always leads to the ticket order list, not to the previous screen.
	 */
	private void onFinish() {
		Intent intent = new Intent(this, TicketOrderListActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With the popup open, back only closes it and consumes the key. Otherwise onFinish
			// runs and the key is still passed on to the base handler.
			if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
				commonBottomPriceFragment.dissPopWindow();
				return true;
			}else{
				onFinish();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
