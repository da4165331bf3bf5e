/*
 * Drives the bottom bar of a flight order detail screen: it shows the combined fare, a popup with
 * the fare breakdown, and action buttons that start cancel, refund, change, payment or approval
 * flows. The host activity is cast to FlightOrderDetailActivity throughout. It must call
 * refreshBottomPriceFragmentData with the outbound order response, plus the return response when
 * there is one, before the buttons or the popup are used. Every action reads goresponse, and the
 * popup reads the price objects built in that call. Actions that change the order end by asking
 * the activity to reload it.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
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

public class FlightOrderDetailBottomPriceFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.priceshow_tv)
	TextView priceshow_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout detailprice_bootombutton;
	private FlightGetOrderInfoByNoResponse goresponse;
	private FlightGetOrderInfoByNoResponse backresponse;

	private FlightTicketDetailPrice goTicketDetailPrice;
	private FlightTicketDetailPrice backTicketDetailPrice;
	/**
	 * Kept between clicks so a second tap on the bottom bar can dismiss the popup the first tap
	 * opened.
	 */
	PopupWindow popWindow;
	private int flag;
	private TravelItemsInfo itemsinfo;
	private View allview;
	private ArrayList<GroupButton.ButtonConfig> buttonConfigs;
	/**
	 * Starts false and is set to true only after an approve or reject call reports success.
	 */
	private boolean isfirstshowpassorunpass = false;
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		detailprice_bootombutton.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_detailprice_bootombutton:
	    	// Toggles the breakdown popup: a showing popup is dismissed, otherwise a new one is
	    	// built from the current go and back price objects, which are null until
	    	// refreshBottomPriceFragmentData has run.
	    	if(popWindow != null && popWindow.isShowing()){
	    		popWindow.dismiss();
	    	}else if(popWindow == null){
	    		popWindow = FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(),goTicketDetailPrice,backTicketDetailPrice);
	    	}else if(popWindow != null && !popWindow.isShowing()){
	    		popWindow = FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(),goTicketDetailPrice,backTicketDetailPrice);
	    	}
			break;

		default:
			break;
		}
	}
	
	@SuppressWarnings("unused")
	public void refreshBottomPriceFragmentData(FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse, int flag,TravelItemsInfo itemsinfo){
		this.goresponse = goresponse;
		this.backresponse = backresponse;
		this.flag = flag;
		this.itemsinfo = itemsinfo;
		// The button list and the outbound price object are rebuilt on every call, so buttons from
		// an earlier refresh do not pile up.
		buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		goTicketDetailPrice = new FlightTicketDetailPrice();
		List<FlightOrderDetailHbInfo> hdjhList = goresponse.getHdjh();
		// More than one segment in the outbound order, for example two entries in hdjh, labels the
		// breakdown as a round trip.
		if(hdjhList != null && hdjhList.size() > 1){
			goTicketDetailPrice.setTitlevalue("往返程");
		}
		// Example: an outbound total of 850.0 and a return total of 620.5 are summed with
		// Arith.add to 1470.5, which is shown as "¥" followed by its formatted text; without a
		// return order only the outbound total is shown.
		double goprice = FlightCommonLogic.getOneOrderTalPrice(goresponse);
		if(backresponse != null){
			goprice = Arith.add(goprice,FlightCommonLogic.getOneOrderTalPrice(backresponse));
			backTicketDetailPrice = new FlightTicketDetailPrice();

		}
		SetViewUtils.setView(priceshow_tv,"¥"+FormatUtils.formatPrice(goprice));
		FlightGetOrderBaseInfo baseInfo = goresponse.getJbxx();
		if(baseInfo != null){
			String sfktp = baseInfo.getSfktp();
			String sfkgq = baseInfo.getSfkgq();
			String sfkqx = baseInfo.getSfkqx();
			String sfkzf = baseInfo.getSfkzf();
			// Assumes the host is FlightOrderDetailActivity; under any other activity this cast
			// throws. When the screen was reached from TravelApproveInfoActivity no action buttons
			// are added, so the group is set with an empty list.
			String classname = ((FlightOrderDetailActivity)getActivity()).jumpclassname;
			if(!"TravelApproveInfoActivity".equals(classname))
			{
				//可以退票
				if(!"0".equals(sfktp)){
					
				}else{
					// Each action button is added only when its flag equals "0" exactly; null or
					// any other value leaves it out.
					buttonConfigs.add(new GroupButton.ButtonConfig("退票"));
				}
				//可以改签
				if(!"0".equals(sfkgq)){
					
				}else{
					buttonConfigs.add(new GroupButton.ButtonConfig("改签"));
				}
				//可以支付
				if(!"0".equals(sfkzf)){
					
				}else{
					buttonConfigs.add(new GroupButton.ButtonConfig("支付"));
				}
			}
			// Buttons and price details are updated only when the order carries base info; with
			// null base info the group keeps its earlier buttons and the price objects stay
			// unfilled.
			groupButton.setButtonConfigs(buttonConfigs);
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(itemsClickListener);
			FlightCommonLogic.initDetailPriceInfo(goTicketDetailPrice, goresponse);
			if(backresponse != null){
				FlightCommonLogic.initDetailPriceInfo(backTicketDetailPrice, backresponse);
			}
		}
	}
	
	GroupButton.OnItemsClickListener itemsClickListener = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			// Dispatch matches the exact title, so a title given to ButtonConfig must equal one of
			// these strings to have any effect.
			if(config.getTitle().equals("取消")){
				cancelOrder();
			}else if(config.getTitle().equals("退票")){
				ticketRefundHd();
			}else if(config.getTitle().equals("改签")){	
				ticket_endorse_query();
			}else if(config.getTitle().equals("送审")){
				goArrroval(true);
			}else if(config.getTitle().equals("支付")){
				payOrder();
			}else if(config.getTitle().equals("通过")){
				checkApprove(true);
			}else if(config.getTitle().equals("不通过")){
				checkApprove(false);
			}
		}
	};

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		FlightCancelTicketOrderRequest orderRequest = new FlightCancelTicketOrderRequest();
		// Sends only goresponse's order number.
		orderRequest.setDdbh(goresponse.getOrn());
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelTicketOrder(orderRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// The screen may have closed while the request ran; returning null then
						// skips both parsing and the reload.
						if(getActivity() == null || getActivity().isFinishing()){
							return null;
						}
						BaseResponse parseJson = PraseUtils.parseJson(json,
								BaseResponse.class);
						if (!parseJson.isSuccess()) {
							// On failure this returns the server's rtp message, or a fixed
							// fallback when rtp is null; on success the activity reloads the order
							// and null is returned.
							return parseJson.getRtp()!=null?parseJson.getRtp():"订单取消失败!";
						}else{
							((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					}
				});
	}
	
	/**
	 * 审核订单
	 * @param isapproved 是否通过
	 */
	protected void checkApprove(boolean isapproved) {
		// Passes "1" and the outbound order number to TravelLogic.approveOrder; the callback
		// reloads the order only when the result is true and the activity is still alive.
		TravelLogic.approveOrder(getActivity(), isapproved,new ResultImpl() {
			@Override
			public void onResult(boolean result) {
				if(getActivity() == null || getActivity().isFinishing()){
					return;
				}
				if(result){
					isfirstshowpassorunpass = true;
					((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
				}
			}
		},"1",goresponse.getOrn());
	}
	

	/**
	 * 支付订单
	 */
	protected void payOrder() {
		List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
		if(goresponse != null){
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp("1");
			orderInfo2.setOno(goresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		if(backresponse != null){
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp("1");
			orderInfo2.setOno(backresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		String sceneType = "1";
		String Introduce = "机票订单";
		// payjump receives both responses as they are, with backresponse null for a single order;
		// the detail activity is finished right after the call.
		FlightCommonLogic.payjump(getActivity(),sceneType, Introduce,goresponse,backresponse);
		getActivity().finish();
	}
	
	
	/**
	 * 出差送审
	 * @param isneedvalidateTravel 是否需要验证
	 */
	public void goArrroval(boolean isneedvalidateTravel) {
		// Collects one entry per existing order, each with otp "1" and its order number, so an
		// outbound and return pair yields two entries.
		List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
		if(goresponse != null){
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp("1");
			orderInfo2.setOno(goresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		if(backresponse != null){
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp("1");
			orderInfo2.setOno(backresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		CommonlyLogic.showApprovalViewShow(getActivity(),"1","1",isneedvalidateTravel,orderinfolist,itemsinfo,null,new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				if(getActivity() == null || getActivity().isFinishing()){
					return;
				}
				((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
			}
			
			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface approveinterface) {
				// Stored so that approver choices made later can be pushed back into the approval
				// view through refreshSendApproveChoosePeople.
				chooseapprovepeopleinterface = approveinterface;
				
			}
		});
	}
	
	
	protected void scheduledFlight() {

	}

	protected void checkinData() {
		
		
	}

	/**
	 * 改签
	 */
	protected void ticket_endorse_query() {
		Intent intent2 = new Intent(getActivity(), FlightRefundChooseStyleActivity.class);
		intent2.putExtra("ORN", goresponse.getOrn());
		// The change path differs from the refund path by FLAG 1 and by placing goresponse in the
		// shared static cache before the activity starts.
		intent2.putExtra("FLAG",1);
		CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;
		startActivity(intent2);
	}
	

	/**
	 * 退票
	 */
	protected void ticketRefundHd() {
		// Refund opens the same activity with only the order number and no FLAG extra.
		Intent intent = new Intent(getActivity(),FlightRefundChooseStyleActivity.class);
		intent.putExtra("ORN", goresponse.getOrn());
		startActivity(intent);
	}

	/**
	 * 重新设置审批人
	 * @param changeClkMXToApproverPeople
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
		// Dropped without effect when no approval view has handed over its interface yet.
		if(chooseapprovepeopleinterface != null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
}
