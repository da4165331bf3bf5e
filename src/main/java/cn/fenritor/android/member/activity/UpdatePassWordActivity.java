/*
 * Registers a new member or resets a forgotten password on one screen, choosing the mode from the
 * launching Intent's "MODEL" extra. initWidget first reads the Intent extras, then sets up the
 * verification-code view and decides which fields are visible, prefilled or locked, and wires the
 * show-password toggle and the submit button to onClick. On submit, checkInput validates the input
 * against the length and character rules in CacheB2GData, then regisPassword or updatePassword
 * sends an XML request through a ProgressDialog. On success each path saves credentials to shared
 * preferences, marks the member as logged in and opens the target activity with
 * FLAG_ACTIVITY_CLEAR_TOP before finishing.
 */
package cn.fenritor.android.member.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.ModifyPasswordRequest;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2c.RegistrationRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.update_password_layout)
public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.update_password_pass_et)
	private ClearEditText pass_et;
	@ViewInject(R.id.update_password_submit)
	private Button submit;
	@ViewInject(R.id.update_password_topview)
	private TopView topview;
	@ViewInject(R.id.update_password_layout_yzm_verification)
	VerificationView yzm_verification;
	@ViewInject(R.id.ed_password_model_box)
	private CheckBox  password_model_box;
	@ViewInject(R.id.update_password_box_layout)
	private LinearLayout  box_layout;
	@ViewInject(R.id.member_register_fragment_truename_edit)
	ClearEditText truename;//真实姓名
	@ViewInject(R.id.member_register_fragment_cardnum_edit)
	ClearEditText cardnum;//证件号码
	@ViewInject(R.id.find_pwd_cred_number)
	ClearEditText cred_number;//会员账号
	@ViewInject(R.id.phone_login_user_cardtype_layout)
	LinearLayout cardtype_layout;
	@ViewInject(R.id.phone_login_user_cardtype_tv)
	TextView cardtype_tv;
	@ViewInject(R.id.find_pwd_emp_number)
	ClearEditText emp_number;//员工工号
	@ViewInject(R.id.member_register_fragment_account)
	ClearEditText account;//账号
	@ViewInject(R.id.member_register_fragment_yzm)
	ClearEditText yzm;//验证码
	@ViewInject(R.id.find_pwd_cred_number_layout)
	LinearLayout cred_number_layout;
	@ViewInject(R.id.find_pwd_emp_number_layout)
	LinearLayout emp_number_layout;
	@ViewInject(R.id.phone_login_user_nouser_layout)
	LinearLayout nouser_layout;
	/**
	 * Holds the chosen certificate type code; only the lybd paths write to it.
	 */
	ZJDX zjdx = new ZJDX();
	/**
	 * Starts true and is set to false only when the phone repeat check in lybd returns a
	 * successful response.
	 */
	boolean sfbd = true;
	/**
	 * Index into OrderLogic.cardName of the last picked certificate type, so the picker reopens
	 * with it selected; 0 matches the default that lybd sets.
	 */
	int cardTypePos = 0;
	
	/**
	 * initWidget gives any value other than 1 the reset-password title, while onClick submits only
	 * for 1 or 2.
	 */
	int model;//默认1为注册，2为忘记密码
	int tag;//默认0可修改账号，为1时不可修改
	/**
	 * Activity opened after a successful submit; when it is null, each success path falls back to
	 * IndexActivity.
	 */
	Class clzz;
	/**
	 * "B2G" shows the employee and card fields, locks them in initView and changes the reset
	 * request and auto-login in updatePassword.
	 */
	String apptype;
	/**
	 * Created once in initWidget and reused on every submit, so a later submit overwrites fields
	 * on the same request objects.
	 */
	private RegistrationRequest regisRequest;
	private ModifyPasswordRequest modifyPasswordRequest;
	
	@Override
	public void initWidget() {
		// Must run first, because model, tag and apptype decide every step below.
		initJumpData();
		if(1 == model){
			topview.setTitle("注册");
			// Registration and reset pass different code strings to the verification view, and
			// reset also passes apptype; the phone number is read from the account field.
			yzm_verification.setPhoneView(account, "", "COMM-0060");
			yzm_verification.setVerificationName("register");
		}else{
			topview.setTitle("重置密码");
			yzm_verification.setPhoneView(account, "", "COMM-0061",apptype);
			yzm_verification.setVerificationName("resetPsw");
		}
		
		SetViewUtils.setVisible(emp_number_layout, "B2G".equals(apptype));
		SetViewUtils.setVisible(cred_number_layout, "B2G".equals(apptype));
		// Starts hidden; only the repeat-check callback in lybd can show it.
		SetViewUtils.setVisible(nouser_layout, false);
		initView();
		regisRequest = new RegistrationRequest();
		modifyPasswordRequest = new ModifyPasswordRequest();
		// The certificate type picker and the phone repeat check are set up only in registration
		// mode.
		if(model == 1){
			lybd();
		}
		// Starts masked with the box checked, the same pairing that onClick flips on each tap.
		pass_et.setPasswordModel(true);
		password_model_box.setChecked(true);
		
		box_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	private void lybd() {
		// Acts only when the stored COMPID equals "LYBD" or "GZSH"; for any other value nothing in
		// this method runs. It defaults the certificate type to the first entry of
		// OrderLogic.cardName.
		if("LYBD".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)) || "GZSH".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
			zjdx.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[0]));//证件类型
			SetViewUtils.setView(cardtype_tv,OrderLogic.cardName[0]);//证件类型
			SetViewUtils.setVisible(nouser_layout, false);
			
			// Gives the verification view a ClickInter: a blank phone number shows a toast,
			// otherwise the number is checked with the server before anything else happens.
			yzm_verification.setClickInter(new VerificationView.ClickInter() {
				
				@Override
				public void execute(final Context context) {
					if(StringUtils.isBlank(account.getText().toString())){
						ToastUtils.Toast_default("请输入手机号");
					}else{
						//校验账户是否已注册
						CheckMemberRepeatRequest repeatRequest = new CheckMemberRepeatRequest();
						repeatRequest.setSjh(account.getTextTrim());
						// The trimmed phone number goes into a CheckMemberRepeatRequest. onFailure
						// is empty, so a network error leaves nouser_layout hidden and sfbd true.
						new ProgressDialog(context, false).startNetWorkNoDis(new RequestForJson(VeApplication.getAppTravelType()).checkMemberRepeat(repeatRequest.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {
							
							@Override
							public String onSuccess(ProgressDialog dialog, String t) {
								
								BaseResponse vipMember = PraseUtils.parseJson(t, BaseResponse.class);
								// When the repeat check succeeds, sfbd is cleared and
								// nouser_layout is revealed; any other result changes nothing.
								if(vipMember.isSuccess()){
									sfbd = false;
									SetViewUtils.setVisible(nouser_layout, true);
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							}
							
						});
					}
				}
			});
			cardtype_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final CustomDialog cartTypeDialog = new CustomDialog(UpdatePassWordActivity.this);
					cartTypeDialog.setTitle("修改证件类型");
					cartTypeDialog.setType(1);
					// The list opens with cardTypePos preselected. Tapping an item stores its code
					// and label, remembers the position and dismisses the dialog.
					cartTypeDialog.setSingleItems(OrderLogic.cardName, cardTypePos, new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							zjdx.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[position]));//证件类型
							SetViewUtils.setView(cardtype_tv,OrderLogic.cardName[position]);//证件类型
							cardTypePos = position;
							cartTypeDialog.dismiss();
						}
					});
					cartTypeDialog.showDialogBottom();
				}
			});
		}
	}

	private void initView() {
		// Has three cases. With B2G, when no one is logged in or the stored APPTRAVELTYPE is not
		// B2G, the fields come from the Intent extras and are locked. If a member is logged in,
		// the phone number comes from the cached member. Otherwise nothing is prefilled.
		if("B2G".equals(apptype) && (!CacheLoginMemberInfo.isLogin() || !"B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE")))){
			String clkh = getIntent().getStringExtra("clkh");
			String dlzh = getIntent().getStringExtra("dlzh");
			String sjh = getIntent().getStringExtra("sjh");
			// The card number is saved under CARDNO and then read back into cred_number, so the
			// field shows the stored value.
			SharedPreferencesUtils.put("CARDNO", clkh);
			SetViewUtils.setView(emp_number,dlzh);
			SetViewUtils.setView(cred_number,SharedPreferencesUtils.get("CARDNO"));
			// Setting both focusable and enabled to false keeps the prefilled employee id, card
			// number and phone from being edited.
			emp_number.setFocusable(false);
			emp_number.setEnabled(false);
			cred_number.setFocusable(false);
			cred_number.setEnabled(false);
			account.setFocusable(false);
			account.setEnabled(false);
			SetViewUtils.setView(account, sjh);
		}else{
			if (CacheLoginMemberInfo.isLogin()) {
				LoginResponse vipmenber = CacheLoginMemberInfo.getVipMember();
				// For a logged-in B2G member the employee id comes from the cached login and the
				// card number from preferences, and all three fields are locked.
				if("B2G".equals(apptype)){
					SetViewUtils.setView(emp_number,vipmenber.getYggh());
					SetViewUtils.setView(cred_number,SharedPreferencesUtils.get("CARDNO"));
					emp_number.setFocusable(false);
					emp_number.setEnabled(false);
					cred_number.setFocusable(false);
					cred_number.setEnabled(false);
					account.setFocusable(false);
					account.setEnabled(false);
				}
				SetViewUtils.setView(account, vipmenber.getSjh());
				// TAG 1 locks the account field for non-B2G members too; in B2G it is already
				// locked above.
				if(tag == 1){
					account.setFocusable(false);
					account.setEnabled(false);
				}
			}
			
		}
	}

	private void initJumpData() {
		
		// Defaults are MODEL 1 (registration) and TAG 0 (editable account). clzz stays null when
		// the extra is absent.
		model  = getIntent().getIntExtra("MODEL",1);
		tag = getIntent().getIntExtra("TAG", 0);
		clzz = (Class) getIntent().getSerializableExtra("clzz");
		apptype = getIntent().getStringExtra("apptype");
		// A missing "apptype" extra falls back to the inherited apptraveltype, so apptype is
		// non-null whenever that field is.
		if(apptype == null){
			apptype = apptraveltype;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_password_box_layout:
			// The checkbox and the field's mask change together, so a tap anywhere in box_layout
			// keeps them in step.
			if(password_model_box.isChecked()){
				password_model_box.setChecked(false);
				pass_et.setPasswordModel(false);
			}else{
				password_model_box.setChecked(true);
				pass_et.setPasswordModel(true);
			}
			break;
		case R.id.update_password_submit:
			// A model other than 1 or 2 still goes through validation but sends no request.
			if(checkInput()){
				//当点击注册到此页面时
				if(1 == model){
					regisPassword();
					//当点击忘记密码到此页面时
				}else if(2 == model){
					updatePassword();
				}
			}
			break;

		default:
			break;
		}
	}

	
	/**
	 * Returns true only when the account, password and verification code are all present and the
	 * password passes the length and character rules. The first failing check shows its toast.
	 */
	private boolean checkInput() {
		boolean checkinputOver = false;
		if(StringUtils.isBlank(account.getTextTrim())){
			ToastUtils.Toast_default("请输入账号");
			return checkinputOver;
		}else if(StringUtils.isBlank(pass_et.getTextTrim())){
			// No early return here; checkinputOver is still false, so the method falls through and
			// returns false.
			ToastUtils.Toast_default("请输入密码");
		}else{
			// The bounds are strings parsed with Integer.parseInt, so a non-numeric value throws
			// NumberFormatException. For example, with min 6 and max 12, "abc12" (5 characters)
			// gets "密码长度为6-12位", while "abc123" passes this step.
			int min = Integer.parseInt(CacheB2GData.ygmmcd_min);
			int max = Integer.parseInt(CacheB2GData.ygmmcd_max);
			String jmfs = CacheB2GData.getMmjmfs();
			if(pass_et.getTextTrim().length()<min||pass_et.getTextTrim().length()>max){
				ToastUtils.Toast_default("密码长度为"+min+"-"+max+"位");
				return checkinputOver;
			}else{
				// jmfs "1" requires CheckColumn.checkPassWord, "2" digits only and "3" letters
				// only; any other value skips the character check.
				if("1".equals(jmfs)){
					if(!CheckColumn.checkPassWord(pass_et.getTextTrim())){
						ToastUtils.Toast_default("必须为数字和字母组合");
						return checkinputOver;
					}
				}else if("2".equals(jmfs)){
					if(!CheckColumn.isDigit(pass_et.getTextTrim())){
						ToastUtils.Toast_default("必须为纯数字");
						return checkinputOver;
					}
				}else if("3".equals(jmfs)){
					if(!CheckColumn.isEng(pass_et.getTextTrim())){
						ToastUtils.Toast_default("必须为纯字母");
						return checkinputOver;
					}
				}
				// The verification code is checked last, so a password problem is reported before
				// a missing code.
				if(StringUtils.isBlank(yzm.getTextTrim())){
					ToastUtils.Toast_default("请输入验证码");
				}else{
					checkinputOver = true;
				}
			}
		}
		return checkinputOver;
	}
	
	/**
	 * 注册
	 */
	private void regisPassword() {
		// The account text is sent as both the user name and the phone number, and the password is
		// sent as its MD5 hash.
		regisRequest.setYhm(account.getTextTrim());
		regisRequest.setSjh(account.getTextTrim());
		regisRequest.setZcyzm(yzm.getTextTrim());
		regisRequest.setYhmm(Md5Encrypt.md5(pass_et.getTextTrim()));
		// The request type comes from VeApplication.getAppTravelType(), not from apptype as in
		// updatePassword.
		new ProgressDialog(UpdatePassWordActivity.this, true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).registration(regisRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				LoginResponse vipMember = PraseUtils.parseJson(t,LoginResponse.class);
				if(vipMember.isSuccess()){
					yzm_verification.stopViewTimer();
					ToastUtils.Toast_default("注册成功");
					// Credentials are kept only when the ISSAVELOGINUSERNAME preference is true,
					// under keys chosen by the inherited apptraveltype rather than apptype.
					if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")){
						if("B2C".equals(apptraveltype)){
							SharedPreferencesUtils.put("LOGINUSERNAME_B2C", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2C", pass_et.getTextTrim());
							SharedPreferencesUtils.putObject("MEMBERINFO_B2C", vipMember);
						}else if("B2G".equals(apptraveltype)){
							SharedPreferencesUtils.put("LOGINUSERNAME_B2G", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2G", pass_et.getTextTrim());
							SharedPreferencesUtils.putObject("MEMBERINFO_B2G", vipMember);
						}else if("B2B".equals(apptraveltype)){
							SharedPreferencesUtils.put("LOGINUSERNAME_B2B", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2G", pass_et.getTextTrim());
						}
					}
					// The member is cached and the login status set before the next activity
					// starts, so that screen begins with the member already logged in.
					CacheLoginMemberInfo.setVipMember(vipMember);
					CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UpdatePassWordActivity.this);
					
					if(null == clzz){
						clzz = IndexActivity.class;
					}
					Intent intent = new Intent(UpdatePassWordActivity.this,clzz);
					// If clzz is already in the task, CLEAR_TOP removes the activities above it;
					// finish then closes this screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}else{
					// A failed registration shows the server's rtp text. onFailure is empty, so
					// this method adds no message on a network error.
					ToastUtils.Toast_default(vipMember.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
	
	/**
	 * 修改密码
	 */
	private void updatePassword() {
		modifyPasswordRequest.setSjhm(account.getTextTrim());
		// Every reset request sends the phone number, mmfs "0" and the code. B2G also sends the
		// card number, the employee id, the plain new password and a DES Base64 form of it; every
		// other type sends only the MD5 hash.
		modifyPasswordRequest.setMmfs("0");
		modifyPasswordRequest.setYzm(yzm.getTextTrim());
		if("B2G".equals(apptype)){
			modifyPasswordRequest.setHykh(cred_number.getTextTrim());
			modifyPasswordRequest.setClkzcm(emp_number.getTextTrim());
			modifyPasswordRequest.setXmm(pass_et.getTextTrim());
			modifyPasswordRequest.setXmmjm(DesEncode.encryptBase64(pass_et.getTextTrim()));
		}else{
			modifyPasswordRequest.setXmm(Md5Encrypt.md5(pass_et.getTextTrim()));
		}
		// Unlike registration, the request type here is apptype.
		new ProgressDialog(UpdatePassWordActivity.this).startNetWork(new RequestForJson(apptype).modifyPassword(modifyPasswordRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				BaseResponse vipMember = PraseUtils.parseJson(t,BaseResponse.class);
				if(vipMember.isSuccess()){
					yzm_verification.stopViewTimer();
					if("B2C".equals(apptype)){
						SharedPreferencesUtils.put("LOGINUSERNAME_B2C", modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2C", pass_et.getTextTrim());
					}else if("B2G".equals(apptype)){
						// For B2G the saved user name is the employee id, not the phone number,
						// and a MemberCard holding the card number is cached in
						// CacheB2GData.loginMemberCard.
						SharedPreferencesUtils.put("LOGINUSERNAME_B2G", modifyPasswordRequest.getClkzcm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2G", pass_et.getTextTrim());
						MemberCard memberCard = new MemberCard();
						memberCard.setClkh(cred_number.getTextTrim());
						CacheB2GData.loginMemberCard = memberCard;
					}else if("B2B".equals(apptype)){
						SharedPreferencesUtils.put("LOGINUSERNAME_B2B", modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2G", pass_et.getTextTrim());
					}
					// After a successful reset the member is logged in automatically with the MD5
					// of the new password. B2G uses MemberLoginLogic.login with the card number
					// and app version. Every other type uses doLogin with empty hyid and clkid,
					// passing "B2C" even when apptype is "B2B".
					MemberLoginRequest memberLoginRequest = new MemberLoginRequest();
					memberLoginRequest.setYhmm(Md5Encrypt.md5(pass_et.getTextTrim()));
					if("B2G".equals(apptype)){
						memberLoginRequest.setYhm(modifyPasswordRequest.getClkzcm());
						memberLoginRequest.setClkh(cred_number.getTextTrim());
						memberLoginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
						MemberLoginLogic.login(UpdatePassWordActivity.this, true, memberLoginRequest, "B2G", new MemberLoginLogic.LoginCallBack() {
							
							@Override
							public void execut(boolean b) {
								// Only a true result navigates. It opens clzz, removes both entry
								// activities by name and finishes; false leaves the user on this
								// screen.
								if(b){
									CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UpdatePassWordActivity.this);
									if(null == clzz){
										clzz = IndexActivity.class;
									}
									Intent intent = new Intent(UpdatePassWordActivity.this,clzz);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									VeApplication.removeActivityByName("B2CEntryActivity");
									VeApplication.removeActivityByName("B2GEntryActivity");
									finish();
								}
							}
						});
					}else{
						memberLoginRequest.setYhm(modifyPasswordRequest.getSjhm());
						memberLoginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
						memberLoginRequest.setHyid("");
						memberLoginRequest.setClkid("");
						MemberLoginLogic.doLogin(memberLoginRequest, 1, UpdatePassWordActivity.this, "B2C", new MemberLoginLogic.LoginCallBack() {

							@Override
							public void execut(boolean b) {
								if(b){
									CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UpdatePassWordActivity.this);
									if(null == clzz){
										clzz = IndexActivity.class;
									}
									Intent intent = new Intent(UpdatePassWordActivity.this,clzz);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									VeApplication.removeActivityByName("B2CEntryActivity");
									VeApplication.removeActivityByName("B2GEntryActivity");
									finish();
								}
							}
						});
					}
				}else{
					// A rejected reset shows the server's rtp text and skips the auto-login.
					ToastUtils.Toast_default(vipMember.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
}
