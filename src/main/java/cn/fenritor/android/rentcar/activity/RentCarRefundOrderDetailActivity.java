/*
 * Shows the detail screen of a rental-car refund order. It reads the refund number, a response
 * variant (model) and a screen mode (type) from the launching Intent, attaches one fragment per
 * section, and then loads the order over the network on first start and on each pull-to-refresh.
 * The JSON is parsed into one of two response types chosen by model, and the matching refreshView
 * overload fills the sections, toggles the cancel-reason, driver and refund-info blocks, and
 * builds the bottom price bar through initcommitlayout. In approval mode the bottom bar can carry
 * pass and reject buttons that call TravelLogic.approveOrder and reload the order after a
 * successful approval.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailCarManFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailDriverFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailInsuranceFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailRuleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailstateFragmnt;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 租车退款订单详情
 */
@ContentView(R.layout.rent_car_orderdetail_layout)
public class RentCarRefundOrderDetailActivity extends BaseActivity
{
	/**
	 * Wraps the pull-to-refresh scroll view and switches between the loaded content and the error
	 * views in the request callbacks.
	 */
	@ViewInject(R.id.rentcar_orderdetail_content_layout)
	private ContentErrorLayout contentLayout;
	@ViewInject(R.id.rentcar_orderdetail_state_layout)
	LinearLayout state_layout;
	@ViewInject(R.id.rentcar_orderdetail_address_layout)
	LinearLayout address_layout;
	@ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
	LinearLayout cancle_reason_lly;
	@ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
	TextView cancle_reason_tv;
	@ViewInject(R.id.rentcar_orderdetail_carman_layout)
	LinearLayout carman_layout;
	@ViewInject(R.id.rentcar_orderdetail_contact_layout)
	LinearLayout contact_layout;
	@ViewInject(R.id.rentcar_orderdetail_driver_layout)
	LinearLayout driver_layout;
	@ViewInject(R.id.rentcar_orderdetail_insurance_layout)
	LinearLayout insurance_layout;
	@ViewInject(R.id.rentcar_orderdetail_refund_info_layout)
	LinearLayout refund_info_layout;
	@ViewInject(R.id.rentcar_orderdetail_sure_layout)
	LinearLayout sure_layout;
	@ViewInject(R.id.pulltorefresh_scrollview)
	PullToRefreshScrollView pullToRefreshScrollView;
	@ViewInject(R.id.rentcar_orderdetail_topview)
	TopView topView;
	@ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
	public LinearLayout ruleinfo_layout;

	/**
	 * Each fragment is created once with the activity and bound to its container in initWidget,
	 * and every refresh calls into these same instances.
	 */
	RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(2);
	/**
	 * Receives a fixed MODEL=2 argument in initWidget, whatever value the activity's own model
	 * field holds.
	 */
	RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
	public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment = new RentCarOrderDetailRuleFragment();
	RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment = new RentCarOrderDetailCarManFragment();   //取车点信息
	/**
	 * A second instance of the pick-up fragment class, fed only the contact name and phone.
	 */
	RentCarOrderDetailCarManFragment contactInfoFragment = new RentCarOrderDetailCarManFragment();    //联系人信息
	RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment = new RentCarOrderDetailDriverFragment();
	RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment = new RentCarOrderDetailInsuranceFragment();
	CommonPaymentInformationFragment refundInfoFragment = new CommonPaymentInformationFragment();
	CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
	/**
	 * Shared by both initcommitlayout overloads and reused on every refresh; only the model-1
	 * overload puts buttons and a click listener on it.
	 */
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	private String tgorder;//退改单号
	/**
	 * Rebuilt by setBottomBUttons on each model-1 refresh, and empty unless approval buttons
	 * apply.
	 */
	ArrayList<GroupButton.ButtonConfig> buttons;
	/**
	 * Chooses both the endpoint and the response class in doRequest; a value other than 1 or 2
	 * means no request is sent.
	 */
	private int model = 1;    //1 和 2 对应不同的退单详情接口
	/**
	 * The value 2 also makes initWidget read BPMID, enables the approval buttons and stops
	 * onFinish from opening the order list.
	 */
	int type = 0;   //租车退款 0  租车退款审批 2
	/**
	 * Cleared after a successful approval so that the reload which follows builds no approval
	 * buttons.
	 */
	private boolean isShowSp = true;  //是否显示审批按钮
	String bpmId;//申请单bpmId
	
