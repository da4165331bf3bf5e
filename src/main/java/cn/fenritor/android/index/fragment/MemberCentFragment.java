/*
 * Builds the member-center screen: it inflates the layout, caches its views and wires every tile
 * to one click handler, then reloads member data on each resume and redraws from the cached login
 * member in refreshLoginShow. Clicks go through the onClick switch. Most tiles first require
 * MemberLoginLogic.checkLogin to return true, using request code JUMP_TO_LOGIN, and then start a
 * target activity. Two tiles first run a network query and choose between an empty-state screen
 * and a list screen. onActivityResult handles the codes JUMP_TO_LOGIN, 101 and 102, either
 * reloading data or asking the hosting IndexActivity to refresh. refreshLoginShow relies on the
 * views assigned in onCreateView and its init helpers.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentAccountBalanceActivity;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.MemberCentDiscountListActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentRewardListAcivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.MembercentMyTravelActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.index.request.GetAdviseListRequest;
import cn.fenritor.android.index.response.MemberCentResponse;
import cn.fenritor.android.index.response.MemberCentSuggestListResponse;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.activity.MemberCentAgreeMoneyActivity;
import cn.fenritor.android.member.activity.MemberCentAllowanceActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.member.activity.MemberCentOpenUpMemberActivity;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.inter.MemberCentInter;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 我的个人中心主界面
 */
