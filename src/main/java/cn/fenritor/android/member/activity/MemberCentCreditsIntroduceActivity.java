/*
 * Fetches the credits rule text from the server and shows it as plain text in a web view, with an
 * error layout covering the scroll view. initWidget sets up the error layout's two buttons before
 * making the first request: the left one calls requestNet again and the right one closes the
 * activity, so a failed load can be retried in place. A successful reply goes to refreshView. A
 * transport failure or a reply whose isSuccess is false switches the layout to its fail view with
 * the message.
 */
package cn.fenritor.android.member.activity;

import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.IntegralRuleResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 积分说明
 */
@ContentView(R.layout.act_member_cent_credits_introduce)
public class MemberCentCreditsIntroduceActivity extends BaseActivity {

	@ViewInject(R.id.act_member_cent_credits_introduce_topview)
	TopView topView;

	@ViewInject(R.id.act_member_cent_credits_introduce_scroolview)
	ScrollView scrollView;

	@ViewInject(R.id.act_member_cent_credits_introduce_content_error)
	ContentErrorLayout contentErrorLayout;
	
	@ViewInject(R.id.act_member_cent_credits_introduce_webview)
	WebView webView;

	@Override
	public void initWidget() {
		topView.setTitle("\u79ef\u5206\u8bf4\u660e");
		
		// The error layout is bound to the scroll view that holds the web view, so success and
		// fail states swap that content area.
		contentErrorLayout.init(scrollView, 1);
		contentErrorLayout.setLeftButtonOnclickListener("",null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				requestNet();
			}
		});
		
		contentErrorLayout.setRightButtonOnclickListener("",null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		
		
		requestNet();
		
	}

	private void requestNet() {
		BaseRequest request = new BaseRequest();
		new ProgressDialog(MemberCentCreditsIntroduceActivity.this,true,true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).IntegralRule(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// The success view is shown before parsing so a retry after an earlier
						// failure hides the fail view; a reply with isSuccess false swaps it back
						// just below.
						contentErrorLayout.setSuccessViewShow();
						IntegralRuleResponse response = PraseUtils.parseJson(json, IntegralRuleResponse.class);
						
						if(response.isSuccess()){
							refreshView(response.getJfsm());
						}else{
							contentErrorLayout.setFailViewShow(response.getRtp());
						}

						return null;
					}

					@Override
					public void onFailure(HttpException exception, String errortMsg, ProgressDialog dialog) {
						contentErrorLayout.setFailViewShow(errortMsg);
					}
				});
	}

	private void refreshView(String content) {
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Html.fromHtml strips markup to plain text, htmlEncode then escapes characters such as <
		// and & so they are not read as HTML again, and each newline becomes <br/> so line breaks
		// survive; for example, plain text a<b followed by a newline becomes a&lt;b<br/>.
		String text = TextUtils.htmlEncode(Html.fromHtml(content).toString()).replace("\n", "<br/>");
		// The encoding passed here matches the default text encoding set just above.
		webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
	}

	
}
