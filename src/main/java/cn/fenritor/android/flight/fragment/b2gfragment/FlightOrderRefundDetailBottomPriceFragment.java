/*
 * Drives the bottom bar of a refund order detail screen: the refund total, a tap target that
 * toggles a refund-breakdown popup, and a GroupButton with order actions. The host
 * FlightOrderRefundDetailActivity passes the parsed refund response to refreshFragmentData, which
 * stores it in refundJson. The cancel, approval and popup handlers all read that stored response,
 * so refreshFragmentData must run before they do. After a successful cancel or approval, the
 * fragment asks the activity to re-request the order through doRefundOrderInfoRequest. The
 * send-for-approval flow hands back a CommonSendApproveInterface, which
 * refreshSendApproveChoosePeople later uses to pass on chosen approvers.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelReturnTicketOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票订单详细页面底部价格栏及按钮视图
 */
public class FlightOrderRefundDetailBottomPriceFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.price_tv)TextView price_tv;
	@ViewInject(R.id.priceshow_tv)TextView priceshow_tv;
	@ViewInject(R.id.flight_detailprice_bootombutton)LinearLayout detailprice_bootombutton;
	@ViewInject(R.id.flight_detailprice_bootombutton_img)ImageView bootombutton_img;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)GroupButton groupButton;//可操作按钮
	/**
	 * Rebuilt from scratch on every refresh, so buttons from an earlier response never linger.
	 */
	private ArrayList<GroupButton.ButtonConfig> buttonConfigs;//操作按钮数组
	/**
	 * Created on first tap and replaced on later taps that find it hidden.
	 */
	PopupWindow popWindow;//退票详情PopWindow
	private FlightGetRefundInfoByNoResponse refundJson;
	private boolean isfirstshowpassorunpass = false;
	/**
	 * Supplied by the approval view through the doApprovel callback; it stays null until then.
	 */
	private CommonSendApproveInterface thisapproveinterface;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
		x.view().inject(this,view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The click listener is set once here, but whether the bar reacts is switched by
		// setClickable in refreshFragmentData.
		detailprice_bootombutton.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * 刷新退票订单详细页面底部价格栏及按钮视图数据并显示
	 * @param parserefundJson 退票订单详细数据字典
	 */
	public void refreshFragmentData(FlightGetRefundInfoByNoResponse parserefundJson) {
		// Stored before the jbxx check, so the actions always use the latest response even when it
		// carries no base info.
		refundJson = parserefundJson;
		SetViewUtils.setView(price_tv, "退票合计 : ");//退票合计总价格
		FlightGetRefundBaseInfo jbxx = parserefundJson.getJbxx();
		if (jbxx != null) {
			String ytje = jbxx.getYtje();
			// A missing or "0" refund amount hides the arrow and disables the popup trigger;
			// INVISIBLE keeps the arrow's space so the layout does not shift.
			if(!TextUtils.isEmpty(ytje) && !"0".equals(ytje)){//显示（有则显示）
				bootombutton_img.setVisibility(View.VISIBLE);
				detailprice_bootombutton.setClickable(true);
			} else {//隐藏 （没有则隐藏）
				bootombutton_img.setVisibility(View.INVISIBLE);
				detailprice_bootombutton.setClickable(false);
			}
			SetViewUtils.setView(priceshow_tv, "¥ "+FormatUtils.formatPrice(ytje));//处理后显示的最终价格
			buttonConfigs = new ArrayList<>();
			String ccn = jbxx.getSfkqx();
			// The cast requires the host to be FlightOrderRefundDetailActivity; any other activity
			// throws ClassCastException here.
			String classname = ((FlightOrderRefundDetailActivity)getActivity()).jumpclassname;
			// Cancel is offered only when the screen was not opened from
			// TravelApproveInfoActivity, sfkqx is "0" and the stored company id is not "SZMGW".
			// For example, opening from the order list with sfkqx "0" under another company yields
			// one "取消" button; any other case yields an empty row.
			if(!"TravelApproveInfoActivity".equals(classname)){
				if("0".equals(ccn) && !"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
					buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
				}
			}
			groupButton.setButtonConfigs(buttonConfigs);//设置按钮对象数据
			groupButton.notifyChangeData();//通知groupButton刷新视图
			groupButton.setOnItemsClickListener(itemClickListener);//监听groupButton按钮点击事件
		}
	}
	/** groupButton按钮点击事件 */
	GroupButton.OnItemsClickListener itemClickListener = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			// Actions are dispatched by title text; of these titles, only "取消" is added by
			// refreshFragmentData.
			if (config.getTitle().equals("取消")) {//取消
				doCancleRefundOrder();
			} else if (config.getTitle().equals("送审")) {//送审
				doApprovel(false);
			} else if (config.getTitle().equals("通过")) {//审批通过
				checkApprove(true);
			} else if (config.getTitle().equals("不通过")) {//审批不通过
				checkApprove(false);
			}
		}
	};
	/**
	 * 审批通过或不通过
	 */
	protected void checkApprove(boolean b) {
		// Calls TravelLogic.approveOrder with the pass or fail flag, the code "2" and the refund
		// order number. A true result re-requests the order so the bar reflects the new state.
		TravelLogic.approveOrder(getActivity(), b, new ResultImpl() {
			
			@Override
			public void onResult(boolean result) {
				// Skips the callback when the activity is gone or finishing, which avoids a null
				// or stale cast on a late network reply.
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (result) {
						isfirstshowpassorunpass = true;
						((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
					}
				}
			}
		}, "2", refundJson.getOrn());
	}
	/** 送审 */
	public void doApprovel(boolean isneedvalidateTravel)
	{
		// When a response is loaded, the list holds one entry of type "4" carrying the refund
		// order number; before the first refresh it is passed empty.
		List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
		if(refundJson != null){
			RelatedOrderInfo relatedOrderInfo1 = new RelatedOrderInfo();
			relatedOrderInfo1.setOtp("4");
			relatedOrderInfo1.setOno(refundJson.getOrn());
			orderinfolist.add(relatedOrderInfo1);
		}
		CommonlyLogic.showApprovalViewShow(getActivity(), "1", "1", isneedvalidateTravel, orderinfolist, null, null, new OrderDetailInterface() {
			public void refreshViewRequest() {//刷新订单详细页面数据
				((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				// Kept so that approvers picked on another screen can later be forwarded through
				// refreshSendApproveChoosePeople.
				thisapproveinterface = approveinterface;
			}
		});
	}
	/** 取消退票订单 */
	protected void doCancleRefundOrder() {
		FlightCancelReturnTicketOrderRequest orderrequest = new FlightCancelReturnTicketOrderRequest();
		// Needs refundJson from refreshFragmentData; before the first refresh this line throws
		// NullPointerException.
		orderrequest.setDdbh(refundJson.getOrn());
		new ProgressDialog(getActivity(), true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelReturnTicketOrder(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// The returned string goes back to ProgressDialog; it stays null on success and
				// holds a message on failure.
				String error = null;
				BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
				if (parseJson.isSuccess()) {//取消成功
					((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
				} else {
					// Falls back to the fixed message "退票申请失败!" when the server gives no rtp text.
					if (parseJson.getRtp() == null) {
						error = "退票申请失败!";
					} else {
						error = parseJson.getRtp();
					}
				}
				return error;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_detailprice_bootombutton://退票详情提示框
				// Each tap toggles the popup: a showing popup is dismissed, and a null or hidden
				// one is replaced by a new popup built from the stored refund response.
				if (popWindow != null && popWindow.isShowing()) {
					popWindow.dismiss();
				} else if (popWindow == null) {
					popWindow = FlightCommonLogic.showFlightRefundDetailPopWindow(getActivity(), refundJson);
				} else if (popWindow != null && !popWindow.isShowing()) {
					popWindow = FlightCommonLogic.showFlightRefundDetailPopWindow(getActivity(), refundJson);
				}
			break;
		}
	}
	/**
	 * 送审选择人刷新后返回送审层点击确定执行方法
	 * @param changeClkMXToApproverPeople 被选中的人（接口标识）
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
		// Does nothing until the approval view has supplied its interface through doApprovel.
		if (thisapproveinterface != null) {
			thisapproveinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
}
