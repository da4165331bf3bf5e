/*
 * Shows and edits the logged-in member's profile, and feeds the edits back into a
 * MemberModifyRequest. onCreateView binds the views, adds a card-info child fragment built from a
 * clone of the cached member, and fills the screen through refreshViewShow. The phone and email
 * views show masked text, so the raw values are kept in sourcePhone and sourceEmail. changeModel
 * switches between edit and view modes, and fromatRequest copies the current values into the
 * request. Changing the phone is done in another activity, whose result comes back through
 * onActivityResult.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.RegularPassengerCardInfoFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberInfoFragment extends BaseFragment implements View.OnClickListener{
	
	private TextView								accountnum_value;
	private TextView								accountnum, mobile, civilservant;
	private ClearEditText						username, userename, email, address;
	private TextView								sex_spanner;
	private TextView								birth;
	private ImageView								sex_arrow, birth_arrow;
	private ArrayList<String>					photoPaths	= new ArrayList<String>();
	TimePickerView									birthDialog;
	private RelativeLayout							mobile_layout, email_layout;
	CustomDialog									sexDialog;
	RegularPassengerCardInfoFragment cardInfoFragment;
	/**
	 * Raw phone number behind the masked text in mobile; fromatRequest and the phone-change intent
	 * use this, not the view text.
	 */
	private String									sourcePhone;
	/**
	 * Raw email behind the masked text in email; used when the field still shows its masked form.
	 */
	private String									sourceEmail;
	/**
	 * Request code used to start the phone-change activity, and matched in onActivityResult.
	 */
	private int									JUMP_CHANGE_PHONE = 100;
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
	  View view=inflater.inflate( R.layout.member_info_fragment_layout, container , false );
	  accountnum_value = (TextView) view.findViewById(R.id.member_info_accountnum_value);
      accountnum =  (TextView) view.findViewById(R.id.member_info_accountnum);
      username =  (ClearEditText) view.findViewById(R.id.member_info_username);
      userename = (ClearEditText) view.findViewById(R.id.member_info_userename);
      sex_spanner = (TextView) view.findViewById(R.id.member_info_sex_spanner);
      sex_arrow =  (ImageView) view.findViewById(R.id.member_info_sex_arrow);
      birth = (TextView) view.findViewById(R.id.member_info_birth);
      birth_arrow =  (ImageView) view.findViewById(R.id.member_info_birth_arrow);
      mobile_layout = (RelativeLayout) view.findViewById(R.id.member_info_mobile_layout);
      email_layout = (RelativeLayout) view.findViewById(R.id.member_info_email_layout);
      mobile = (TextView) view.findViewById(R.id.member_info_mobile);
      email = (ClearEditText) view.findViewById(R.id.member_info_email);
      address = (ClearEditText) view.findViewById(R.id.member_info_address);
      civilservant = (TextView) view.findViewById(R.id.member_info_civilservant);
      TextView username_value = (TextView) view.findViewById(R.id.member_info_username_value);
      username_value.setFocusable(true);
      if(CacheLoginMemberInfo.getVipMember()!=null)
	        {
	        	try
				{
	        		// The child fragment is built from the clone's getZjjh() value, not from the
	        		// cached response itself.
	        		LoginResponse loginRespone = CacheLoginMemberInfo.getVipMember().clone();
	        		cardInfoFragment = new RegularPassengerCardInfoFragment(loginRespone.getZjjh(), false);
				} catch (CloneNotSupportedException e)
				{
					e.printStackTrace();
				}
	        }
	     FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
	     // If no VIP member is cached, or cloning fails, cardInfoFragment is still null at this
	     // point and no card fragment is added.
	     if(cardInfoFragment!=null)
	    	 fragmentTransaction.replace(R.id.member_info_card_layout, cardInfoFragment).commit();
	     initDialog();
	     sex_spanner.setOnClickListener(this);
	     birth.setOnClickListener(this);
	     mobile.setOnClickListener(this);
	     // In B2G the name can't be edited and the mobile and email rows are hidden, so those
	     // values can't be changed here.
	     if("B2G".equals(apptraveltype)){
	    	 username.setEnabled(false);
	    	 username.setShowClean(false);
	    	 username.setClickable(false);
	    	 SetViewUtils.setVisible(mobile_layout, false);
	    	 SetViewUtils.setVisible(email_layout, false);
	     }
	     // Fills userename from the pinyin of username on every edit; a blank name clears it.
	     username.addTextChangedListener(new TextWatcher(){

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if(StringUtils.isNotBlank(s.toString())){
						StringBuilder ywmc=new StringBuilder();
						// A one-character name leaves ywmc empty, so userename is cleared; two
						// characters become "pinyin(first)/pinyin(second)".
						if(s.toString().length()>1){
							if(s.toString().length()>2){
								// For three or more characters, the split point depends on
								// isFirstName: if it accepts the first two characters, three
								// characters split 2+1, otherwise 1+2.
								boolean isFirst= MemberLoginLogic.isFirstName(s.toString().substring(0, 2));
								if(isFirst){
									ywmc.append(PinYinUtil.getPinYin(s.toString().substring(0, 2)));
									ywmc.append("/");
									ywmc.append(PinYinUtil.getPinYin(s.toString().substring(2)));
								}else{
									ywmc.append(PinYinUtil.getPinYin(s.toString().substring(0, 1)));
									ywmc.append("/");
									ywmc.append(PinYinUtil.getPinYin(s.toString().substring(1)));
								}
							}else{
								ywmc.append(PinYinUtil.getPinYin(s.toString().substring(0, 1)));
								ywmc.append("/");
								ywmc.append(PinYinUtil.getPinYin(s.toString().substring(1)));
							}
						}
						SetViewUtils.setView(userename, ywmc.toString());
					}else{
						SetViewUtils.setView(userename, "");
					}
				}
	        });
	     // Runs after the watcher is attached and ends in initchangeModel(true), so the screen
	     // opens in edit mode even with no cached member.
	     refreshViewShow(CacheLoginMemberInfo.getVipMember());
		 return view;
	}
	/**
	 * An even sex code shows "女" and an odd one shows "男"; a non-numeric code throws
	 * NumberFormatException. The date must be in yyyyMMdd form, for example "19900105" shows as
	 * "1990-01-05"; a non-blank date under six characters throws.
	 */
	public void refreshSexAndDate(String sex,String date){
		 if(StringUtils.isNotBlank(sex)){
			 int sexvalue=Integer.parseInt(sex);
			 if(sexvalue%2==0){
				SetViewUtils.setView(sex_spanner, "女");
			 }else{
				SetViewUtils.setView(sex_spanner, "男");
			 }
		 }
		 if(StringUtils.isNotBlank(date)){
			 String year=date.substring(0,4);
			 String month=date.substring(4,6);
			 String day=date.substring(6);
			 SetViewUtils.setView(birth, year+"-"+month+"-"+day);
		 }
	  }
	public String getSex(){
		 return sex_spanner.getText().toString();
	}
	public String getDate(){
		 return birth.getText().toString();
	}
	public void refreshViewShow(LoginResponse loginResponse) {
		if(loginResponse!=null){
      	SetViewUtils.setView(username, loginResponse.getXm());
      	// A blank stored value doesn't overwrite userename, so any pinyin already there stays.
      	if(StringUtils.isNotBlank(loginResponse.getYwxm()))
      		SetViewUtils.setView(userename, loginResponse.getYwxm());
      	// The account number shown depends on the application's travel type; for any other type it
      	// isn't set.
      	if("B2G".equals(VeApplication.getAppTravelType()))
      		SetViewUtils.setView(accountnum, loginResponse.getYggh());	
      	else if("B2C".equals(VeApplication.getAppTravelType()))
      		SetViewUtils.setView(accountnum, loginResponse.getHykh());
      	// A null code shows "男", "M" shows "男", and any other value shows "女".
      	if(loginResponse.getXb()==null){
      		SetViewUtils.setView(sex_spanner,"男");
      	}else{
      		SetViewUtils.setView(sex_spanner,"M".equals(loginResponse.getXb())?"男":"女");	
      	}
      	SetViewUtils.setView(civilservant, "1".equals(loginResponse.getSfspr())?"是":"否");
      	refreshPhoneShow(loginResponse.getSjh());
      	refreshEmailShow(loginResponse.getEmail());
		SetViewUtils.setView(address, loginResponse.getLxdz());
      	SetViewUtils.setView(birth,loginResponse.getCsrq());
      	
      }
      // Runs even when loginResponse is null, so the view mode is always reset to editable.
      initchangeModel(true);
	}
   private void refreshPhoneShow(String phone){
	  this.sourcePhone=phone;
	  // Only the masked form is displayed; the raw number is kept for requests.
	  SetViewUtils.setView(mobile, CommonlyLogic.formatPhonejiamiShow(phone));
   }
   private void refreshEmailShow(String email){
		  this.sourceEmail=email;
		  SetViewUtils.setView(this.email, CommonlyLogic.formatEmailjiamiShow(email));
	   }
	/**
	 * Applies the mode after 100 ms on a Handler made on the calling thread's looper. In edit mode
	 * the email field shows the raw address; otherwise it shows the masked form.
	 */
	public void changeModel(final boolean b){
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initchangeModel(b);
				// The child fragment switches its mode together with this one.
				cardInfoFragment.changeModel(b);
				SetViewUtils.setView(email, b?sourceEmail:CommonlyLogic.formatEmailjiamiShow(sourceEmail));
			}
		}, 100);
	}   
	private void initchangeModel(boolean b){
		// The name is editable only in B2C; in any other type username keeps the disabled state
		// set in onCreateView.
		if("B2C".equals(apptraveltype)){
			username.setEnabled(b);
			username.setFocusableInTouchMode(b);
		}
		userename.setEnabled(b);
	 	// address is not enabled or disabled here, only its hint changes, so it stays editable in
	 	// both modes.
	 	mobile.setEnabled(b);
	 	email.setEnabled(b);
	 	birth.setEnabled(b);
	 	sex_spanner.setEnabled(b);
	 	 SetViewUtils.setVisible(sex_arrow, b);
	  	 SetViewUtils.setVisible(birth_arrow, b);
	  	 username.setHint(b?"请输入":"");
	  	 userename.setHint(b?"英文姓名，格式XING/MING(姓/名)":"");
	  	 sex_spanner.setHint(b?"请选择":"");
	  	 birth.setHint(b?"请选择":"");
	  	 mobile.setHint(b?"请输入":"");
	  	 email.setHint(b?"请输入电子邮箱，格式A@B.C":"");
	  	 address.setHint(b?"请选输入地址(选填)":"");
	}
	/**
	 * The phone comes from sourcePhone, not the masked view text; the email comes from the view
	 * unless the view still shows the masked form, in which case sourceEmail is used.
	 */
	public void fromatRequest(MemberModifyRequest modifyRequest) {
	    modifyRequest.setYgxm(username.getText().toString());
		modifyRequest.setYwm(userename.getText().toString());
		// Any sex text other than "男" is sent as "F".
		modifyRequest.setXb("男".equals(sex_spanner.getText().toString())?"M":"F");
		modifyRequest.setSr(birth.getText().toString());
		modifyRequest.setSjh(sourcePhone);
		String emailText = email.getText().toString();
		modifyRequest.setYx(emailText.equals(CommonlyLogic.formatEmailjiamiShow(sourceEmail))?sourceEmail:emailText);
		modifyRequest.setLxdz(address.getTextTrim());
		// The child fragment adds its own fields to the same request.
		cardInfoFragment.formatRequestData(modifyRequest);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.member_info_sex_spanner: 
			  // Skips the call while the dialog is already showing, so the item listener isn't
			  // replaced mid-selection.
			  if(!sexDialog.isShowing()){
				// The preselected row is 0 when the view shows "男" and 1 otherwise.
				sexDialog.setSingleItems(OrderLogic.sexValueItems, "男".equals(sex_spanner.getText().toString())?0:1,
						new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick( AdapterView<?> parent, View view, int position, long id )
							{
								SetViewUtils.setView(sex_spanner,OrderLogic.sexValueItems[position]);
								sexDialog.dismiss();
							}
						} );
				sexDialog.showDialogBottom();
			       } 
				break;
			case R.id.member_info_birth: 
				 // The date dialog is made once, starting from the birth text at that time, and
				 // reused on later clicks.
				 if(birthDialog == null){
					 birthDialog = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "出生日期选择", birth.getText().toString(),-100 ,false,
								new TimePickerView.OnTimeSelectListener(){
					            @Override
					            public void onTimeSelect(String year, String month, String day, String hour, String minus) {
					            	// Writes the date as year-month-day, the same form that
					            	// refreshSexAndDate produces.
					            	SetViewUtils.setView(birth,year+"-"+month+"-"+day);
					            }
					        });
				     }
					 birthDialog.show();
				break;
			case R.id.member_info_mobile:
				Intent updatePhone = new Intent();
				// With no stored phone, a login dialog is shown instead of the phone-change
				// screen.
				if(StringUtils.isNotBlank(sourcePhone)){
					updatePhone.putExtra("PHONE_OLD", sourcePhone);
					if (getActivity() instanceof UserInfoActivity) {
						UserInfoActivity mActivity = (UserInfoActivity)getActivity();
						// Copies the current edits into the host activity's request first, so
						// PhoneBindActivity gets them along with the old phone.
						fromatRequest(mActivity.modifyRequest);
						updatePhone.setClass(getActivity(), PhoneBindActivity.class);
						updatePhone.putExtra("MemberModifyRequest", mActivity.modifyRequest);
					}
					startActivityForResult(updatePhone, JUMP_CHANGE_PHONE);
				}else{
					MemberLoginLogic.showLoginDialog(getActivity(), UserInfoActivity.class, UserInfoActivity.class, UserInfoActivity.class);
				}
				break;
			default:
				break;
		}
	}
	private void initDialog()
	{
	  sexDialog = new CustomDialog( getActivity() );
	  sexDialog.setTitle( "选择性别" );
	  sexDialog.setType( 1 );
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result for the phone-change request code with a non-blank "PHONE" extra
		// replaces sourcePhone and its masked display.
		if(data!=null){
			if(JUMP_CHANGE_PHONE==requestCode){
				String phone =data.getStringExtra("PHONE");
				if(StringUtils.isNotBlank(phone))
					refreshPhoneShow(phone);
			}
		}
	}
	/**
	 * Runs the checks in order and stops at the first failure, showing its toast. The English name
	 * is checked only when non-empty, and the email only when non-blank. It returns true only when
	 * all these pass and the child fragment's checknewInput also returns true.
	 */
	public boolean checkInput() {
		boolean	isCheck			= false;
		if(TextUtils.isEmpty(username.getTextTrim())){
			ToastUtils.Toast_default("请输入姓名");
		}else if(!TextUtils.isEmpty(userename.getTextTrim()) && CheckColumn.checkOrderEditName(userename.getTextTrim())!=null){
			// checkOrderEditName returns null when the name is valid and a message otherwise; that
			// message is the toast text.
			ToastUtils.Toast_default(CheckColumn.checkOrderEditName(userename.getTextTrim()));
		}else if(StringUtils.isNotBlank(email.getText().toString()) && !CheckColumn.checkEmail(email.getText().toString())){
			ToastUtils.Toast_default("请输入正确的邮箱格式：A@B.C");
		}else if(cardInfoFragment.checknewInput()){
		 	isCheck = true;	
		}
		return isCheck;
	}
}
