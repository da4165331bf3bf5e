/*
 * Static helpers that log a member in under one of two travel modes, "B2C" or "B2G", set up the
 * session state that follows, and show the phone-verification and software-update dialogs. Each
 * network call goes through ProgressDialog.startNetWork with an anonymous callback. That callback
 * parses the JSON with PraseUtils and writes the result into static caches (CacheLoginMemberInfo,
 * CacheB2GData, IndexCache, CacheData) and into SharedPreferencesUtils. Callers hear the outcome
 * only through the optional callback interfaces declared here. For B2G, getLoginMember resolves
 * the travel card number and then calls login. After success, login queues a batch of follow-up
 * requests for parameters, company settings and account data. The update flow runs getUpApkData,
 * then setDialog, then download, and installs the apk only after its signature matches the running
 * app.
 */
package cn.fenritor.android.member.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo.LoginStatus;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.commonly.utils.VerificationView.ClickInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.LoginServiceAgreementActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.index.response.MemberCentResponse;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestNoDisCallBackImpl;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.entity.Pme;
import cn.fenritor.android.member.inter.MemberCentInter;
import cn.fenritor.android.member.inter.MemberCountInfoCallBack;
import cn.fenritor.android.member.inter.MembercentCheckValideInter;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.MessageControlRequest;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2c.MobileRegistrationRequest;
import cn.fenritor.android.member.request.b2g.ParasRequest;
import cn.fenritor.android.member.response.GetMemberAccountInfo;
import cn.fenritor.android.member.response.LoginMemberResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.member.response.ParasResponse;
import cn.fenritor.vip.ui.gzby.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * Every member is static, so callers never construct this class; all dialogs and requests share
 * the static fields declared below.
 */
public class MemberLoginLogic {
	
	//所属行业类型
		public static String hangyeleixincode [] = {"","10054","1005401","1005402","1005403","1005404"};
		/**
		 * Display labels read by index beside hangyeleixincode; entry 0 is the prompt shown before
		 * any choice.
		 */
		public static String hangyeleixinValue [] = {"----请选着----","计算机","教育培训","房地产业","金融业"};
		
		//所属行业规模
		public static String hangyeguimocode[] = {"","1-49","50-199","200-500","500人以上"};
		/**
		 * Labels for the size spinner; apart from the prompt at 0, each label is the same text as
		 * its code.
		 */
		public static String hangyeguimoValue[] = {"----请选择----","1-49","50-199","200-500","500人以上"};
		
		//证件类型
		public static String[] cardValueItems = { "身份证", "护照", "其他" };
		/**
		 * Certificate codes, in the same order and count (three) as cardValueItems.
		 */
		public static String[] cardCodeItems = { "NI", "P", "ID" };
		
		//性别
		public static String[] sexValueItems = { "男", "女" };
		/**
		 * Sex codes, read at the same index the spinner reports for sexValueItems.
		 */
		public static String[] sexCodeItems = { "M", "F" };
		/**
		 * Index last picked in the certificate-type chooser of showLoginDialog. Because it is
		 * static, it is preselected again in the next dialog, even one opened later from another
		 * screen.
		 */
		private static int cardTypePos = 0;//弹出精选组件position;
		/**
		 * Stays true until the duplicate-phone check reports success. After that, checkZJ also
		 * demands a name and a certificate number, and the submit request carries them. The
		 * seven-argument showLoginDialog resets it to true each time.
		 */
		private static boolean sfbd = true;
		/**
		 * State of the service-agreement tick box; checkZJ refuses to submit while it is false.
		 * The seven-argument showLoginDialog resets it to true.
		 */
		private static boolean checkedState = true;
		