public class MemberCentFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * These views are looked up once while the view is created, and refreshLoginShow later shows,
	 * hides or fills them according to login state and app type.
	 */
	private ImageView install_img,message_img,red_img,head_img;
	private RelativeLayout rootView,travel_layout,allowance_layout,unmember_layout;
	private LinearLayout top_layout;
	private ScrollViewForStretchingView scrollview;
	private RelativeLayout login_layout;
	private LinearLayout order_layout;
	private TextView nologin_tv,name,vip_sign,member_grade;
	private RelativeLayout no_login_layout;
	private RelativeLayout memberinfo_layout;
	private RelativeLayout memberinfo_open_member_layout;
	TextView commoninfo_hint;
	private TextView function_clean_hint;
	private TextView function_version_hint;
	private ImageView function_version_new_img;
	private TextView login;
	private TextView moneybag ,agreemoney_tv,sharereadreward_tv,intagral_tv,discount_tv,card_tv;
	String money;
	private RelativeLayout haslogin_layout;
	private LinearLayout announce_layout;
	/**
	 * Request code passed to checkLogin and to the login entry activities; onActivityResult treats
	 * it as a return from login and reloads the member data.
	 */
	private final int JUMP_TO_LOGIN = 100;
	private boolean isShowBack = true;//是否显示返回箭头，默认是显示
	/**
	 * Public no-argument constructor, which the framework needs to re-create the fragment; the
	 * back-arrow flag then keeps its default of true.
	 */
	public MemberCentFragment(){

	}
	public MemberCentFragment(boolean isShowBack){
		this.isShowBack = isShowBack;
	}

	/**
	 * Inflates with attachToRoot false because the fragment container attaches the returned view
	 * itself. Data is not loaded here; onResume requests it, so the first render of member values
	 * comes after the view exists.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = (RelativeLayout)inflater.inflate(R.layout.member_cent_fragment, container, false);
		top_layout = (LinearLayout)rootView.findViewById(R.id.member_cent_fragment_top_layout);
		install_img = (ImageView)rootView.findViewById(R.id.member_cent_fragment_install_img);
		message_img = (ImageView)rootView.findViewById(R.id.member_cent_fragment_message_img);
		red_img = (ImageView)rootView.findViewById(R.id.member_cent_fragment_messagenum_img);
		scrollview = (ScrollViewForStretchingView)rootView.findViewById(R.id.member_cent_fragment_scrollview);
		login_layout = (RelativeLayout)rootView.findViewById(R.id.member_cent_fragment_login_layout);
		order_layout = (LinearLayout)rootView.findViewById(R.id.member_cent_fragment_function_order_layout);
		nologin_tv = (TextView)rootView.findViewById(R.id.member_cent_fragment_nologin_tv);
		memberinfo_layout = (RelativeLayout)rootView.findViewById(R.id.member_cent_fragment_haslogin_layout);
		member_grade = (TextView)rootView.findViewById(R.id.member_cent_fragment_vip_membergrade);
		unmember_layout = (RelativeLayout)rootView.findViewById(R.id.member_cent_fragment_unlogin_layout);
		haslogin_layout = (RelativeLayout)rootView.findViewById(R.id.member_cent_haslogin_layout);
		head_img= (ImageView)rootView.findViewById(R.id.member_cent_fragment_vip_head_img);
		name = (TextView) rootView.findViewById(R.id.member_cent_fragment_vip_name);
		vip_sign = (TextView)rootView.findViewById(R.id.member_cent_fragment_pay_vip_sign);
		commoninfo_hint = (TextView)rootView.findViewById(R.id.member_cent_fragment_function_common_hint);
		memberinfo_open_member_layout =(RelativeLayout) rootView.findViewById(R.id.member_cent_open_up_member_layout);

		// Must run after install_img and message_img are found, because it sets listeners on them.
		initTopView();
		scrollview.setScrollViewListener(new ScrollViewListener() {
			@Override
			public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
				// The alpha is recomputed on every scroll event from the title bar's current
				// height. With a height of 200, y at or below 0 (for example an overscroll of the
				// stretching view) gives 1.0, y=50 gives 0.25, y=200 gives 1.0 and y=201 gives 0.
				// If the height is 0, every positive y falls to the last branch, so the division
				// never runs with a zero divisor.
				int height =top_layout.getHeight();
				if (y <= 0){  //设置标题的背景颜色
					top_layout.setAlpha(1.0f);
				} else if(y > 0 && y <=height){  //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
					float scale =(float) y / height;
					top_layout.setAlpha(scale);
				} else {    //滑动到banner下面设置普通颜色
					top_layout.setAlpha(0);
				}
			}
		});

		memberinfo_layout.setOnClickListener(this);
		memberinfo_open_member_layout.setOnClickListener(this);
		unmember_layout.setOnClickListener(this);
		// initLogininfos must run before any refreshLoginShow call, since it assigns the balance,
		// reward, points, coupon and card text views that the refresh fills.
		initLogininfos();
		initFunctionView();
		initHorizontalView();
		return rootView;
	}

	/**
	 * Finds the six value text views that refreshLoginShow fills, and registers this fragment on
	 * their enclosing tiles, each of which has a matching case in onClick.
	 */
	private void initLogininfos() {
		moneybag = (TextView)rootView.findViewById(R.id.member_cent_fargment_moneybag_tv);
		agreemoney_tv = (TextView)rootView.findViewById(R.id.member_cent_fargment_agreemoney_tv);
		sharereadreward_tv = (TextView)rootView.findViewById(R.id.member_cent_fargment_sharereadreward_tv);
		intagral_tv = (TextView)rootView.findViewById(R.id.member_cent_fargment_intagral_tv);
		discount_tv = (TextView)rootView.findViewById(R.id.member_cent_fargment_discount_tv);
		card_tv = (TextView)rootView.findViewById(R.id.member_cent_fargment_card_tv);
		rootView.findViewById(R.id.member_cent_fargment_intagral_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fargment_sharereadreward_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fargment_moneybag_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fargment_agreemoney_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fargment_discount_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fargment_card_layout).setOnClickListener(this);

	}

	/**
	 * 初始化个人中心水平功能区域
	 */
	private void initHorizontalView() {
		rootView.findViewById(R.id.member_cent_fragment_ewm_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fragment_suggest_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fragment_myorders_layout).setOnClickListener(this);
		// Kept as a field, unlike the other tiles here, because refreshLoginShow toggles its
		// visibility by app type and login state.
		announce_layout = (LinearLayout)rootView.findViewById(R.id.member_cent_fragment_announce_layout);
		announce_layout.setOnClickListener(this);

	}
	/**
	 * 初始化顶部按钮
	 */
	private void initTopView() {
		// The settings and message icons open their screens directly, with no login check, unlike
		// most tiles handled in onClick.
		install_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),MemberCentSystemToolsActivity.class));
			}
		});
		message_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),MemberCentMessageActivity.class));
			}
		});
	}

	/**
	 * 初始化个人中心区域点击功能区域
	 */
	private void initFunctionView() {
		// Both layouts are kept as fields because refreshLoginShow shows them only for a logged-in
		// member in the B2G app type and hides them otherwise.
		travel_layout = (RelativeLayout)rootView.findViewById(R.id.member_cent_fragment_function_mytravel_layout);
		allowance_layout = (RelativeLayout)rootView.findViewById(R.id.member_cent_fragment_function_allowance_layout);
		travel_layout.setOnClickListener(this);
		allowance_layout.setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fragment_function_orders_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fragment_function_common_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fragment_function_subscribe_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fragment_function_checkin_layout).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// Runs on every resume, so coming back from any activity launched here reloads balances,
		// flags and visibility.
		getDataRequest();
		super.onResume();
	}

	/**
	 * 获取个人中心数据
	 */
	private void getDataRequest(){
		// The callback ignores both isSuccess and the response argument. It always redraws from
		// CacheLoginMemberInfo.getVipMember(), and when that returns null the logged-out layout is
		// rendered.
		MemberLoginLogic.getDataRequest(getActivity(), new MemberCentInter() {
			@Override
			public void execut(boolean isSuccess, MemberCentResponse response) {
				//刷新消息提示
				if(getActivity() instanceof IndexActivity){
					((IndexActivity)getActivity()).refreshNoticeSignShow();
				}
				//刷新显示登录后的用户信息
				refreshLoginShow(CacheLoginMemberInfo.getVipMember());
			}
		});

	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Each case either starts a screen directly or first
		// checks login and navigates only when the check passes.
		switch(v.getId()){
			//基本资料
			case R.id.member_cent_fragment_haslogin_layout:
				// Navigation happens only when checkLogin returns true; that call receives
				// IndexActivity.class and JUMP_TO_LOGIN.
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					getActivity().startActivity(new Intent(getActivity(),UserInfoActivity.class));
				}
				break;
			case R.id.member_cent_fragment_unlogin_layout:
				// Picks the login entry screen by app travel type: "B2G" opens B2GEntryActivity,
				// and any other value opens B2CEntryActivity. Both are started from the hosting
				// activity with JUMP_TO_LOGIN.
				if (VeApplication.getAppTravelType().equals("B2G")) {
					getActivity().startActivityForResult(new Intent(getActivity(), B2GEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
				} else {
					getActivity().startActivityForResult(new Intent(getActivity(), B2CEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
				}
				break;
			//开通会员
			case R.id.member_cent_open_up_member_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				getActivity().startActivity(new Intent(getActivity(), MemberCentOpenUpMemberActivity.class));
				}
				break;
			//我的差旅
			case R.id.member_cent_fragment_function_mytravel_layout:
				// Starts with request code 102 and no login check; onActivityResult asks
				// IndexActivity to refresh tab 1 when result data comes back.
				startActivityForResult(new Intent(getActivity(), MembercentApprovalActivity.class), 102);
				break;
			//我的订单
			case R.id.member_cent_fragment_function_orders_layout:
			if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				getActivity().startActivity(new Intent(getActivity(), MemberCentAllordersActivity.class).putExtra("type", 0));
			}
				break;
			//常用资源
			case R.id.member_cent_fragment_function_common_layout:
			if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				getActivity().startActivity(new Intent(getActivity(), CommonInfoActivity.class));
			}
				break;
			//我要改签
			case R.id.member_cent_fragment_function_checkin_layout:
			if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					// A travel-confirm value of "0" opens MembercentNewMyTravelActivity; any other
					// value opens MembercentMyTravelActivity.
					if (CacheB2GData.getTravelConfirm().equals("0")) {
						startActivity(new Intent(getActivity(), MembercentNewMyTravelActivity.class));
					} else {
						startActivity(new Intent(getActivity(), MembercentMyTravelActivity.class));
					}
				}
				break;
			//我的补贴
			case R.id.member_cent_fragment_function_allowance_layout:
				startActivity(new Intent(getActivity(), MemberCentAllowanceActivity.class));
				break;
			//我的收藏
			case R.id.member_cent_fragment_function_subscribe_layout:
				// Tests CacheLoginMemberInfo.isLogin directly instead of checkLogin. When logged
				// out it opens B2GEntryActivity whatever the app type, and when logged in it uses
				// request code 101 for the refresh path in onActivityResult.
				if (CacheLoginMemberInfo.isLogin()) {
					startActivityForResult(new Intent(getActivity(), MemberCentMyFavorateActivity.class), 101);
				}else {
					getActivity().startActivityForResult(new Intent(getActivity(), B2GEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
				}
				break;
			//二维码
			case R.id.member_cent_fragment_ewm_layout:
				// The QR tile also tests the login cache directly; share() then reads the saved
				// image path and reports its own failures.
				if (CacheLoginMemberInfo.isLogin()) {
						share();
				} else {
					getActivity().startActivityForResult(new Intent(getActivity(), B2GEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
				}
				break;
			//我的订单
			case R.id.member_cent_fragment_myorders_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				// Posts an empty BaseRequest as XML to subscribeSearch behind a progress dialog,
				// and on success chooses which screen to open from the parsed result.
				new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).subscribeSearch(new BaseRequest().toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						MembercentMyorderListResponse response = PraseUtils.parseJson(result, MembercentMyorderListResponse.class);
						if (response.isSuccess()) {
							// A null or empty dyjh list opens MemberCentMyOrderActivity with type
							// "0700"; a non-empty list opens the list screen instead.
							if(response.getDyjh()==null||response.getDyjh().isEmpty()){
								getActivity().startActivity(new Intent(getActivity(), MemberCentMyOrderActivity.class).putExtra("type","0700"));
							}else{
								getActivity().startActivity(new Intent(getActivity(), MembercentMyorderListActivity.class));
							}
						} else {
							// A reply that parses but reports failure shows the server's rtp text
							// as a toast.
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
										  ProgressDialog dialog) {
					}
				});
				}
				break;
			//通知公告
			case R.id.member_cent_fragment_announce_layout:
			if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				getActivity().startActivity(new Intent(getActivity(), MemberCentNoticeListActivity.class));
			}
				break;
			//客户建议
			case R.id.member_cent_fragment_suggest_layout:
			if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				final GetAdviseListRequest request = new GetAdviseListRequest();
				// Queries a one-month window: the end is today's short date string and the start
				// is the same date shifted one month back by getNextMonthShort with -1.
				String end = VeDate.getStringDateShort();
				String startTime=VeDate.getNextMonthShort(end,-1);
				request.setKssj(startTime);
				request.setJssj(end);
				new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdviseList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
					@Override
					public String onSuccess(String result) {
						MemberCentSuggestListResponse response = PraseUtils.parseJson(result,MemberCentSuggestListResponse.class);
						if (response.isSuccess() ) {
							// With no previous suggestions the user lands on the input form;
							// otherwise on the list of earlier suggestions.
							if(response.getTsjyjh()==null||response.getTsjyjh().isEmpty()){
								startActivity(new Intent(getActivity(), MemberCentSuggestActivity.class));
							}else{
								startActivity(new Intent(getActivity(), MembercentSuggestListActivity.class));
							}
						}else {
							// Falls back to a fixed message when the server gives no rtp text;
							// onFailure below shows the same fixed message.
							ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())? "获取投诉建议失败":response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
						ToastUtils.Toast_default("获取投诉建议失败");
					}
				});
			}
				break;
			//账户余额
			case R.id.member_cent_fargment_moneybag_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				startActivity(new Intent(getActivity(),MemberCentAccountBalanceActivity.class));
				}
				break;
			//待还款额
			case R.id.member_cent_fargment_agreemoney_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				startActivity(new Intent(getActivity(), MemberCentAgreeMoneyActivity.class));
				}
				break;
			//优惠券
			case R.id.member_cent_fargment_discount_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				startActivity(new Intent(getActivity(), MemberCentCouponsActivity.class));
				}
				break;

			//我的卡券
			case R.id.member_cent_fargment_card_layout:
			if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				startActivity(new Intent(getActivity(), MemberCentDiscountListActivity.class));
				}
				break;
			//分享有奖
			case R.id.member_cent_fargment_sharereadreward_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					// Uses request code 101, which shares the favorites branch in onActivityResult
					// and refreshes tab 1 of IndexActivity when data is returned.
					startActivityForResult(new Intent(getActivity(), MemberCentRewardListAcivity.class),101);
				}
				break;
			//会员积分
			case R.id.member_cent_fargment_intagral_layout:
			if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
				getActivity().startActivity(new Intent(getActivity(), MemberCentMyCreditsActivity.class));
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Super is called first so the base fragment sees every result. Code JUMP_TO_LOGIN reloads
	 * member data; codes 101 and 102 refresh the host only when it is an IndexActivity and the
	 * result carried an Intent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (JUMP_TO_LOGIN == requestCode) {//刷新未登录状态
			getDataRequest();
		} else if(101 == requestCode){//收藏
			if((data!=null) && getActivity() instanceof IndexActivity){
				((IndexActivity)getActivity()).refreshShow(1);
			}
		}else if(102 == requestCode){//补现审批
			if((data!=null) && getActivity() instanceof IndexActivity){
				((IndexActivity)getActivity()).refreshShow(1);
			}
		}
	}
	/**
	 * 登录成功后刷新界面
	 */
	public void refreshLoginShow(LoginResponse response){

		//常用资源文字刷新
		if ("B2C".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))) {
			// The common-info hint includes bank cards only when the stored APPTRAVELTYPE
			// preference is "B2C"; it is set before the login check, so it applies in both states.
			SetViewUtils.setView(commoninfo_hint, "常旅客/地址/发票/银行卡");
		} else {
			SetViewUtils.setView(commoninfo_hint, "常旅客/地址/发票");
		}
			//未登录
		if(response==null){
			// Logged-out layout: shows the login prompt and hides the unread dot, the member card,
			// the orders row, the travel, allowance and announcement tiles.
			SetViewUtils.setVisible(red_img, false);
			SetViewUtils.setVisible(unmember_layout, true);
			SetViewUtils.setVisible(memberinfo_layout, false);
			SetViewUtils.setVisible(order_layout, false);
			SetViewUtils.setVisible(travel_layout, false);
			SetViewUtils.setVisible(allowance_layout, false);
			SetViewUtils.setVisible(announce_layout, false);

			//已登录
		}else {
			// The app travel type is read once here and reused below for the travel, allowance and
			// credit-tile decisions.
			apptraveltype = VeApplication.getAppTravelType();
			//有未读消息时显示红点
			if(StringUtils.isNotBlank(response.getAzwdsl())){
				// azwdsl is parsed as a number: "3" shows the unread dot and "0" hides it. A
				// non-numeric value makes Double.parseDouble throw NumberFormatException.
				if(Double.parseDouble(response.getAzwdsl())>0){
					SetViewUtils.setVisible(red_img, true);
				}else{
					SetViewUtils.setVisible(red_img, false);
				}
			} else{
				SetViewUtils.setVisible(red_img, false);
			}

			// Sets order_layout from the company id; the next line then sets the same layout
			// visible.
			isShowOrderReword();
			SetViewUtils.setVisible(order_layout, true);
			SetViewUtils.setVisible(unmember_layout, false);
			SetViewUtils.setVisible(memberinfo_layout, true);
			//差旅与补贴入口仅差旅应用可见
			if ("B2G".equals(apptraveltype)) {
				// B2G shows the travel and allowance tiles with a fixed grade label. Other types
				// hide both tiles and show hydj, or a default label when it is null.
				SetViewUtils.setVisible(travel_layout, true);
				SetViewUtils.setVisible(allowance_layout, true);
				SetViewUtils.setView(member_grade, "差旅会员");
			} else {
				SetViewUtils.setVisible(travel_layout, false);
				SetViewUtils.setVisible(allowance_layout, false);
				SetViewUtils.setView(member_grade, response.getHydj()==null?"普通会员":response.getHydj());
			}
			// A null xm shows a generic greeting in place of the member's name.
			SetViewUtils.setView(name, response.getXm()==null?"尊敬的会员":response.getXm());
			//会员付费
			if (StringUtils.isNotBlank(response.getFfhylxmc())) {
				// A non-blank paid-membership name shows the VIP badge and hides the
				// open-membership tile.
				SetViewUtils.setVisible(vip_sign, true);
				SetViewUtils.setVisible(memberinfo_open_member_layout, false);
			} else {
				SetViewUtils.setVisible(vip_sign, false);
				// Without a paid membership, the open-membership tile is made visible only for
				// company id QZHY or XYJ in the B2C app. In every other case this branch leaves
				// that tile's visibility unchanged.
				if (("QZHY".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)) || "XYJ".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) && "B2C".equals(VeApplication.getAppTravelType())) {
					SetViewUtils.setVisible(memberinfo_open_member_layout, true);
				}
			}
			// Announcements are visible only in the B2G app type.
			SetViewUtils.setVisible(announce_layout, "B2G".equals(VeApplication.getAppTravelType()));
			String yck;
			// A blank balance shows "￥0"; otherwise the value passes through
			// FormatUtils.formatPrice and gets the ￥ prefix.
			if(StringUtils.isBlank(response.getYck())){
				yck="￥0";
			}else{
				yck = "￥"+FormatUtils.formatPrice(response.getYck());
			}
			SetViewUtils.setView(moneybag, yck);
			String sfkqk = response.getSfkqk();//是否可欠款
			// The repayment tile appears only when sfkqk is exactly "1" and the app type is B2C.
			// Its amount comes from dhked, with a blank value shown as "￥0".
			if("1".equals(sfkqk)&&"B2C".equals(apptraveltype)){
				rootView.findViewById(R.id.member_cent_fargment_agreemoney_layout).setVisibility(View.VISIBLE);
				String money = StringUtils.isBlank(response.getDhked())?"￥0":"￥"+FormatUtils.formatPrice(response.getDhked());
				SetViewUtils.setView(agreemoney_tv, money);
			}else{
				rootView.findViewById(R.id.member_cent_fargment_agreemoney_layout).setVisibility(View.GONE);
			}
			// The reward total and points go through formatPrice. Points get the "分" suffix, and
			// the coupon and card counts are shown as raw text with "张". Any blank value shows as
			// zero in the same unit.
			SetViewUtils.setView(sharereadreward_tv,StringUtils.isNotBlank(response.getJlze())?"￥"+FormatUtils.formatPrice(response.getJlze()):"￥0");
			SetViewUtils.setView(intagral_tv,StringUtils.isBlank(response.getKyjf())?"0分":FormatUtils.formatPrice(response.getKyjf())+"分");
			SetViewUtils.setView(discount_tv,StringUtils.isBlank(response.getKyyhq())?"0张":(response.getKyyhq()+"张"));
			SetViewUtils.setView(card_tv,StringUtils.isBlank(response.getKykq())?"0张":(response.getKykq()+"张"));
		}
		// The head image is set after both branches, so it is refreshed whether or not a member is
		// logged in.
		SetViewUtils.setHeadBg(head_img);
	}

	/**
	 * 判断C端特殊码时不显示首单有奖按钮
	 */
	private void isShowOrderReword(){
		// Company id "whpw" hides the orders row; any other id, including a missing one, shows it.
		if("whpw".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
			SetViewUtils.setVisible(order_layout, false);
		}else{
			SetViewUtils.setVisible(order_layout, true);
		}
	}
	/**
	 * Reads the QR image path stored under APP_B2GSHARE_EWM. A blank path and a file that cannot
	 * be decoded both end in the same failure toast. Otherwise a dialog shows the image, and its
	 * share button passes the same file path to SharedUtils and then closes the dialog.
	 */
	private void share() {
		final String saveName = SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
		if(StringUtils.isNotBlank(saveName)){
			final Bitmap bgmap = BitmapFactory.decodeFile(saveName);
			if(bgmap!=null){
				final CustomDialog dialog = new CustomDialog(getActivity());
				dialog.setTitle("二维码分享");
				dialog.showCloseIcon();
				ImageView img = new ImageView(getActivity());
				img.setImageBitmap(bgmap);
				dialog.setCustomView(img);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setLeftButton("取  消", null);
				dialog.setRightButton("分  享", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SharedUtils.shareimgwithPath(getActivity(), saveName);
						dialog.dismiss();
					}
				});
				dialog.showDialog();
			}else{
				ToastUtils.Toast_default("二维码获取失败");
			}
		}else{
			ToastUtils.Toast_default("二维码获取失败");
		}
	}
}
