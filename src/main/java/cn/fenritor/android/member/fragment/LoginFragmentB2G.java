/*
 * A login screen for the B2G account type. On resume it fills the username and password fields
 * from shared preferences. A submit click validates the input, fills one reused MemberLoginRequest
 * and calls MemberLoginLogic. The first call is normally getLoginMember, which may return a card
 * list and reveal the travel card number row. Once that row is visible, the next submit must carry
 * a matching card number and goes through MemberLoginLogic.login. On success the credentials are
 * saved and the screen moves on, either to IndexActivity or to the activity class passed in the
 * "B2G_JUMP" extra.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 登录
 */
public class LoginFragmentB2G extends BaseFragment implements View.OnClickListener
{

	private ClearEditText	ed_cardno;																										// 差旅卡号;
	private ClearEditText	ed_username;																										// 用户名
	private ClearEditText	ed_password;																										// 密码
	private TextView		login_find_pass;																									// 找回密码
	private SubmitButton	submit;																											// 登录按钮
	private CheckBox		password_model_box;
	/**
	 * Activity class to open after login, read from the "B2G_JUMP" intent extra; when the extra is
	 * absent this stays null and loginSuccessFinsh opens IndexActivity instead.
	 */
	private Class			clzz;
	private ImageView		ivbg;
	private RelativeLayout	login_cardno_layout;
	private TextView		cardno_promot;
	/**
	 * Cards delivered by the getLoginMember callback; checkInput searches this list for the typed
	 * card number.
	 */
	private List<MemberCard>		lmss;
	/**
	 * One request object reused across submits. checkInput sets its card number and onClick sets
	 * the rest, so values stay set between attempts unless they are overwritten.
	 */
	private MemberLoginRequest	loginRequest	= new MemberLoginRequest();

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.login_layout_b2g, null );
		return view;
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		// Views are looked up through getView() and the intent through getActivity(), so initView
		// runs here, after both exist.
		initView();
	}

	@SuppressWarnings( { "unchecked", "rawtypes" } )
	private void initView()
	{
		clzz = (Class) getActivity().getIntent().getSerializableExtra( "B2G_JUMP" );
		login_cardno_layout = (RelativeLayout) getView().findViewById( R.id.login_cardno_layout );
		ed_cardno = (ClearEditText) getView().findViewById( R.id.ed_cardno );
		cardno_promot = (TextView) getView().findViewById( R.id.login_cardno_promot );
		ed_username = (ClearEditText) getView().findViewById( R.id.ed_username );
		ed_password = (ClearEditText) getView().findViewById( R.id.ed_password );
		login_find_pass = (TextView) getView().findViewById( R.id.login_find_pass );
		submit = (SubmitButton) getView().findViewById( R.id.login_submit );
		ivbg = (ImageView) getView().findViewById( R.id.ivbg );
		LinearLayout box_layout = (LinearLayout) getView().findViewById( R.id.ed_password_model_box_layout );
		password_model_box = (CheckBox) getView().findViewById( R.id.ed_password_model_box );
		login_find_pass.setOnClickListener( this );
		submit.setOnClickListener( this );
		box_layout.setOnClickListener( this );
		ed_username.setHint( "请输入账号" );
		// The field starts masked and the checkbox starts checked; the toggle in onClick keeps the
		// two in step.
		ed_password.setPasswordModel( true );
		password_model_box.setChecked( true );
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so credentials saved by a completed login reappear when the user
		// returns to this screen.
		refreshAccountShow();
	}

	/**
	 * 显示用户名和密码
	 */
	public void refreshAccountShow()
	{
		String userName = SharedPreferencesUtils.get( "LOGINUSERNAME_B2G" );
		String password = SharedPreferencesUtils.get( "LOGINPASSWORD_B2G" );
		SetViewUtils.setView( ed_username, userName );
		SetViewUtils.setView( ed_password, password );
	}

	@SuppressWarnings( "rawtypes" )
	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
			// 忘记密码
			case R.id.login_find_pass:
				// When the stored APPTRAVELTYPE is "B2G", it opens UpdatePassWordActivity with
				// apptype "B2G" and MODEL 2; any other value, including none, opens
				// FindPasswordB2GActivity.
				if ( "B2G".equals( SharedPreferencesUtils.get( "APPTRAVELTYPE" ) ) )
				{
					Intent intent = new Intent( getActivity(), UpdatePassWordActivity.class );
					intent.putExtra( "apptype", "B2G" );
					intent.putExtra( "MODEL", 2 );
					startActivity( intent );
				}
				else
				{
					startActivity( new Intent( getActivity(), FindPasswordB2GActivity.class ));
				}
				break;
			// 登陆
			case R.id.login_submit:
				// Validation comes first, because checkInput also stores the matched card and sets
				// the request's card number when the card row is shown.
				if ( checkInput() )
				{
					saveFlag();
					loginRequest.setYhm( ed_username.getTextTrim() );
					// The password is sent as the MD5 of the trimmed text, and the app version
					// name goes into zdbb.
					loginRequest.setYhmm( Md5Encrypt.md5( ed_password.getTextTrim() ) );
					loginRequest.setZdbb( AppInfoUtils.getAppInfo().getVersionName() );
					// A visible card row means a card list has already arrived and checkInput
					// matched a card, so this branch does the full login.
					if(login_cardno_layout.getVisibility()==View.VISIBLE)
					{
						MemberLoginLogic.login( getActivity(), true, loginRequest, "B2G", new MemberLoginLogic.LoginCallBack()
						{

							@Override
							public void execut( boolean isSuccess )
							{
								if ( isSuccess )
								{
									saveLoginInfos();
									loginSuccessFinsh();
								}
							}
						} );
					}
					else
					{
						// Before the member lookup, hyid and clkid are set to empty strings on the
						// reused request.
						loginRequest.setHyid( "" );
						loginRequest.setClkid( "" );
						// Two callbacks are passed. The first finishes the login on success. The
						// second receives a card list, shows the card row and prompt, and keeps
						// the list, so the next submit takes the branch above.
						MemberLoginLogic.getLoginMember( getActivity(), true, loginRequest, "B2G", new MemberLoginLogic.LoginCallBack()
						{
							
							@Override
							public void execut( boolean isSuccess )
							{
								if ( isSuccess )
								{
									saveLoginInfos();
									loginSuccessFinsh();
								}
							}
						},new MemberLoginLogic.LoginMemberCallBack()
						{
							
							@Override
							public void callBack( List<MemberCard> khjh )
							{
								SetViewUtils.setVisible( login_cardno_layout, true );
								SetViewUtils.setVisible( cardno_promot, true );
								lmss=khjh;
							}
						} );
					}
				}
				break;
			// The checkbox state and the field masking always flip together.
			case R.id.ed_password_model_box_layout:// 密码是否为密码显示模式
				if ( password_model_box.isChecked() )
				{
					password_model_box.setChecked( false );
					ed_password.setPasswordModel( false );
				}
				else
				{
					password_model_box.setChecked( true );
					ed_password.setPasswordModel( true );
				}
				break;
		}
	}

	private void saveLoginInfos()
	{
		// saveFlag sets both flags to true just before each login request, and they are read here
		// once login succeeds.
		if ( SharedPreferencesUtils.getBoolean( "ISSAVELOGINUSERNAME" ) )
		{
			SharedPreferencesUtils.put( "LOGINUSERNAME_B2G", ed_username.getTextTrim() );// 保存登录用户名
		}
		if ( SharedPreferencesUtils.getBoolean( "ISSAVELOGINUSER" ) )
		{
			SharedPreferencesUtils.put( "LOGINPASSWORD_B2G", ed_password.getTextTrim() );// 保存用户的密码
		}
	}

	@SuppressWarnings( { "unchecked", "rawtypes" } )
	private void loginSuccessFinsh()
	{
		// With no target class, MemberCentSystemToolsActivity is dropped from the app's activity
		// registry and the home screen opens. Otherwise PhoneLoginActivity is dropped and the
		// target opens with JUMP_TYPE 1 and CLEAR_TOP.
		if ( clzz == null )
		{
			VeApplication.removeActivityByName( MemberCentSystemToolsActivity.class.getSimpleName() );
			Intent intent = new Intent( getActivity(), IndexActivity.class );
			startActivity( intent );
			getActivity().finish();
		}
		else
		{
			VeApplication.removeActivityByName( PhoneLoginActivity.class.getSimpleName() );
			Intent intent = new Intent( getActivity(), clzz );
			intent.putExtra( "JUMP_TYPE", 1 );
			intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			getActivity().startActivity( intent );
			getActivity().finish();
		}
	}

	private boolean checkInput()
	{
		// Returns true only when the username and password are non-blank and, if the card row is
		// shown, the typed card matches one in lmss. Each failure shows one toast and checks stop
		// there.
		boolean isCheck = false;
		if ( StringUtils.isBlank( ed_username.getText().toString() ) )
		{
			ToastUtils.Toast_default( "请输入用户名" );
		}
		else if ( StringUtils.isBlank( ed_password.getText().toString() ) )
		{
			ToastUtils.Toast_default( "请输入密码" );
		}
		else if ( login_cardno_layout.getVisibility() == View.VISIBLE)
		{
			if(StringUtils.isBlank( ed_cardno.getTextTrim() ))
			{
				ToastUtils.Toast_default( "请输入差旅卡号" );
			}else{
				MemberCard card=null;
				if(lmss!=null)
				{
					for ( MemberCard mem : lmss )
					{
						// The comparison is case-insensitive because both sides are upper-cased,
						// so "ab12" matches a card "AB12". Null entries and cards with a blank
						// number are skipped, and the first match wins.
						if(mem!=null&&StringUtils.isNotBlank( mem.getClkh() )&&ed_cardno.getTextTrim().toUpperCase().equals( mem.getClkh().toUpperCase() )){
							card=mem;
							break;
						}
					}
				}
				// Both "no card list yet" and "no match" end here with the same toast.
				if(card==null)
				{
					ToastUtils.Toast_default( "差旅卡号输入有误" );
				}else
				{
					// The matched card is cached globally, and its stored number, not the typed
					// text, goes into the request.
					CacheB2GData.loginMemberCard=card;
					loginRequest.setClkh ( card.getClkh() );
					isCheck = true;
				}
			}
		}else
		{
			isCheck = true;
		}
		return isCheck;
	 }

	private void saveFlag()
	{
		// All three flags are forced to true on every submit that passes validation.
		SharedPreferencesUtils.put( "ISAUTOLOGIN", true );// 自动登录
		SharedPreferencesUtils.put( "ISSAVELOGINUSERNAME", true );// 保存登录用户名
		SharedPreferencesUtils.put( "ISSAVELOGINUSER", true );// 记住密码
	}
}
