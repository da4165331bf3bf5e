/*
 * Shows the refund details of a car pickup or drop-off order, identified by the "tgorder" intent
 * extra and fetched from the server. The first successful response builds the detail fragment and
 * the bottom price bar. Later responses, for example after a retry or an approval, update the
 * existing views through refreshView. With TYPE 2 the screen also offers pass and reject buttons:
 * they call TravelLogic.approveOrder, and on success the buttons are hidden and the data is
 * reloaded. The top back button and the hardware back key both go through onFinish.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarMeetSendRefundBasicFragment;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 租车接送机退款详情界面
 */
public class RentCarMeetSendRefundOrderDetailActivity extends OrderDetailActivity{

	/**
	 * Read from the intent only when type is 2, and passed to the approval call.
	 */
	String bpmId;
	private String tgorder;
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	/**
	 * TYPE extra. Value 2 reads BPMID, shows the approval buttons and makes back simply close the
	 * screen.
	 */
	int type = 0;
	/**
	 * Cleared after a successful approval, so the next rebuilt bottom bar has no buttons.
	 */
	private boolean isShowSp = true;
	RentCarMeetSendRefundBasicFragment basicFragment = new RentCarMeetSendRefundBasicFragment();
	/**
	 * Decides in onSuccess whether to build the views (first success) or refresh them.
	 */
	boolean isFirstRequest = true;
	boolean isFirst = true ;
	@Override
	public String getDDLX() {
		// Fixed order-type code handed to the base detail activity.
		return "10002";
	}

	@Override
	public String getDDBH() {
		return getIntent().getStringExtra("tgorder");
	}