	@Override
	public void initWidget()
	{
		topView.setTitle("退款详情");
		// tgorder stays null when the extra is missing; MODEL defaults to 1 and TYPE to 0.
		tgorder = getIntent().getStringExtra("tgorder");
		model = getIntent().getIntExtra("MODEL", 1);
		type = getIntent().getIntExtra("TYPE", 0);
		if(2 == type){
			bpmId = getIntent().getStringExtra("BPMID");
		}
		
		contentLayout.init(pullToRefreshScrollView, 1);
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				onFinish();				
			}
		});
		// A pull-down reruns the whole request, and both callbacks call onRefreshComplete so the
		// refresh indicator stops on success and on failure.
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView> () {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				doRequest();
			}
		});
		
		Bundle bundle = new Bundle();
		bundle.putInt("MODEL", 2);
		briefInfoFragment.setArguments(bundle);
		
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt)
		.replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)
		.replace(R.id.rentcar_orderdetail_carandruleinfo_layout, rentCarOrderDetailRuleFragment)
		.replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment)  //取车点信息
		.replace(R.id.rentcar_orderdetail_contact_layout, contactInfoFragment)          // 联系人信息
		.replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment)
		.replace(R.id.rentcar_orderdetail_insurance_layout, rentCarOrderDetailInsuranceFragment)
		.replace(R.id.rentcar_orderdetail_refund_info_layout, refundInfoFragment)   //退款信息
		.replace(R.id.rentcar_orderdetail_sure_layout, commonBottomPriceFragment).commit();

	}
	
	/**
	 * Builds the request from the refund number, picks the endpoint by model and runs it through
	 * ProgressDialog. If model is neither 1 nor 2, params stays null, so nothing is sent and a
	 * pending pull-to-refresh indicator is not completed.
	 */
	private void doRequest()
	{
		RequestParams params = null;
		RentCarOrderDetailRequest request = new RentCarOrderDetailRequest();
		request.setTgdh(tgorder);
		if(1 == model)
		{	params = new RequestForJson(VeApplication.getAppTravelType()).car_getRefundOrderDetail(request.toXML());
		}else if(2 == model)
		{
			params = new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getRefundOrderDetail(request.toXML());
		}
		
		if (params != null)
		{
			new ProgressDialog(RentCarRefundOrderDetailActivity.this, true).startNetWork(params,
				new ProgressDialog.HpptRequestCallBackImpl()
				{
					@Override
					public String onSuccess(String json)
					{
						pullToRefreshScrollView.onRefreshComplete();
						// The parser must match the endpoint chosen by the same model value: model
						// 1 calls car_getRefundOrderDetail and parses
						// CARB2CgetSpecialOrderDetailResponse, and model 2 calls
						// CAR_B2C_getRefundOrderDetail and parses
						// RentCarRefundOrderDetailResponse.
						if(1 == model)
						{
							CARB2CgetSpecialOrderDetailResponse response =PraseUtils.parseJson(json, CARB2CgetSpecialOrderDetailResponse.class);
							if (response.isSuccess())
							{
								contentLayout.setSuccessViewShow();
								refreshView(response);
							}else {
								// A model-1 business failure hides the error layout's buttons and
								// shows the service-error text with rtp, whereas model 2 uses the
								// plain fail view with rtp.
								contentLayout.setButtonsVisible(false);
								contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp());
							}
						}
						else if(2 == model)
						{
							RentCarRefundOrderDetailResponse response = PraseUtils.parseJson(json,RentCarRefundOrderDetailResponse.class);
							if (response.isSuccess())
							{
								contentLayout.setSuccessViewShow();
								refreshView(response);
							}else {
								contentLayout.setFailViewShow(response.getRtp());
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog)
					{
						pullToRefreshScrollView.onRefreshComplete();
						// Transport failures are split by connectivity: when connected, the
						// exception image with the refresh-data text; when offline, the no-network
						// image plus a 去设置 button.
						if (CommonlyLogic.isNetworkConnected(RentCarRefundOrderDetailActivity.this))
						{
							contentLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
						} else {
							contentLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
							contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									// The offline button hands control to
									// CommonlyLogic.jumpActivity with this activity as context.
									CommonlyLogic.jumpActivity(RentCarRefundOrderDetailActivity.this);
								}
							});
						}
					}
			});
		}
	}
	
	/**整体刷新
	 * @param response
	 */
	private void refreshView(RentCarRefundOrderDetailResponse response){
		
		// Expects ddxx, ycxx, ckxx and jgxx to be present, since only sjxx and bxxx are
		// null-checked before use in this overload.
		if(StringUtils.isNotBlank(response.getDdxx().getQxyy())){
			SetViewUtils.setVisible(cancle_reason_lly, true);
			SetViewUtils.setView(cancle_reason_tv, response.getDdxx().getQxyy());
		}else{
			SetViewUtils.setVisible(cancle_reason_lly, false);
		}

		rentCarOrderDetailstateFragmnt.refreshRefundView(response.getDdxx());
		briefInfoFragment.refreshView(response);
	
		// The rule section is shown for this response type, while the model-1 overload hides it
		// because that response carries no rule data.
		SetViewUtils.setVisible(ruleinfo_layout, true);
		rentCarOrderDetailRuleFragment.refreshRefundView(response.getYcxx());
		
		rentCarOrderDetailCarManFragment.refreshRefundView(response.getCkxx());  // 取车信息

		contactInfoFragment.refreshView(response.getCkxx().getLxr(), response.getCkxx().getLxrsj());          //联系人信息		

		// The driver section appears only when a driver object exists and its name is not blank,
		// for example sjxm "  " hides it.
		if(response.getSjxx() != null && StringUtils.isNotBlank(response.getSjxx().getSjxm())){
			setDrivelInfoViewShow(true);
			rentCarOrderDetailDriverFragment.refreshRefundView(response.getSjxx());
		}else{
			setDrivelInfoViewShow(false);
		}
		
		// When bxxx is null the insurance fragment is not refreshed and its container's visibility
		// is left unchanged.
		if(response.getBxxx() != null){
			rentCarOrderDetailInsuranceFragment.refreshRefundView(response.getBxxx());
		}
		
		// Status 203 is the one for which initcommitlayout titles the bar 已退金额:, and only then is
		// the refund payment block shown and filled from zfxx.
		if("203".equals(response.getDdxx().getDdzt()))
		{
			SetViewUtils.setVisible(refund_info_layout, true);
			// 支付信息刷新
			refundInfoFragment.refreshView(1, response.getZfxx().getZffs(),response.getZfxx().getZfje(),response.getZfxx().getZfzh(), response.getZfxx().getZfsj());
		}
		else
		{
			SetViewUtils.setVisible(refund_info_layout, false);
		}
		

		// 底部价格刷新
		initcommitlayout(response);
	}

	/** 设置【司机信息】是否显示
	 * @param isShow        <code>true</code> 显示<code>false</code> 不显示
	 */
	public void setDrivelInfoViewShow(boolean isShow){
		SetViewUtils.setVisible(driver_layout, isShow);
	}
	
	/**整体刷新
	 * @param response
	 */
	private void refreshView(CARB2CgetSpecialOrderDetailResponse response){
		
		// A null response leaves every view as it was.
		if(response != null){
			
			if(StringUtils.isNotBlank(response.getQxyy())){
				SetViewUtils.setVisible(cancle_reason_lly, true);
				SetViewUtils.setView(cancle_reason_tv, response.getQxyy());
			}else{
				SetViewUtils.setVisible(cancle_reason_lly, false);
			}
			
			// 订单状态信息刷新
			rentCarOrderDetailstateFragmnt.refreshView(response.getXdsj(),response.getDdztzw(),response.getTgdh(),response.getCllx());
			// 租车信息刷新
			briefInfoFragment.refreshView(response);
			
			SetViewUtils.setVisible(ruleinfo_layout, false);

			rentCarOrderDetailCarManFragment.refreshView(response.getCkxm(),
					response.getCksj(),response.getCbzxmc()); //取车点信息刷新
			contactInfoFragment.refreshView(response.getLxr(), response.getLxrsj());  //联系人信息刷新

			// 司机信息刷新
			if(StringUtils.isNotBlank(response.getSjxm())){
				setDrivelInfoViewShow(true);
				rentCarOrderDetailDriverFragment.refreshView(response.getSjxm(), 
						response.getSjsj(),
						response.getCph(),
						response.getCxms());//车辆描述
			}else{
				setDrivelInfoViewShow(false);
			}
			// Same 203 rule as the other overload, but the payment block is filled from zffszw,
			// ytje, zfzh and tksj.
			if("203".equals(response.getDdzt()))
			{
				SetViewUtils.setVisible(refund_info_layout, true);
				// 支付信息刷新
				refundInfoFragment.refreshView(1, response.getZffszw(),response.getYtje(),response.getZfzh(), response.getTksj());
			}
			else
			{
				SetViewUtils.setVisible(refund_info_layout, false);
			}
			// 底部价格刷新
			initcommitlayout(response);
		}

	}
	
	/**
	 * isFirst limits the automatic load to the first start of this instance, so returning from
	 * another screen does not reload. Later loads come only from pull-to-refresh or a successful
	 * approval.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		
		if (isFirst)
		{
			doRequest();
			isFirst = false;
		}
	}
	boolean isFirst = true;

	/**
	 * Produces the pass and reject buttons only when type is 2 and isShowSp is still true, and
	 * otherwise an empty list, which removes earlier buttons on the next refresh.
	 */
	private void setBottomBUttons() {
		buttons = new ArrayList<GroupButton.ButtonConfig>();
		if (2 == type && isShowSp) {
			buttons.add(new GroupButton.ButtonConfig("通过"));
			buttons.add(new GroupButton.ButtonConfig("不通过"));
		}
	}
	
	/**
	 * Dispatch matches on the button title, so these strings must stay identical to the ones
	 * created in setBottomBUttons.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig data) {
			if ("通过".equals(data.getTitle())) {
				checkApprove(true);
			} else if ("不通过".equals(data.getTitle())) {
				checkApprove(false);
			} 
		}
	};
	/**
	 * Submits the decision with "2", the refund number and bpmId. Only on success is isShowSp
	 * cleared and the order reloaded, so the rebuilt bar has no buttons. A failed approval changes
	 * nothing.
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean success) {
				if (success) {
					isShowSp = false;
					doRequest();
				}
			}
		}, "2", tgorder , bpmId);
	}	
	/**
	 * Opens the order list before finishing unless the Interface_type extra is 1 or type is 2; for
	 * example, a launch with TYPE 2 simply finishes.
	 */
	private void onFinish(){
		int Interface_type = getIntent().getIntExtra("Interface_type", 0);
		if(1 != Interface_type && 2 != type)
		{
			Intent intent = new Intent(this, RentCarOrderListActivity.class);
			startActivity(intent);
		}
		finish();
	}
	/**
	 * Builds the bottom bar for the model-2 response. The title is 应退金额: for status 201 or 202,
	 * 已退金额: for 203 and empty for any other status. Each price line is added only when its field
	 * is non-blank, and any non-blank value that is not numeric makes Double.parseDouble throw.
	 */
	public void initcommitlayout(RentCarRefundOrderDetailResponse response)
	{
		String ytje_str = "";
		if("201".equals(response.getDdxx().getDdzt()) || "202".equals(response.getDdxx().getDdzt()))
		{
			ytje_str = "应退金额:";
		}
		else if("203".equals(response.getDdxx().getDdzt()))
		{
			ytje_str = "已退金额:";
		}
		bottomPriceInfo.setTitle(ytje_str);
		double ytje_double = 0;
		// A blank zjg leaves the total at zero, so the bar shows "0.0".
		if(StringUtils.isNotBlank(response.getJgxx().getZjg()))
		{
			ytje_double = Double.parseDouble(response.getJgxx().getZjg());
		}
		// The sign is dropped: zjg "-120.5" is shown as "120.5", and a whole value such as "100"
		// becomes "100.0" through String.valueOf.
		bottomPriceInfo.setPrice(String.valueOf(Math.abs(ytje_double)));//应退金额
		ArrayList<PriceInfo> dataList = new ArrayList<>();
		if(StringUtils.isNotBlank(response.getJgxx().getDdje()))
		{
			PriceInfo ytje = new PriceInfo();
			// A sfykj of "1" labels the line 实付金额, and any other value, null included, labels it
			// 支付金额; the amount itself is always shown unsigned.
			if("1".equals(response.getYcxx().getSfykj()))
			{
				ytje.setName("实付金额");
			}else{
				ytje.setName("支付金额");
			}
			ytje.setTotoalPrice(Math.abs(Double.parseDouble(response.getJgxx().getDdje())));//实付金额
			dataList.add(ytje);
		}
		if(StringUtils.isNotBlank(response.getJgxx().getSxf()))
		{
			PriceInfo sxf = new PriceInfo();
			sxf.setName("退款手续费");
			// The fee is negated before display, so sxf "10" is stored as -10.0, and the line is
			// additionally flagged with setPriceAbs.
			sxf.setTotoalPrice(-(Double.parseDouble(response.getJgxx().getSxf())));//手续费
			sxf.setPriceAbs(true);
			dataList.add(sxf);
		}
		if(StringUtils.isNotBlank(response.getJgxx().getBxf()))
		{
			PriceInfo bxf = new PriceInfo();
			bxf.setName("应退保险费");
			// Insurance and service fees keep the sign they arrive with, unlike the paid amount
			// and the fee.
			bxf.setTotoalPrice(Double.parseDouble(response.getJgxx().getBxf()));//保险费
			dataList.add(bxf);
		}
		if(StringUtils.isNotBlank(response.getJgxx().getFwf()))
		{
			PriceInfo fwf = new PriceInfo();
			fwf.setName("应退服务费");
			fwf.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));//服务费
			dataList.add(fwf);
		}
		commonBottomPriceFragment.refreshPriceData(dataList, ytje_str);
		// This overload sets no buttons, so model-2 screens never show approval actions.
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Builds the same bar from the flat model-1 fields: ytje for the total, sfje for the paid
	 * amount and kkje for the fee, with the same status titles and the same parsing rules.
	 */
	public void initcommitlayout(CARB2CgetSpecialOrderDetailResponse response)
	{
		String ytje_str = "";
		if("201".equals(response.getDdzt()) || "202".equals(response.getDdzt()))
		{
			ytje_str = "应退金额:";
		}
		else if("203".equals(response.getDdzt()))
		{
			ytje_str = "已退金额:";
		}
		bottomPriceInfo.setTitle(ytje_str);
		
		double ytje_double = 0;
		if(StringUtils.isNotBlank(response.getYtje()))
		{
			ytje_double = Double.parseDouble(response.getYtje());
		}
		bottomPriceInfo.setPrice(String.valueOf(Math.abs(ytje_double)));//应退金额
		ArrayList<PriceInfo> dataList = new ArrayList<>();
		if(StringUtils.isNotBlank(response.getSfje()))
		{
			PriceInfo sfje = new PriceInfo();
			if("1".equals(response.getSfykj()))
			{
				sfje.setName("实付金额");
			}else{
				sfje.setName("支付金额");
			}
			sfje.setTotoalPrice(Math.abs(Double.parseDouble(response.getSfje())));//实付金额
			dataList.add(sfje);
		}
		if(StringUtils.isNotBlank(response.getKkje()))
		{
			PriceInfo sxf = new PriceInfo();
			sxf.setName("退款手续费");
			sxf.setTotoalPrice(-(Double.parseDouble(response.getKkje())));//手续费
			sxf.setPriceAbs(true);
			dataList.add(sxf);
		}
		if(StringUtils.isNotBlank(response.getBxf()))
		{
			PriceInfo bxf = new PriceInfo();
			bxf.setName("应退保险费");
			bxf.setTotoalPrice(Double.parseDouble(response.getBxf()));//保险费
			dataList.add(bxf);
		}
		if(StringUtils.isNotBlank(response.getFwf()))
		{
			PriceInfo fwf = new PriceInfo();
			fwf.setName("应退服务费");
			fwf.setTotoalPrice(Double.parseDouble(response.getFwf()));//服务费
			dataList.add(fwf);
		}
		commonBottomPriceFragment.refreshPriceData(dataList, ytje_str);
		// The button list is rebuilt before it is attached, so a cleared isShowSp takes effect on
		// this refresh.
		setBottomBUttons();
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
	/**
	 * Reads the key from event rather than from keyCode and returns true for every key, so each
	 * key press is consumed here and only Back does anything, routing through onFinish like the
	 * top-bar back button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (event.getKeyCode())
		{
			case KeyEvent.KEYCODE_BACK:
				onFinish();
			break;
			default:
			break;
		}
		return true;
	}
}