	/**
	 * 获取员工信息
	 * @param context
	 * @param isShow
	 * @param request
	 * @param apptraveltype
	 * @param callback
	 */
	public static void getLoginMember(final Activity context , boolean isShow , final MemberLoginRequest request , final String apptraveltype , final LoginCallBack callback,final LoginMemberCallBack memberCallBack) {
		// First step of a B2G login: asks the server for the member's travel cards. isShow goes to
		// the ProgressDialog constructor. callback is only handed on to login, so it is never
		// called when this step stops early.
		new ProgressDialog(context,isShow).startNetWork(new RequestForJson(apptraveltype).getLoginMember(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The parsed response is used without a null check, so the JSON has to parse into
				// a LoginMemberResponse.
				LoginMemberResponse memberResponse = PraseUtils.parseJson(json, LoginMemberResponse.class);
				if(memberResponse.isSuccess()){
					// The number of cards picks the path. Exactly one card is logged in directly.
					// Two or more cards go to memberCallBack so the user can choose one, for
					// example through modifyIdsDialog. An empty or null list only shows a toast.
					List<MemberCard> lmss = memberResponse.getKhjh();
					if(lmss!=null&&lmss.size()>0){
						if(lmss.size()==1){
							// The single card is stored as the session card, and its clkh goes
							// into the same request object that login then serialises.
							CacheB2GData.loginMemberCard=lmss.get(0);
							request.setClkh(lmss.get(0).getClkh());
							login(context , isShow , request , apptraveltype , callback);
						}else{
							// With several cards and a null memberCallBack nothing more happens,
							// and neither callback learns of the result.
							if(memberCallBack != null){
								memberCallBack.callBack(lmss);
							}
						}
					}else{
						ToastUtils.Toast_default("获取差旅卡号失败!");
					}
				}else{
					// Server messages are toasted only when the caller is the B2G entry screen;
					// every other screen fails silently here and at onFailure.
					if(context instanceof B2GEntryActivity){
						ToastUtils.Toast_default(memberResponse.getRtp());
					}
				}
				
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg , ProgressDialog dialog) {
				if(context instanceof B2GEntryActivity){
					ToastUtils.Toast_default(msg);
				}
			}
		});
	}
	
	
	/**
	 * Second step of B2G login, reached once request carries a chosen clkh. A null request does
	 * nothing and never calls callback.
	 */
	public static void login(final Activity context , boolean isShow , final MemberLoginRequest request , final String apptraveltype , final LoginCallBack callback) {
		if(request!=null){
			// hyid and clkid are blanked before toXML, so values left in a reused request from an
			// earlier attempt are not sent.
			request.setHyid("");
			request.setClkid("");
			new ProgressDialog(context,true).startNetWork(new RequestForJson(apptraveltype).checkLogin(request.toXML()), 
					new HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
					if (response.isSuccess()) {
						// The card number is remembered only while the ISAUTOLOGIN flag reads
						// true.
						if(SharedPreferencesUtils.getBoolean("ISAUTOLOGIN",true)){
							SharedPreferencesUtils.put("CARDNO", request.getClkh());
						}
						// hylx is forced to "E" before the response is persisted and cached;
						// doLogin sets the same "E" for B2G and "P" for B2C.
						response.setHylx("E");
						// Preferences are written before CacheLoginMemberInfo is updated, and the
						// login status is set last, once the cached member is in place.
						SharedPreferencesUtils.put("APPTRAVELTYPE", apptraveltype);
						SetViewUtils.saveHeadImg(response.getYhtx(),SharedPreferencesUtils.get("HEAD_NAME_B2G"));
						SharedPreferencesUtils.putObject("MEMBERINFO_B2G", response);
						CacheLoginMemberInfo.setVipMember(response);
						CacheLoginMemberInfo.setLogin_status(LoginStatus.MEMBER_LOGIN, context);
						// When sfscdl is "1", the password-change screen opens with apptype "B2G"
						// and MODEL 2. The rest of the login still runs; nothing waits for that
						// screen.
						if ("1".equals(response.getSfscdl())) {
							Intent intent = new Intent(context , UpdatePassWordActivity.class);
							intent.putExtra("apptype", "B2G");
							intent.putExtra("MODEL", 2);
							context.startActivity(intent);
						}
						// The follow-up loading is queued on a Handler bound to the calling
						// thread's looper instead of running inline. callback.execut(true) below
						// therefore fires before any of these requests is sent, so a caller can't
						// assume parameters or company settings are cached when it is told of
						// success.
						new Handler().postAtTime(new Runnable() {
							@Override
							public void run() {
								// Set again on every successful login; the loads below each write
								// their own static cache when their responses arrive.
								CacheData.isFirstStart = true;
								//发送消息设置参数
								messageControl(context, request.getZcid());
								//获取基础数据（常旅客、审批人、费用标准科目数据）
								TaveAndapprovalBaseDataLogic.getBaseData(context);
								//控制权限
								getComPanySet(context, false ,null);
								//获取账户信息
								getMemberAccountInfo(context, null);
								//获取参数
								getParas(context, null);
								// These two calls pass a null callback, so their results only land
								// in CacheB2GData.
								getBranchControlParam(context, null);
								getPersonalControlParam(context, null);
								//机票预控
								FlightCommonLogic.getFlightBookControlResponse(context);
								//获取对接商
								IndexLogic.getParaComps(context,VeApplication.getAppTravelType());
							}
						}, 300);
						// Success is reported as soon as the login response is cached, independent
						// of the queued follow-up requests.
						if (callback != null) {
							callback.execut(true);
						}
					} else {
						// As in getLoginMember, the server's rtp text is toasted only on the B2G
						// entry screen, but callback receives false on every screen.
						if(context instanceof B2GEntryActivity){
							ToastUtils.Toast_default(response.getRtp());
						}
						if (callback != null) {
							callback.execut(false);
						}
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg , ProgressDialog dialog) {
					// A transport failure reports false with no toast of its own.
					if (callback != null) {
						callback.execut(false);
					}
				}
			});
		}
	}
	/**
	 * 个人会员登录
	 * @param context
	 * @param result
	 */
	public static void equipmentRegistration(final Context context , final ResultImpl result) {
		// Logs in a personal (B2C) member with an empty BaseRequest. context is cast to Activity
		// on every outcome, so passing anything else throws ClassCastException. result is
		// dereferenced on every path and must not be null.
		new ProgressDialog(context,true).startNetWork(new RequestForJson("B2C").equipmentRegistration(new BaseRequest().toXML()), 
				new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
				if (response.isSuccess()) {
					// On success, travelConfirm is reset to "0" and the mode is stored as B2C. The
					// member is then cached and marked as logged in before the head image is
					// saved.
					CacheB2GData.setTravelConfirm("0");
					SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
					CacheLoginMemberInfo.setVipMember(response);
					CacheLoginMemberInfo.setLogin_status(LoginStatus.MEMBER_LOGIN, (Activity) context);
					SetViewUtils.saveHeadImg(response.getYhtx(),SharedPreferencesUtils.get("HEAD_NAME_B2G"));
					// Hands MemberCentSystemToolsActivity.class to VeApplication.clean_acitivitys
					// before result reports success.
					VeApplication.clean_acitivitys(MemberCentSystemToolsActivity.class);
					result.onResult(true);
				} else {
					// On rejection or on a transport failure, the login is cancelled but
					// APPTRAVELTYPE is still set to B2C, so the app stays in personal mode either
					// way.
					ToastUtils.Toast_default(response.getRtp());
					CacheLoginMemberInfo.cancellationLogin((Activity) context);
					SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
					result.onResult(false);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg , ProgressDialog dialog) {
				ToastUtils.Toast_default("个人会员登录失败");
				CacheLoginMemberInfo.cancellationLogin((Activity) context);
				SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
				result.onResult(false);
			}
		});
	}
	
	
	/**
	 * Loads the product numbers into CacheData.cpbh and then refreshes IndexCache; the progress
	 * dialog is created with false.
	 */
	private static void getAvailableProducts(final Context context) {
		BaseRequest request = new BaseRequest();
		new ProgressDialog(context,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(request.toXML()), new HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				GetAvailableProductsResponse response = PraseUtils.parseJson(json, GetAvailableProductsResponse.class);
				if(response.isSuccess()){
					// The comma list built from cpjh is replaced whenever the top-level cpbh is
					// non-blank. For example, cpjh of "0300","0400" with cpbh "0500" gives
					// "0100,0200,0500", and the list is dropped.
					String cpbh = "";
					if(response.getCpjh()!=null){
						cpbh = getOpenProductNumber(response.getCpjh());
					}
					if(StringUtils.isNotBlank(response.getCpbh())){
						cpbh= "0100,0200,"+response.getCpbh();
					}
					// A failed response skips this assignment, so CacheData.cpbh and the index
					// state keep their previous values.
					CacheData.cpbh = cpbh;
					IndexCache.refreshModelState();
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	
	/**
	 * Joins each entry's cpbh with commas and leaves no trailing comma. Three entries "A","B","C"
	 * give "A,B,C", and an empty list gives "". StringBuffer.append turns a null cpbh into the
	 * text "null".
	 */
	private static String getOpenProductNumber(ArrayList<OpenProductInfo> cpjh) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0 ; i < cpjh.size() ; i++){
			sb.append(cpjh.get(i).getCpbh());
			if(i!=cpjh.size()-1)
				sb.append(",");
		}
		return sb.toString();
	}

	
	/**
	 * 获取差标查询参数
	 * @param context
	 */
	public static void  getBranchControlParam(final Context context , final LoginCallBack callBack) {
		// Fetches parameters 990018 and 990019 (count 100) into CacheB2GData. If the response body
		// is blank, none of the branches runs and callBack is never called, not even with false.
		ParasRequest request = new ParasRequest();
		request.setCount(100);
		request.setCsbh("990018,990019");
		new ProgressDialog(context,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getBranchControlParam(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				if (StringUtils.isNotBlank(json)) {
					ParasResponse response = PraseUtils.parseJson(json, ParasResponse.class);
					if (response!=null) {
						if (response.isSuccess()) {
							List<Pme> pcs = response.getCsjh();
							if(pcs!=null&&pcs.size()>0){
								// Each entry is checked against both codes. A blank csz1 or csz2
								// leaves the cached value untouched, so an old value survives a
								// partial response.
								for(Pme para : pcs){
									if("990018".equals(para.getCsbh())){
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setMmjmfs(para.getCsz1());
										}
									}
									if("990019".equals(para.getCsbh())){
										if(StringUtils.isNotBlank(para.getCsz1())){
											// For 990019, csz1 fills the minimum and csz2 the
											// maximum, each on its own. For example csz1 "6" with
											// a blank csz2 updates only the minimum.
											CacheB2GData.setYgmmcd_min(para.getCsz1());
										}
										if(StringUtils.isNotBlank(para.getCsz2())){
											CacheB2GData.setYgmmcd_max(para.getCsz2());
										}
									}
								}
							}
							// true means the server answered with success, even if the list was
							// empty and nothing was cached.
							if (callBack!=null) {
								callBack.execut(true);
							}
						} else {
							if (callBack!=null) {
								callBack.execut(false);
							}
						}
					} else {
						if (callBack!=null) {
							callBack.execut(false);
						}
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (callBack!=null) {
					callBack.execut(false);
				}
			}
		});
	}
	/**
	 * 查询个人管控信息
	 * @param context
	 */
	public static void  getPersonalControlParam(final Context context , final LoginCallBack callBack) {
		// Requests parameters 990022, 990023 and 990024 (count 1000). A blank body ends with no
		// callback at all, as in getBranchControlParam.
		ParasRequest request = new ParasRequest();
		request.setCount(1000);
		request.setCsbh("990022,990023,990024");
		new ProgressDialog(context,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getPersonalControlParam(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				if (StringUtils.isNotBlank(json)) {
					ParasResponse response = PraseUtils.parseJson(json, ParasResponse.class);
					if (response!=null) {
						if (response.isSuccess()) {
							List<Pme> pcs = response.getCsjh();
							if(pcs!=null&&pcs.size()>0){
								for(Pme para : pcs){
									// Of the returned entries, only 990022 is read here; a
									// non-blank csz1 becomes the contact-update setting.
									if("990022".equals(para.getCsbh())){
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setIsCanUpdateContactInfo(para.getCsz1());
										}
									}
								}
							}
							if (callBack!=null) {
								callBack.execut(true);
							}
						} else {
							if (callBack!=null) {
								callBack.execut(false);
							}
						}
					} else {
						if (callBack!=null) {
							callBack.execut(false);
						}
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (callBack!=null) {
					callBack.execut(false);
				}
			}
		});
	}
	
	/**
	 * 获取参数
	 * @param context
	 */
	public static void  getParas(final Context context , final LoginCallBack callBack) {
		SharedPreferencesUtils.get(PropertiesUtil.COMPID);
		// Requests up to 100 parameters with no csbh filter, then sorts each returned entry by its
		// code into CacheB2GData or IndexCache.
		ParasRequest request = new ParasRequest();
		request.setCount(100);
		new ProgressDialog(context,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getParas(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				if (StringUtils.isNotBlank(json)) {
					ParasResponse response = PraseUtils.parseJson(json, ParasResponse.class);
					if (response!=null) {
						if (response.isSuccess()) {
							List<Pme> pcs = response.getCsjh();
							if(pcs!=null&&pcs.size()>0){
								// Each entry is tested against every code with separate ifs, not
								// else-if. An entry changes at most one setting, and an entry with
								// an unknown code changes nothing.
								for(Pme para : pcs){
									if("990016".equals(para.getCsbh())){
										// Most codes follow the same rule: a blank csz1 leaves the
										// previous cached value in place instead of clearing it.
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setTravelConfirm (para.getCsz1());//是否开启差旅确认单配置
										}
									}
									if("990020".equals(para.getCsbh())){
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setIsCanChooseExternalPerson (para.getCsz1());//是否可选择外部出行人
										}
									}
									if("1001".equals(para.getCsbh())){//机票是否审批
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setFlightApprove (para.getCsz1());
										}
									}
									if("1002".equals(para.getCsbh())){//机票退票是否审批
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setFlightrefundorder (para.getCsz1());
										}
									}
									if("1003".equals(para.getCsbh())){//机票改签是否审批
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setFlightendorseorder (para.getCsz1());
										}
									}
									if("1004".equals(para.getCsbh())){//机票优惠价格
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setFlightyouhuiprice (para.getCsz1());
										}
									}
									if("1005".equals(para.getCsbh())){//酒店是否审批
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setHotelapprove (para.getCsz1());
										}
									}
									if("1006".equals(para.getCsbh())){//火车是否审批
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setTrainapprove (para.getCsz1());
										}
									}
									if("1007".equals(para.getCsbh())){//出差申请审批设置
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setTravelapproveswitch (para.getCsz1());
										}
									}
									if("1010".equals(para.getCsbh())){//是否必须出差申请或者带出差单
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setTravelSwitch (para.getCsz1());
										}
									}
									if("1012".equals(para.getCsbh())){
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setTravelstandard (para.getCsz1());
										}
									}
									if("1020".equals(para.getCsbh())){//接及送是否保存城市选择
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setIsOpenAddressChoose (para.getCsz1());
										}
									}
									if("1022".equals(para.getCsbh())){//用户是否开通出行保险
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setInsuranceisopen(para.getCsz1());
										}
									}
									if("2007".equals(para.getCsbh())){//用户服务类型
										if(StringUtils.isNotBlank(para.getCsz1())){
											CacheB2GData.setServiceType(para.getCsz1());
										}
									}
									// Switch codes 1051, 1052, 1049 and 1050 treat "1" as on and
									// any other non-blank value as off; for example "0" or "2"
									// both turn the hotel module off.
									if("1051".equals(para.getCsbh())){//是否开通酒店
										if(StringUtils.isNotBlank(para.getCsz1())){
											if("1".equals(para.getCsz1())){
												IndexCache.setIsOpenHotel(true);;
											}else {
												IndexCache.setIsOpenHotel(false);;
											}
										}
									}
									if("1052".equals(para.getCsbh())){//是否开通火车票
										if(StringUtils.isNotBlank(para.getCsz1())){
											if("1".equals(para.getCsz1())){
												IndexCache.setIsOpenTrain(true);;
											}else {
												IndexCache.setIsOpenTrain(false);;
											}
										}
									}
									if("1049".equals(para.getCsbh())){//是否开通值机
										if(StringUtils.isNotBlank(para.getCsz1())){
											if("1".equals(para.getCsz1())){
												IndexCache.isOpenCheckIn=true;;
											}else {
												IndexCache.isOpenCheckIn=false;
											}
										}
									}
									if("1050".equals(para.getCsbh())){//是否开通动态
										if(StringUtils.isNotBlank(para.getCsz1())){
											if("1".equals(para.getCsz1())){
												IndexCache.isOpenFlightDynamic=true;;
											}else {
												IndexCache.isOpenFlightDynamic=false;
											}
										}
									}
									// csz1 and csz2 are parsed separately, so a bad count still
									// lets the type be set. Integer.parseInt(null) also throws
									// NumberFormatException, so a missing value is caught the same
									// way.
									if("1015".equals(para.getCsbh())){//出行保险
										try {
											CacheB2GData.setInsurancecount(Integer.parseInt(para.getCsz1()));
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										try {
											CacheB2GData.setInsurancetype(Integer.parseInt(para.getCsz2()));
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
									}
									// Unlike the other codes, 990014 is stored without a blank
									// check, so an empty csz1 overwrites the cached value.
									if("990014".equals(para.getCsbh())){//是否需要留意支付
										String prv =para.getCsz1();
										CacheB2GData.setNeedMeeeageVialdPay(prv);
									}
									// csz1 is split on commas into up to six flags stored by
									// position. A value without any comma is ignored entirely.
									// split drops trailing empty pieces, so "1,0," yields two
									// elements and only the first two setters run.
									if("mgxx01".equals(para.getCsbh())){//是否则需要显示个人信息
										String prv =para.getCsz1();
										if(StringUtils.isNotBlank(prv)&&prv.contains(",")){
											String[] arr =prv.split(",");
											if(arr.length>0) CacheB2GData.setIsjiamshwoIDandPhone(arr[0]);
											if(arr.length>1) CacheB2GData.setIsjiamshwoEmail(arr[1]);
											if(arr.length>2) CacheB2GData.setIsjiamshwoPassport(arr[2]);
											if(arr.length>3) CacheB2GData.setIsjiamshwoPhone(arr[3]);
											if(arr.length>4) CacheB2GData.setIsjiamshwoBackNum(arr[4]);
											if(arr.length>5) CacheB2GData.setIsjiamshwoPayNum(arr[5]);
										}
									}
									// 990041 is inverted: "0" sets isApplyChooseMul to true and
									// any other non-blank value sets it to false.
									if("990041".equals(para.getCsbh())){//多级审批设置
										if(StringUtils.isNotBlank(para.getCsz1())){
											if("0".equals(para.getCsz1())){
												IndexCache.isApplyChooseMul=true;
											}else{
												IndexCache.isApplyChooseMul=false;
											}
										}
									}
								}
							}
							// Reports true whenever the server returned success, however many of
							// the codes above were present.
							if (callBack!=null) {
								callBack.execut(true);
							}
						} else {
							if (callBack!=null) {
								callBack.execut(false);
							}
						}
					} else {
						if (callBack!=null) {
							callBack.execut(false);
						}
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (callBack!=null) {
					callBack.execut(false);
				}
			}
		});
	}
	/**
	 * 弹出框通过修改证件号查询登录
	 * @param context
	 * @param lmss
	 */
	public static void modifyIdsDialog(final Activity context,final List<MemberCard> lmss ,final boolean isShow,final MemberLoginRequest request,final String apptraveltype, final LoginCallBack callback) {
		// Lets the user type one of the travel card numbers returned by getLoginMember. A match
		// continues exactly like the single-card branch there: store the card, copy its clkh, call
		// login.
		final CustomDialog dialog=new CustomDialog(context);
		  View view = LayoutInflater.from(context).inflate(R.layout.login_b2g_cardno_dialog, null);
		final  ClearEditText cred_number=(ClearEditText) view.findViewById(R.id.login_b2g_cardno_dialog_cred_number);
		dialog.setCustomView(view);
		// Cancelling only closes the dialog; callback is not told, so the caller's login attempt
		// simply stops.
		dialog.setLeftButton("取消", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
					// An empty entry keeps the dialog open with a prompt; the comparison below
					// uses the trimmed text.
					if(StringUtils.isBlank(cred_number.getTextTrim())){
						ToastUtils.Toast_default("请输入差旅卡号");
					}else{
						MemberCard checked = null;
						if(lmss!=null){
							for(MemberCard item : lmss){
								if(item!=null&&StringUtils.isNotBlank(item.getClkh())){
									// Matching ignores letter case on both sides, and the first
									// card whose clkh matches wins. For example, typing "ab12"
									// selects a card stored as "AB12".
									if(cred_number.getTextTrim().toUpperCase().equals(item.getClkh().toUpperCase())){
										checked = item;
										break;
									}
								}
							}
						}
						if(checked!=null){
							CacheB2GData.loginMemberCard=checked;
							request.setClkh(checked.getClkh());
							login(context , isShow , request , apptraveltype , callback);
						}else{
							// No match shows a toast and keeps the dialog open for another try.
							ToastUtils.Toast_default("差旅卡号输入有误");
						}
					}
			}
		});
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		// Touching outside the dialog does not close it; only the two buttons do.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("请输入差旅卡号登录");
		dialog.setTitleGravity(Gravity.CENTER);
		dialog.showDialog();
	}

	
	/**
	 * 数字转化：等级类别
	 * 
	 * @param code
	 * @return
	 */
	public static String formact_qx(String code) {
		// Maps the codes "1", "3", "5" and "9" to grade labels. Any other code, blank or null
		// falls back to 员工级; for example "7" gives 员工级.
		if (StringUtils.isNotBlank(code)) {
			if (code.equals("1"))
				return "员工级";
			if (code.equals("3"))
				return "主任级";
			if (code.equals("5"))
				return "经理级";
			if (code.equals("9"))
				return "超级管理员";
		}
		return "员工级";
	}
	/**
	 * Returns zjmc of the first non-null Rank whose zjbh equals code. With no match, a blank code
	 * or an empty or null list, it falls back to formact_qx, so an unknown code such as "7" still
	 * yields a label.
	 */
	public static String formactBrankNameByCode(String code,ArrayList<Rank> rules) {
		if(StringUtils.isNotBlank(code)&&(rules!=null&&!rules.isEmpty())){
			for(Rank item : rules){
				if(item!=null){
					if(code.equals(item.getZjbh())){
						return item.getZjmc();
					}
				}
			}
		}
		return formact_qx(code);
	}

	/**
	 * Turns four fixed labels into the codes "1", "3", "5" and "9"; any other text, blank or null
	 * gives "".
	 */
	public static String formact_code(String str) {
		if(StringUtils.isNotBlank(str)){
			if (str.equals("个人级"))
				return "1";
			if (str.equals("主任级"))
				return "3";
			if (str.equals("经理级"))
				return "5";
			if (str.equals("超级管理员"))
				return "9";
		}
		return "";
	}

	/**
	 * 用车申请中心
	 * 
	 * @param str
	 * @return
	 */
	public static String format_co(String str) {
		// Only "1" maps to 全公司; every other input, including null, gives "".
		if (StringUtils.isNotBlank(str) && str.equals("1"))
			return "全公司";
		return "";
	}

	/**
	 * Inverse of format_co: 全公司 gives "1", and any other text gives "".
	 */
	public static String format_str(String co) {
		if (StringUtils.isNotBlank(co) && co.equals("全公司"))
			return "1";
		return "";
	}

	/**
	 * Carries a single success flag from the login and parameter requests above.
	 */
	public interface LoginCallBack {
		void execut(boolean isSuccess);
	}
	/**
	 * Receives the card list when getLoginMember finds more than one card.
	 */
	public interface LoginMemberCallBack {
		void callBack(List<MemberCard> lmss);
	}
	/**
	 * Used both by getUpApkData and as the storage-permission result passed to
	 * checkSdCardPermission in setDialog.
	 */
	public interface RequestCallBack {
		void execut(boolean isSuccess);
	}
	
	/**
	 * 获取apk版本信息
	 * @param context
	 * @param isShowDialog
	 * @param callback
	 */
	public static void getUpApkData(final Context context , boolean isShowDialog , final RequestCallBack callback) {
		// Asks the update server whether a newer build exists. It sends the stored VDMS_COMPID and
		// the current version name as query parameters.
		String s = SharedPreferencesUtils.get("VDMS_COMPID");
		// The suffix is appended straight to the version name, so the cxbb value is followed by a
		// separate czxtbb parameter in the same query string.
		String s1 = AppInfoUtils.getInfo().getVersionName()+"&czxtbb=Android";
		org.xutils.http.RequestParams params = new org.xutils.http.RequestParams("http://app.vendor.example:8080/customer/download/checkVersion?vdmszgs="+s+"&ptid=0000301&tjlx=2&fwjx=HTC&wllx=1&cxbb="+s1);
		new ProgressDialog(context,isShowDialog).startNetWork(params, new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				JSONObject jsonObject ;
				UpdateInfo updateInfo = null;
				// Only the "result" member of the body goes through Gson. A JSON or Gson error is
				// printed and leaves updateInfo null, which the code treats as no update.
				try {
					jsonObject = new JSONObject(json);
					Gson gson = new Gson();
					updateInfo = gson.fromJson(jsonObject.getString("result"), UpdateInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(updateInfo!=null){
					// Only sts "1" queues an update. Its download URL is rebuilt from VDMS_COMPID,
					// and the info is appended to the shared updateInfolist, where setDialog's
					// buttons or a finished download clear it.
					if("1".equals(updateInfo.getSts())){
						updateInfo.setUrl("http://app.vendor.example:8080/customer/download/downloadApp?vdmszgs="+SharedPreferencesUtils.get("VDMS_COMPID") + "&ptid=0000301");
						CacheLoginMemberInfo.updateInfolist.add(updateInfo);
					}
				}
				// callback gets true whenever the request completed, even with an unparsable body
				// or no update. A transport failure calls nothing.
				if(callback!=null){
					callback.execut(true);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	/**
	 * Builds the update dialog for one UpdateInfo. Nothing is shown when the activity is null or
	 * finishing.
	 */
	public static void setDialog(final UpdateInfo updateInfo , final BaseActivity context) {
		if(context!=null&&!context.isFinishing()){
			final CustomDialog dialog = new CustomDialog(context);
			dialog.setContentView(R.layout.apk_download);
			dialog.setTitle("软件更新");
			// The dialog can't be cancelled with Back; only the close image or button2 dismiss it,
			// and both also clear updateInfolist.
			dialog.setCancelable(false);
				
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(layoutParams);
			final TextView version=(TextView) dialog.findViewById(R.id.version);
			final TextView content=(TextView) dialog.findViewById(R.id.content);
			final TextView title=(TextView) dialog.findViewById(R.id.title);
			final Button button1 = (Button) dialog.findViewById(R.id.button1);
			Button button2 = (Button) dialog.findViewById(R.id.button2);
			final LinearLayout button1_layout = (LinearLayout)dialog.findViewById(R.id.button1_layout);
			// button1_layout, which holds the download button, is shown only when qzgx is anything
			// other than "1".
			SetViewUtils.setVisible(button1_layout, !"1".equals(updateInfo.getQzgx()));
			content.setMovementMethod(ScrollingMovementMethod.getInstance());
			final ProgressBar progressbar=(ProgressBar) dialog.findViewById(R.id.progressbar);
			// A blank gxsm is replaced by a default notice; the content view scrolls for long
			// release notes.
			if(StringUtils.isBlank(updateInfo.getGxsm())){
				content.setText("检测到有新的程序版本，建议立即更新使用。");
			}else{
				content.setText(updateInfo.getGxsm());
			}
			// The label is "V" followed by bbh; for example bbh "3.2" shows "V3.2", and a blank
			// bbh shows only "V".
			StringBuilder sb_ver =new StringBuilder();
			sb_ver.append("V");
			sb_ver.append((StringUtils.isNotBlank(updateInfo.getBbh()) ? updateInfo.getBbh() : "" ));
			version.setText(sb_ver.toString());
			dialog.findViewById(R.id.stop_update_img).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					CacheLoginMemberInfo.updateInfolist.clear();
				}
			});
			button1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The download starts only after the storage-permission callback reports true;
					// a denial only shows a toast.
					context.checkSdCardPermission(new RequestCallBack() {
						@Override
						public void execut(boolean isSuccess) {
							if(isSuccess){
								// The button row is hidden and the progress bar shown before the
								// download, so the button can't be pressed twice while the file
								// loads.
								button1_layout.setVisibility(View.GONE);
								progressbar.setVisibility(View.VISIBLE);
								File dir = null;
								String dbPath = DBManager.DB_PATH;
								// DB_PATH is checked once and then checkDbPath is run once; if it
								// is still empty, the download is not attempted and a toast asks
								// for a memory card.
								if (TextUtils.isEmpty(dbPath)) {
									DBManager.getInstence().checkDbPath();
									dbPath = DBManager.DB_PATH;
								}
								if(!TextUtils.isEmpty(dbPath)){
									dir = new File(dbPath);
									download(context , updateInfo.getUrl() , updateInfo.getBbh() , dir , 1 , progressbar);
								}else{
									ToastUtils.Toast_default("未检测到内存卡");
								}
							}else {
								ToastUtils.Toast_default("您拒绝了存储权限，升级功能将不能正常使用，您可以去设置页面重新授权");
							}
						}
					});
				}
			});
			button2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					CacheLoginMemberInfo.updateInfolist.clear();
				}
			});
			dialog.show();
		}
	}
	/**
	 * 下载apk
	 * @param context
	 * @param path
	 * @param bbh
	 * @param dir
	 * @param softid
	 * @param progressBar
	 */
	private static void download(final Activity context, String path, String bbh, File dir, int softid, final ProgressBar progressBar) {
		// Downloads the apk into dir and installs it once the signature matches.
		// params.setAutoResume(true) lets the request resume a partly saved file.
		org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(path);
		params.setAutoResume(true);
		String savePath = dir.getAbsolutePath();
		// The file name is COMPID in lower case, then "_", then the version; for example COMPID
		// "ABC" and bbh "3.2" give "abc_3.2.apk".
		String filename = SharedPreferencesUtils.get("COMPID").toLowerCase()+"_"+bbh+".apk";
		params.setSaveFilePath(new File(savePath,filename).getAbsolutePath());
		x.http().post(params, new Callback.ProgressCallback<File>() {
			
			@Override
			public void onWaiting() {
			}
			
			@Override
			public void onStarted() {
				//设置最大进度
				progressBar.setMax(100);
				LogUtils.e("开始下载。。。");
			}
			
			@Override
			public void onSuccess(File result) {
				LogUtils.e("下载成功");
				CacheLoginMemberInfo.updateInfolist.clear();
				// The downloaded file must carry the same package name and signatures as the
				// running app. Otherwise it is deleted and never offered for install.
				if(!isSignedLikeCurrentApp(context, result)){
					if(result != null){
						result.delete();
					}
					ToastUtils.Toast_default("安装包校验失败");
					return;
				}
				//安装应用
				installApk(context,result);
			}
			
			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// The product is computed in long before the cast, so current*100 can't overflow
				// int for large files. For example 512 of 2048 bytes gives 25.
				int progress  = (int)(current*100/total);
				progressBar.setProgress(progress);
				LogUtils.e("下载进度"+progress);
			}
			
			@Override
			public void onFinished() {
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Errors are only printed. The progress bar stays visible and the button row stays
				// hidden, so the dialog remains in the downloading state.
				ex.printStackTrace();
			}
			
			@Override
			public void onCancelled(Callback.CancelledException cex) {	
			}
		});
	}
	/**
	 * Compares the archive with the installed app. A missing file, an archive that can't be parsed
	 * or one with no signatures gives false.
	 */
	private static boolean isSignedLikeCurrentApp(Context context, File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Both package names must match, and Arrays.equals compares the signature arrays
			// element by element in order.
			return installed.packageName.equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/**
	 * Opens the system installer for the apk.
	 */
	private static void installApk(Activity context , File file) {
		Intent intent = new Intent();
		// 执行动作 
		intent.setAction(Intent.ACTION_VIEW); 
		// setFlags sets NEW_TASK first; the later addFlags ORs in the URI grant flags, so those
		// don't wipe NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// From API 24 the file is exposed through a content Uri with read and write grants. Older
		// versions pass a file Uri directly.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
			Uri apkUri = FileProvider.getUriForFile(context, AppInfoUtils.getAppInfo().getPackageName(),file);//在AndroidManifest中的android:authorities值
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		}else{
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		context.startActivity(intent);
	}

	/**
	 * Loads the member's account and caches it both in preferences and in CacheB2GData. callback
	 * may be null; a transport failure calls nothing.
	 */
	public static void getMemberAccountInfo(final Context conetxt, final MemberCountInfoCallBack callback) {
		new ProgressDialog(conetxt,false).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getMemberAccount(new BaseRequest().toXML()), 
				new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				GetMemberAccountInfo parseJson = PraseUtils.parseJson(json, GetMemberAccountInfo.class);
				if(parseJson.isSuccess()){
					SharedPreferencesUtils.putObject(PropertiesUtil.MEMBERACCOUNTINFO, parseJson);
					CacheB2GData.setMemberAccountInfo(parseJson);
					// The session card is replaced by a new MemberCard holding only clkh and the
					// company name. This overwrites the fuller card chosen during login once the
					// account response arrives.
					MemberCard memberCard = new MemberCard();
					memberCard.setClkh(parseJson.getClkh());
					memberCard.setZgsmc(parseJson.getGsmc());
					CacheB2GData.loginMemberCard=memberCard;
					if(callback!=null){
						callback.execut(true,parseJson);
					}
				}else {
					if(callback!=null){
						callback.execut(false,parseJson);
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg , ProgressDialog dialog) {
			}
		});
	}
	
	/**
	 * 
	 * @param loginRequest
	 * @param choose 是否是最近联系人
	 * @param context
	 * @param callBack
	 */
	public static void doLogin(MemberLoginRequest loginRequest, final int choose, Activity context, final String apptraveltype, final LoginCallBack callBack) {
		if (loginRequest != null) {
			if (5 != choose) {
				loginRequest.setHyid("");
				loginRequest.setClkid("");
			}
			// The B2G caches are cleared before the request goes out, so they are empty after any
			// attempt, B2C ones included, whether or not the login succeeds.
			cleanB2gData();
			new ProgressDialog(context).startNetWork(new RequestForJson(apptraveltype).memberLogin(loginRequest.toXML()), 
					new HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
					if (response.isSuccess()) {
						SharedPreferencesUtils.put("APPTRAVELTYPE", apptraveltype);
						// Stored data is split by mode: B2C uses hylx "P" and the _B2C keys, B2G
						// uses "E" and the _B2G keys. Any other mode string skips both, but the
						// member is still cached and marked as logged in.
						if ("B2C".equals(apptraveltype)) {
							response.setHylx("P");
							SetViewUtils.saveHeadImg(response.getYhtx(),SharedPreferencesUtils.get("HEAD_NAME_B2C"));
							SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
						} else if ("B2G".equals(apptraveltype)) {
							response.setHylx("E");
							SetViewUtils.saveHeadImg(response.getYhtx(),SharedPreferencesUtils.get("HEAD_NAME_B2G"));
							SharedPreferencesUtils.putObject("MEMBERINFO_B2G", response);
						}
						CacheLoginMemberInfo.setVipMember(response);
						CacheLoginMemberInfo.setLogin_status(LoginStatus.MEMBER_LOGIN, context);
						//机票预控
						FlightCommonLogic.getFlightBookControlResponse(context);
						//获取对接商
						IndexLogic.getParaComps(context,VeApplication.getAppTravelType());
						//动态密码
						messageControl(context, loginRequest.getZcid());
						// Without a callBack, the calling activity is finished with result code
						// 100. The caller's onActivityResult must expect that code.
						if (callBack!=null) {
							callBack.execut(true);
						}else {
							Intent intent=new Intent();
							context.setResult(100, intent);
							context.finish();
						}
					} else {
						if (callBack!=null) {
							callBack.execut(false);
						}
						// A null rtp falls back to a generic login-failure message.
						ToastUtils.Toast_default(response.getRtp() == null ? "用户登录失败" : response.getRtp());
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg , ProgressDialog dialog) {
					ToastUtils.Toast_default("用户登录失败");
					if (callBack!=null) {
						callBack.execut(false);
					}
				}
			});
		}
	}
	/**
	 * 获取登陆列表信息
	 * @return
	 */
	public static List<LoginResponse> getAccountList(){
		// Builds the list of remembered accounts. Each stored response counts only when both xm
		// and sjh are non-blank, so the list has zero, one or two entries, ordered by
		// SortUtils.sortDataByTime with mode 2.
		List<LoginResponse> list = new ArrayList<>();
		LoginResponse loginMemberInfoB2C = SharedPreferencesUtils.getObject("MEMBERINFO_B2C", LoginResponse.class);
		LoginResponse loginMemberInfoB2G = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
		SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
		SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
		SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
		SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
		if(loginMemberInfoB2C!=null&&StringUtils.isNotBlank(loginMemberInfoB2C.getXm())&&StringUtils.isNotBlank(loginMemberInfoB2C.getSjh())){
			list.add(loginMemberInfoB2C);
		}
		if(loginMemberInfoB2G!=null&&StringUtils.isNotBlank(loginMemberInfoB2G.getXm())&&StringUtils.isNotBlank(loginMemberInfoB2G.getSjh())){
			list.add(loginMemberInfoB2G);
		}
		SortUtils.sortDataByTime(list, 2);
		return list;
	}
	/**
	 * 清除B2g数据
	 */
	private static void cleanB2gData() {
		// Delegates to CacheB2GData.cleanB2gCommonData; doLogin calls it before every login
		// request.
		CacheB2GData.cleanB2gCommonData();
	}
	/**
	 * SPINNER适配器
	 * 
	 * @param activity
	 * @param spinnerItem
	 * @return
	 */
	public static ArrayAdapter<String> get_spinner_adatper(Activity activity , String[] spinnerItem) {
		// Uses the spinner_text layout for the closed spinner.
		return get_spinner_adatper(activity, spinnerItem, R.layout.spinner_text);
	}

	/**
	 * SPINNER适配器
	 * 
	 * @param activity
	 * @param spinnerItem
	 * @return
	 */
	public static ArrayAdapter<String> getHotelSpinnerAdatper(Activity activity , String[] spinnerItem) {
		// Same adapter with the spinner_hotel layout.
		return get_spinner_adatper(activity, spinnerItem, R.layout.spinner_hotel);
	}

	public static ArrayAdapter<String> get_spinner_adatper( Activity activity , String[] spinnerItem , int layout) {
		// The array constructor wraps spinnerItem in a fixed-size list, so calling add or remove
		// on this adapter throws UnsupportedOperationException.
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity, layout, spinnerItem);
		myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return myAdapter;
	}
	/**
	 * 获取权限判断设置
	 * @param context
	 * @param impl
	 */
	public static void getComPanySet(final Context context, boolean isshowdialog, final ResultImpl impl) {
		// Caches the company settings response in CacheB2GData when it succeeds. impl is optional,
		// and an unsuccessful response leaves the previous settings in place.
		BaseRequest request = new BaseRequest();
		new ProgressDialog(context,isshowdialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCompanySet(request.toXML()), new HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				CompanySetResponse parseJson = PraseUtils.parseJson(json, CompanySetResponse.class);
				if(parseJson.isSuccess()){
					CacheB2GData.setSetresponse(parseJson);
					if(impl!=null){
						impl.onResult(true);
					}
				}else {
					if(impl!=null){
						impl.onResult(false);
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if(impl!=null){
					impl.onResult(false);
				}
			}
		});
	}
	/**
	 * 登录判断
	 * @param context
	 * @param jumpClass
	 * @param loginForResult
	 * @return
	 */
	public static boolean checkLoginAndJump(Activity context, Class jumpClass, int loginForResult) {
		// Returns true only for a logged-in member whose zt is not "0". A zt of "0" opens the
		// phone-binding dialog, and a logged-out user goes to the entry screen of the current
		// mode; both return false.
		boolean result = false;
		if(CacheLoginMemberInfo.isLogin()){//登录了
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if("0".equals(vipMember.getZt())){
				MemberLoginLogic.showLoginDialog(context, jumpClass, jumpClass, jumpClass);
			}else {
				result=true;
			}
		}else{
			if(VeApplication.getAppTravelType().equals("B2G")){
				// The entry screen is started for result with loginForResult, so the caller must
				// handle that request code in onActivityResult to go on after login.
				context.startActivityForResult(new Intent(context, B2GEntryActivity.class), loginForResult);
			}else{
				context.startActivityForResult(new Intent(context , B2CEntryActivity.class), loginForResult);
			}
		}
		return result;
	}
	/**
	 * 登录判断
	 * @param context
	 * @param jumpClass
	 * @param loginForResult
	 * @return
	 */
	public static boolean checkLogin(Activity context, Class jumpClass, int loginForResult) {
		// Same as checkLoginAndJump without the zt check: any logged-in member passes.
		boolean result = false;
		if(CacheLoginMemberInfo.isLogin()){//登录了
			result = true;
		}else{
			if(VeApplication.getAppTravelType().equals("B2G")){
				context.startActivityForResult(new Intent(context, B2GEntryActivity.class), loginForResult);
			}else{
				context.startActivityForResult(new Intent(context , B2CEntryActivity.class), loginForResult);
			}
		}
		return result;
	}
	/**
	 * 判断是否是复姓
	 * @param nameZw
	 * @return
	 */
	public static boolean isFirstName(String nameZw) {
		// Tests whether the whole string is one of the listed two-character surnames, using exact
		// equality. For example "欧阳" gives true, while the full name "欧阳明" gives false. Blank or
		// null input gives false.
		boolean result = true;
		String nameArr []= {"欧阳","太史","端木","上官","司马","东方","独孤","南宫","万俟","闻人","夏侯","诸葛","尉迟","公羊","赫连","澹台","皇甫","宗政","濮阳","公冶","太叔","申屠","公孙","慕容","仲孙","钟离","长孙","宇文","司徒","鲜于","司空","闾丘","子车","亓官","司寇","巫马","公西","颛孙","壤驷","公良","漆雕","乐正","宰父","谷梁","拓跋","夹谷","轩辕","令狐","段干","百里","呼延","东郭","南门","羊舌","微生","公户","公玉","公仪","梁丘","公仲","公上","公门","公山","公坚","左丘","公伯","西门","公祖","第五","公乘","贯丘","公皙","南荣","东里","东宫","仲长","子书","子桑","即墨","达奚","褚师"};
		if(StringUtils.isNotBlank(nameZw)){
			boolean isFirst = false;
			for (int i = 0; i < nameArr.length; i++) {
				if(nameZw.equals(nameArr[i])){
					isFirst = true;
					break;
				}
			}
			result = isFirst;
		}else {
			result =false;
		}
		return result;
	}
	public static void showLoginDialog(final Context context, final Class B2C_JUMP, final Class B2G_JUMP, final Class clzz) {
		// Default binding dialog: scene 0, a fixed prompt and no callback, so none of the scene 1
		// or 2 paths that need the callback can run.
		showLoginDialog(context, B2C_JUMP, B2G_JUMP, clzz, 0,"绑定手机号，随时掌握订单动态",null);
	}
	/**
	 * Phone-verification dialog with three scenes. Scene 0 registers or logs in by phone. Scene 1
	 * checks the code on the server and reports to cllback.execut. Scene 2 passes the code to
	 * cllback.excutYzm unchecked. Scenes 1 and 2 read the cached member and need a non-null
	 * cllback.
	 */
	public static void showLoginDialog(final Context context, final Class B2C_JUMP, final Class B2G_JUMP, final Class clzz, final int scene, String content, final MembercentCheckValideInter cllback) {
		final CustomDialog dialog = new CustomDialog(context);
		View view = View.inflate(context, R.layout.phone_validate_dialog, null);
		// The shared statics are reset before the views are wired, so a new dialog never inherits
		// an unticked box or an unregistered-phone state.
		checkedState = true;
		sfbd = true;
		dialog.setContentView(view);
		dialog.setType(0);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
		final ClearEditText sjh=(ClearEditText) view.findViewById(R.id.phone_login_username);
		final ClearEditText yzm=(ClearEditText) view.findViewById(R.id.phone_login_yzm);
		TextView promot_tv = (TextView) view.findViewById(R.id.phone_login_promot_tv);
		TextView content_tv = (TextView) view.findViewById(R.id.phone_login_promot_title_tv);
		final VerificationView yzm_btn=(VerificationView) view.findViewById(R.id.phone_login_yzm_verification);
		final SubmitButton btn=(SubmitButton) view.findViewById(R.id.phone_login_submit);
		TextView login_tv = (TextView) view.findViewById(R.id.login_tv);
		final LinearLayout login_agreement_tips =  (LinearLayout)view.findViewById(R.id.login_agreement_tips);
		final ImageView login_agreement_img = (ImageView)view.findViewById(R.id.login_agreement_img);
		TextView login_agreement_tv = (TextView) view.findViewById(R.id.login_agreement_tv);
		SetViewUtils.setView(content_tv, content);
		// The service-agreement checkbox is shown only for company NJAXHK in scene 0. Its state
		// lives in the static checkedState, which each new dialog resets to checked.
		if(StringUtils.equals("NJAXHK", SharedPreferencesUtils.get(PropertiesUtil.COMPID)) && scene == 0){
			SetViewUtils.setVisible(login_agreement_tips, true);
			login_agreement_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			login_agreement_img.setImageResource(R.mipmap.mytravel_check);
			login_agreement_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(checkedState){
						checkedState = false;
						login_agreement_img.setImageResource(R.mipmap.mytravel_uncheck);
					}else{
						checkedState = true;
						login_agreement_img.setImageResource(R.mipmap.mytravel_check);
					}
				}
			});
			login_agreement_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, LoginServiceAgreementActivity.class);
					context.startActivity(intent);
				}
			});
		}
		// The switch-to-login link and the prompt appear only in scene 0.
		SetViewUtils.setVisible(login_tv, scene==0);
		SetViewUtils.setVisible(promot_tv, scene==0);
		// Each scene passes its own fixed business code to the verification button for sending the
		// code.
		if(scene==0){
			yzm_btn.setPhoneView(sjh, "", "COMM-0062");
		}else if(1==scene){
			yzm_btn.setPhoneView(sjh, "", "COMM-0065");
		}else {
			yzm_btn.setPhoneView(sjh, "", "COMM-0063");
		}
		// Scenes 1 and 2 prefill the cached member's phone, "" when it is null, and lock the field
		// so the code goes to that number.
		if(1==scene||2==scene){
			SetViewUtils.setView(sjh, CacheLoginMemberInfo.getVipMember().getSjh()!=null?CacheLoginMemberInfo.getVipMember().getSjh():"");
			sjh.setEnabled(false);
			sjh.setShowClean(false);
		}
		// One request object is shared by the certificate chooser and the submit button, so the
		// zjlx picked in the chooser is what submit sends.
		final MobileRegistrationRequest request = new MobileRegistrationRequest();
		final LinearLayout nouser_layout=(LinearLayout) view.findViewById(R.id.phone_login_user_nouser_layout);
		final ClearEditText truename=(ClearEditText) view.findViewById(R.id.phone_login_user_truename);
		final LinearLayout cardtype_layout=(LinearLayout) view.findViewById(R.id.phone_login_user_cardtype_layout);
		final TextView cardtype_tv=(TextView) view.findViewById(R.id.phone_login_user_cardtype_tv);
		final ClearEditText cardnum=(ClearEditText) view.findViewById(R.id.phone_login_user_cardnum);
		// Only for two specific COMPID values in scene 0: the certificate type defaults to the
		// first OrderLogic name, the extra fields start hidden, and the code button first checks
		// the phone with checkMemberRepeat.
		if(("LYBD".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))||"GZSH".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)))&&scene==0){
			request.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[0]));
			SetViewUtils.setView(cardtype_tv, OrderLogic.cardName[0]);
			SetViewUtils.setVisible(nouser_layout, false);
			yzm_btn.setClickInter(new ClickInter() {
				@Override
				public void execute(Context context) {
					if(StringUtils.isBlank(sjh.getText().toString())){
						ToastUtils.Toast_default("请输入手机号");
					}else {
						CheckMemberRepeatRequest repeatRequest = new CheckMemberRepeatRequest();
						repeatRequest.setSjh(sjh.getTextTrim());
						new ProgressDialog(context,false).startNetWorkNoDis(new RequestForJson(VeApplication.getAppTravelType()).checkMemberRepeat(repeatRequest.toXML()), new HpptRequestNoDisCallBackImpl() {
							@Override
							public String onSuccess(ProgressDialog dialog, String json) {
								BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
								if(response.isSuccess()){//返回不重复
									// Once the phone is reported as unregistered, sfbd stays false
									// for the rest of this dialog. Name and certificate number
									// then become required.
									sfbd=false;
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
			// The chooser opens on cardTypePos, and a pick updates both the label and request.zjlx
			// before the chooser closes.
			cardtype_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final CustomDialog cartTypeDialog = new CustomDialog(context);
					cartTypeDialog.setTitle("修改证件类型");
					cartTypeDialog
							.setType(1);
					cartTypeDialog.setSingleItems(
							OrderLogic.cardName,
							cardTypePos,
							new OnItemClickListener() {
								public void onItemClick(
										AdapterView<?> parent,
										View view, int position,
										long id) {
									request.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[position]));
									SetViewUtils.setView(
													cardtype_tv,
													OrderLogic.cardName[position]);
									cardTypePos = position;
									cartTypeDialog.dismiss();
								}
							});
					cartTypeDialog.showDialogBottom();
				}
			});
		}
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkZJ gets the static sfbd and checkedState at click time and toasts the first
				// missing or invalid field.
				if(checkZJ(sfbd,sjh,yzm,truename,cardtype_tv,cardnum,checkedState)){
					if(scene==0){
						request.setSjh(sjh.getTextTrim());
						request.setSjyzm(yzm.getTextTrim());
						// Name and certificate number are sent only after the phone was found
						// unregistered; otherwise the request carries just the phone and code.
						if(!sfbd){
							request.setXm(truename.getTextTrim());
							request.setZjhm(cardnum.getTextTrim());
						}
						new ProgressDialog(context,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).mobileRegistration(request.toXML()), new HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
								// A success stores the phone and the response under the B2C keys
								// and marks the member as logged in. context must be an Activity
								// here because of the cast.
								if (response.isSuccess()) {
									SharedPreferencesUtils.put("LOGINUSERNAME_B2C", sjh.getTextTrim());
									SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
									CacheLoginMemberInfo.setVipMember(response);
									CacheLoginMemberInfo.setLogin_status(LoginStatus.MEMBER_LOGIN, (Activity) context);
									Intent intent = new Intent();
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									// A null clzz only closes the dialog; otherwise clzz is
									// started with CLEAR_TOP before the dialog closes.
									if(clzz==null){
										dialog.dismiss();
									}else{
										intent.setClass(context, clzz);
										context.startActivity(intent);
										dialog.dismiss();
									}
								} else {
									ToastUtils.Toast_default(response.getRtp());
								}
								return null;
							}
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							}
						});
					}else if(1==scene){
						// Scene 1 asks the server to check the code under business code COMM-0065
						// for the locked phone number.
						CheckValidateCodeRequest codeRequest = new CheckValidateCodeRequest();
						codeRequest.setYzm(yzm.getTextTrim());
						codeRequest.setYwlx("COMM-0065");
						codeRequest.setSjh(sjh.getTextTrim());
						new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkValidateCode(codeRequest.toXML()),new HpptRequestCallBackImpl() {
							
							
							@Override
							public String onSuccess(String json) {
								BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
								if(response.isSuccess()){
									cllback.execut(true);
								}else {
									cllback.execut(false);
									ToastUtils.Toast_default(response.getRtp());
								}
								// Here dialog is the outer verification dialog, which closes after
								// either answer.
								dialog.dismiss();
								return null;
							}
							
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								// Inside onFailure, dialog is the ProgressDialog parameter, which
								// shadows the outer CustomDialog. This call dismisses the progress
								// dialog, and the verification dialog stays open.
								dialog.dismiss();
								cllback.execut(false);
								ToastUtils.Toast_default(msg);
							}
						});
					}else if(2==scene){
						// Scene 2 passes the entered code to the caller without any server check
						// and closes at once.
						cllback.excutYzm(yzm.getTextTrim());
						dialog.dismiss();
					}
				}
			}
		});
		// The link closes this dialog after jumpTo starts the entry screen.
		login_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpTo(context, B2C_JUMP, B2G_JUMP);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Checks run in a fixed order: phone, code, agreement tick, then, only when sfbd is false,
	 * name and certificate number. The first failure shows its toast and returns false.
	 */
	private static boolean checkZJ( boolean sfbd, ClearEditText sjh, ClearEditText yzm, ClearEditText truename, TextView type, ClearEditText number, boolean checkstate) {
		boolean result=false;
		if(StringUtils.isBlank(sjh.getText().toString())){
			ToastUtils.Toast_default("请输入手机号");
		}else if(StringUtils.isBlank(yzm.getText().toString())){
			ToastUtils.Toast_default("请输入验证码");
		}else if(!checkstate){
			ToastUtils.Toast_default("请勾选已阅读服务协议");
		}else {
			if(!sfbd){
				if(!sfbd&&StringUtils.isBlank(truename.getText().toString())){
					ToastUtils.Toast_default("请输入姓名");
				}else if(StringUtils.isBlank(number.getTextTrim())){
					ToastUtils.Toast_default("请输入"+type.getText().toString()+"号码");
				}else{
					// The certificate type is found by label text. A label containing 身份证 is
					// checked by CheckColumn.checkSFZ, where a blank result means valid. A label
					// containing 台胞证 must pass checkTBZ. Every other type is accepted once
					// non-blank.
					if(type.getText().toString().indexOf("身份证")!=-1){
						String sfzError = CheckColumn.checkSFZ(number.getTextTrim());
						if(StringUtils.isNotBlank(sfzError)){
							ToastUtils.Toast_default(sfzError);
						}else {
							result=true;
						}
					}else if (type.getText().toString().indexOf("台胞证")!=-1) {
						if(!CheckColumn.checkTBZ(number.getTextTrim())){
							ToastUtils.Toast_default("请输入正确的台胞证证件号码");
						}else {
							result=true;
						}
					}else {
						result=true;
					}
				}
			}else {
				result=true;
			}
		}
		return result;
	}
	
	/**
	 * Payment variant of the verification dialog, with jylsh first. It uses its own layout and has
	 * no agreement box, duplicate-phone check or certificate fields, and it leaves the static
	 * fields unchanged.
	 */
	public static void showLoginDialog(final String jylsh,final Context context, final Class B2C_JUMP, final Class B2G_JUMP, final Class clzz, final int scene, String content, final MembercentCheckValideInter cllback) {
		final CustomDialog dialog = new CustomDialog(context);
		View view = View.inflate(context, R.layout.pay_phone_validate_dialog, null);
		dialog.setContentView(view);
		dialog.setType(0);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
		final ClearEditText sjh=(ClearEditText) view.findViewById(R.id.phone_login_username);
		final ClearEditText yzm=(ClearEditText) view.findViewById(R.id.phone_login_yzm);
		TextView promot_tv = (TextView) view.findViewById(R.id.phone_login_promot_tv);
		TextView content_tv = (TextView) view.findViewById(R.id.phone_login_promot_title_tv);
		final VerificationView yzm_btn=(VerificationView) view.findViewById(R.id.phone_login_yzm_verification);
		final SubmitButton btn=(SubmitButton) view.findViewById(R.id.phone_login_submit);
		TextView login_tv = (TextView) view.findViewById(R.id.login_tv);
		SetViewUtils.setView(content_tv, content);
		SetViewUtils.setVisible(login_tv, scene==0);
		SetViewUtils.setVisible(promot_tv, scene==0);
		if(scene==0){
			yzm_btn.setPhoneView(sjh, "", "COMM-0062");
		}else if(1==scene){
			yzm_btn.setPhoneView(sjh, "", "COMM-0065");
		}else {
			// Scene 2 sends the code with the transaction number jylsh through setPayPhoneView.
			yzm_btn.setPayPhoneView(sjh, "", "COMM-0063",jylsh);
		}
		if(1==scene){
			SetViewUtils.setView(sjh, CacheLoginMemberInfo.getVipMember().getSjh()!=null?CacheLoginMemberInfo.getVipMember().getSjh():"");
			sjh.setEnabled(false);
			sjh.setShowClean(false);
		}else if (2==scene) {
			// In scene 2 a blank cached phone opens a second notice dialog on top of this one and
			// leaves the phone field editable.
			String phone = CacheLoginMemberInfo.getVipMember().getSjh();
			SetViewUtils.setView(sjh,phone);
			if(StringUtils.isNotBlank(phone)){
				sjh.setEnabled(false);
				sjh.setShowClean(false);
			}else{
				CustomDialog dialog1=new CustomDialog(context);
				dialog1.setTitle("温馨提示");
				dialog1.setMessage("温馨提示：您的手机号码没有维护，请先在后台维护后再进行支付");
				dialog1.setCanceledOnTouchOutside(true);
				dialog1.setCancleButton("确定");
				dialog1.showDialog();
			}
		}
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation here is just non-blank account and code; the message asks for an
				// account, not a phone.
				if(StringUtils.isBlank(sjh.getText().toString())){
					ToastUtils.Toast_default("请输入账号");
				}else if(StringUtils.isBlank(yzm.getText().toString())){
					ToastUtils.Toast_default("请输入验证码");
				}else{
					if(scene==0){
						MobileRegistrationRequest request = new MobileRegistrationRequest();
						request.setSjh(sjh.getTextTrim());
						request.setSjyzm(yzm.getTextTrim());
						new ProgressDialog(context,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).mobileRegistration(request.toXML()), new HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
								if (response.isSuccess()) {
									SharedPreferencesUtils.put("LOGINUSERNAME_B2C", sjh.getTextTrim());
									SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
									CacheLoginMemberInfo.setVipMember(response);
									CacheLoginMemberInfo.setLogin_status(LoginStatus.MEMBER_LOGIN, (Activity) context);
									Intent intent = new Intent();
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									if(clzz==null){
										dialog.dismiss();
									}else{
										intent.setClass(context, clzz);
										context.startActivity(intent);
										dialog.dismiss();
									}
								} else {
									ToastUtils.Toast_default(response.getRtp());
								}
								return null;
							}
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							}
						});
					}else if(1==scene){
						CheckValidateCodeRequest codeRequest = new CheckValidateCodeRequest();
						codeRequest.setYzm(yzm.getTextTrim());
						codeRequest.setYwlx("COMM-0065");
						codeRequest.setSjh(sjh.getTextTrim());
						new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkValidateCode(codeRequest.toXML()),new HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
								if(response.isSuccess()){
									cllback.execut(true);
								}else {
									cllback.execut(false);
									ToastUtils.Toast_default(response.getRtp());
								}
								dialog.dismiss();
								return null;
							}
							
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								dialog.dismiss();
								cllback.execut(false);
								ToastUtils.Toast_default(msg);
							}
						});
					}else if(2==scene){
						// Scene 2 also requires CheckColumn.isMobileNO to accept the phone before
						// handing over the code and closing.
						if(CheckColumn.isMobileNO(sjh.getTextTrim())){
							cllback.excutYzm(yzm.getTextTrim());
							dialog.dismiss();
						}else {
							ToastUtils.Toast_default("手机号格式错误");
						}
					}
				}
			}
		});
		login_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpTo(context, B2C_JUMP, B2G_JUMP);
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Always opens the B2C entry screen with type 1, whatever the current mode. A null target
	 * defaults to IndexActivity, the result comes back with request code 300, and context must be
	 * an Activity.
	 */
	private static void jumpTo(Context context, final Class B2C_JUMP, final Class B2G_JUMP) {
		Intent intent = new Intent(context,B2CEntryActivity.class);
		intent.putExtra("type", 1);
		if(B2C_JUMP==null){
			intent.putExtra("B2C_JUMP", IndexActivity.class);
		}else{
			intent.putExtra("B2C_JUMP", B2C_JUMP);
		}
		if(B2G_JUMP==null){
			intent.putExtra("B2G_JUMP", IndexActivity.class);
		}else{
			intent.putExtra("B2G_JUMP", B2G_JUMP);
		}
		((Activity) context).startActivityForResult(intent, 300);
	}
	/**
	 * 获取我的数据
	 * @param context
	 * @param callback
	 */
	public static void getDataRequest(final Context context, final MemberCentInter callback) {
		// Refreshes the cached member's balances and counters from the member-centre response. It
		// needs a logged-in member and a non-null callback, which gets false with a null response
		// on any failure.
		new ProgressDialog(context,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMemberCRMInfo(new BaseRequest().toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				MemberCentResponse response = PraseUtils.parseJson(json, MemberCentResponse.class);
				if(response.isSuccess()){
					CacheLoginMemberInfo.getVipMember().setYck(response.getYckye());
					CacheLoginMemberInfo.getVipMember().setJlze(response.getJlze());
					CacheLoginMemberInfo.getVipMember().setDdjl(response.getDdjl());
					CacheLoginMemberInfo.getVipMember().setKyjf(response.getKyjf());
					CacheLoginMemberInfo.getVipMember().setLjjf(response.getLjjf());
					// The response's ydhjf goes into the member's yxfjf field; the other fields
					// are copied under the same name.
					CacheLoginMemberInfo.getVipMember().setYxfjf(response.getYdhjf());
					CacheLoginMemberInfo.getVipMember().setAzwdsl(response.getAzwdsl());
					CacheLoginMemberInfo.getVipMember().setKyyhq(response.getKyyhq());
					CacheLoginMemberInfo.getVipMember().setKykq(response.getKykq());
					CacheLoginMemberInfo.getVipMember().setZdqked(response.getZdqked());
					CacheLoginMemberInfo.getVipMember().setSfkqk(response.getSfkqk());
					CacheLoginMemberInfo.getVipMember().setDhked(response.getDhked());
					CacheLoginMemberInfo.getVipMember().setFfhylxmc(response.getFfhylxmc());
					callback.execut(true,response);
				}else {
					callback.execut(false,null);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				callback.execut(false,null);
			}
		});
	}
	
	/**
	 * 发送消息接口
	 * @param context
	 */
	public static void messageControl(Context context , String ck) {
		// Sends the given zcid to the message-control endpoint, and both outcomes are ignored.
		// login and doLogin both call it after a successful login.
		MessageControlRequest request = new MessageControlRequest();
		request.setZcid(ck);
		new ProgressDialog(context,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).messageControl(request.toXML()),new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
	
}
