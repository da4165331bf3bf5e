/*
 * Guards payment with a fingerprint check and falls back to a verification-code dialog whenever
 * fingerprint use is not possible. openZhiWenpay checks the hardware, the screen lock, enrolled
 * prints, and whether the logged-in member is in the stored ZWKQLOGINLIST; if any check fails, it
 * goes straight to showGetYzmDialog. Otherwise it shows a dialog and drives FingerprintUtil. It
 * ends in ZhiwenPayInter.pay(true) after a success, or in the code dialog after three failures, a
 * code-7 error, or the user's choice. A per-day failure record under ZWDJSJ is kept by
 * onAuthenticateFailed, isdjZw and cleanZwDjinfo.
 */
package cn.fenritor.android.member.logic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.logic.FingerprintUtil;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.inter.MembercentCheckValideInter;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 指纹验证
 */
public class ZhiwenYzLogic {

	private static ZhiwenYzLogic zhiwenyzlogic = null;

	/**
	 * Lazily created shared instance; the fingerprint callbacks reach the ZWDJSJ helpers through
	 * it.
	 */
	public static ZhiwenYzLogic getInstance() {
		if (zhiwenyzlogic == null) {
			zhiwenyzlogic = new ZhiwenYzLogic();
		}
		return zhiwenyzlogic;
	}

	/**
	 * 指纹冻结功能是否开启
	 */
	public boolean djgnisopen() {
		// Fixed at false, so isdjZw always returns false, and rejected scans take the in-memory
		// counter branch instead of the stored record.
		return false;
	}

