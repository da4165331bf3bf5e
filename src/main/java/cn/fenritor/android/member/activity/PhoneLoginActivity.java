/*
 * Logs a member in with a phone number and SMS code, or hands off to the account login screen.
 * Intent extras control it: YYCJ and clzz decide where to go after login, PROMOT_MESSAGE shows the
 * prompt and jump link, and TITLE_VALUE replaces the title. After a successful login the member is
 * cached and the login status set, then jumpTo either opens the target or returns a result. When
 * the account login screen comes back with result 100 or 200, this screen closes with the same
 * result it would give itself.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MobileRegistrationRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.phone_login_layout)
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.phone_login_topview)
	private TopView topview;
	@ViewInject(R.id.phone_login_username)
	private ClearEditText username;
	@ViewInject(R.id.phone_login_promot_layout)
	private LinearLayout promot_layout;
	@ViewInject(R.id.phone_login_promot_jump_login)
	private LinearLayout promot_jump_login;
	@ViewInject(R.id.phone_login_yzm)
	private ClearEditText yzm;
	@ViewInject(R.id.phone_login_submit)
	private SubmitButton submit;
	@ViewInject(R.id.phone_login_yzm_verification)
	private VerificationView yzm_verification;
	private MobileRegistrationRequest request = new MobileRegistrationRequest();
	/**
	 * Read from the YYCJ extra, default 0. Only the value 1 stops a missing clzz from being
	 * replaced by IndexActivity.
	 */
	private int yycj = 0;
	@Override
	public void initWidget() {
		// Codes go to the number typed in username with business type COMM-0062.
		yzm_verification.setPhoneView(username, "", "COMM-0062");
		submit.setOnClickListener(this);
		yycj = getIntent().getIntExtra("YYCJ",0);
		String message = getIntent().getStringExtra("PROMOT_MESSAGE");
		String titilValue = getIntent().getStringExtra("TITLE_VALUE");
		// The prompt and the jump link appear together only when PROMOT_MESSAGE is non-blank, and
		// only then is the link given a click listener.
		if (StringUtils.isNotBlank(message)) {
			SetViewUtils.setVisible(promot_layout, true);
			SetViewUtils.setVisible(promot_jump_login, true);
			promot_jump_login.setOnClickListener(this);
		}else {
			SetViewUtils.setVisible(promot_layout, false);
			SetViewUtils.setVisible(promot_jump_login, false);
		}
		if (StringUtils.isNotBlank(titilValue)) {
			topview.setTitle(titilValue);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_login_submit://提交
			if (checkInput()) {
				request.setSjh(username.getTextTrim());
				request.setSjyzm(yzm.getTextTrim());
				ProgressDialog progressDialog = new ProgressDialog(this, true);
				progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException e,String arg1,ProgressDialog progressDialog){
					}
					@Override
					public String onSuccess(String result) {
						LoginResponse response = PraseUtils.parseJson(result, LoginResponse.class);
						if (response.isSuccess()) {
							// The member data is stored before the login status is set to member
							// login.
							CacheLoginMemberInfo.setVipMember(response);
							CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN,PhoneLoginActivity.this);
							Class clzz=(Class) getIntent().getSerializableExtra("clzz");
							// For example, YYCJ 0 with no clzz opens IndexActivity, while YYCJ 1
							// with no clzz leaves clzz null, so jumpTo returns RESULT 2 to the
							// caller instead.
							if(yycj!=1  &&  clzz == null){
								clzz=IndexActivity.class;
							}
							jumpTo(clzz);
						}else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
				});
			}
			break;
		case R.id.phone_login_promot_jump_login:
			// Type 1 is passed to the login screen, along with the resolved target under B2C_JUMP
			// and the B2G_JUMP extra unchanged. Request code 300 brings its result back to
			// onActivityResult.
			Intent intent = new Intent(this, B2CEntryActivity.class);
			intent.putExtra("type", 1);
			Class clzz=(Class) getIntent().getSerializableExtra("clzz");
			if(yycj!=1  &&  clzz == null){
				clzz=IndexActivity.class;
			}
			Class b2g=(Class) getIntent().getSerializableExtra("B2G_JUMP");
			if(yycj!=1  &&  clzz == null){
				clzz=IndexActivity.class;
			}
			intent.putExtra("B2C_JUMP", clzz);
			intent.putExtra("B2G_JUMP", b2g);
			startActivityForResult(intent, 300);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode, so any child returning 100 or 200 closes
		// this screen with RESULT 2.
		switch (resultCode) {
			case 100:
			case 200:
				Intent intent = new Intent();
				intent.putExtra("RESULT", 2);
				setResult(100,intent);
				finish();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 跳转指定界面
	 * 
	 * @param clzz
	 *            需要跳转的界面
	 */
	private void jumpTo(Class clzz) {
		// A non-null target is started and this screen finished; a null target means the caller
		// waits for a result instead.
		if (clzz != null) {
			Intent intent = new Intent(this, clzz);
			// CLEAR_TOP removes the activities above the target if the target is already in the
			// task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}else {
			Intent intent = new Intent();
			intent.putExtra("RESULT", 2);
			setResult(100,intent);
			finish();
		}
	}
	private boolean checkInput() {
		// Both fields must be non-blank; the first empty one is toasted and false returned.
		boolean isok = false;
		if (StringUtils.isBlank(username.getText().toString())) {
			ToastUtils.Toast_default("请输入账号");
		}else if (StringUtils.isBlank(yzm.getText().toString())) {
			ToastUtils.Toast_default("请输入验证码");
		}else {
			isok = true;
		}
		return isok;
	}
}
