/*
 * Lets the user apply to cancel a trip order and get a refund. The order detail arrives as a
 * serializable intent extra under the key "TravelGetTripOrdersDetailResponse". Its rule text is
 * shown, and a fragment for choosing a reason is placed in the reason container. Both the submit
 * button and the bottom group-button listener check that fragment, then fill one shared request
 * with the order number and reason. They pass that request to
 * ApplyRefundReasonLogic.tripCancleApply. jumpToRefundDetails shows a confirmation dialog, then
 * opens the refund order details and closes this screen.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.android.travel.fragment.TravelRefundReasonChooseFragment;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_apply_refund_activity)
public class TravelApplyRefundActivity extends BaseActivity{

	@ViewInject(R.id.travel_apply_refund_reason_lly)
	LinearLayout refund_reason_lly;
	@ViewInject(R.id.travel_apply_refund_bottom_price_lly)
	LinearLayout bottom_price_lly;
	@ViewInject(R.id.travel_apply_refund_rule_tv)
	TextView refund_rule_lly;
	@ViewInject(R.id.travel_apply_refund_reason_submitbutton)
	SubmitButton submitButton;
	ArrayList<ButtonConfig> buttons;
	FragmentManager fragmentManager;
	TravelRefundReasonChooseFragment refundReasonChooseFragment = new TravelRefundReasonChooseFragment();
	BottomPriceInfo bottomPriceInfo;
	/**
	 * Created once in initWidget and overwritten field by field on each submit, so a later submit
	 * replaces the previous order number and reason.
	 */
	TravelTripCancelApplyRequest request;
	/**
	 * Read with no null checks here and in the click handlers, so the intent must carry the order
	 * detail extra.
	 */
	TravelGetTripOrdersDetailResponse response;
	@Override
	public void initWidget() {
		//初始化申请退票
		request = new TravelTripCancelApplyRequest();
		//初始化订单数据
		response = (TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
		// Must follow the line that reads the response, because refreshRefundRuleView dereferences
		// response.
		refreshRefundRuleView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Same container pattern as the theme list screen: clear stale child views, then replace
		// them with the fragment only if it is not already added.
		if (!refundReasonChooseFragment.isAdded()) {
			if(refund_reason_lly.getChildCount()>0){
				refund_reason_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_apply_refund_reason_lly, refundReasonChooseFragment);
		}

		transaction.commit();
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is sent unless the fragment reports that a valid reason has been chosen.
				if(refundReasonChooseFragment.checkInRefundReason()){
					request.setDdbh(response.getDdbh());
					RefundReason reason = refundReasonChooseFragment.getChooseReason(); 
					// The literal is placed first, so a null ttyy falls through to the else branch
					// instead of throwing.
					if("其他".equals(reason.getTtyy())){
						request.setTtyy(refundReasonChooseFragment.getOtherReason());
					}else{
						request.setTtyy(reason.getTtyy());
					}
					ApplyRefundReasonLogic.tripCancleApply(TravelApplyRefundActivity.this, request);
				}
			}
		});
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the bottom price info, its button list and its listener are
		// rebuilt each time the screen returns to the front.
		initBottomPriceView();
	}
	/**
	 * Acts only for the button whose title is "提交申请", the same title initBottomPriceView gives its
	 * single button. It repeats the submit-button logic.
	 */
	OnItemsClickListener oscl = new OnItemsClickListener() {
		
		@Override
		public void onClick(View view, ButtonConfig buttonConfig) {
			if("提交申请".equals(buttonConfig.getTitle())){
				if(refundReasonChooseFragment.checkInRefundReason()){
					request.setDdbh(response.getDdbh());
					RefundReason reason = refundReasonChooseFragment.getChooseReason(); 
					if("其他".equals(reason.getTtyy())){
						request.setTtyy(refundReasonChooseFragment.getOtherReason());
					}else{
						request.setTtyy(reason.getTtyy());
					}
					ApplyRefundReasonLogic.tripCancleApply(TravelApplyRefundActivity.this, request);
				}
			}
		} 
	};
	/**
	 * 刷新退票规则信息
	 */
	private void refreshRefundRuleView(){
		String str =response.getTtgz();
		// isBlank treats null, empty and whitespace-only text alike, so any of them hides the rule
		// view.
		if(StringUtils.isBlank(str)){
			SetViewUtils.setVisible(refund_rule_lly, false);
		}else{
			SetViewUtils.setVisible(refund_rule_lly, true);
			SetViewUtils.setView(refund_rule_lly, "取消规则:"+str);
		}
	}
	/**
	 * 显示或隐藏其他原因输入
	 * @param isShow
	 */
	public void setOtherReasonViewVisible(boolean isShow){
		refundReasonChooseFragment.setOtherReasonViewVisible(isShow);
	}
	/**
	 * 初始化底部价格
	 */
	private void initBottomPriceView(){
		bottomPriceInfo = new BottomPriceInfo();
		buttons = new ArrayList<ButtonConfig>();
		// This title must match the string that oscl compares, or clicks on this button do
		// nothing.
		ButtonConfig cancle = new ButtonConfig("提交申请");
		buttons.add(cancle);
		
		cancle.setBackrecouscode(R.color.indicator_blue);
		
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		
		bottomPriceInfo.setTitle("应退金额:");
		// No refund amount is computed here, so the price shows "--".
		bottomPriceInfo.setPrice("--");
	}
	/**弹出提示dialog，确认后跳转退款订单详情*/
	public void jumpToRefundDetails(){
			CustomDialog dialog = new CustomDialog(TravelApplyRefundActivity.this);
			View view = dialog.setCustomView(R.layout.reminder_ticket_dialog);
			dialog.setTitleGone();
			dialog.show();
			Button sure_but = (Button)view.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
			sure_but.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismissing before finish() keeps the dialog from staying attached to an
					// activity that is closing.
					dialog.dismiss();
					Intent intent = new Intent(TravelApplyRefundActivity.this, TravelRefundOrderDetailsActivity.class);
					// The details screen receives the order number under the key "ddbh".
					intent.putExtra("ddbh", response.getDdbh());
					startActivity(intent);
					// Finishing removes this screen from the back stack, so pressing back on the
					// details screen skips this form.
					finish();
				}
			});
     }
	}