	/**
	 * 指纹验证是否已经验证
	 * @return
	 */
	public boolean yzzhiwenischeck() {

		List<LoginResponse> zwkqloginlist = null;
		// The stored object is cast unchecked to a list of LoginResponse; a missing value leaves
		// the list null, and the method returns false.
		Object object = SharedPreferencesUtils.getObject(
				"ZWKQLOGINLIST", null);
		if (object != null) {
			zwkqloginlist = (List<LoginResponse>) object;
		}
		if (zwkqloginlist != null && !(zwkqloginlist.isEmpty())) {
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			//查找满浸的账号信息
			LoginResponse loginMemberFromLoginMemberList = findLoginMemberFromLoginMemberList(
					zwkqloginlist, vipMember);
			//登录信息中包含这个了
			if (loginMemberFromLoginMemberList != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 查找登录会员列表是否包含这个值
	 * @param loginmember
	 * @return
	 */
	public LoginResponse findLoginMemberFromLoginMemberList(
			List<LoginResponse> zwkqloginlist, LoginResponse loginmember) {
		// Returns null for a null or empty list or a null member, so callers need only a null
		// check.
		if (zwkqloginlist == null || zwkqloginlist.isEmpty()
				|| loginmember == null) {
			return null;
		} else {
			for (int i = 0; i < zwkqloginlist.size(); i++) {
				LoginResponse memberinfo = zwkqloginlist.get(i);
				String loginclkid;
				// Null and empty ids on both sides become empty strings, so a stored null clkid
				// matches a member whose clkid is empty; clkid and hyid must both match.
				if (TextUtils.isEmpty(memberinfo.getClkid())) {
					loginclkid = "";
				} else {
					loginclkid = memberinfo.getClkid();
				}
				String loginhyid;
				if (TextUtils.isEmpty(memberinfo.getHyid())) {
					loginhyid = "";
				} else {
					loginhyid = memberinfo.getHyid();
				}
				String loginclkid1;
				if (TextUtils.isEmpty(loginmember.getClkid())) {
					loginclkid1 = "";
				} else {
					loginclkid1 = loginmember.getClkid();
				}
				String loginhyid1;
				if (TextUtils.isEmpty(loginmember.getHyid())) {
					loginhyid1 = "";
				} else {
					loginhyid1 = loginmember.getHyid();
				}
				if (loginclkid.equals(loginclkid1)
						&& loginhyid.equals(loginhyid1)) {
					// The first matching entry is returned; later duplicates are never examined.
					return memberinfo;
				}
			}
		}
		return null;
	}
	
	/**
	 * 指纹支付，指纹不可用时切换到手机验证
	 */
	public void openZhiWenpay(final String jylsh,final Context context, final ZhiwenPayInter zhiwenPayInter) {
		final FingerprintUtil fingerprintUtil = new FingerprintUtil(context);
		//是否可以指纹验证，是否已经有手机密码,是否可以指纹验证，是否已经录入指纹,是否已经登录了指纹验证
		if (!(fingerprintUtil.isHardwareDetected())
				|| !(fingerprintUtil.isKeyguardSecure())|| !(fingerprintUtil.isHasEnrolledFingerprints())
				|| !(yzzhiwenischeck())) {
			// Any missing prerequisite skips the fingerprint dialog entirely and opens the code
			// dialog titled 支付验证.
			showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证",context);
		} else if(isdjZw()){
			showGetYzmDialog(jylsh, zhiwenPayInter, "您今日指纹验证错误超过3次请使用手机号验证支付",context);
		}
		else {
			// The counter is reset for each new dialog, so failures from earlier dialogs do not
			// count toward the three-failure fallback.
			failzhiwencount = 0;
			//弹出一个界面
			final CustomDialog dialog = new CustomDialog(
					context);
			View view = LayoutInflater.from(context).inflate(
					R.layout.yz_zhiwen_dialog_layout, null);
			final TextView zwnotice = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_zwnotice);
			final LinearLayout layout = (LinearLayout) view.findViewById(R.id.yz_zhiwen_dialog_layout_canclelayout);
			final TextView cancle = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_cancle);
			final TextView sjyzzfline = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_sjyzzfline);
			final TextView sjyzzf = (TextView) view.findViewById(R.id.yz_zhiwen_dialog_layout_sjyzzf);
			// The phone-verification option and its divider are forced visible, so the user can
			// leave fingerprint mode at any time.
			sjyzzfline.setVisibility(View.VISIBLE);
			sjyzzf.setVisibility(View.VISIBLE);
			cancle.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							fingerprintUtil.cancelAuthenticate();
							dialog.dismiss();
						}
					});
			sjyzzf.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The fingerprint dialog is dismissed first, which also cancels authentication
					// through the dismiss listener, before the code dialog opens.
					dialog.dismiss();
					showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证",context);
				}
			});
			fingerprintUtil
					.callFingerPrintVerify(new FingerprintUtil.IFingerprintResultListener() {
						@Override
						public void onInSecurity() {
				            LogUtils.e("onInSecurity-----","onInSecurity");
						}

				        @Override
				        public void onNoEnroll() {
				            LogUtils.e("onNoEnroll-----","onNoEnroll");
				        }

				        @Override
				        public void onSupport() {
				            LogUtils.e("onSupport-----","onSupport");
				        }

						@Override
						public void onAuthenticateStart() {
							LogUtils.e("onAuthenticateStart-----","onAuthenticateStart");
							SetViewUtils.setView(zwnotice, "请验证已有指纹");
						}

						@Override
						public void onAuthenticateError(int errMsgId,
								CharSequence errString) {
							LogUtils.e("onAuthenticateError-----","onAuthenticateError"+errMsgId+errString);
							//主要处理锁定情况 ,验证过多，已禁用，(错误)直接跳转验证即可
							if (errMsgId == 7) {
								// Only error code 7 reaches here; an empty system message is
								// replaced by a fixed notice, otherwise the notice is appended to
								// it. Other codes only log and leave the dialog open.
								ToastUtils.Toast_default(TextUtils.isEmpty(errString.toString())?"当前指纹验证异常,已为您自动切换到手机验证支付":errString.toString() + " 已为您自动切换到手机验证支付");
								dialog.dismiss();
								showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证",context);
							}
						}

						@Override
						public void onAuthenticateFailed() {
							LogUtils.e("onAuthenticateFailed-----","onAuthenticateFailed");
				             //先判断是否打开了指纹验证限制，，没有打开的情况下超过3次进行手机验证
				           if(djgnisopen()){
				        	   // Freeze path: the stored per-day count decides whether to close
				        	   // the dialog; this path does not open the code dialog.
				        	   boolean onAuthenticateFailed = getInstance().onAuthenticateFailed();
				        	   if(onAuthenticateFailed){
				        		   dialog.dismiss();
				        		   ToastUtils.Toast_default("当天指纹验证功能已经被冻结!");
				        	   }
				           }else{
				        	   // Each rejected scan increments the session counter; for example,
				        	   // the third failure makes it 3, which closes the dialog and opens
				        	   // the code dialog.
				        	   failzhiwencount = failzhiwencount + 1;
				        	   if(failzhiwencount >= 3){
				        		   dialog.dismiss();
				        		   showGetYzmDialog(jylsh, zhiwenPayInter, "支付验证",context);
				        	   }
				           }
						}

						@Override
						public void onAuthenticateHelp(int helpMsgId,
								CharSequence helpString) {
							LogUtils.e("onAuthenticateHelp-----","onAuthenticateHelp"+helpMsgId+helpString);
						}

						@Override
						public void onAuthenticateSucceeded(
								FingerprintManagerCompat.AuthenticationResult result) {
							LogUtils.e("onAuthenticateSucceeded-----","onAuthenticateSucceeded");
							//清除验证限制信息
							getInstance().cleanZwDjinfo();
							//提示指纹验证成功
							SetViewUtils.setView(zwnotice, "指纹验证成功");
							//延迟1秒支付
							new Handler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									// The dialog is dismissed before pay runs, so authentication
									// is already cancelled when the caller proceeds.
									dialog.dismiss();
									zhiwenPayInter.pay(true);
								}
							}, 1000);
						}
					});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Every way the dialog closes (cancel, fallback, lockout, success) stops
					// fingerprint listening here.
					fingerprintUtil.cancelAuthenticate();
					
				}
			});
			dialog.setContentView(view);
			dialog.showDialog();
		}

	}
	/**
	 * Session failure counter, shared by every dialog opened through the same instance;
	 * openZhiWenpay zeroes it before each dialog.
	 */
	private int failzhiwencount = 0;
	private void showGetYzmDialog(String jylsh,final ZhiwenPayInter zhiwenPayInter,String title,final Context context){
		// Passes jylsh, the title and the numeric argument 2 to MemberLoginLogic.showLoginDialog;
		// only the code callback is forwarded, and execut does nothing.
		MemberLoginLogic.showLoginDialog(jylsh,context, null,
				null, null, 2,title , new MembercentCheckValideInter() {
					
					@Override
					public void execut(boolean isRegister) {
						
					}

					@Override
					public void excutYzm(String yzm) {
						zhiwenPayInter.excutYzm(yzm);
					}
				});
	}
	
	/**
	 * 设置指纹验证失败信息，超过三次，表示当天，需要进行手机验证，否则不显示指纹支付
	 * @return true 为不可以操作了 false 为可以操作
	 */
	public boolean onAuthenticateFailed(){
		//记录今日支付失败信息
		//先记录失败信息,存当前时间，和失败次数，第二天再清除，当天指纹验证直到他不使用app为止
		boolean iszwdj = false;
		String datenowstring = VeDate.getStringDateShort();
		String ZWDJSJstring = SharedPreferencesUtils.get("ZWDJSJ");
		// The record format is "date,count" using today's short date; an empty record starts as
		// today with count 1.
		if(TextUtils.isEmpty(ZWDJSJstring)){
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(datenowstring+","+"1");
			SharedPreferencesUtils.put("ZWDJSJ",stringBuilder.toString());
		}else{
			String[] split = ZWDJSJstring.split(",");
			String cldatestr = split[0];
			// The stored date and today go through VeDate.getTwoDay, and the result must parse as
			// an int; a record without a comma or a number makes split or parseInt throw.
			String twodaytiandaishu = VeDate.getTwoDay(cldatestr, datenowstring);
			int tianshuoff = Integer.parseInt(twodaytiandaishu);
			// When that result is zero or more, the count is incremented and saved under today's
			// date. For example, stored count 2 becomes 3, so this returns true. A negative result
			// resets the record to today with count 1.
			if(tianshuoff >= 0){
				int cishuoff = Integer.parseInt(split[1]);
				cishuoff = cishuoff + 1;
				if(cishuoff >= 3){
					iszwdj = true;
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(datenowstring+","+String.valueOf(cishuoff));
					SharedPreferencesUtils.put("ZWDJSJ",stringBuilder.toString());
				}else{
					iszwdj = false;
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(datenowstring+","+String.valueOf(cishuoff));
					SharedPreferencesUtils.put("ZWDJSJ",stringBuilder.toString());
				}
			}else{
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(datenowstring+","+"1");
				SharedPreferencesUtils.put("ZWDJSJ",stringBuilder.toString());
			}
		}
		return iszwdj;
	}
	
	/**
	 * 当天指纹验证是否开启了 false 是没有冻结 true是冻结了
	 * @return
	 */
	public boolean isdjZw(){
		// Reads the same ZWDJSJ record without changing it; true only if the feature is on, the
		// record is non-empty, the date result is zero or more, and the count is at least 3.
		if(djgnisopen()){
			String datenowstring = VeDate.getStringDateShort();
			String ZWDJSJstring = SharedPreferencesUtils
					.get("ZWDJSJ");
			if(!TextUtils.isEmpty(ZWDJSJstring)){
				String[] split = ZWDJSJstring.split(",");
				String cldatestr = split[0];
				String twodaytiandaishu = VeDate.getTwoDay(cldatestr,
						datenowstring);
				int tianshuoff = Integer.parseInt(twodaytiandaishu);
				if(tianshuoff >= 0){
					int cishuoff = Integer.parseInt(split[1]);
					if(cishuoff >= 3){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 清除当天指纹冻结信息
	 */
	public void cleanZwDjinfo() {
		// An empty string makes both readers treat the record as absent, so the next failure
		// restarts the count at 1.
		SharedPreferencesUtils.put("ZWDJSJ",	"");
	}

	/**
	 * 是否显示添加指纹验证支付方式
	 * @return
	 */
	public boolean isShowTjZwPay(Context context) {
		FingerprintUtil fingerprintUtil = new FingerprintUtil(context);
		// True when the device can use fingerprints but the current member is not yet in
		// ZWKQLOGINLIST, the reverse of the last prerequisite checked in openZhiWenpay.
		if(fingerprintUtil.isHardwareDetected() && fingerprintUtil.isKeyguardSecure()&&
				fingerprintUtil.isHasEnrolledFingerprints() && !yzzhiwenischeck()){
			return true;
		}
		return false;
	}
	
	/**
	 * 指纹支付回掉函数
	 *
	 */
	public interface ZhiwenPayInter{
		/**
		 * 指纹验证通过
		 */
		void pay(boolean pay);
		/**
		 * 手机验证回掉
		 * @param yzm
		 */
		public void excutYzm(String yzm);
	}
}