	@Override
	public void initWidget() {
		type = getIntent().getIntExtra("TYPE", 0);
		tgorder = getIntent().getStringExtra("tgorder");
		if(2==type){
			bpmId = getIntent().getStringExtra("BPMID");
		}
		setTitleValue("退款详情");
		this.setDoBack(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();
			}
		});
		doRequest();
	}
	
	/**
	 * Can run more than once: at start, from the failure retry button and after a successful
	 * approval.
	 */
	public void doRequest() {
		RentCarOrderDetailRequest request = new RentCarOrderDetailRequest();
		request.setTgdh(tgorder);
		RequestParams params = new RequestForJson(VeApplication.getAppTravelType())
		.CAR_B2C_getRefundOrderDetail(request.toXML());
		if (params != null) {
			new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String t) {
					// Called first in both callbacks so the fragment's refresh state always ends,
					// whatever the result.
					basicFragment.onRefreshComplete();
					RentCarRefundOrderDetailResponse response = PraseUtils.parseJson(t, RentCarRefundOrderDetailResponse.class);
					isFirst = false ;
					if (response.isSuccess()) {
						contralSuccessViewShow();
						if (isFirstRequest) {
							isFirstRequest = false;
							OrderDetailTravel orderDetailTravel =  null;
							// A travel block is built only when cllx is "1". It holds one contact
							// made from the ckxx name and phone plus three ddxx fields. Otherwise
							// null is passed to initView.
							if("1".equals(response.getDdxx().getCllx())) {
								orderDetailTravel = new OrderDetailTravel();
								ArrayList<Contact> contacts = new ArrayList<Contact>();
								Contact contact = new Contact();
								contact.setName(response.getCkxx().getCkxm());
								contact.setPhone(response.getCkxx().getCksj());
								contacts.add(contact);
								orderDetailTravel.setDatas(contacts);
								orderDetailTravel.setClsx(response.getDdxx().getClsx());
								orderDetailTravel.setXmmc(response.getDdxx().getXmmc());
								orderDetailTravel.setQysph(response.getDdxx().getSqdh());
							}
							Bundle arguments = new Bundle();
							arguments.putSerializable("RentCarRefundOrderDetailResponse", response);
							arguments.putSerializable("isSuccess", response.isSuccess());
							basicFragment.setArguments(arguments);
							// The last argument is true only when sfxyss equals "1".
							initView(basicFragment, false, null, orderDetailTravel, "1".equals(response.getDdxx().getSfxyss()));
							initcommitlayout(response);				
						} else {
							refreshView(response);
						}
					} else {
						// The retry button sends the same request again.
						contralFailViewShow(response.getRtp(),2,new ContentErrorLayoutInterface() {

							@Override
							public void doButtonOnclick() {
								doRequest();
							}
						});
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					basicFragment.onRefreshComplete();
					// On a network failure the message is shown with no retry callback.
					contralFailViewShow(msg,0,null);
				}
			});
		}
	}

	/**
	 * 显示加载失败视图（区分有网和断网）
	 * @param msg
	 */
	private void setFailShow(String msg){
		// Chooses the failure view: when connected, a system-exception image with refresh text;
		// when offline, a no-network image and a "去设置" button that calls
		// CommonlyLogic.jumpActivity.
		if(CommonlyLogic.isNetworkConnected(RentCarMeetSendRefundOrderDetailActivity.this)){
			basicFragment.contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
		}else{
			basicFragment.contentLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
			basicFragment.contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

				@Override
				public void doButtonOnclick() {
					CommonlyLogic.jumpActivity(RentCarMeetSendRefundOrderDetailActivity.this);
				}
			});
		}
	}
	
	/**
	 * 刷新视图数据
	 * @param response
	 */
	private void refreshView(RentCarRefundOrderDetailResponse  response) {
		if (StringUtils.isNotBlank(response.getDdxx().getQxyy())) { // 取消原因
			SetViewUtils.setVisible(basicFragment.cancle_reason_lly, true);
			SetViewUtils.setView(basicFragment.cancle_reason_tv, response.getDdxx().getQxyy());
		} else {
			SetViewUtils.setVisible(basicFragment.cancle_reason_lly, false);
		}
		basicFragment.rentCarOrderDetailstateFragmnt.refreshRefundView(response.getDdxx());
		basicFragment.briefInfoFragment.refreshView(response);
		//规则信息
		SetViewUtils.setVisible(basicFragment.ruleinfo_layout,true);
		basicFragment.rentCarOrderDetailRuleFragment.refreshRefundView(response.getYcxx());
		//乘车人员信息
		basicFragment.rentCarOrderDetailCarManFragment.refreshRefundView(response.getCkxx());
		//联系信息
		basicFragment.contactInfoFragment.refreshView(response.getCkxx().getLxr(), response.getCkxx().getLxrsj());
		//驾驶人员信息
		if(response.getSjxx()!=null&&StringUtils.isNotBlank(response.getSjxx().getSjxm())){
			basicFragment.setDrivelInfoViewShow(true);
			basicFragment.rentCarOrderDetailDriverFragment.refreshRefundView(response.getSjxx());
		}else{
			basicFragment.setDrivelInfoViewShow(false);
		}
		//保险信息
		if(response.getBxxx()!=null){
			basicFragment.rentCarOrderDetailInsuranceFragment.refreshRefundView(response.getBxxx());
		}
		//退款信息
		if("203".equals(response.getDdxx().getDdzt())){
			SetViewUtils.setVisible(basicFragment.refund_info_layout, true);
			basicFragment.refundInfoFragment.refreshView(1, response.getZfxx().getZffs(), response.getZfxx().getZfje(), response.getZfxx()
					.getZfzh(), response.getZfxx().getZfsj());
		}
		else{
			SetViewUtils.setVisible(basicFragment.refund_info_layout, false);
		}
		// The bottom bar is rebuilt on every refresh, so its buttons follow the current isShowSp.
		initcommitlayout(response);
	}
	public void initcommitlayout(RentCarRefundOrderDetailResponse response){
		//底部信息栏信息 初始化
		//显示底部总价信息
		String ytje_str = "";
			// Status 201 or 202 gives the "amount to refund" label, 203 gives "amount refunded",
			// and any other status leaves the label empty.
			if("201".equals(response.getDdxx().getDdzt())||"202".equals(response.getDdxx().getDdzt())){
				ytje_str = "应退金额:";
			} else if("203".equals(response.getDdxx().getDdzt())) {
				ytje_str = "已退金额:";
			}
		bottomPriceInfo.setTitle(ytje_str);
		// The total comes from zjg, with 0 when it is blank. Its absolute value is shown, so
		// "-120.5" displays as "120.5".
		double ytje_double = 0;
		if(StringUtils.isNotBlank(response.getJgxx().getZjg())){
			ytje_double = Double.parseDouble(response.getJgxx().getZjg());
		}
		bottomPriceInfo.setPrice(String.valueOf(Math.abs(ytje_double)));

		// Breakdown rows are added in a fixed order, and only for fields that are non-blank.
		ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
		if(StringUtils.isNotBlank(response.getJgxx().getDdje())){
			PriceInfo ytje = new PriceInfo();
			// The label depends on sfykj being "1"; the amount is always shown as a positive
			// value.
			if ("1".equals(response.getYcxx().getSfykj())) {
				ytje.setName("实付金额");
			} else {
				ytje.setName("支付金额");
			}
			ytje.setTotoalPrice(Math.abs(Double.parseDouble(response.getJgxx().getDdje())));
			dataList.add(ytje);
		}
		
		if(StringUtils.isNotBlank(response.getJgxx().getSxf())){
			PriceInfo sxf = new PriceInfo();
			sxf.setName("退款手续费");
			// The fee is stored negated and flagged priceAbs. Example: sxf "10" is stored as
			// -10.0.
			sxf.setTotoalPrice(-Double.parseDouble(response.getJgxx().getSxf()));
			sxf.setPriceAbs(true);
			dataList.add(sxf);
		}
		if(StringUtils.isNotBlank(response.getJgxx().getBxf())){
			PriceInfo bxf = new PriceInfo();
			bxf.setName("应退保险费");
			bxf.setTotoalPrice(Double.parseDouble(response.getJgxx().getBxf()));
			dataList.add(bxf);
		}
		if(StringUtils.isNotBlank(response.getJgxx().getFwf())){
			PriceInfo fwf = new PriceInfo();
			fwf.setName("应退服务费");
			fwf.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
			dataList.add(fwf);
		}
		
		// The breakdown is shown first, then the buttons are built, because setButtons on the next
		// line reads the list that setBottomBUttons creates.
		refreshBootomPriceViewShow(dataList,ytje_str);
		setBottomBUttons();
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	
	}
	ArrayList<GroupButton.ButtonConfig> buttons;
	private void setBottomBUttons() {
		// A new list is made on each call; it stays empty unless type is 2 and isShowSp is true.
		buttons = new ArrayList<GroupButton.ButtonConfig>();
			if(2==type && isShowSp){
			buttons.add(new GroupButton.ButtonConfig("通过"));
			buttons.add(new GroupButton.ButtonConfig("不通过"));
		}
	}
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
			// Dispatches by button title, so these strings must match the titles created in
			// setBottomBUttons.
			if ("通过".equals(buttonConfig.getTitle())) {
				checkApprove(true);
			} else if ("不通过".equals(buttonConfig.getTitle())) {
				checkApprove(false);
			}
		}

	};

	/**
	 * 审批订单（通过、不通过）
	 * 
	 * @param sftg
	 * 
	 */
	protected void checkApprove(final boolean sftg) {
		// Passes "2", the order number and bpmId. On success the reload goes through refreshView,
		// because isFirstRequest is already false.
		TravelLogic.approveOrder(RentCarMeetSendRefundOrderDetailActivity.this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean isSuccess) {
				if (isSuccess) {
					isShowSp = false;
					doRequest();
				}
			}
		}, "2", tgorder, bpmId);
	}
	private void onFinish() {
		// If Interface_type is 1 or type is 2 the screen just closes; otherwise the order list is
		// started first.
		int Interface_type = getIntent().getIntExtra("Interface_type", 0);
		//退款通知或待审批浏览时直接关闭，否则跳转到订单列表
		if(1!=Interface_type && 2!=type){
			Intent intent = new Intent(this,RentCarOrderListActivity.class);
			startActivity(intent);
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key takes the same exit path as the top back button.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			onFinish();
			break;
		}
		return true;
	}
}
