/*
 * Shows the member's credits through a fragment placed in the credits layout, plus a top-bar
 * button that opens a dialog with the credits rule text. The text is fetched from the server on
 * the first tap and cached in creditsMessage, so later taps reuse it without a request. The dialog
 * is created on the first tap and reused after that. The success callback in getIntegralRule
 * relies on the dialog already existing.
 */
package cn.fenritor.android.member.activity;

import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentMyCreditsFragment;
import cn.fenritor.android.member.response.IntegralRuleResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的积分
 */
@ContentView(R.layout.act_member_cent_my_credits)
public class MemberCentMyCreditsActivity extends BaseActivity {

	@ViewInject(R.id.act_member_cent_my_credits_topview)
	TopView topView;
	
	@ViewInject(R.id.act_member_cent_my_credits_credits_layout)
	LinearLayout credits_layout;
	
	MemberCentMyCreditsFragment myCreditsFragment;

	/**
	 * Cached rule text; it stays blank until a fetch succeeds, so each tap before that sends a new
	 * request.
	 */
	private String creditsMessage;

	private PromotDialog promotDialog;
	@Override
	public void initWidget() {

		refreshTopview();
		
		initBindFragment();
		
	}

	/**
	 * 刷新topview的view
	 */
	private void refreshTopview() {
		topView.setTitle("\u6211\u7684\u79ef\u5206");
		topView.setRightButtontext("\u79ef\u5206\u8bf4\u660e");
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// The dialog is created before any fetch so the success callback in
				// getIntegralRule can call showDialog on it.
				if(promotDialog == null){
					promotDialog = new PromotDialog(MemberCentMyCreditsActivity.this);
				}
				if(StringUtils.isNotBlank(creditsMessage)){
					promotDialog.showDialog("\u79ef\u5206\u8bf4\u660e", creditsMessage);
				}else{

					getIntegralRule();
				}
				
			}
		});
	}

	/**
	 * 绑定fragment
	 */
	private void initBindFragment() {
		myCreditsFragment = new MemberCentMyCreditsFragment();
		// replace makes the new fragment the only fragment in the credits container.
		getSupportFragmentManager().beginTransaction().replace(R.id.act_member_cent_my_credits_credits_layout, myCreditsFragment).commit();
		
	}
	
	private void getIntegralRule() {
		BaseRequest request = new BaseRequest();
		new ProgressDialog(MemberCentMyCreditsActivity.this,true,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).IntegralRule(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						IntegralRuleResponse response = PraseUtils.parseJson(json, IntegralRuleResponse.class);
						
						if(response.isSuccess()){
							// Cached before showing, so later taps open the dialog directly.
							creditsMessage = response.getJfsm();
							promotDialog.showDialog("\u79ef\u5206\u8bf4\u660e", creditsMessage);
						}else{
							ToastUtils.Toast_default(response.getRtp());
						}

						return null;
					}

					// A transport failure does nothing here, so creditsMessage stays blank and the
					// next tap requests again; a failure reported by the server shows its message
					// as a toast and also leads to a new request on the next tap.
					@Override
					public void onFailure(HttpException exception, String errortMsg, ProgressDialog dialog) {
						
					}
				});
	}
	
	
	
	
	
}
