/*
 * Requests content through getAdvertisement with an empty BaseRequest and uses ContentErrorLayout
 * to show either the scroll view or a failure message. The error layout's left button repeats the
 * request and its right button closes the activity. requestNet runs once when the widgets are set
 * up, and again on each retry.
 */
package cn.fenritor.android.member.activity;

import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员奖励说明Activity
 */
@ContentView(R.layout.act_member_cent_reward_introduce)
public class MemberCentRewardIntroduceAcivity extends BaseActivity {
	@ViewInject(R.id.act_member_cent_reward_introduce_topview)
	TopView topView;
	@ViewInject(R.id.act_member_cent_reward_introduce_error_layout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.act_member_cent_reward_introduce_scroolview)
	ScrollView scrollView;
	@ViewInject(R.id.act_member_cent_reward_introduce_tv)
	TextView reward_introduce_tv;

	@Override
	public void initWidget() {
		topView.setTitle("奖励说明");
		// Binds scrollView as the content that setSuccessViewShow reveals.
		contentErrorLayout.init(scrollView, 1);
		// Retrying reruns requestNet, which sends the same request under a new ProgressDialog.
		contentErrorLayout.setLeftButtonOnclickListener("", null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				requestNet();
			}
		});
		contentErrorLayout.setRightButtonOnclickListener("", null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				finish();
			}
		});
		requestNet();
	}

	private void requestNet() {
		BaseRequest baseRequest = new BaseRequest();
		new ProgressDialog(MemberCentRewardIntroduceAcivity.this, true, true).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).getAdvertisement(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// Success or failure here is read from the reply.
				BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					contentErrorLayout.setSuccessViewShow();
				} else {
					// A reply that reports failure shows its rtp text. A transport error shows msg
					// instead, in onFailure.
					contentErrorLayout.setFailViewShow(baseResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				contentErrorLayout.setFailViewShow(msg);
			}
		});
	}

	/**
	 * Html.fromHtml parses introduce as markup, so its tags become styled text instead of showing
	 * literally.
	 */
	private void refreshView(String introduce) {
		reward_introduce_tv.setText(Html.fromHtml(introduce));
	}
}
