/*
 * Edits an existing travel application by hosting TravelAndApprovalApplyChangeFragment and sending
 * the fragment's data to the server. The "ApplyNumber" extra names the application to change.
 * Contacts that arrive in a new intent are passed to the fragment. The submit button sends the
 * request only after checkData passes, and a successful reply ends the screen with result code
 * 100.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.ApplyChangeRequest;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyChangeFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_apply_change_act)
public class TravelAndApprovalApplyChangeActivity extends BaseActivity {
	@ViewInject(R.id.travel_and_approval_apply_change_act_content_lly)
	LinearLayout content_lly;
	@ViewInject(R.id.travel_and_approval_apply_change_act_bottom_sb)
	SubmitButton bottom_btn;
	/**
	 * Created with the activity, so initWidget, onNewIntent and request all use the same fragment
	 * instance.
	 */
	TravelAndApprovalApplyChangeFragment changeFragment = new TravelAndApprovalApplyChangeFragment();
	String applyNumber;

	@Override
	public void initWidget() {
		if (getIntent() != null) {
			// Stays null if the extra is absent; request copies it unchanged into the request as
			// sqdh.
			applyNumber = getIntent().getStringExtra("ApplyNumber");
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.travel_and_approval_apply_change_act_content_lly, changeFragment).commit();
		bottom_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (changeFragment.checkData()) {
					request();
				}
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// The cast list may be null if the extra is missing; it is handed straight to the
			// fragment either way.
			ArrayList<Contact> contacts = (ArrayList<Contact>) intent.getSerializableExtra("contacts");
			changeFragment.refreshContactView(contacts);
		}
	}

	private void request() {
		// formatData builds the body from the fragment's fields, which checkData has already
		// accepted.
		ApplyChangeRequest request = changeFragment.formatData();
		request.setSqdh(applyNumber);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqdBg(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				BaseResponse response = PraseUtils.parseJson(t, BaseResponse.class);
				if(response.isSuccess()){
					// Result code 100 with no data tells the caller that the change went through;
					// on failure the screen stays open and shows the server message.
					setResult(100,null);
					finish();
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {

			}
		});

	}

}
